/*
 * Wraps a package response: the package itself from the "info" key and its list of Box entries
 * from "boxes".
 */
package com.jalrolix.myclip_laos.network.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PackageDetail {

    /**
     * Package here names this package's own class, not java.lang.Package.
     */
    @SerializedName("info")
    private Package mPackage;

    @SerializedName("boxes")
    private List<Box> mBoxes;

    public Package getPackage() {
        return mPackage;
    }

    public void setPackage(Package mPackage) {
        this.mPackage = mPackage;
    }

    public List<Box> getBoxes() {
        return mBoxes;
    }

    public void setBoxes(List<Box> mBoxes) {
        this.mBoxes = mBoxes;
    }
}
