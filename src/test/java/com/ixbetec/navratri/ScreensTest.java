/*
 * Exercises the app's screens under Robolectric. Taps in the loaded feed open the image and video
 * viewers and the two share paths. The notifications list is checked, and its adapter is then
 * edited directly. The profile section shows the stored user, signs out, and hands login over to
 * Facebook. Started intents are read back with nextStarted and then built into activities to check
 * what they show.
 */
package com.ixbetec.navratri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.facebook.FacebookActivity;
import com.ixbetec.navratri.adpater.NotificationAdapter;
import com.ixbetec.navratri.models.TempLocation;
import com.ixbetec.navratri.utils.PrefUtils;
import com.ixbetec.navratri.utils.User;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends AppTest {

    /**
     * Takes the next intent the activity started from its shadow, or null when none is left, so
     * each started activity is seen by only one call.
     */
    private static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void tappingAPostsPictureOpensItsMedia() throws Exception {
        RecyclerView feed = loadedFeed();
        Activity main = (Activity) feed.getContext();
        // The test expects row 1 to be an image post, whose picture tap passes the media path,
        // still relative, as the imgUrl extra.
        tapRow(feed, 1, R.id.imageview_product);
        Intent image = nextStarted(main);
        assertEquals("media/garba.png", image.getStringExtra("imgUrl"));
        ViewImageActivity viewImage = Robolectric.buildActivity(ViewImageActivity.class, image).setup().get();
        assertEquals("Team Falu", ((TextView) viewImage.findViewById(R.id.names)).getText().toString());
        // The image arrives asynchronously, so the test waits with waitFor until the ImageView has
        // a drawable instead of asserting at once.
        waitFor(() -> ((ImageView) viewImage.findViewById(R.id.image)).getDrawable() != null);

        tapRow(feed, 2, R.id.imageview_product);
        ViewVideoActivity viewVideo = Robolectric.buildActivity(ViewVideoActivity.class, nextStarted(main)).setup().get();
        // Row 2 is a video: the viewer is expected to prefix Constant.BASE_URL to the relative
        // media path, unlike the imgUrl extra above, which stays relative.
        assertEquals(Constant.BASE_URL + "media/aarti.mp4", shadowOf((VideoView) viewVideo.findViewById(R.id.video)).getVideoURIString());
    }

    @Test
    public void shareButtonSendsImagesAndPostsTextToFacebook() throws Exception {
        RecyclerView feed = loadedFeed();
        Activity main = (Activity) feed.getContext();
        tapRow(feed, 4, R.id.share);
        Intent chooser = nextStarted(main);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        // Row 3 shares text through Facebook, which needs a signed-in user; with none stored yet,
        // the tap must open LoginActivity.
        tapRow(feed, 3, R.id.share);
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        User user = new User();
        user.name = "Asha";
        PrefUtils.setCurrentUser(user, main);
        tapRow(feed, 3, R.id.share);
        // With a user stored, the tap starts no activity; the post goes out through the API
        // instead, and the test waits for the toast reporting its refusal.
        assertNull(nextStarted(main));
        waitFor(() -> "Insufficient permissions for sharing content via Api.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void notificationsListTheMessagesAndTheAdapterEditsItsList() throws Exception {
        MainActivity activity = launch();
        activity.findViewById(R.id.btn_notifications).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = feed(activity);
        NotificationAdapter adapter = (NotificationAdapter) list.getAdapter();
        assertEquals(2, adapter.getItemCount());
        TextView first = (TextView) list.getChildAt(0).findViewById(R.id.txt_name);
        assertTrue(first.getText().toString().startsWith("Thanks for support us"));

        // After pullToRefresh the spinner must already be off again.
        SwipeRefreshLayout swipe = pullToRefresh(list);
        assertFalse(swipe.isRefreshing());

        adapter.addData(Collections.singletonList(new TempLocation(1, "Third")));
        adapter.addLoadingView();
        shadowOf(Looper.getMainLooper()).idle();
        // Two messages plus the one added row plus the loading row give 4, with the loading row
        // last at index 3 and view type 99.
        assertEquals(4, adapter.getItemCount());
        assertEquals(99, adapter.getItemViewType(3));
        adapter.removeLoadingView();
        // Removing the loading row brings the count back to 3, and index 2 now holds the added row
        // with the ordinary view type 0.
        assertEquals(3, adapter.getItemCount());
        assertEquals(0, adapter.getItemViewType(2));
    }

    @Test
    public void profileShowsTheSignedInUserAndSignsOut() {
        User user = new User();
        user.name = "Asha Patel";
        user.email = "asha@mail.example";
        user.facebookID = "42";
        PrefUtils.setCurrentUser(user, RuntimeEnvironment.getApplication());
        MainActivity activity = launch();
        activity.findViewById(R.id.btn_profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Asha Patel", ((TextView) activity.findViewById(R.id.textview_username)).getText().toString());
        assertEquals("asha@mail.example", ((TextView) activity.findViewById(R.id.textview_useremail)).getText().toString());

        activity.findViewById(R.id.btn_logout).performClick();
        // Logout clears the stored user, so the second launch below runs signed out and its logout
        // button offers a Facebook connect instead.
        assertNull(PrefUtils.getCurrentUser(activity));
        assertEquals(LoginActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());

        MainActivity signedOut = launch();
        signedOut.findViewById(R.id.btn_profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Connect With Facebook", ((TextView) signedOut.findViewById(R.id.btn_logout)).getText().toString());
    }

    @Test
    public void loginHandsOverToFacebookAndReportsItsAnswer() {
        MainActivity main = launch();
        main.findViewById(R.id.btn_profile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.btn_logout).performClick();
        // With no user stored, the logout button starts LoginActivity, and that intent is used to
        // build it.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted(main)).setup().get();
        login.findViewById(R.id.btn_login).performClick();
        Intent facebook = nextStarted(login);
        assertNotNull(facebook);
        assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());
        // A cancelled result with no data for the Facebook intent must end in the cancel toast.
        shadowOf(login).receiveResult(facebook, Activity.RESULT_CANCELED, null);
        assertEquals("Login cancelled", ShadowToast.getTextOfLatestToast());
    }
}
