/*
 * ViewHolder with no fields; NotificationAdapter uses it for null progress rows.
 */
package com.ixbetec.navratri.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LoadingHolder extends RecyclerView.ViewHolder {
    public LoadingHolder(View itemView) {
        super(itemView);
    }
}
