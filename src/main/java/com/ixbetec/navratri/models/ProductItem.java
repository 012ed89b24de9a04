/*
 * Plain holder for one header chip. sub starts false, so every chip begins unselected until setSub
 * flips it.
 */
package com.ixbetec.navratri.models;

/**
 * A category chip of the feed's header; sub is its selected state.
 */
public class ProductItem {
    private int id;
    private String title;
    private String image;
    private boolean sub;

    public ProductItem(int id, String title, String image) {
        this.id = id;
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSub() {
        return sub;
    }

    public void setSub(boolean sub) {
        this.sub = sub;
    }
}
