/*
 * Shows a fixed profile layout and reads nothing from the Intent that opened it.
 */
package com.ixbetec.navratri;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * The profile screen that a post's "View profile" opens.
 */
public class OtherProfileActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_profile);
    }
}
