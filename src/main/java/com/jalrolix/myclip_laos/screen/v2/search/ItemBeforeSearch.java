/*
 * Holds a search keyword with a boolean isSave flag, as a plain mutable value with getters and
 * setters and no validation of either field.
 */
package com.jalrolix.myclip_laos.screen.v2.search;

public class ItemBeforeSearch {

    private boolean isSave;
    private String keyword;

    public ItemBeforeSearch(boolean isSave, String keyword) {
        this.isSave = isSave;
        this.keyword = keyword;
    }

    public boolean isSave() {
        return isSave;
    }

    public void setSave(boolean save) {
        isSave = save;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
