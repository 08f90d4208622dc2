package com.jalrolix.myclip_laos.screen.v2.profile.data;

/**
 * One row of the profile menu: an icon drawable and its label.
 */
public class ItemMenuProfile {
    private int mImage;
    private String mName;

    public ItemMenuProfile(int image, String name) {
        mImage = image;
        mName = name;
    }

    public int getImage() {
        return mImage;
    }

    public String getName() {
        return mName;
    }
}
