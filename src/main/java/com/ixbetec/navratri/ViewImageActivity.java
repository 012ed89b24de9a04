/*
 * Shows one post image full screen. The caller passes "names" for the caption and "imgUrl" as a
 * path relative to Constant.BASE_URL, which Glide loads into the image view.
 */
package com.ixbetec.navratri;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class ViewImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_image);
        ((TextView) findViewById(R.id.names)).setText(getIntent().getStringExtra("names"));
        Glide.with(this).load(Constant.BASE_URL + getIntent().getStringExtra("imgUrl")).into((ImageView) findViewById(R.id.image));
    }
}
