/*
 * One button of a MyPopup: a label given as text or as a string resource id, an optional colour
 * and icon resource, and an execute action that MyPopup runs before dismissing. Static factories
 * build common buttons: cancel variants that do nothing, and a confirm button that opens a
 * following popup.
 */
package com.jalrolix.myclip_laos.screen.dialog;

import android.support.v4.app.FragmentManager;

import com.jalrolix.myclip_laos.R;

public abstract class PopupActionItem {
    private String mItemName;
    private int mItemNameId;
    private MyPopup mMyPopup;
    /**
     * 0 means no colour; the adapter then uses its default text colour.
     */
    private int mColorId = 0;
    private int mIconResId;

    public PopupActionItem(MyPopup myPopup, int itemNameId, int colorId) {
        mMyPopup = myPopup;
        mItemName = null;
        mItemNameId = itemNameId;
        mColorId = colorId;
    }

    /**
     * Text constructors leave mItemNameId at 0, so the label comes from mItemName, or is empty if
     * that is null.
     */
    public PopupActionItem(MyPopup myPopup, String itemName, int colorId) {
        mMyPopup = myPopup;
        mItemName = itemName;
        mColorId = colorId;
    }

    public PopupActionItem(MyPopup myPopup, String itemName) {
        this(myPopup, itemName, 0);
    }

    public PopupActionItem(MyPopup myPopup, int itemNameId) {
        this(myPopup, itemNameId, 0);
    }

    public abstract void execute();

    public String getItemName() {
        return mItemName;
    }

    public void setItemName(String itemName) {
        this.mItemName = itemName;
    }

    public MyPopup getMyPopup() {
        return mMyPopup;
    }

    public int getItemNameId() {
        return mItemNameId;
    }

    public int getColorId() {
        return mColorId;
    }

    /**
     * Labelled R.string.cancel in the caller's colour; execute does nothing, so a tap only closes
     * the popup.
     */
    public static PopupActionItem newCancelInstance(MyPopup myPopup, int colorId) {
        return new PopupActionItem(myPopup, R.string.cancel, colorId) {
            @Override
            public void execute() {

            }
        };
    }

    /**
     * The same no-op button, labelled R.string.later in R.color.popup_button_focus.
     */
    public static PopupActionItem newCancelInstance(MyPopup myPopup) {
        return new PopupActionItem(myPopup, R.string.later, R.color.popup_button_focus) {
            @Override
            public void execute() {

            }
        };
    }

    /**
     * On tap, nextPopup is shown with the given FragmentManager. A null nextPopup makes this a
     * plain OK that only closes the current popup.
     */
    public static PopupActionItem newConfirmInstance(final FragmentManager fragmentManager, MyPopup myPopup, final MyPopup nextPopup) {
        return new PopupActionItem(myPopup, R.string.ok) {
            @Override
            public void execute() {
                if (nextPopup != null) {
                    nextPopup.show(fragmentManager);
                }
            }
        };
    }

    /**
     * No-op button labelled R.string.ignoreFollow in the caller's colour.
     */
    public static PopupActionItem newCancelInstanceFollow(MyPopup myPopup, int colorId) {
            return new PopupActionItem(myPopup, R.string.ignoreFollow, colorId) {
                @Override
                public void execute() {

                }
        };
    }

    /**
     * 0, the default, means no icon.
     */
    public int getIconResId() {
        return mIconResId;
    }

    public void setIconResId(int iconResId) {
        mIconResId = iconResId;
    }
}
