/*
 * Lets the user pick which channels to follow from two boxes, the followed ones and the
 * recommended ones, and then sends that choice. onPrepareLayout builds the boxes and asks the
 * presenter for data. bindData fills the followed and suggested lists from the response, leaving
 * out recommended channels that are already followed, and bindCatList shows them. Tapping an item
 * moves it between the boxes, and save hands the followed list to the host activity or to the
 * presenter. back compares that list with the snapshot taken in bindData and offers to save when
 * they differ, while event bus subscriptions reload data, react to deleted downloads and route
 * back presses.
 */
package com.jalrolix.myclip_laos.screen.v2.choose_category;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseActivity;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.common.view.HeaderView;
import com.jalrolix.myclip_laos.event.BackPressEvent;
import com.jalrolix.myclip_laos.event.DeleteVideoDownloadEvent;
import com.jalrolix.myclip_laos.event.FollowListEvent;
import com.jalrolix.myclip_laos.event.NetworkEvent;
import com.jalrolix.myclip_laos.network.dto.v2.FollowChannel;
import com.jalrolix.myclip_laos.network.dto.v2.FollowContentDTO;
import com.jalrolix.myclip_laos.network.dto.v2.RealmUtils;
import com.jalrolix.myclip_laos.screen.account.favouritetopic.FavouriteTopicActivity;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.AdapterBoxCategory;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.AdapterSelectedCategory;
import com.jalrolix.myclip_laos.screen.dialog.MyPopup;
import com.jalrolix.myclip_laos.screen.dialog.PopupActionItem;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.choose_category.data.BoxCategoryItem;
import com.jalrolix.myclip_laos.v2.helper.OnStartDragListener;
import com.jalrolix.myclip_laos.v2.helper.SimpleItemTouchHelperCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectCategoryFragment extends BaseFragment<SelecteCategoryPresenter, BaseActivity> implements SelectCategoryView, OnStartDragListener {
    @BindView(R.id.rcvListBoxCategory)
    SuperRecyclerView mBoxCategory_rcv;
    @BindView(R.id.headerSelectContent)
    HeaderView mHeaderView;
    @BindView(R.id.layout_no_network)
    View mLayoutNoNetwork;
    @BindView(R.id.go_to_download_tv)
    View mOfflineMessage;

    private ItemTouchHelper mItemTouchHelper;

    /**
     * Holds the two boxes built by bindBoxCategory: index 0 is the followed box and index 1 the
     * recommended box, and the click handler in bindCatList relies on that order.
     */
    private ArrayList<BoxCategoryItem> mListBoxCategory = new ArrayList<>();


    /**
     * Followed channels, all marked selected in bindData; this is the list that save sends.
     */
    ArrayList<FollowChannel> itemSelectCategories = new ArrayList<>();
    /**
     * Recommended channels not already followed, marked unselected.
     */
    ArrayList<FollowChannel> itemSuggestCategories = new ArrayList<>();
    /**
     * Copy of the followed channels as received, so back can tell whether the user changed
     * anything.
     */
    ArrayList<FollowChannel> itemSelectCategoriesDefault = new ArrayList<>();

    AdapterSelectedCategory adapterSelectedCategory;
    private AdapterBoxCategory mBoxCategoryAdapter;

    // ============================================================================================
    // LIFE CYCLE
    // ============================================================================================


    @Override
    public void showProgress() {
        mBoxCategory_rcv.showProgress();
    }

    @Override
    public void hideProgress() {
        mBoxCategory_rcv.hideProgress();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_category;
    }

    @Override
    public void onPrepareLayout() {
        // Offline: the no-network layout is shown, and when there are no downloaded videos the
        // go-to-download link is hidden as well. Loading still starts below, and the presenter
        // reports the missing connection.
        if(!NetworkUtils.isOnline(getViewContext())){
            mLayoutNoNetwork.setVisibility(View.VISIBLE);
            if (RealmUtils.getListVideoDownload(1).size()==0){
                mOfflineMessage.setVisibility(View.INVISIBLE);
            }
        }
        initData();
        mHeaderView.setHeaderListener(new HeaderView.OnHeaderClickListener() {
            @Override
            public void onLeftHeaderClick() {
                back();
            }

            @Override
            public void onRightHeaderClick() {
                // Saving needs the network, so an offline tap only shows a toast.
                if(!NetworkUtils.isOnline(getViewContext())){
                    Toast.makeText(getViewContext(), getViewContext().getResources().getString(R.string.no_network_popup), Toast.LENGTH_SHORT).show();
                    return;
                }
                save();
            }
        });
        mHeaderView.setTextRight(getResources().getString(R.string.v2_save));
    }


    private void initData(){
        // The boxes are created first, still empty, and the request started second fills their
        // lists.
        bindBoxCategory();
        bindItemCategory();
    }

    @Override
    public SelecteCategoryPresenter onCreatePresenter() {
        return new SelectCategoryPresenterImpl(this);
    }

    // ============================================================================================
    // BIND DATA
    // ============================================================================================


    @Override
    protected boolean shouldListenEventBus() {
        return true;
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        mItemTouchHelper.startDrag(viewHolder);
    }


    @Override
    public void bindBoxCategory() {
        // Cleared first, so a repeated call, as from onNetworkChange, still leaves exactly two
        // boxes.
        mListBoxCategory.clear();
        BoxCategoryItem selectedCategories = new BoxCategoryItem(
                getResources().getString(R.string.selected_contents),
                itemSelectCategories,
                ""
        );

        mListBoxCategory.add(selectedCategories);

        BoxCategoryItem recommendedCategories = new BoxCategoryItem(
                getResources().getString(R.string.recommend_contents),
                itemSuggestCategories,
                getString(R.string.v2_select_content_favourite_below)
        );
        mListBoxCategory.add(recommendedCategories);
    }

    @Override
    public void onNoConnection() {
        mBoxCategory_rcv.hideMoreProgress();
        mBoxCategory_rcv.hideProgress();
        mBoxCategory_rcv.hideRecycler();
    }


    @Override
    public void bindData(FollowContentDTO dto) {
        if (dto == null) {
            return;
        }
        // The lists are refilled in place rather than replaced, which keeps the same list objects
        // that bindBoxCategory handed to the boxes.
        itemSelectCategories.clear();
        itemSelectCategoriesDefault.clear();
        if (dto.getmChannelFollow() != null) {
            itemSelectCategories.addAll(dto.getmChannelFollow().getmFlFollowChannels());

            // A second copy of the same channels, kept as the baseline that back compares against.
            itemSelectCategoriesDefault.addAll(dto.getmChannelFollow().getmFlFollowChannels());
        }

        for (FollowChannel category : itemSelectCategories) {
            category.setSelected(true);
        }

        itemSuggestCategories.clear();
        if (dto.getmChannelHot() != null) {
            for (FollowChannel category : dto.getmChannelHot().getmFlFollowChannels()) {
                // Hot channels whose id matches a followed one are dropped; for example, followed
                // ids 3 and 5 with hot ids 5 and 8 leave only channel 8 suggested.
                if (!existCategories(category)) {
                    category.setSelected(false);
                    itemSuggestCategories.add(category);
                }
            }
        }
        bindCatList();
    }


    /**
     * Show list gross and recent content
     */
    private void bindCatList() {
        // A new layout manager and adapter are built on every data arrival, so a reload replaces
        // the previous adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);
        mBoxCategory_rcv.setLayoutManager(layoutManager);
        mBoxCategoryAdapter = new AdapterBoxCategory(getActivity(),
                mListBoxCategory, new AdapterBoxCategory.OnClickItemCategory() {
            @Override
            public void onClickItem(int posBox, int posItem, FollowChannel category) {
                // Box 0 is the followed box: the tapped item goes to the end of the recommended
                // box and loses its selected flag. For example, followed [A,B] and recommended
                // [C]: tapping B gives [A] and [C,B].
                if(posBox ==0){
                    removeData(mListBoxCategory.get(posBox).getmObjects(), mListBoxCategory.get(1).getmObjects(),posItem,  category, mBoxCategoryAdapter );
                    category.setSelected(false);
                }else{
                    // In the recommended box only unselected items move, and they go to the front
                    // of the followed box; from [A] and [C,B], tapping C gives [C,A] and [B].
                    if(!category.isSelected()){
                        changeData(mListBoxCategory.get(posBox).getmObjects(),mListBoxCategory.get(posBox-1).getmObjects(),posItem, category, mBoxCategoryAdapter);
                        category.setSelected(true);
                    }
                }


            }


        });
        SimpleItemTouchHelperCallback callback =new SimpleItemTouchHelperCallback(adapterSelectedCategory);
        mItemTouchHelper =new ItemTouchHelper(callback);
        mBoxCategory_rcv.setAdapter(mBoxCategoryAdapter);
        mBoxCategoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDataEmpty() {
        mBoxCategory_rcv.hideMoreProgress();
        mBoxCategory_rcv.hideProgress();
    }


    /**
     * Check duplicate category favourites & top trending
     * @param category
     * @return
     */
    boolean existCategories(FollowChannel category) {
        // Matching is by id, and a channel with a null id never counts as a duplicate, so it
        // always stays in the suggested list.
        if (itemSelectCategories == null) {
            return false;
        }
        for (FollowChannel category2 : itemSelectCategories) {
            if (category.getId() != null && category.getId().equals(category2.getId())) {
                return true;
            }
        }
        return false;
    }

    public void bindItemCategory() {
        // The progress shown here is hidden by the presenter's callbacks, or by onNoConnection
        // when offline.
        showProgress();
        getPresenter().getData();
    }

    /**
     * Removes the item at position from objects1 and appends category to objects2.
     */
    public void removeData(ArrayList<FollowChannel> objects1,ArrayList<FollowChannel> objects2, int position, FollowChannel category, RecyclerView.Adapter adapter) {
        // Removal is by index, so position must be valid in objects1; the category is appended to
        // the end of objects2.
        objects1.remove(position);
        objects2.add(category);
        adapter.notifyDataSetChanged();
    }

    public void changeData(ArrayList<FollowChannel> objects1,ArrayList<FollowChannel> objects2, int position, FollowChannel category, final RecyclerView.Adapter adapter) {
        // Inserting at index 0 puts the moved category first in objects2, while removal from
        // objects1 is by index.
        objects2.add(0,category);
        objects1.remove(position);
        adapter.notifyDataSetChanged();

    }

    // ============================================================================================
    // EVENT
    // ============================================================================================

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChange(NetworkEvent event){
        if (event != null) {
            NetworkEvent.Action action = event.getAction();
            switch (action) {
                case CONNECTED:
                    // On reconnect, data is reloaded only when either list is still empty, so
                    // lists that already loaded are left alone.
                    if(itemSelectCategories.size()==0||itemSuggestCategories.size()==0){
                        initData();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteAllVideoDownload(DeleteVideoDownloadEvent event) {
        if (event != null) {
            DeleteVideoDownloadEvent.Action action = event.getAction();
            switch (action) {
                case DELETE_ALL:
                    // Matches the empty-downloads case in onPrepareLayout: once every download is
                    // deleted, the go-to-download link is hidden.
                    mOfflineMessage.setVisibility(View.INVISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFollowChange(FollowListEvent event) {
        if (event != null) {
            FollowListEvent.Action action = event.getAction();
            switch (action) {
                case RELOAD_DATA_FOLLOW:
                    // This event, which the presenter also posts after a successful save, triggers
                    // a fresh fetch of both lists.
                    onChangeFollow();
                    break;
                default:
                    break;
            }
        }

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBackPress(BackPressEvent event){
        if (event != null) {
            BackPressEvent.Action action = event.getAction();
            switch (action) {

                case BACK:
                    // Back presses delivered over the event bus get the same unsaved-changes check
                    // as the header's left button.
                    back();
                    break;

                default:
                    break;

            }
        }
    }




    void save(){
        // What happens depends on the host: FavouriteTopicActivity sends the list itself, while
        // HomeBoxActivity gets its flag set and the presenter sends the list; any other host does
        // nothing.
        if (getViewContext() instanceof FavouriteTopicActivity) {
            if (itemSelectCategories != null) {
                ((FavouriteTopicActivity) getViewContext()).getFollowMultiChannel(itemSelectCategories);
            }
        } else if (getViewContext() instanceof HomeBoxActivity) {
            if (itemSelectCategories != null) {
                ((HomeBoxActivity) getViewContext()).setSelectCategoryPressed(true);
                getPresenter().getFollowMultiChannel(itemSelectCategories);
            }
        }
    }


    public void back() {
        // ArrayList.equals compares the size and each pair of elements in order, so adding,
        // removing or reordering channels counts as a change and brings up the confirm popup.
        if (!itemSelectCategories.equals(itemSelectCategoriesDefault)) {
            MyPopup myPopup = new MyPopup();
            List<PopupActionItem> actionItems = new ArrayList<>();
            actionItems.add(new PopupActionItem(myPopup, R.string.ok) {
                @Override
                public void execute() {
                    // Confirming saves, and leaving the screen then comes from the presenter's
                    // success callback.
                    save();
                }
            });

            actionItems.add(new PopupActionItem(myPopup,
                    R.string.feedback_cancel_photo,
                    R.color.popup_button_focus) {
                @Override
                public void execute() {
                    // Cancel leaves without saving, using the same exit for each host as the
                    // no-change branch below.
                    if (itemSelectCategories != null) {
                        if (getViewContext() instanceof FavouriteTopicActivity) {
                            getViewContext().finish();

                        } else if (getViewContext() instanceof HomeBoxActivity) {
                            ((HomeBoxActivity) getViewContext()).setSelectCategoryPressed(true);
                            getActivity().onBackPressed();
                        }
                    }

                }
            });
            myPopup.init(getViewContext(),
                    getResources().getString(R.string.title_notification),
                    getResources().getString(R.string.msg_confirm_save_changes),
                    actionItems);
            myPopup.show(getActivity().getSupportFragmentManager());
        } else {

            // With no changes, the screen is left directly: FavouriteTopicActivity is finished, or
            // HomeBoxActivity gets its flag set before it receives the back press.
            if (getViewContext() instanceof FavouriteTopicActivity) {
                getViewContext().finish();

            } else if (getViewContext() instanceof HomeBoxActivity) {
                ((HomeBoxActivity) getViewContext()).setSelectCategoryPressed(true);
                getViewContext().onBackPressed();

            }

        }
    }



    private void onChangeFollow() {

        getPresenter().getData();
    }

    @Override
    public void onRequestError(String code, String msg) {
        super.onRequestError(code, msg);
        // Stops the pull-to-refresh indicator on failure, just as on success.
        mBoxCategory_rcv.setRefreshing(false);
    }

    @Override
    public void onRequestSuccess() {
        super.onRequestSuccess();
        mBoxCategory_rcv.setRefreshing(false);
        // The visibility change is posted to the UI thread through runOnUiThread.
        getViewContext().runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        mBoxCategory_rcv.setVisibility(View.VISIBLE);
                    }
                });
    }


}
