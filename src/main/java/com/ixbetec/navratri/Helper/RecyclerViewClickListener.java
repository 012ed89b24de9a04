/*
 * Callback pair through which RecyclerViewTouchListener reports a row view and its adapter
 * position.
 */
package com.ixbetec.navratri.Helper;

import android.view.View;

public interface RecyclerViewClickListener {
    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
