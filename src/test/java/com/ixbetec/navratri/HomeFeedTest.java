package com.ixbetec.navratri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.support.v7.widget.RecyclerView;

import com.ixbetec.navratri.models.PostinfoModel;

import io.realm.Realm;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HomeFeedTest extends AppTest {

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
        org.junit.Assert.assertArrayEquals(newestFirst, viewTypes(feed));
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(11, app.getSharedPreferences("9ratri", 0).getInt(Constant.lastRowID, 0));

        server.stop();
        org.junit.Assert.assertArrayEquals(newestFirst, viewTypes(feed(launch())));
        // a new process reads the store back from its file
        Context newProcess = new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return this;
            }
        };
        assertEquals(11, Realm.getInstance(newProcess).where(PostinfoModel.class).findAll().size());
    }
}
