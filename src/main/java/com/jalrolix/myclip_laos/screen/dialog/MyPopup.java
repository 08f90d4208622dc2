/*
 * Alert-style dialog with a title, HTML content and action buttons described by PopupActionItem.
 * Callers call init, and optionally setNeedChangeLayoutManager or invisibleTitle, before show.
 * onViewCreated binds the views and lays out buttons by item count: one item uses the cancel view,
 * two use ok and cancel, and three or more use a RecyclerView adapter. Every click path ends in
 * onClickItem, which runs the chosen item's execute and dismisses the dialog.
 */
package com.jalrolix.myclip_laos.screen.dialog;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.util.CommonUtis;

import java.util.ArrayList;
import java.util.List;

public class MyPopup extends DialogFragment {
    /**
     * These package-visible view fields are filled by MyPopup_ViewBinding when ButterKnife.bind
     * runs.
     */
    TextView mTitleTv;
    TextView tvOk;
    TextView tvCancel;
    RecyclerView mActionButtonLv;
    private String mTitle;
    private String mContent;
    TextView mContentTv;
    private PopupItemAdapter mPopupItemAdapter;
    /**
     * When true, adapter buttons stack vertically with centred text, plus a top line if the flag
     * was set before init. When false, the buttons sit in one row of grid columns.
     */
    private boolean isNeedChangeLayoutManager = false;
    private boolean isVisibleTitle = true;
    LinearLayout mMainView;

    /**
     * The bundle is only stored as arguments; the title, content and items come from init and the
     * setters instead.
     */
    public static MyPopup newInstance(Bundle arg) {
        MyPopup dialogShare = new MyPopup();
        dialogShare.setArguments(arg);
        return dialogShare;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Removes the default window title so only the layout's own title view shows.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Restores the layout flag from saved state under "ISNEEDCHANGELAYOUTMANAGER" when the
        // fragment is recreated.
        if (savedInstanceState != null)
            isNeedChangeLayoutManager = savedInstanceState.getBoolean("ISNEEDCHANGELAYOUTMANAGER");
        View view = inflater.inflate(R.layout.dialog_content_view, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // initUI uses the list from init, so init must run before the view is created. An empty
        // list leaves the ok and cancel views as the layout defines them.
        initUI(itemList);
        mTitleTv.setTypeface(mTitleTv.getTypeface(), Typeface.BOLD);
        mTitleTv.setText(mTitle);
        // The content is parsed as HTML, so markup tags render; null is swapped for an empty
        // string before parsing.
        if (mContent == null) mContent = "";
        mContentTv.setText(Html.fromHtml(mContent));
        if (isNeedChangeLayoutManager) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
            mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            mActionButtonLv.setLayoutManager(mLayoutManager);
            mTitleTv.setGravity(Gravity.CENTER);
            mTitleTv.setPadding(0, 0, 0, 0);
            mContentTv.setGravity(Gravity.CENTER);
            mMainView.setPadding(0, 10, 0, 10);
        } else {
            // The span count equals the item count, so all buttons sit in one row; for example, 3
            // items give 3 columns. Math.max keeps the span at least 1 because GridLayoutManager
            // rejects 0.
            if (mPopupItemAdapter != null)//avoid crash
                mActionButtonLv.setLayoutManager(new GridLayoutManager(getActivity(), Math.max(1, mPopupItemAdapter.getItemCount())));
        }
        if (mPopupItemAdapter != null)//avoid crash
            mActionButtonLv.setAdapter(mPopupItemAdapter);
        // invisibleTitle has to be called before the view is created for the title to be hidden
        // here.
        if (!isVisibleTitle)
            mTitleTv.setVisibility(View.GONE);

    }

    /**
     * Returns this for chaining; call it before init so the adapter also shows its top lines.
     */
    public MyPopup setNeedChangeLayoutManager(boolean needChangeLayoutManager) {
        isNeedChangeLayoutManager = needChangeLayoutManager;
        return this;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Forces full width; the height follows the content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The ok view maps to position 0, the first item in the two-button layout.
     */
    void onClickOk() {
        if (onClickItem != null) {
            onClickItem.onClickItemAction(0);
        }
    }

    /**
     * The cancel view maps to position 1. With a single item, onClickItem maps this back to item
     * 0, because that item is the one shown in the cancel view.
     */
    void onClickCancel() {
        if (onClickItem != null) {
            onClickItem.onClickItemAction(1);
        }
    }

    /**
     * Single handler for taps on the ok and cancel views and on the adapter rows. Without an
     * adapter, which means init was never called, a tap does nothing.
     */
    PopupItemAdapter.OnClickItem onClickItem = new PopupItemAdapter.OnClickItem() {
        @Override
        public void onClickItemAction(int position) {
            if (mPopupItemAdapter == null) return;
            PopupActionItem item = null;
            // Example: one item is shown in tvCancel, and a tap sends 1, but the list only has
            // index 0, so item 0 is taken. Otherwise the position indexes the adapter directly.
            if (itemList.size() == 1) {
                item = mPopupItemAdapter.getItem(0);
            } else item = mPopupItemAdapter.getItem(position);
            // The action runs before dismiss, so an action that shows another popup, as
            // newConfirmInstance does, shows it while this popup is still open.
            item.execute();
            dismiss();
        }
    };

    /**
     * Sets only the visibility and labels of the fixed views; the RecyclerView rows come from the
     * adapter attached in onViewCreated.
     */
    public void initUI(List<PopupActionItem> items) {
        if (items == null || items.isEmpty())
            return;
        if (mTitle == null) {
            mTitleTv.setVisibility(View.GONE);
        }
        if (items.size() == 1) {
            tvOk.setVisibility(View.GONE);
            tvCancel.setVisibility(View.VISIBLE);
            setText(tvCancel, items.get(0));
        } else if (items.size() == 2) {
            tvOk.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
            setText(tvOk, items.get(0));
            setText(tvCancel, items.get(1));
        } else {
            mActionButtonLv.setVisibility(View.VISIBLE);
            tvOk.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
        }
    }

    /**
     * A literal name wins over a string resource id. An id of 0 or below counts as unset and gives
     * an empty label.
     */
    public void setText(TextView tv, PopupActionItem item) {
        if (item.getItemName() != null) {
            tv.setText(item.getItemName());
        } else if (item.getItemNameId() > 0) {
            tv.setText(item.getItemNameId());
        } else tv.setText("");
    }

    public void setTitle(String tv) {
        mTitle = tv;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setArrayAdapter(PopupItemAdapter adapter) {
        mPopupItemAdapter = adapter;
    }

    public void show(FragmentManager fragmentManager) {
        this.show(fragmentManager, "dialogFragment");
    }

    /**
     * Starts empty, so initUI does nothing if init was never called; init replaces it with the
     * caller's list.
     */
    List<PopupActionItem> itemList = new ArrayList<>();

    public void init(Context context, String title, String content, List<PopupActionItem> items) {
        // The adapter holds the same list reference as itemList, so adapter rows and the ok/cancel
        // views resolve items from one list.
        PopupItemAdapter adapter = new PopupItemAdapter(context, items, onClickItem);
        // The flag is read now, so calling setNeedChangeLayoutManager(true) after init does not
        // show the top lines.
        if (isNeedChangeLayoutManager)
            adapter.setNeedShowLineTop(true);
        this.itemList = items;
        setArrayAdapter(adapter);
        setTitle(title);
        setContent(content);
    }

    public void invisibleTitle() {
        isVisibleTitle = false;
    }

    /**
     * Renders each PopupActionItem as a popup_button row with a label, an optional icon and a
     * colour, and forwards taps by position to the owner's handler.
     */
    static class PopupItemAdapter extends RecyclerView.Adapter<PopupItemAdapter.ViewHolder> {

        private List<PopupActionItem> mActions = new ArrayList<>();
        private RecyclerView.ItemDecoration mItemDecoration;
        private boolean isNeedShowLineTop = false;
        private Context mContext;
        OnClickItem onClickItem;

        public PopupItemAdapter(Context context, List<PopupActionItem> actions, OnClickItem onClickItem) {
            mActions = actions;
            mContext = context;
            this.onClickItem = onClickItem;
        }

        public PopupItemAdapter setNeedShowLineTop(boolean needShowLineTop) {
            isNeedShowLineTop = needShowLineTop;
            return this;
        }

        @Override
        public PopupItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.popup_button, parent, false);
            Log.e("Dialog", "" + parent.getMeasuredWidth());
            return new PopupItemAdapter.ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(PopupItemAdapter.ViewHolder holder, final int position) {
            final PopupActionItem item = getItem(position);
            // The listener captures the bind position, so it reports the index the row had when it
            // was bound.
            holder.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickItem != null) {
                        onClickItem.onClickItemAction(position);
                    }
                }
            });
            // Top lines appear only when init saw the vertical-layout flag set.
            if (isNeedShowLineTop) holder.lineTop.setVisibility(View.VISIBLE);
            if (item.getItemName() != null)
                holder.tvData.setText(getItem(position).getItemName());
            else if (item.getItemNameId() > 0) {
                holder.tvData.setText(item.getItemNameId());
            } else holder.tvData.setText("");

            // An icon id of 0, the default, hides the icon.
            if (item.getIconResId() > 0) {
                holder.icon.setImageResource(item.getIconResId());
                holder.icon.setVisibility(View.VISIBLE);
            } else holder.icon.setVisibility(View.GONE);

            // A colour id of 0 falls back to R.color.popup_text.
            if (item.getColorId() > 0) {
                holder.tvData.setTextColor(CommonUtis.getColorWrapper(mContext, item.getColorId()));
            } else {
                holder.tvData.setTextColor(CommonUtis.getColorWrapper(mContext, R.color.popup_text));
            }
        }

        public PopupActionItem getItem(int position) {
            return mActions.get(position);
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return mActions != null ? mActions.size() : 0;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvData;
            ImageView icon;
            View itemContainer;
            View lineTop;

            public ViewHolder(View itemView) {
                super(itemView);
                tvData = (TextView) itemView.findViewById(R.id.tvTitleDialogButton);
                icon = (ImageView) itemView.findViewById(R.id.tvTitleDialogIcon);
                itemContainer = itemView.findViewById(R.id.item_container);
                lineTop = itemView.findViewById(R.id.linetop);
            }
        }

        /**
         * Implemented by MyPopup.onClickItem; position is the row index or the fixed button index.
         */
        interface OnClickItem {
            void onClickItemAction(int position);
        }
    }
}
