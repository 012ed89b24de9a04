/*
 * Plain data holder of public string fields for a user's profile, with no behaviour.
 */
package com.ixbetec.navratri.utils;

public class User {
    public String userid;
    public String name;
    public String mobile;
    public String email;
    public String locationID;
    public String location;
    public String gender;
    public String bdate;
    public String facebookID;
}
