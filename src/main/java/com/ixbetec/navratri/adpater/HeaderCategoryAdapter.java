/*
 * Shows ProductItem titles as toggleable chips in a RecyclerView. Each bind lowercases the title
 * and picks the selected or unselected chip background, and white or black text, from the item's
 * isSub flag. Tapping a chip flips that flag on the shared list item and calls notifyItemChanged
 * so the row is rebound with its new look. The list given to the constructor is used directly, so
 * selection state is read and changed in place.
 */
package com.ixbetec.navratri.adpater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixbetec.navratri.R;
import com.ixbetec.navratri.models.ProductItem;

import java.util.List;

public class HeaderCategoryAdapter extends RecyclerView.Adapter<HeaderCategoryAdapter.BookViewHolder> {
    /**
     * Used only to resolve colour resources during binding.
     */
    Context mContext;
    private List<ProductItem> productItemList;

    public HeaderCategoryAdapter(Context context, List<ProductItem> productItemList) {
        this.mContext = context;
        this.productItemList = productItemList;
    }

    @Override
    public HeaderCategoryAdapter.BookViewHolder
    onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_item, parent, false);

        return new BookViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HeaderCategoryAdapter.BookViewHolder holder, final int position) {
        holder.tvCategoryName.setText(productItemList.get(position).getTitle().toLowerCase());

        // isSub doubles as the selection flag here: true gives the selected chip with white text,
        // false the unselected chip with black text.
        if (productItemList.get(position).isSub()) {
            holder.tvCategoryName.setBackgroundResource(R.drawable.chip_selected);
            holder.tvCategoryName.setTextColor(mContext.getResources().getColor(R.color.white));
        } else {
            holder.tvCategoryName.setBackgroundResource(R.drawable.chip_unselected);
            holder.tvCategoryName.setTextColor(mContext.getResources().getColor(R.color.black));
        }

        // A new listener is set on every bind, replacing any listener from a row this holder
        // showed before.
        holder.tvCategoryName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is changed rather than the view, and the rebind below redraws the chip
                // from the flag, so recycled views stay consistent.
                productItemList.get(position)
                        .setSub(!productItemList.get(position).isSub());
                //notify the change so that data may reflect on screen.
                notifyItemChanged(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // One chip per list entry; an empty list shows nothing.
        return productItemList.size();
    }

    public class BookViewHolder extends RecyclerView.ViewHolder {
        TextView tvCategoryName;
        LinearLayout view;

        public BookViewHolder(View view) {
            super(view);
            tvCategoryName = view.findViewById(R.id.textView_name);
            this.view = view.findViewById(R.id.view);
        }
    }


}
