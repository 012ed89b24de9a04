/*
 * Hosts the three main tabs in a single container. It creates Home, Notifications and Profile
 * once, swaps them when their buttons are tapped, and shows Home first.
 */
package com.ixbetec.navratri;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.facebook.FacebookSdk;
import com.ixbetec.navratri.Main.HomeFragment;
import com.ixbetec.navratri.Main.NotificationFragment;
import com.ixbetec.navratri.Main.ProfileFragment;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    private Fragment home, notifications, profile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialises the Facebook SDK before the layout is inflated and the fragments are built.
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_main);
        home = new HomeFragment(this);
        notifications = new NotificationFragment(this);
        profile = new ProfileFragment(this);
        findViewById(R.id.btn_home).setOnClickListener(this);
        findViewById(R.id.btn_notifications).setOnClickListener(this);
        findViewById(R.id.btn_profile).setOnClickListener(this);
        show(home);
    }

    @Override
    public void onClick(View v) {
        // Any id other than the home or notifications button, meaning the profile button, selects
        // profile.
        show(v.getId() == R.id.btn_home ? home : v.getId() == R.id.btn_notifications ? notifications : profile);
    }

    private void show(Fragment fragment) {
        // replace drops whatever fragment the container held; the same three instances are reused
        // on every switch.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
