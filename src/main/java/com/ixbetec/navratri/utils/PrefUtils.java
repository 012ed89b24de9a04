/*
 * Stores and reads the signed-in User as separate string entries under fixed keys in one private
 * preferences file. Clearing the file signs the user out. Writes use commit, so they are on disk
 * when the call returns.
 */
package com.ixbetec.navratri.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps the signed-in User's fields in the "user" preferences file.
 */
public class PrefUtils {
    private static final String PREF_NAME = "user";

    public static void setCurrentUser(User user, Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit();
        editor.putString("userid", user.userid);
        editor.putString("name", user.name);
        editor.putString("mobile", user.mobile);
        editor.putString("email", user.email);
        editor.putString("locationID", user.locationID);
        editor.putString("location", user.location);
        editor.putString("gender", user.gender);
        editor.putString("bdate", user.bdate);
        editor.putString("facebookID", user.facebookID);
        // commit blocks until the write is done, so MainActivity, started right after
        // LoginActivity saves, already sees the user.
        editor.commit();
    }

    /**
     * Returns null when nobody is signed in.
     */
    public static User getCurrentUser(Context context) {
        SharedPreferences pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Any stored key counts as signed in. A null putString removes its key, so a User whose
        // fields are all null leaves the file empty and reads back as null.
        if (pref.getAll().isEmpty()) {
            return null;
        }
        User user = new User();
        user.userid = pref.getString("userid", null);
        user.name = pref.getString("name", null);
        user.mobile = pref.getString("mobile", null);
        user.email = pref.getString("email", null);
        user.locationID = pref.getString("locationID", null);
        user.location = pref.getString("location", null);
        user.gender = pref.getString("gender", null);
        user.bdate = pref.getString("bdate", null);
        user.facebookID = pref.getString("facebookID", null);
        return user;
    }

    public static void clearCurrentUser(Context context) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
