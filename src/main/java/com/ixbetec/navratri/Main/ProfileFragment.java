/*
 * Shows the signed-in user's name, email and profile picture read from PrefUtils, or relabels the
 * button for connecting when nobody is signed in. The same button then clears the stored user,
 * logs out of the Facebook login manager, opens LoginActivity and finishes the hosting activity.
 */
package com.ixbetec.navratri.Main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixbetec.navratri.LoginActivity;
import com.ixbetec.navratri.R;
import com.ixbetec.navratri.utils.PrefUtils;
import com.ixbetec.navratri.utils.SessionManager;
import com.ixbetec.navratri.utils.User;
import com.facebook.login.LoginManager;

public class ProfileFragment extends Fragment {
    private View view;
    Button button;
    private SessionManager sessionManager;
    private Context context;

    public ProfileFragment(){}
    @SuppressLint("ValidFragment")
    public ProfileFragment(Context context) {
        this.context = context;
        sessionManager = new SessionManager(context);
    }

    // a fragment that the system re-creates comes through the no-argument constructor
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fills context only for a fragment built without it, so a context given to the
        // constructor is kept.
        if (this.context == null) {
            this.context = context;
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_profile, container, false);
        TextView textView = view.findViewById(R.id.textview_username);
        TextView textViewEmail = view.findViewById(R.id.textview_useremail);
        button = view.findViewById(R.id.btn_logout);
        ImageView userimg = view.findViewById(R.id.user_image);
        if (PrefUtils.getCurrentUser(context) != null) {

            User user = PrefUtils.getCurrentUser(context);
            textView.setText(user.name);
            textViewEmail.setText(user.email);
            // Builds the picture request from the stored facebookID, and Glide loads the image
            // into the view asynchronously.
            Glide.with(context).load("http://graph.facebook.com/" + user.facebookID + "/picture?type=large&redirect=true&width=1024&height=800"
            ).into(userimg);
        } else {
            button.setText("Connect With Facebook");
        }
        // The handler is the same whether or not a user was found, so connecting also clears the
        // stored user and logs out first.
        button.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                PrefUtils.clearCurrentUser(context);
                LoginManager.getInstance().logOut();
                Intent i = new Intent(context, LoginActivity.class);
                startActivity(i);
                ((Activity) context).finish();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
