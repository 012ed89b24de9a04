/*
 * ViewHolder that only hands its item view to the base class.
 */
package com.ixbetec.navratri.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LinearHolder extends RecyclerView.ViewHolder {
    public LinearHolder(View itemView) {
        super(itemView);
    }
}
