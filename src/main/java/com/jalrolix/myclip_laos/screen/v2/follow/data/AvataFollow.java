/*
 * Holds one int image value, set through the constructor or setter and read back by getImage.
 */
package com.jalrolix.myclip_laos.screen.v2.follow.data;

public class AvataFollow {

    private int image;

    public AvataFollow(int image) {
        this.image = image;
    }

    public AvataFollow() {

    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }
}
