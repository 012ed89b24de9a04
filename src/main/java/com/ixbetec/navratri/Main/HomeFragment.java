/*
 * Shows a vertically scrolling feed of posts that is cached in Realm and topped up from a web
 * service. onCreateView wires the list and first reads cached rows through getFromDB, then starts
 * MenuListing. MenuListing fetches posts newer than the session's last ID on a background thread
 * into freshData. Back on the UI thread, addDataToRealm copies those posts into Realm and calls
 * getFromDB again to prepend them to postitemlist, the list the adapter draws. Tapping a row arms
 * per-type handlers for viewing, sharing or removing that post, and swipe-to-refresh repeats the
 * fetch.
 */
package com.ixbetec.navratri.Main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixbetec.navratri.Helper.RecyclerViewClickListener;
import com.ixbetec.navratri.Helper.RecyclerViewTouchListener;
import com.ixbetec.navratri.Helper.ServiceHandler;
import com.ixbetec.navratri.LoginActivity;
import com.ixbetec.navratri.R;
import com.ixbetec.navratri.ViewImageActivity;
import com.ixbetec.navratri.ViewVideoActivity;
import com.ixbetec.navratri.adpater.PostlistAdapter;
import com.ixbetec.navratri.listener.OnLoadMoreListener;
import com.ixbetec.navratri.listener.RecyclerViewLoadMoreScroll;
import com.ixbetec.navratri.models.PostinfoModel;
import com.ixbetec.navratri.utils.PrefUtils;
import com.ixbetec.navratri.utils.SessionManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends Fragment {

    private View view;
    private RecyclerView recyclerView;
    private PostlistAdapter mAdapter;
    /**
     * The list handed to PostlistAdapter; every change here must be followed by a notify call to
     * reach the screen, and it may hold a null entry for the loading row.
     */
    private List<PostinfoModel> postitemlist = new ArrayList<>();
    /**
     * Staging buffer written by MenuListing.doInBackground and drained on the UI thread by
     * addDataToRealm, which clears it after storing its posts.
     */
    private List<PostinfoModel> freshData = new ArrayList<>();
    private RecyclerViewLoadMoreScroll scrollListener;
    private Context context;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private SessionManager sessionManager;
    /**
     * Opened from whichever context arrives first, the constructor or onAttach; getFromDB and
     * addDataToRealm both need it set before they run.
     */
    private Realm myRealm;

    public HomeFragment(){}
    @SuppressLint("ValidFragment")
    public HomeFragment(Context context) {
        this.context = context;
        myRealm = Realm.getInstance(context);
        sessionManager = new SessionManager(context);
    }

    // a fragment that the system re-creates comes through the no-argument constructor
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Skips setup already done by the context constructor, so Realm is not opened a second
        // time.
        if (this.context == null) {
            this.context = context;
            myRealm = Realm.getInstance(context);
            sessionManager = new SessionManager(context);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_recyclerview, container, false);
        recyclerView = view.findViewById(R.id.recycler_view);
        mAdapter = new PostlistAdapter(context, postitemlist);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        // Handlers are attached to the tapped row's child views at tap time, bound to that
        // position, and the post type picks which: 0 and 4 open the image viewer, 1 the video
        // viewer, and all three get a share-by-chooser; 2 posts to Facebook; 99 can be removed.
        recyclerView.addOnItemTouchListener(new RecyclerViewTouchListener(context, recyclerView, new RecyclerViewClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // the loading row at the end of the list holds no post
                if (postitemlist.get(position) == null) {
                    return;
                }
                if (postitemlist.get(position).getPost_type() == 0 || postitemlist.get(position).getPost_type() == 1 || postitemlist.get(position).getPost_type() == 4) {

                    ImageView imageView = view.findViewById(R.id.imageview_product);

                    imageView.setOnClickListener(new View.OnClickListener() {
                         @Override
                         public void onClick(View v) {
                             // Types 0 and 4 pass the path and the other field to the image
                             // viewer; type 1 passes only the path, under the same imgUrl key, to
                             // the video viewer.
                             if (postitemlist.get(position).getPost_type() == 0 || postitemlist.get(position).getPost_type() == 4) {
                                 Intent i = new Intent(context, ViewImageActivity.class);
                                 i.putExtra("imgUrl", postitemlist.get(position).getPath());
                                 i.putExtra("names", postitemlist.get(position).getOther());
                                 startActivity(i);
                             } else if (postitemlist.get(position).getPost_type() == 1) {
                                 Intent i = new Intent(context, ViewVideoActivity.class);
                                 i.putExtra("imgUrl", postitemlist.get(position).getPath());
                                 startActivity(i);
                             }
                         }
                     });
                    final LinearLayout imageButtonShare = view.findViewById(R.id.share);
                    final RelativeLayout main = view.findViewById(R.id.main);
                    imageButtonShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Renders the row's main layout through its drawing cache, so the
                            // shared image is the post as shown on screen rather than the file at
                            // its path.
                            main.setDrawingCacheEnabled(true);
                            main.buildDrawingCache();
                            Bitmap bm = main.getDrawingCache();
                            String fileName = "image.jpg";
                            try {
                                // Written under one fixed name in app storage, so each share
                                // overwrites the previous image; if opening or compressing fails,
                                // the method returns before any share intent is sent.
                                FileOutputStream ostream = context.openFileOutput(fileName, Context.MODE_WORLD_READABLE);
                                try {
                                    // Quality 100 is the JPEG maximum; the finally block closes
                                    // the stream even when compress throws.
                                    bm.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
                                } finally {
                                    ostream.close();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                            Intent share = new Intent(android.content.Intent.ACTION_SEND);
                            share.setType("image/*");
                            share.putExtra(Intent.EXTRA_SUBJECT, "Great photo from 9Ratri!");
                            share.putExtra(Intent.EXTRA_TEXT, "shared via https://share.example/app");
                            // The stream extra points by absolute path at the same file just
                            // written, for the receiving app to read.
                            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(context.getFileStreamPath(fileName).getAbsolutePath())));
                            context.startActivity(Intent.createChooser(share, "Share via"));
                        }
                    });
                } else if (postitemlist.get(position).getPost_type() == 2) {

                    final LinearLayout imageButtonShare = view.findViewById(R.id.share);
                    final RelativeLayout main = view.findViewById(R.id.main);
                    imageButtonShare.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            main.setDrawingCacheEnabled(true);
                            main.buildDrawingCache();
                            Bitmap bm = main.getDrawingCache();
                            // Type 2 hands the bitmap straight to postPhoto instead of saving it
                            // to a file first.
                            postPhoto(bm);
                        }
                    });
                }else if (postitemlist.get(position).getPost_type() == 99) {
                    final TextView remove = view.findViewById(R.id.btn_remove);
                    remove.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes the post only from the in-memory list; the Realm row is left
                            // as it is, and notifyDataSetChanged redraws every row because no
                            // removal position is reported.
                            postitemlist.remove(position);
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
        mSwipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        mSwipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // A new task each time, since an AsyncTask instance can run only once; its
                        // onPostExecute stops the spinner.
                        new MenuListing().execute();
                    }
                }
        );

        // Calls LoadMoreData when scrolling reaches the list's end; LoadMoreData calls setLoaded
        // to end each load.
        scrollListener = new RecyclerViewLoadMoreScroll(linearLayoutManager);
        scrollListener.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                LoadMoreData();
            }
        });
        recyclerView.addOnScrollListener(scrollListener);
        // Cached posts are shown first from Realm; the network fetch then adds anything newer once
        // it finishes.
        getFromDB();
        new MenuListing().execute();
        return view;
    }

    /**
     * Shows the loading row for 10000 ms, ten seconds, then removes it, redraws and calls
     * setLoaded so the scroll listener can request another load.
     */
    private void LoadMoreData() {

        //Add the Loading View
        mAdapter.addLoadingView();
        //Create the loadmore handler
        Handler handler = new Handler();
        // The Handler is bound to the calling thread, the UI thread in the scroll callback, so the
        // Runnable runs there and may touch the adapter.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //Remove loading item
                mAdapter.removeLoadingView();
                mAdapter.notifyDataSetChanged();
                scrollListener.setLoaded();
            }
        }, 10000);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Copies each staged post into a new Realm object, one transaction per post, with the hidden,
     * spam, liked and bookmarked flags reset to false. It then clears the buffer and lets
     * getFromDB pull the new rows into the list.
     */
    private void addDataToRealm() {
        for (int i = 0; i < freshData.size(); i++) {
            myRealm.beginTransaction();
            // Realm objects must be created inside a transaction, which is why beginTransaction
            // comes before createObject.
            PostinfoModel postinfoModel = myRealm.createObject(PostinfoModel.class);
            postinfoModel.setId(freshData.get(i).getId());
            postinfoModel.setPath(freshData.get(i).getPath());
            postinfoModel.setPost_type(freshData.get(i).getPost_type());
            postinfoModel.setOther(freshData.get(i).getOther());
            postinfoModel.setCreated_at(freshData.get(i).getCreated_at());
            postinfoModel.setUserName(freshData.get(i).getUserName());
            postinfoModel.setLocation(freshData.get(i).getLocation());
            postinfoModel.setLikes(freshData.get(i).getLikes());
            postinfoModel.setUserId(freshData.get(i).getUserId());
            postinfoModel.setHidden(false);
            postinfoModel.setSpam(false);
            postinfoModel.setIsliked(false);
            postinfoModel.setIsbookmarked(false);
            myRealm.commitTransaction();
        }
        freshData.clear();
        getFromDB();
    }

    /**
     * Prepends stored posts whose id is above the current top post's id, skipping ones marked spam
     * or hidden. With an empty list newestId stays 0, so every id from 1 up qualifies. With the
     * top post at id 10 and stored ids 11 and 12, both are added, each at index 0, so whichever
     * result comes last ends up first.
     */
    private void getFromDB() {

        try {
            int newestId = 0;
            if (postitemlist.size() > 0) {
                // Takes the first entry as the newest post shown, since this method only ever
                // inserts at the front.
                newestId = postitemlist.get(0).getId();
            }

            RealmResults<PostinfoModel> results = myRealm.where(PostinfoModel.class).greaterThanOrEqualTo("id", newestId + 1)
                    .notEqualTo("isSpam", true)
                    .notEqualTo("isHidden", true)
                    .findAll();
            if (results.size() > 0) {
                for (int j = 0; j < results.size(); j++) {
                    myRealm.beginTransaction();
                    postitemlist.add(0, results.get(j));
                    myRealm.commitTransaction();
                }
            }
        } catch (Exception c) {
            // Any failure, including a Realm query error, is shown as a toast, and the adapter is
            // still notified below.
            Toast.makeText(context, String.valueOf(c.getMessage()), Toast.LENGTH_SHORT).show();
        }
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Fetches posts newer than the stored last ID. Network and JSON work run off the UI thread,
     * and all list and Realm work is left to onPostExecute.
     */
    private class MenuListing extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        /**
         * getting the new posts from the url
         */
        @SuppressLint("DefaultLocale")
        protected String doInBackground(String... args) {
            // Creating service handler class instance

            String url = "http://api.example/navratri/api/v2/getuserlist.php?post_id=" + sessionManager.getLastID();
            Log.d("burl", url);
            ServiceHandler sh = new ServiceHandler();

            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(url, ServiceHandler.GET);
            // A null response leaves freshData empty, so onPostExecute only stops the refresh
            // spinner.
            if (jsonStr != null) {
                try {
                    JSONObject jsonObj = new JSONObject(jsonStr);

                    // Getting JSON Array node
                    JSONArray posts = jsonObj.getJSONArray("result");

                    // looping through all posts
                    for (int i = 0; i < posts.length(); i++) {
                        JSONObject c = posts.getJSONObject(i);
                        PostinfoModel postinfoModel = new PostinfoModel();
                        postinfoModel.setId(c.getInt("id"));
                        postinfoModel.setPath(c.getString("path"));
                        postinfoModel.setPost_type(c.getInt("post_type"));
                        postinfoModel.setOther(c.getString("name"));
                        postinfoModel.setLikes(c.getString("likes"));
                        postinfoModel.setCreated_at(c.getString("created_at"));
                        postinfoModel.setUserName(c.getString("userName"));
                        postinfoModel.setLocation(c.getString("location"));
                        postinfoModel.setUserId(c.getInt("user_id"));

                        postinfoModel.setHidden(false);
                        postinfoModel.setSpam(false);
                        postinfoModel.setIsliked(false);
                        postinfoModel.setIsbookmarked(false);
                        Log.d("title", c.getString("userName"));
                        freshData.add(postinfoModel);
                        // The last ID advances with every parsed post, so after the loop it holds
                        // the id of the final entry in the response, and the next request sends
                        // that id.
                        sessionManager.setLastID(c.getInt("id"));
                    }
                } catch (final JSONException e) {
                    Log.d("name222", e.getMessage().toString());
                }
            } else {
                Log.e("ServiceHandler", "Couldn't get any data from the url");
            }
            return null;
        }

        /**
         * After completing background task store new posts and stop refreshing
         **/
        protected void onPostExecute(String jsonStr) {
            // Stores and shows new posts only when some arrived; the spinner is stopped either
            // way.
            if (freshData.size() > 0) {
                addDataToRealm();
            }
            mSwipeRefreshLayout.setRefreshing(false);

        }

    }

    /**
     * Needs a signed-in user from PrefUtils; without one it opens LoginActivity and shares
     * nothing. Otherwise it builds a one-photo share with a caption and ref and posts it through
     * the Facebook ShareApi. The new post id or the error message is shown as a toast, and
     * cancelling does nothing.
     */
    private void postPhoto(Bitmap image) {
        if (PrefUtils.getCurrentUser(context) == null) {
            Intent homeIntent = new Intent(context, LoginActivity.class);
            startActivity(homeIntent);
        } else {
            Toast.makeText(context, "posting...", Toast.LENGTH_SHORT).show();
            SharePhoto sharePhoto = new SharePhoto.Builder().setBitmap(image).setCaption("shared via https://share.example/app")
                    .build();
            ArrayList<SharePhoto> photos = new ArrayList<SharePhoto>();
            photos.add(sharePhoto);


            SharePhotoContent sharePhotoContent = new SharePhotoContent.Builder().setRef("By www.publisher.example").setPhotos(photos)
                    .build();
            ShareApi.share(sharePhotoContent, new FacebookCallback<Sharer.Result>() {
                @Override
                public void onSuccess(Sharer.Result result) {
                    Toast.makeText(context, result.getPostId().toString(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onError(FacebookException error) {
                    Toast.makeText(context, error.getMessage().toString(), Toast.LENGTH_LONG).show();

                }
            });
        }
    }


}
