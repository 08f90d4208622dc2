/*
 * Realm-stored search history entry that holds the keyword and a time, with no-argument and
 * keyword-only constructors.
 */
package com.jalrolix.myclip_laos.network.dto.v2;

import io.realm.RealmObject;

import java.util.Date;

public class SearchResponseRealm extends RealmObject {
    private String keyword;
    private Date time;

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    /**
     * Realm needs a public no-argument constructor to create RealmObject instances.
     */
    public SearchResponseRealm() {
    }

    public SearchResponseRealm(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
