/*
 * Lists TempLocation entries by store name, with a null entry standing for a progress row.
 * addLoadingView appends a null, getItemViewType maps null to type 99 and anything else to 0, and
 * onCreateViewHolder inflates a LoadingHolder or an ItemHolder to match. removeLoadingView drops
 * the last entry, and addData appends a page and refreshes every row. Calling removeLoadingView
 * before addData keeps the null at the end; otherwise it stays mid-list as a progress row.
 */
package com.ixbetec.navratri.adpater;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixbetec.navratri.R;
import com.ixbetec.navratri.models.TempLocation;
import com.ixbetec.navratri.viewholder.LoadingHolder;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter {

    List<TempLocation> dataViews;

    public NotificationAdapter(List<TempLocation> dataViews) {
        this.dataViews = dataViews;
    }

    /**
     * Appends to the list held by the adapter, not a copy, and redraws all rows instead of only
     * the inserted range.
     */
    public void addData(List<TempLocation> dataViews) {
        this.dataViews.addAll(dataViews);
        notifyDataSetChanged();
    }


    public void addLoadingView() {
        // Posting defers the append and insert notice to a later message on this thread's looper,
        // so they do not run inside the current layout or scroll pass.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                dataViews.add(null);
                notifyItemInserted(dataViews.size() - 1);
            }
        });
    }

    public void removeLoadingView() {
        // Assumes the last entry is the loading row. With 5 items plus the loader (size 6), index
        // 5 is removed, size becomes 5, and position 5 is reported as removed.
        dataViews.remove(dataViews.size() - 1);
        notifyItemRemoved(dataViews.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notif, parent, false);
            holder =  new ItemHolder(view);
        } else if (viewType == 99) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_loading, parent, false);
            holder =  new LoadingHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The loading row has nothing to bind
        if (!(holder instanceof ItemHolder)) {
            return;
        }
        ((ItemHolder) holder).textViewname.setText(dataViews.get(position).getStoreName());
        ((ItemHolder) holder).textViewDt.setText("01");
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return dataViews == null ? 0 : dataViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        return dataViews.get(position) == null ? 99 : 0;
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        TextView textViewname, textViewDt;

        public ItemHolder(View itemView) {
            super(itemView);
            textViewname = itemView.findViewById(R.id.txt_name);
            textViewDt = itemView.findViewById(R.id.txt_dt);
        }
    }
}
