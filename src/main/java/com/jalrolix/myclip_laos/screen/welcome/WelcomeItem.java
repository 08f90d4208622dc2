/*
 * Holds one welcome page's drawable id and its two texts, which WelcomeAdapter reads when it
 * builds that page.
 */
package com.jalrolix.myclip_laos.screen.welcome;

public class WelcomeItem {
    private int mImageId;
    private String mMessage;
    /**
     * Shown in item_welcome_tv_ex. WelcomeActivity passes empty strings for both texts in every
     * item it creates.
     */
    private String mMessageEx;

    public WelcomeItem(int imageId, String message, String mMessageEx) {
        mImageId = imageId;
        mMessage = message;
        this.mMessageEx = mMessageEx;
    }

    public int getImageId() {
        return mImageId;
    }

    public void setImageId(int mImageId) {
        this.mImageId = mImageId;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public String getmMessageEx() {
        return mMessageEx;
    }

    public void setmMessageEx(String mMessageEx) {
        this.mMessageEx = mMessageEx;
    }
}
