/*
 * Drives MainActivity under Robolectric through AppTest's launch and loadedFeed helpers. One test
 * taps the bottom buttons and checks which fragment fills the container after each tap. The other
 * recreates the activity around a switch to the profile section, then expects the feed to load in
 * the rebuilt activity.
 */
package com.ixbetec.navratri;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixbetec.navratri.Main.HomeFragment;
import com.ixbetec.navratri.Main.NotificationFragment;
import com.ixbetec.navratri.Main.ProfileFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends AppTest {

    @Test
    public void startsOnHomeAndSwitchesSections() {
        MainActivity activity = launch();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
        activity.findViewById(R.id.btn_notifications).performClick();
        // The click may only queue the fragment switch; running pending transactions here lets
        // findFragmentById see the new fragment before the assertion.
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof NotificationFragment);
        activity.findViewById(R.id.btn_profile).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ProfileFragment);
        activity.findViewById(R.id.btn_home).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
    }

    @Test
    public void homeAndProfileComeBackWhenTheScreenIsRecreated() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.recreate();
        controller.get().findViewById(R.id.btn_profile).performClick();
        // Idling the main looper lets the queued switch to the profile section finish before the
        // second recreate, so that recreate restores the profile section rather than home.
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        loadedFeed(controller.get());
    }
}
