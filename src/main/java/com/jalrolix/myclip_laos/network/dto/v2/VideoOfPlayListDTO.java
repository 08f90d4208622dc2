/*
 * Carries one playlist, with its id, name, description and owner's full name, together with its
 * list of contents. It is filled by Gson from a server reply or built by a caller through the
 * setters. Because it implements Serializable, putting it in a Bundle writes the whole object
 * graph, contents included.
 */
package com.jalrolix.myclip_laos.network.dto.v2;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A playlist with its videos. Passed to the player in a Bundle, so it stays Serializable.
 */
public class VideoOfPlayListDTO implements Serializable {
    @SerializedName("id")
    private String mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("fullUserName")
    private String mFullUserName;

    /**
     * Java serialization writes this list and each Content in it, so a list or an item that is not
     * Serializable makes writing the Bundle fail.
     */
    @SerializedName("content")
    private List<Content> mContent;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setDescription(String description) {
        this.mDescription = description;
    }

    public String getFullUserName() {
        return mFullUserName;
    }

    public List<Content> getContent() {
        return mContent;
    }

    public void setContent(List<Content> content) {
        this.mContent = content;
    }
}
