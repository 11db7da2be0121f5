/*
 * Holds seven host names and hands them out as a list.
 */
package com.welderia.android.app.helper;

import java.util.ArrayList;
import java.util.Collections;

public class UrlWhitelist {
    public static final String[] hosts = new String[]{
            "www.lender-one.example",
            "m.lender-one.example",
            "www.lender-two.example",
            "m.lender-two.example",
            "passport.lender-one.example",
            "account.lender-one.example",
            "lender-two.lender-one.example"
    };

    /**
     * Builds a new ArrayList in array order on each call, so callers can change the list without
     * touching the array; returns null only if copying throws.
     */
    public static ArrayList<String> getWhitelistHosts() {
        try {
            ArrayList<String> hosts = new ArrayList<>();
            Collections.addAll(hosts, UrlWhitelist.hosts);
            return hosts;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
