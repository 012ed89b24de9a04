/*
 * Checks the Home feed end to end against the sample data. It covers what is fetched, stored in
 * Realm and listed, how each post type renders, and what likes, bookmarks, the option menu, the
 * header chips, pull-to-refresh and the end-of-list loading row do. Several tests stop the server
 * and launch again to show that the state comes from the local store and preferences, not the
 * network. Positions follow the 11 sample posts newest first, so position p holds post 11 - p:
 * position 9 is post 2 and position 2 is post 9.
 */
package com.ixbetec.navratri;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ixbetec.navratri.models.PostinfoModel;

import io.realm.Realm;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class HomeFeedTest extends AppTest {

    /**
     * Collects the view type at every position, which pins down the row order without inspecting
     * the views.
     */
    private static int[] viewTypes(RecyclerView feed) {
        int[] types = new int[feed.getAdapter().getItemCount()];
        for (int i = 0; i < types.length; i++) {
            types[i] = feed.getAdapter().getItemViewType(i);
        }
        return types;
    }

    @Test
    public void feedStoresServerPostsAndListsThemNewestFirstAgainOnReopen() throws Exception {
        RecyclerView feed = loadedFeed();
        // ids 11 down to 1; post types 99, 4, 1, 2, 0, 3, 4, 1, 2, 0, 3 give these view types
        int[] newestFirst = {99, 4, 0, 2, 1, 3, 4, 0, 2, 1, 3};
        assertArrayEquals(newestFirst, viewTypes(feed));
        Context app = RuntimeEnvironment.getApplication();
        // The highest post id fetched, 11, is kept in the "9ratri" preferences under
        // Constant.lastRowID.
        assertEquals(11, app.getSharedPreferences("9ratri", 0).getInt(Constant.lastRowID, 0));

        // With the server gone, a second launch must still list the same order, so that order
        // comes from the store.
        server.stop();
        assertArrayEquals(newestFirst, viewTypes(feed(launch())));
        // a new process reads the store back from its file
        Context newProcess = new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }
        };
        assertEquals(11, Realm.getInstance(newProcess).where(PostinfoModel.class).findAll().size());
    }

    private static PostinfoModel stored(int id) {
        // findFirst returns null when no stored post has that id.
        return Realm.getInstance(RuntimeEnvironment.getApplication()).where(PostinfoModel.class).equalTo("id", id).findFirst();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void pullToRefreshAddsOnlyNewerPostsAtTheTop() throws Exception {
        RecyclerView feed = loadedFeed();
        // Post 12 is newer than lastRowID 11, so the refresh adds only it. The feed then has 12
        // rows, with post 12 above the header post, which moves to position 1.
        server.posts.put(new JSONObject("{id: 12, post_type: 2, path: 'Day 3', name: '', likes: '0', "
                + "created_at: 'now', userName: 'New', location: 'Falu', user_id: 9}"));
        SwipeRefreshLayout swipe = pullToRefresh(feed);
        // The app turns the spinner off when the refresh completes, which is the signal to check
        // the list.
        waitFor(() -> !swipe.isRefreshing());
        assertEquals(12, feed.getAdapter().getItemCount());
        assertEquals("New", text(row(feed, 0), R.id.title));
        assertEquals(99, feed.getAdapter().getItemViewType(1));
    }

    @Test
    public void rowsFollowThePostType() throws Exception {
        RecyclerView feed = loadedFeed();
        // Row 0, the type 99 post, is a header holding a nested list of five chips and a remove
        // button.
        RecyclerView chips = (RecyclerView) row(feed, 0).findViewById(R.id.my_recycler_view);
        assertEquals(5, chips.getAdapter().getItemCount());
        assertTrue(row(feed, 0).findViewById(R.id.btn_remove) instanceof TextView);
        View imageWithName = row(feed, 1);
        assertTrue(imageWithName.findViewById(R.id.imageview_product) instanceof ImageView);
        // Position 1 is post 10, of type 4: an image with a name caption and a like label.
        assertEquals("Team Falu", text(imageWithName, R.id.imageview_product1));
        assertEquals("2 likes", text(imageWithName, R.id.txt_total_like));
        View text = row(feed, 8);
        assertEquals("Wishing everyone a joyful Navratri!", text(text, R.id.imageview_product));
        assertEquals("Ravi Shah", text(text, R.id.title));
        assertEquals("2026-09-21 21:00", text(text, R.id.txt_post_time));
        assertEquals("Madhi", text(text, R.id.txt_location));
        assertEquals("", text(text, R.id.txt_total_like));
        // Post 2 at position 9 starts with 12 likes, the count that the like tests build on.
        assertEquals("12 likes", text(row(feed, 9), R.id.txt_total_like));
        // Position 10, post 1 of type 3, is a bare TextView used as a day heading.
        assertEquals("Day 1 - 21 September", ((TextView) row(feed, 10)).getText().toString());
    }

    @Test
    public void likeTakesTheServersCountAndUnlikeGivesItBack() throws Exception {
        RecyclerView feed = loadedFeed();
        // performClick calls the button's listener directly, without any touch handling.
        row(feed, 9).findViewById(R.id.spark_button).performClick();
        // The like is sent in the background. The stored flag turns true only once the server
        // answers, and the count is then the server's, 13.
        waitFor(() -> stored(2).isliked());
        assertEquals("13", stored(2).getLikes());
        assertEquals("13 likes", text(row(feed, 9), R.id.txt_total_like));
        // A second click unlikes, and the count returns to 12.
        row(feed, 9).findViewById(R.id.spark_button).performClick();
        waitFor(() -> !stored(2).isliked());
        assertEquals("12 likes", text(row(feed, 9), R.id.txt_total_like));
    }

    @Test
    public void likeOfAPostTheServerDoesNotKnowChangesNothing() throws Exception {
        RecyclerView feed = loadedFeed();
        // Drops the server's entry at index 1, which the assertions below show to be post 2.
        server.posts.remove(1);
        row(feed, 9).findViewById(R.id.spark_button).performClick();
        // likes are sent one after another: once the next one is stored, the first has its answer
        row(feed, 8).findViewById(R.id.spark_button).performClick();
        waitFor(() -> stored(3).isliked());
        // The rejected like leaves the flag false and the count at 12.
        assertFalse(stored(2).isliked());
        assertEquals("12 likes", text(row(feed, 9), R.id.txt_total_like));
    }

    @Test
    public void bookmarkFlipsTheStoredFlag() throws Exception {
        RecyclerView feed = loadedFeed();
        row(feed, 2).findViewById(R.id.spark_button_fav).performClick();
        // The bookmark is stored as soon as the click returns, with no wait, so no server answer
        // is involved.
        assertTrue(stored(9).isbookmarked());
        row(feed, 2).findViewById(R.id.spark_button_fav).performClick();
        assertFalse(stored(9).isbookmarked());
        // an image with name row shows its post's bookmark when the app is reopened
        row(feed, 1).findViewById(R.id.spark_button_fav).performClick();
        server.stop();
        View reopened = row(feed(launch()), 1).findViewById(R.id.spark_button_fav);
        // The reopened row shows the bookmarked state through its background colour.
        assertEquals(0xFFE53935, ((ColorDrawable) reopened.getBackground()).getColor());
    }

    private static void choose(RecyclerView feed, int position, String title) {
        row(feed, position).findViewById(R.id.imageView_option).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The option button opens a popup list; its items are matched by title and clicked through
        // the ListView.
        ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (menu.getAdapter().getItem(i).toString().equals(title)) {
                // performItemClick fires the list's item listener for that position; the row view
                // argument is not needed here.
                menu.performItemClick(null, i, i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void optionMenuHidesReportsViewsProfileAndShares() throws Exception {
        RecyclerView feed = loadedFeed();
        MainActivity activity = (MainActivity) feed.getContext();
        choose(feed, 1, "Hide post");
        assertEquals("Post Hidden", ShadowToast.getTextOfLatestToast());
        choose(feed, 1, "Report spam");
        assertEquals("Reported as Spam", ShadowToast.getTextOfLatestToast());
        // Hide removes post 10 from position 1, and post 9 moves up and is reported as spam. That
        // leaves 9 rows, with post 8, view type 2, now at position 1.
        assertEquals(9, feed.getAdapter().getItemCount());
        assertEquals(2, feed.getAdapter().getItemViewType(1));

        choose(feed, 1, "View profile");
        // View profile starts OtherProfileActivity; Robolectric records started activities instead
        // of opening them.
        assertEquals(OtherProfileActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        choose(feed, 1, "Share");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("image.jpg"));

        // hidden and spam posts stay out after a reopen
        server.stop();
        // After a reopen without the server, the same nine rows appear, so the hidden and spam
        // flags were stored.
        assertArrayEquals(new int[] {99, 2, 1, 3, 4, 0, 2, 1, 3}, viewTypes(feed(launch())));
    }

    @Test
    public void headerChipsFlipTheirLookAndRemoveDropsTheHeader() throws Exception {
        RecyclerView feed = loadedFeed();
        RecyclerView chips = (RecyclerView) row(feed, 0).findViewById(R.id.my_recycler_view);
        // The chips are the nested list's children, and the first one's label confirms which chip
        // gets tapped.
        TextView chip = (TextView) chips.getChildAt(0).findViewById(R.id.textView_name);
        assertEquals("fudeda navratri", chip.getText().toString());
        assertEquals(R.drawable.chip_unselected, shadowOf(chip.getBackground()).getCreatedFromResId());
        // The tap flips the chip's sub state, and the chip is drawn again with the selected
        // background.
        chip.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up again after the rebind instead of reusing the old reference.
        chip = (TextView) chips.getChildAt(0).findViewById(R.id.textView_name);
        assertEquals(R.drawable.chip_selected, shadowOf(chip.getBackground()).getCreatedFromResId());

        // the header is bound again after scrolling away and back
        row(feed, 5);
        row(feed, 10);
        // After row 0 went off screen and came back, its chip list still has all five items.
        assertEquals(5, ((RecyclerView) row(feed, 0).findViewById(R.id.my_recycler_view)).getAdapter().getItemCount());

        // The remove button gets touch events dispatched through the feed, as a finger would send
        // them, not performClick.
        tapRow(feed, 0, R.id.btn_remove);
        // The header row is gone, and post 10, view type 4, becomes position 0.
        assertEquals(10, feed.getAdapter().getItemCount());
        assertEquals(4, feed.getAdapter().getItemViewType(0));
    }

    @Test
    public void scrollingToTheEndShowsTheLoadingRowForTenSeconds() throws Exception {
        RecyclerView feed = loadedFeed();
        // A scroll far past the end reaches the last row and triggers the load-more callback,
        // which appends a loading row of view type 100 at position 11.
        feed.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, feed.getAdapter().getItemCount());
        assertEquals(100, feed.getAdapter().getItemViewType(11));
        // tapping it changes nothing (the tap waits a second first)
        tapRow(feed, 11, View.NO_ID);
        // Scrolling up and down to the end again must not add a second loading row while the first
        // is still shown.
        feed.scrollBy(0, -200);
        feed.scrollBy(0, 100000);
        // tapRow's 1 s plus 8 s here makes 9 s, and the row is still present. One more second
        // makes 10 s, the row is removed, and 11 rows remain.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals(12, feed.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(11, feed.getAdapter().getItemCount());
    }
}
