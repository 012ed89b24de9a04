/*
 * Launches the app through AppTest's loadedFeed. It prints each Home row as its position, its
 * adapter view type and the texts of its non-empty TextViews.
 */
package com.ixbetec.navratri;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * The app's start here: launches MainActivity under Robolectric against the server stand-in
 * and prints the rows that Home lists. Not a test: run it with mvn test -Dtest=AppStart.
 */
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        RecyclerView feed = loadedFeed();
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            StringBuilder texts = new StringBuilder();
            collectTexts(row(feed, i), texts);
            System.out.println("row " + i + ", view type " + feed.getAdapter().getItemViewType(i) + ":" + texts);
        }
    }

    /**
     * Walks the view tree depth first, parent before children, so texts appear in the order the
     * layout nests them; empty TextViews are skipped.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
