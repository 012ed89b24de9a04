/*
 * Holder pairing an id with the text that a notification row shows.
 */
package com.ixbetec.navratri.models;

/**
 * A notification: its text is the store name.
 */
public class TempLocation {
    private int id;
    private String storeName;

    public TempLocation(int id, String storeName) {
        this.id = id;
        this.storeName = storeName;
    }

    public String getStoreName() {
        return storeName;
    }
}
