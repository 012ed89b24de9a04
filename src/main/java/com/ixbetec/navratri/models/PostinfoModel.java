/*
 * Realm-stored record of one feed post as the server sends it, plus local flags. Realm persists
 * each private field, so the field names are also the query names, and renaming one changes the
 * stored schema. The hidden and spam flags have only setters and are read through queries. The
 * liked and bookmarked flags are read back per post, and HomeFeedTest checks them after taps.
 */
package com.ixbetec.navratri.models;

import io.realm.RealmObject;

/**
 * A post of the feed as the local store keeps it. Queries name the fields "id", "isSpam"
 * and "isHidden".
 */
public class PostinfoModel extends RealmObject {
    private int id;
    private String path;
    /**
     * Chooses the row layout. In the sample feed, post types 1 and 0 show as view types 0 and 1,
     * while 2, 3, 4 and 99 keep their number.
     */
    private int post_type;
    private String other;
    /**
     * The like count is kept as text; a like stores the count the server returns, so post 2 goes
     * from "12" to "13" in HomeFeedTest.
     */
    private String likes;
    private String created_at;
    private String userName;
    private String location;
    private int userId;
    private boolean isHidden;
    private boolean isSpam;
    private boolean isliked;
    private boolean isbookmarked;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getPost_type() {
        return post_type;
    }

    public void setPost_type(int post_type) {
        this.post_type = post_type;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }

    public String getLikes() {
        return likes;
    }

    public void setLikes(String likes) {
        this.likes = likes;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setHidden(boolean hidden) {
        isHidden = hidden;
    }

    public void setSpam(boolean spam) {
        isSpam = spam;
    }

    public boolean isliked() {
        return isliked;
    }

    public void setIsliked(boolean isliked) {
        this.isliked = isliked;
    }

    public boolean isbookmarked() {
        return isbookmarked;
    }

    public void setIsbookmarked(boolean isbookmarked) {
        this.isbookmarked = isbookmarked;
    }
}
