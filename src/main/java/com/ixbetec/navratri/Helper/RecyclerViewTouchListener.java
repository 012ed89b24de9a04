/*
 * Turns raw touches on a RecyclerView into row callbacks. Every event goes through a
 * GestureDetector, which detects long presses. A down event over a row is reported as a click
 * right away, so a movement that later turns into a scroll has already been reported. The listener
 * never claims events, so the rows and the list still handle taps and scrolling themselves.
 */
package com.ixbetec.navratri.Helper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports a touch on a row with the row view and its adapter position as soon as the finger
 * goes down, before the row's own views get it, so that click listeners which the caller sets
 * on them then take this same tap; and a long press.
 */
public class RecyclerViewTouchListener implements RecyclerView.OnItemTouchListener {
    private GestureDetector gestureDetector;
    private RecyclerViewClickListener clickListener;

    public RecyclerViewTouchListener(Context context, final RecyclerView recyclerView, final RecyclerViewClickListener clickListener) {
        this.clickListener = clickListener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // The detector has to see every event, the down included, to time a long press, so it is
        // fed before the click check.
        gestureDetector.onTouchEvent(e);
        if (child != null && e.getAction() == MotionEvent.ACTION_DOWN) {
            clickListener.onClick(child, rv.getChildAdapterPosition(child));
        }
        // Returning false leaves the gesture to the child views and the list's own scrolling, so
        // the empty onTouchEvent below has nothing to handle.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
