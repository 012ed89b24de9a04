/*
 * ViewHolder that only hands its item view to the base class.
 */
package com.ixbetec.navratri.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridHolder extends RecyclerView.ViewHolder {
    public GridHolder(View itemView) {
        super(itemView);
    }
}
