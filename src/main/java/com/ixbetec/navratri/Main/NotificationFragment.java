/*
 * Shows a fixed list of two informational messages, with a placeholder image that is hidden once
 * the list has entries. initView builds the list around dataViews during onCreateView, and
 * onResume refills dataViews each time the fragment comes back to the foreground. Swipe-to-refresh
 * only stops its own spinner.
 */
package com.ixbetec.navratri.Main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixbetec.navratri.R;
import com.ixbetec.navratri.adpater.NotificationAdapter;
import com.ixbetec.navratri.models.TempLocation;

import java.util.ArrayList;
import java.util.List;

public class NotificationFragment extends Fragment {

    private View view;
    private RecyclerView recyclerview;
    private NotificationAdapter linearAdapter;
    SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Shared with NotificationAdapter and refilled in onResume.
     */
    List<TempLocation> dataViews = new ArrayList<>();
    private Context context;

    public NotificationFragment(){}
    @SuppressLint("ValidFragment")
    public NotificationFragment(Context context) {
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_recyclerview2, container, false);
        initView();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared first so repeated resumes keep exactly two entries instead of adding duplicates.
        dataViews.clear();
        dataViews.add(new TempLocation(0, "Thanks for support us by downloading our app,you also can try our other app here \n https://share.example/app"));
        dataViews.add(new TempLocation(0, "Text Translate for multiple language download this app now click  below link\n\nhttps://share.example/translate"));
        // Needs onCreateView to have run first, since linearAdapter and view are set there.
        linearAdapter.notifyDataSetChanged();
        if (dataViews.size() > 0) {
            view.findViewById(R.id.imgnodata).setVisibility(View.GONE);
        }
    }

    private void initView() {
        recyclerview = view.findViewById(R.id.recycler_view);
        recyclerview.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);

        linearAdapter = new NotificationAdapter(dataViews);
        recyclerview.setAdapter(linearAdapter);
        ImageView imageView = view.findViewById(R.id.imgnodata);
        // On first creation dataViews is still empty here, so the placeholder stays until onResume
        // fills the list; when the view is built again later, the old entries hide it at once.
        if (dataViews.size() > 0) {
            imageView.setVisibility(View.GONE);
        }
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }
        );
    }
}
