package com.jalrolix.myclip_laos.screen.account.upload;

/**
 * A device image, by its file path.
 */
public class ImageModel {
    private String path;

    public ImageModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
