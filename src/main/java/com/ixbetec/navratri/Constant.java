/*
 * Holds the preference key and the server base URL that the app's request and media URLs are built
 * on.
 */
package com.ixbetec.navratri;

public class Constant {
    // SharedPreferences key of the last post id fetched from the server
    public static final String lastRowID = "lastRowID";
    // The server's base: the API and the post media paths live under it
    public static final String BASE_URL = "http://www.app-host.example/navratri/";
}
