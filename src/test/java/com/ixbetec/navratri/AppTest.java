/*
 * Base for the app's Robolectric tests. Each test starts an ApiServer over stubs/server on the
 * port given by the http.proxyPort system property and stops it afterwards. The helpers drive the
 * app as a user would: launch MainActivity, run the main looper until background loads land,
 * scroll a row into view, tap it with real touch events, or start pull-to-refresh. Loads finish
 * off the main thread, so a check that follows an action has to go through waitFor.
 */
package com.ixbetec.navratri;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

/**
 * Runs the app from MainActivity against the server stand-in with its sample data
 * (a fresh copy for each test).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = new ApiServer(new File("stubs/server"), Integer.getInteger("http.proxyPort"));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static MainActivity launch() {
        // a device's screen is in touch mode while a finger uses it
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // setup runs create, start, post-create, resume and visible, so the activity's views exist
        // and are laid out when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main looper until the background work the app started brings about the condition. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Allows ten seconds of wall time. Each round first runs the posted main-thread work,
        // because results from worker threads reach the UI as messages on that looper.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // The pause lets worker threads make progress before the looper runs again.
            Thread.sleep(20);
        }
    }

    protected static RecyclerView feed(MainActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.recycler_view);
    }

    /** The launched feed, once it lists the sample posts. */
    protected static RecyclerView loadedFeed() throws InterruptedException {
        return loadedFeed(launch());
    }

    /** The activity's feed, once it lists the sample posts. */
    protected static RecyclerView loadedFeed(MainActivity activity) throws InterruptedException {
        RecyclerView feed = feed(activity);
        // 11 is the number of sample posts, ids 1 to 11.
        waitFor(() -> feed.getAdapter().getItemCount() == 11);
        return feed;
    }

    protected static View row(RecyclerView feed, int position) {
        // A RecyclerView binds only the rows near its visible area. The row is scrolled in and the
        // layout pass run first; without that, findViewHolderForAdapterPosition can return null.
        feed.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return feed.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger's single tap on the visible part of a view in the row (View.NO_ID: the row), through the feed. */
    protected static void tapRow(RecyclerView feed, int position, int viewId) {
        // a second apart, so that two taps are no double tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View row = row(feed, position);
        View view = viewId == View.NO_ID ? row : row.findViewById(viewId);
        Rect area = new Rect();
        view.getDrawingRect(area);
        // Converts the view's own rectangle into feed coordinates, which is where the touch events
        // are dispatched.
        feed.offsetDescendantRectToMyCoords(view, area);
        float x = area.exactCenterX();
        // y is the middle of the part of the view inside the feed. For a view spanning -40 to 160
        // in a 100-pixel-high feed, (0 + 100) / 2 = 50, so the tap lands inside the list.
        float y = (Math.max(area.top, 0) + Math.min(area.bottom, feed.getHeight())) / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart make a plain tap, well under the long-press
        // timeout.
        feed.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        feed.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click and any work it posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The pull that starts the spinner and calls the list's refresh listener. */
    protected static SwipeRefreshLayout pullToRefresh(RecyclerView list) throws ReflectiveOperationException {
        // The list must sit directly inside a SwipeRefreshLayout.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) list.getParent();
        // SwipeRefreshLayout has no public way to fire its listener, so the private mListener
        // field is read by reflection, which ties this helper to that field name.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is set first, as a real pull does, so that tests can wait for the app to
        // turn it off.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        return swipe;
    }
}
