/*
 * Stores and reads one integer, the last row ID, in a private SharedPreferences file. The
 * constructor opens the file and keeps one editor for all writes; getLastID returns 0 when nothing
 * has been saved.
 */
package com.ixbetec.navratri.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.ixbetec.navratri.Constant;

public class SessionManager {
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    Context _context;
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    // Shared pref file name
    private static final String PREF_NAME = "9ratri";

    @SuppressLint("CommitPrefEdits")
    public SessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public void setLastID(int lastid) {
        editor.putInt(Constant.lastRowID, lastid);
        // commit writes synchronously, so the value is on disk before the method returns.
        editor.commit();
    }

    public Integer getLastID() {
        return pref.getInt(Constant.lastRowID, 0);
    }

}
