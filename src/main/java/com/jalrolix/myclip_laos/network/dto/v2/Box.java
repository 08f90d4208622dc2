package com.jalrolix.myclip_laos.network.dto.v2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled block of contents (home, search, playlists...). Its type tells how the block is shown
 * and how its items open.
 */
public class Box {
    @SerializedName("id")
    private String mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("type")
    private Type mType;

    @SerializedName("content")
    private List<Content> mContents;

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public Type getType() {
        return mType;
    }

    public List<Content> getContents() {
        return mContents;
    }

    /**
     * Keeps, in order, the boxes that have at least one content.
     */
    public static List<Box> removeEmptyBoxes(List<Box> boxes) {
        List<Box> result = new ArrayList<>();
        if (boxes == null) {
            return result;
        }
        for (Box box : boxes) {
            if (box != null && box.getContents() != null && !box.getContents().isEmpty()) {
                result.add(box);
            }
        }
        return result;
    }

    public enum Type {
        @SerializedName("VOD")
        VOD,
        @SerializedName("CHANNEL")
        CHANNEL,
        @SerializedName("BANNER")
        BANNER,
        @SerializedName("CONTINUE")
        CONTINUE
    }
}
