/*
 * Feeds a RecyclerView from a caller-supplied list of PostinfoModel entries, picking one of
 * several row layouts for each entry from its post type; a null entry stands for a trailing
 * loading row. getItemViewType chooses the code, onCreateViewHolder inflates the matching layout
 * and holder, and onBindViewHolder fills it and wires its bookmark, like and option-menu controls.
 * Bookmark toggles and the menu's hide and spam actions write straight to the Realm record found
 * by post id. Likes go through the MenuListing background task, which calls the server and, only
 * on success, flips the stored like flag, stores the returned count and rebinds the row. The list
 * is shared with the caller and is changed here by the loading helpers and the hide and spam
 * actions.
 */
package com.ixbetec.navratri.adpater;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v7.view.menu.MenuBuilder;
import android.support.v7.view.menu.MenuPopupHelper;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.ixbetec.navratri.Constant;
import com.ixbetec.navratri.Helper.ServiceHandler;
import com.ixbetec.navratri.OtherProfileActivity;
import com.ixbetec.navratri.R;
import com.ixbetec.navratri.models.PostinfoModel;
import com.ixbetec.navratri.models.ProductItem;
import com.ixbetec.navratri.viewholder.LoadingHolder;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.varunest.sparkbutton.SparkButton;
import com.varunest.sparkbutton.SparkEventListener;

import io.realm.Realm;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class PostlistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Rebuilt on every bind of the header row: cleared, refilled with five fixed entries and
     * handed to a new HeaderCategoryAdapter, so every header adapter created shares this one list
     * object.
     */
    List<ProductItem> categoryList=new ArrayList<>();

    private Context mContext;
    /**
     * The caller's list, held by reference; every add and remove here changes the caller's list
     * too, and a null entry means the loading row.
     */
    private List<PostinfoModel> productItemList;


    /**
     * Keeps the context for inflating menus, Realm lookups, Glide loads, toasts and starting
     * activities; the list is stored as given, so the caller must notify the adapter of its own
     * changes.
     */
    public PostlistAdapter(Context mContext, List<PostinfoModel> itemlist) {
        this.mContext = mContext;
        this.productItemList = itemlist;

    }

    /**
     * The insert is posted to a Handler on the calling thread's looper, so it runs after the
     * current call returns rather than inside whatever layout or scroll callback triggered it.
     */
    public void addLoadingView() {
        //add loading item
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Null is the sentinel that getItemViewType maps to VIEW_TYPE_LOADING and that
                // onBindViewHolder skips; the index passed on is that of the new last slot.
                productItemList.add(null);
                notifyItemInserted(productItemList.size() - 1);
            }
        });
    }

    /**
     * Removes the last entry without checking it, so the loading placeholder must be last and the
     * posted insert from addLoadingView must already have run; on an empty list remove(-1) throws
     * IndexOutOfBoundsException.
     */
    public void removeLoadingView() {
        //Remove loading item
        productItemList.remove(productItemList.size() - 1);
        // After the removal, size() equals the index the removed entry had: with 11 entries and
        // the loader at 10, size becomes 10 and notifyItemRemoved(10) is sent.
        notifyItemRemoved(productItemList.size());
    }

    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; they need
     * only be distinct from one another and are not the same numbers as the post_type values they
     * are derived from.
     */
    private static final int TYPE_VDO = 0;
    private static final int TYPE_IMG = 1;
    private static final int TYPE_TEXT = 2;
    private static final int TYPE_DATE = 3;
    private static final int TYPE_IMG_NAME = 4;
    private static final int TYPE_HEADER = 99;
    private static final int VIEW_TYPE_LOADING=100;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder = null;

        View layoutView;
        if (i == TYPE_VDO) {
            layoutView = LayoutInflater.from(viewGroup.getContext()).
                    inflate(R.layout.post_item_vdo, viewGroup, false);
            holder = new ViewVDO(layoutView);
        } else if (i == TYPE_IMG) {
            layoutView = LayoutInflater.from(viewGroup.getContext()).
                    inflate(R.layout.post_item_img, viewGroup, false);
            holder = new ViewIMG(layoutView);
        } else if (i == TYPE_TEXT) {
            layoutView = LayoutInflater.from(viewGroup.getContext()).
                    inflate(R.layout.post_item_text, viewGroup, false);
            holder = new ViewText(layoutView);
        } else if (i == TYPE_DATE) {
            layoutView = LayoutInflater.from(viewGroup.getContext()).
                    inflate(R.layout.post_item_date, viewGroup, false);
            holder = new ViewDate(layoutView);
        } else if (i == TYPE_IMG_NAME) {
            layoutView = LayoutInflater.from(viewGroup.getContext()).
                    inflate(R.layout.post_item_img_text, viewGroup, false);
            holder = new ViewIMGName(layoutView);
        } else if (i == TYPE_HEADER) {
            layoutView = LayoutInflater.from(viewGroup.getContext()).
                    inflate(R.layout.header_item, viewGroup, false);
            holder = new VHHeader(layoutView);
        } else if (i == VIEW_TYPE_LOADING) {
            layoutView = LayoutInflater.from(viewGroup.getContext()).
                    inflate(R.layout.progress_loading, viewGroup, false);
            holder = new LoadingHolder(layoutView);
        }


        return holder;
    }

    /**
     * Plain index lookup with no bounds or null check; the loading slot returns null.
     */
    private PostinfoModel getItem(int position) {
        return productItemList.get(position);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Loading rows hold null and need no binding. Dispatch is on holder class rather than view
        // type, which matches because both come from the same getItemViewType value.
        if(productItemList.get(position)!=null) {
            if (holder instanceof ViewVDO) {
                ViewVDO VHitem = (ViewVDO) holder;

                // The option menu receives the position captured at bind time and the row's root
                // layout, which the share action snapshots into an image.
                VHitem.imgOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        myMenu(view, position, VHitem.main);
                    }
                });
                // Holders are recycled, so each bind resets both buttons from the stored flags and
                // replaces their listeners; otherwise a reused row would show the previous post's
                // state.
                VHitem.sparkButtonFav.setChecked(productItemList.get(position).isbookmarked());
                VHitem.sparkButtonLike.setChecked(productItemList.get(position).isliked());
                VHitem.title.setText(productItemList.get(position).getUserName());
                VHitem.txt_post_time.setText(productItemList.get(position).getCreated_at());
                VHitem.txt_location.setText(productItemList.get(position).getLocation());
                // Likes arrive as a String and are parsed only to decide visibility: "3" shows "3
                // likes", "0" shows nothing; a null or non-numeric value throws
                // NumberFormatException here.
                if (Integer.parseInt(productItemList.get(position).getLikes()) > 0)
                    VHitem.txt_total_like.setText(productItemList.get(position).getLikes() + " likes");
                else
                    VHitem.txt_total_like.setText("");
                // Ignores buttonState and flips the stored bookmark flag of the Realm record
                // matched by post id; the change must sit between beginTransaction and
                // commitTransaction because Realm rejects writes outside a transaction.
                VHitem.sparkButtonFav.setEventListener(new SparkEventListener() {
                    @Override
                    public void onEvent(ImageView button, boolean buttonState) {
                        Realm realm = Realm.getInstance(mContext);
                        PostinfoModel results = realm.where(PostinfoModel.class).
                                equalTo("id", productItemList.get(position).getId()).findFirst();
                        realm.beginTransaction();
                        results.setIsbookmarked(!results.isbookmarked());
                        realm.commitTransaction();
                    }

                    @Override
                    public void onEventAnimationEnd(ImageView button, boolean buttonState) {
                    }

                    @Override
                    public void onEventAnimationStart(ImageView button, boolean buttonState) {
                    }
                });
                // Passes buttonState, the button's new checked state, to MenuListing, which sends
                // it to the server; the stored like flag changes only after the server reports
                // success.
                VHitem.sparkButtonLike.setEventListener(new SparkEventListener() {
                    @Override
                    public void onEvent(ImageView button, boolean buttonState) {
                        int id = productItemList.get(position).getId();
                        new MenuListing(id, position, buttonState).execute();

                    }

                    @Override
                    public void onEventAnimationEnd(ImageView button, boolean buttonState) {

                    }

                    @Override
                    public void onEventAnimationStart(ImageView button, boolean buttonState) {

                    }
                });
            } else if (holder instanceof ViewIMG) {
                // Same controls as the VDO row, plus the post image loaded at the end of this
                // branch.
                PostinfoModel currentItem = getItem(position);
                final ViewIMG VHitem = (ViewIMG) holder;
                VHitem.sparkButtonFav.setChecked(productItemList.get(position).isbookmarked());
                VHitem.sparkButtonLike.setChecked(productItemList.get(position).isliked());
                VHitem.title.setText(productItemList.get(position).getUserName());
                VHitem.txt_post_time.setText(productItemList.get(position).getCreated_at());
                VHitem.txt_location.setText(productItemList.get(position).getLocation());
                if (Integer.parseInt(productItemList.get(position).getLikes()) > 0)
                    VHitem.txt_total_like.setText(productItemList.get(position).getLikes() + " likes");
                else
                    VHitem.txt_total_like.setText("");
                VHitem.imgOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        myMenu(view, position, VHitem.main);
                    }
                });
                VHitem.sparkButtonFav.setEventListener(new SparkEventListener() {
                    @Override
                    public void onEvent(ImageView button, boolean buttonState) {
                        Realm realm = Realm.getInstance(mContext);
                        PostinfoModel results = realm.where(PostinfoModel.class).
                                equalTo("id", productItemList.get(position).getId()).findFirst();
                        realm.beginTransaction();
                        results.setIsbookmarked(!results.isbookmarked());
                        realm.commitTransaction();


                    }

                    @Override
                    public void onEventAnimationEnd(ImageView button, boolean buttonState) {
                    }

                    @Override
                    public void onEventAnimationStart(ImageView button, boolean buttonState) {
                    }
                });
                VHitem.sparkButtonLike.setEventListener(new SparkEventListener() {
                    @Override
                    public void onEvent(ImageView button, boolean buttonState) {
                        int id = productItemList.get(position).getId();
                        new MenuListing(id, position, buttonState).execute();
                    }

                    @Override
                    public void onEventAnimationEnd(ImageView button, boolean buttonState) {

                    }

                    @Override
                    public void onEventAnimationStart(ImageView button, boolean buttonState) {

                    }
                });
                // getPath holds a server path appended to Constant.BASE_URL; Glide fetches it off
                // the main thread and sets it on imgPost when ready.
                Glide.with(mContext).load(Constant.BASE_URL + currentItem.getPath()).into(VHitem.imgPost);
            } else if (holder instanceof ViewText) {
                PostinfoModel currentItem = getItem(position);
                final ViewText VHitem = (ViewText) holder;
                // For text rows getPath carries the post's text itself rather than a file path.
                VHitem.txtPost.setText(currentItem.getPath());
                VHitem.sparkButtonFav.setChecked(productItemList.get(position).isbookmarked());
                VHitem.sparkButtonLike.setChecked(productItemList.get(position).isliked());
                VHitem.title.setText(productItemList.get(position).getUserName());
                VHitem.txt_post_time.setText(productItemList.get(position).getCreated_at());
                VHitem.txt_location.setText(productItemList.get(position).getLocation());
                if (Integer.parseInt(productItemList.get(position).getLikes()) > 0)
                    VHitem.txt_total_like.setText(productItemList.get(position).getLikes() + " likes");
                else
                    VHitem.txt_total_like.setText("");
                Log.d("title", productItemList.get(position).getUserName() + " by tester");
                VHitem.imgOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        myMenu(view, position, VHitem.main);
                    }
                });
                VHitem.sparkButtonFav.setEventListener(new SparkEventListener() {
                    @Override
                    public void onEvent(ImageView button, boolean buttonState) {
                        Realm realm = Realm.getInstance(mContext);
                        PostinfoModel results = realm.where(PostinfoModel.class).
                                equalTo("id", productItemList.get(position).getId()).findFirst();
                        realm.beginTransaction();
                        results.setIsbookmarked(!results.isbookmarked());
                        realm.commitTransaction();


                    }

                    @Override
                    public void onEventAnimationEnd(ImageView button, boolean buttonState) {
                    }

                    @Override
                    public void onEventAnimationStart(ImageView button, boolean buttonState) {
                    }
                });
                VHitem.sparkButtonLike.setEventListener(new SparkEventListener() {
                    @Override
                    public void onEvent(ImageView button, boolean buttonState) {
                        int id = productItemList.get(position).getId();
                        new MenuListing(id, position, buttonState).execute();
                    }

                    @Override
                    public void onEventAnimationEnd(ImageView button, boolean buttonState) {

                    }

                    @Override
                    public void onEventAnimationStart(ImageView button, boolean buttonState) {

                    }
                });
            } else if (holder instanceof ViewDate) {
                // Date rows have no controls; getPath carries the label text shown.
                PostinfoModel currentItem = getItem(position);
                ViewDate viewDate = (ViewDate) holder;
                viewDate.txtDate.setText(currentItem.getPath());
            } else if (holder instanceof ViewIMGName) {
                PostinfoModel currentItem = getItem(position);
                final ViewIMGName VHitem = (ViewIMGName) holder;
                // For this row type getOther supplies the caption, while getPath below supplies
                // the image path.
                VHitem.textViewName.setText(currentItem.getOther());
                VHitem.sparkButtonFav.setChecked(productItemList.get(position).isbookmarked());
                VHitem.sparkButtonLike.setChecked(productItemList.get(position).isliked());
                VHitem.title.setText(productItemList.get(position).getUserName());
                VHitem.txt_post_time.setText(productItemList.get(position).getCreated_at());
                VHitem.txt_location.setText(productItemList.get(position).getLocation());
                if (Integer.parseInt(productItemList.get(position).getLikes()) > 0)
                    VHitem.txt_total_like.setText(productItemList.get(position).getLikes() + " likes");
                else
                    VHitem.txt_total_like.setText("");
                VHitem.sparkButtonFav.setEventListener(new SparkEventListener() {
                    @Override
                    public void onEvent(ImageView button, boolean buttonState) {
                        Realm realm = Realm.getInstance(mContext);
                        PostinfoModel results = realm.where(PostinfoModel.class).
                                equalTo("id", productItemList.get(position).getId()).findFirst();
                        realm.beginTransaction();
                        results.setIsbookmarked(!results.isbookmarked());
                        realm.commitTransaction();
                    }

                    @Override
                    public void onEventAnimationEnd(ImageView button, boolean buttonState) {
                    }

                    @Override
                    public void onEventAnimationStart(ImageView button, boolean buttonState) {
                    }
                });
                VHitem.sparkButtonLike.setEventListener(new SparkEventListener() {
                    @Override
                    public void onEvent(ImageView button, boolean buttonState) {
                        int id = productItemList.get(position).getId();
                        new MenuListing(id, position, buttonState).execute();

                    }

                    @Override
                    public void onEventAnimationEnd(ImageView button, boolean buttonState) {

                    }

                    @Override
                    public void onEventAnimationStart(ImageView button, boolean buttonState) {

                    }
                });
                VHitem.imgOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        myMenu(view, position, VHitem.main);
                    }
                });
                Log.d("title", productItemList.get(position).getUserName() + " by tester");
                Glide.with(mContext).load(Constant.BASE_URL + currentItem.getPath()).into(VHitem.imgPost);
            } else if (holder instanceof VHHeader) {

                // Each bind of the header builds a fresh category list and adapter, so any state
                // the header adapter held is lost when the row is rebound.
                VHHeader VHheader = (VHHeader) holder;
                categoryList.clear();
                categoryList.add(new ProductItem(0, "Fudeda navratri", ""));
                categoryList.add(new ProductItem(1, "Rampur  Navratri", ""));
                categoryList.add(new ProductItem(2, "Madhi  Navratri", ""));
                categoryList.add(new ProductItem(3, "Hasnapur Navratri", ""));
                categoryList.add(new ProductItem(4, "Falu Navratri", ""));
                HeaderCategoryAdapter categoryAdapter = new HeaderCategoryAdapter(mContext, categoryList);


                // horizontal category strip
                VHheader.recyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                // A horizontal LinearLayoutManager turns the nested list into a sideways-scrolling
                // strip inside the single header row.
                VHheader.recyclerView.setItemAnimator(new DefaultItemAnimator());
                VHheader.recyclerView.setAdapter(categoryAdapter);


            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Null maps to the loading row; post_type 1 gives TYPE_VDO (0), 2 gives TYPE_TEXT, 3
        // TYPE_DATE, 4 TYPE_IMG_NAME, 99 TYPE_HEADER, and any other value, 0 included, gives
        // TYPE_IMG.
        return productItemList.get(position)==null?VIEW_TYPE_LOADING :
                productItemList.get(position).getPost_type() == 1 ? TYPE_VDO :
                productItemList.get(position).getPost_type() == 2 ? TYPE_TEXT :
                        productItemList.get(position).getPost_type() == 3 ? TYPE_DATE :
                                productItemList.get(position).getPost_type() == 4 ? TYPE_IMG_NAME :
                                        productItemList.get(position).getPost_type() == 99 ? TYPE_HEADER :
                                                TYPE_IMG;
    }

    @Override
    public int getItemCount() {
        // Counts the null loading placeholder too, so the loading row takes a real position.
        return productItemList.size();
    }

    /**
     * Builds a popup from R.menu.menu_option anchored at the tapped view and forces icons to show.
     * The position is the one captured when the row was bound, and it is used both to find the
     * post id and to remove the entry.
     */
    private void myMenu(View view, final int position, final RelativeLayout main) {
        MenuBuilder menuBuilder = new MenuBuilder(mContext);
        MenuInflater inflater = new MenuInflater(mContext);
        inflater.inflate(R.menu.menu_option, menuBuilder);
        MenuPopupHelper optionsMenu = new MenuPopupHelper(mContext, menuBuilder, view);
        optionsMenu.setForceShowIcon(true);

        // Set Item Click Listener
        menuBuilder.setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                // The Realm record is looked up by post id before the switch, so every menu item,
                // including ones that never use it, pays for the query.
                Realm realm = Realm.getInstance(mContext);
                PostinfoModel results = realm.where(PostinfoModel.class).
                        equalTo("id", productItemList.get(position).getId()).findFirst();
                switch (item.getItemId()) {
                    // Hiding sets the stored flag and drops the entry from the list inside one
                    // transaction; notifyDataSetChanged then rebinds every visible row, which also
                    // refreshes the positions captured by the remaining rows' listeners.
                    case R.id.nav_hp: // hide post
                        realm.beginTransaction();
                        results.setHidden(true);
                        productItemList.remove(position);
                        realm.commitTransaction();
                        notifyDataSetChanged();
                        Toast.makeText(mContext, "Post Hidden", Toast.LENGTH_SHORT).show();
                        return true;
                    // Same steps as hiding, but sets the spam flag instead, so the post leaves the
                    // list in both cases.
                    case R.id.nav_spam: // report as spam
                        realm.beginTransaction();
                        results.setSpam(true);
                        productItemList.remove(position);
                        realm.commitTransaction();
                        notifyDataSetChanged();
                        Toast.makeText(mContext, "Reported as Spam", Toast.LENGTH_SHORT).show();
                        return true;
                    case R.id.nav_vp: // view profile
                        // Starts OtherProfileActivity with a bare intent; no post or user id is
                        // put into it.
                        Intent OtherUserIntent = new Intent(mContext, OtherProfileActivity.class);
                        mContext.startActivity(OtherUserIntent);
                        return true;
                    case R.id.nav_send: // share snapshot of the post
                        // The drawing cache has to be enabled and built before getDrawingCache
                        // returns a bitmap of the row's root layout.
                        main.setDrawingCacheEnabled(true);
                        main.buildDrawingCache();
                        Bitmap bitmap = main.getDrawingCache();
                        String fileName = "image.jpg";

                        try {
                            // Writes the snapshot as JPEG at quality 100 to the app's files
                            // directory under one fixed name, so each share overwrites the last;
                            // the inner finally closes the stream even if compress throws.
                            FileOutputStream ostream = mContext.openFileOutput(fileName, Context.MODE_WORLD_READABLE);
                            try {
                                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, ostream);
                            } finally {
                                ostream.close();
                            }
                        } catch (Exception e) {
                            // On any write failure the stack trace is printed and true is
                            // returned, so the click counts as handled but nothing is shared.
                            e.printStackTrace();
                            return true;
                        }

                        // ACTION_SEND with an image MIME type, plus subject and text extras that
                        // receiving apps may show alongside the picture.
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("image/*");
                        share.putExtra(Intent.EXTRA_SUBJECT, "Great photo from 9Ratri!");
                        share.putExtra(Intent.EXTRA_TEXT, "shared via https://app-link.example/navratri");

                        // getFileStreamPath resolves the same name in the same directory that
                        // openFileOutput wrote to, and the result is wrapped as a file Uri for the
                        // stream extra.
                        File imageFileToShare = new File(mContext.getFileStreamPath(fileName).getAbsolutePath());
                        Uri uri = Uri.fromFile(imageFileToShare);
                        share.putExtra(Intent.EXTRA_STREAM, uri);

                        // createChooser makes the user pick the receiving app each time, even if a
                        // default is set.
                        mContext.startActivity(Intent.createChooser(share, "Share via"));
                        return true;
                }

                // False marks the item as unhandled so the menu system may handle it.
                return false;
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {
            }
        });

        // Display the menu
        optionsMenu.show();


    }

    /**
     * Wraps the bitmap as a single captioned SharePhoto, adds a ref tag and publishes through
     * ShareApi; success toasts the returned post id, errors toast the exception message, and
     * cancel does nothing.
     */
    private void postPhoto(Bitmap image) {
        SharePhoto sharePhoto = new SharePhoto.Builder()
                .setBitmap(image)
                .setCaption("shared via https://app-link.example/navratri")
                .build();

        ArrayList<SharePhoto> photos = new ArrayList<SharePhoto>();
        photos.add(sharePhoto);

        SharePhotoContent sharePhotoContent = new SharePhotoContent.Builder()
                .setRef("By www.app-host.example")
                .setPhotos(photos)
                .build();

        ShareApi.share(sharePhotoContent, new FacebookCallback<Sharer.Result>() {
            @Override
            public void onSuccess(Sharer.Result result) {
                Toast.makeText(mContext, result.getPostId().toString(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onError(FacebookException e) {
                Toast.makeText(mContext, e.getMessage().toString(), Toast.LENGTH_LONG).show();
            }
        });
    }



    /**
     * Looks up the row's child views once at creation so each bind reuses them; main is the root
     * layout the share action snapshots.
     */
    class ViewVDO extends RecyclerView.ViewHolder
    {
        private ImageView vdoPost;
        private ImageView imgOption;
        private SparkButton sparkButtonFav;
        private SparkButton sparkButtonLike;
        private RelativeLayout main;
        private TextView title;
        private TextView txt_total_like, txt_post_time, txt_location;
        public ViewVDO(View itemView) {
            super(itemView);

            vdoPost = itemView.findViewById(R.id.imageview_product);
            imgOption = itemView.findViewById(R.id.imageView_option);
            sparkButtonFav = itemView.findViewById(R.id.spark_button_fav);
            sparkButtonLike = itemView.findViewById(R.id.spark_button);
            main = itemView.findViewById(R.id.main);
            title = itemView.findViewById(R.id.title);
            txt_total_like = itemView.findViewById(R.id.txt_total_like);
            txt_post_time = itemView.findViewById(R.id.txt_post_time);
            txt_location = itemView.findViewById(R.id.txt_location);
        }
    }

    /**
     * Uses the same view ids as ViewVDO; imgPost is the target of the Glide load.
     */
    class ViewIMG extends RecyclerView.ViewHolder {

        private ImageView imgPost;
        private ImageView imgOption;
        private SparkButton sparkButtonFav;
        private SparkButton sparkButtonLike;
        private RelativeLayout main;
        private TextView title;
        private TextView txt_total_like, txt_post_time, txt_location;
        public ViewIMG(View itemView) {
            super(itemView);
            imgPost = itemView.findViewById(R.id.imageview_product);
            imgOption = itemView.findViewById(R.id.imageView_option);
            sparkButtonFav = itemView.findViewById(R.id.spark_button_fav);
            sparkButtonLike = itemView.findViewById(R.id.spark_button);
            main = itemView.findViewById(R.id.main);
            title = itemView.findViewById(R.id.title);
            txt_total_like = itemView.findViewById(R.id.txt_total_like);
            txt_post_time = itemView.findViewById(R.id.txt_post_time);
            txt_location = itemView.findViewById(R.id.txt_location);
        }
    }

    /**
     * Here the imageview_product id resolves to a TextView that shows the post text.
     */
    class ViewText extends RecyclerView.ViewHolder
    {
        private TextView txtPost;
        private ImageView imgOption;
        private SparkButton sparkButtonFav;
        private SparkButton sparkButtonLike;
        private RelativeLayout main;
        private TextView title;
        private TextView txt_total_like, txt_post_time, txt_location;
        public ViewText(View itemView) {
            super(itemView);
            txtPost = itemView.findViewById(R.id.imageview_product);
            imgOption = itemView.findViewById(R.id.imageView_option);
            sparkButtonFav = itemView.findViewById(R.id.spark_button_fav);
            sparkButtonLike = itemView.findViewById(R.id.spark_button);
            main = itemView.findViewById(R.id.main);
            title = itemView.findViewById(R.id.title);
            txt_total_like = itemView.findViewById(R.id.txt_total_like);
            txt_post_time = itemView.findViewById(R.id.txt_post_time);
            txt_location = itemView.findViewById(R.id.txt_location);
        }
    }

    /**
     * Holds only the label; in this layout the imageview_product id resolves to a TextView.
     */
    class ViewDate extends RecyclerView.ViewHolder
    {
        private TextView txtDate;
        public ViewDate(View itemView) {
            super(itemView);
            txtDate = itemView.findViewById(R.id.imageview_product);
        }
    }

    /**
     * Combines the image row's views with a caption TextView found under the imageview_product1
     * id.
     */
    class ViewIMGName extends RecyclerView.ViewHolder
    {

        private ImageView imgPost;
        private TextView textViewName;
        private ImageView imgOption;
        private SparkButton sparkButtonFav;
        private SparkButton sparkButtonLike;
        private RelativeLayout main;
        private TextView title;
        private TextView txt_total_like, txt_post_time, txt_location;
        public ViewIMGName(View itemView) {
            super(itemView);
            imgPost = itemView.findViewById(R.id.imageview_product);
            textViewName = itemView.findViewById(R.id.imageview_product1);
            txt_total_like = itemView.findViewById(R.id.txt_total_like);
            title = itemView.findViewById(R.id.title);
            txt_post_time = itemView.findViewById(R.id.txt_post_time);
            txt_location = itemView.findViewById(R.id.txt_location);
            imgOption = itemView.findViewById(R.id.imageView_option);
            sparkButtonFav = itemView.findViewById(R.id.spark_button_fav);
            sparkButtonLike = itemView.findViewById(R.id.spark_button);
            main = itemView.findViewById(R.id.main);

            imgPost.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }
    /**
     * Holds the nested RecyclerView for the category strip; its layout manager and adapter are set
     * on every bind, not here.
     */
    class VHHeader extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        public VHHeader(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.my_recycler_view);
        }
    }
    /**
     * Background like request: doInBackground makes the network call on a worker thread, and
     * onPostExecute runs on the main thread, which is why the Realm write and notifyItemChanged
     * happen there. id is the post id, position the row to refresh, and isLike the button state
     * sent.
     */
    private class MenuListing extends AsyncTask<String, String, String> {
        int id, position;
        boolean isLike;
        public MenuListing(int id, int position, boolean isLike) {
            this.id = id;
            this.position = position;
            this.isLike = isLike;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @SuppressLint("DefaultLocale")
        @Override
        protected String doInBackground(String... params) {
            // Post id and like state go as query parameters, the boolean printed as text: id 42
            // with state true gives post_id=42&isLike=true.
            String postUrl = "http://www.app-host.example/navratri/api/v2/postlike.php?post_id=" + id + "&isLike=" + isLike;
            Log.d("burl", postUrl);
            ServiceHandler sh = new ServiceHandler();
            // Making a request to url and getting response
            String jsonStr = sh.makeServiceCall(postUrl, ServiceHandler.GET);
            Log.d("burl", String.valueOf(jsonStr));
            // A null response is only logged and still returned; onPostExecute then exits without
            // changing any stored state.
            if (jsonStr == null) {
                Log.e("ServiceHandler", "Couldn't get any data from the url");
            }
            return jsonStr;
        }

        @Override
        protected void onPostExecute(String jsonStr) {
            if (jsonStr == null) {
                return;
            }
            try {
                // Expects a JSON object with an integer "success" and a string "likes"; a missing
                // key or malformed body throws JSONException, which is printed and leaves the
                // stored state unchanged.
                JSONObject object = new JSONObject(jsonStr);
                if (object.getInt("success") == 1) {
                    Realm realm = Realm.getInstance(mContext);
                    PostinfoModel results = realm.where(PostinfoModel.class).
                            equalTo("id", id).findFirst();
                    realm.beginTransaction();
                    // Flips the stored flag rather than setting it to isLike, and replaces the
                    // stored count with the server's figure.
                    results.setIsliked(!results.isliked());
                    results.setLikes(object.getString("likes"));
                    realm.commitTransaction();
                    // Rebinds the row at the position captured when the request started, so its
                    // like text and button are redrawn from productItemList.
                    notifyItemChanged(position);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
