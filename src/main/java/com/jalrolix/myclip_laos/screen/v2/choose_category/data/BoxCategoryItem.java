/*
 * Mutable holder that pairs a box title and description with a list of FollowChannel entries, read
 * and replaced through plain getters and setters.
 */
package com.jalrolix.myclip_laos.screen.v2.choose_category.data;

import com.jalrolix.myclip_laos.network.dto.v2.FollowChannel;

import java.util.ArrayList;

public class BoxCategoryItem {
    private String titleBox;
    private ArrayList<FollowChannel> mObjects;
    private String desBoxCategory;

    /**
     * Keeps the caller's list reference as given, so later changes the caller makes to that list
     * show through getmObjects.
     */
    public BoxCategoryItem(String titleBox, ArrayList<FollowChannel> channels, String desBoxCategory){
        this.titleBox = titleBox;
        this.mObjects = channels;
        this.desBoxCategory = desBoxCategory;
    }

    public String getTitleBox() {
        return titleBox;
    }

    public void setTitleBox(String titleBox) {
        this.titleBox = titleBox;
    }

    public ArrayList<FollowChannel> getmObjects() {
        return mObjects;
    }

    public void setmObjects(ArrayList<FollowChannel> mObjects) {
        this.mObjects = mObjects;
    }

    public String getDesBoxCategory() {
        return desBoxCategory;
    }

    public void setDesBoxCategory(String desBoxCategory) {
        this.desBoxCategory = desBoxCategory;
    }
}
