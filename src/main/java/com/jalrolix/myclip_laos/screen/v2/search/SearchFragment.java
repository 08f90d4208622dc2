/*
 * Runs a search screen with three panels: a pre-search list, a suggestion list and a result list,
 * switched by visibility as the user types or submits. Each edit of the search field calls
 * onTextChanged. Empty text shows the pre-search panel, and other text shows suggestions, which
 * are requested once the trimmed text reaches a minimum length. A submit from the keyboard, the
 * search icon, voice input or a pre-search item goes through doSearch to the presenter, which
 * answers through loadSearch, loadSuggestion, loadBeforeSearch and loadMoreSearchContent. The
 * isLoading flag is shared by the search calls, onLoadMore and those callbacks, so only one page
 * request runs at a time. EventBus handlers react to keyboard, network and download events by
 * toggling the bottom bar, re-running the current state or showing the offline message.
 */
package com.jalrolix.myclip_laos.screen.v2.search;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;
import com.malinskiy.superrecyclerview.SuperRecyclerView;
import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.BaseFragment;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.AuthenUtils;
import com.jalrolix.myclip_laos.common.util.CommonUtis;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.common.util.StringUtils;
import com.jalrolix.myclip_laos.common.view.SmoothScrollListener;
import com.jalrolix.myclip_laos.common.widget.recycler.SpaceItemDecorationDetail;
import com.jalrolix.myclip_laos.event.DeleteVideoDownloadEvent;
import com.jalrolix.myclip_laos.event.KeyboardEvent;
import com.jalrolix.myclip_laos.event.NetworkEvent;
import com.jalrolix.myclip_laos.network.dto.v2.Box;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.network.dto.v2.ContentResponseRealm;
import com.jalrolix.myclip_laos.network.dto.v2.RealmUtils;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.v2.dialog.VideoOptionDialog;
import com.jalrolix.myclip_laos.screen.v2.dialog.addPlaylist.AddPlaylistDialog;
import com.jalrolix.myclip_laos.screen.v2.playlist.createPlaylist.CreateNewPlaylistFragment;
import com.jalrolix.myclip_laos.screen.v2.search.adapter.BeforeSearchAdapter;
import com.jalrolix.myclip_laos.screen.v2.search.adapter.SearchAdapter;
import com.jalrolix.myclip_laos.v2.helper.FirebaseUtils;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;
import butterknife.OnTouch;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchFragment extends BaseFragment<SearchPresenter, HomeBoxActivity> implements SearchView, SearchAdapter.OnClickItemVideo, VideoOptionDialog.VideoOptionListener, SearchAdapter.OnLoadMoreListener {
    /**
     * Codes passed to showProgress(int) and hideProgress(int) to choose which list's indicator
     * changes; SUGGEST affects both the suggestion and result lists, SEARCH only the result list.
     */
    public final static int BEFORE_SEARCH = 1;
    public final static int SUGGEST = 2;
    public final static int SEARCH = 3;
    /**
     * Matched in onActivityResult to recognise the reply from the speech recognizer started by
     * promptSpeechInput.
     */
    private final static int REQ_CODE_SPEECH_INPUT = 100;
    /**
     * Acts as the minimum trimmed keyword length in getSuggestion: "a " trims to length 1 and
     * clears suggestions, while "ab" reaches 2 and asks the presenter.
     */
    private static int MAX_CHARACTER_TO_SUGGEST = 2;
    @BindView(R.id.toolbar_search_et)
    EditText mSearchEt;
    @BindView(R.id.toolbar_voice_frame)
    FrameLayout mSearchVoiceBtn;
    @BindView(R.id.toolbar_escape_search_fl)
    FrameLayout mEscapeSearchIv;
    @BindView(R.id.search_rv)
    SuperRecyclerView mSearch_rv;
    @BindView(R.id.layout_no_network)
    View mLayoutNoNetwork;
    @BindView(R.id.offline)
    View mOfflineMessage;
    @BindView(R.id.retry)
    View mRetry;
    @BindView(R.id.before_search_rv)
    SuperRecyclerView mBeforeSearch_rv;
    @BindView(R.id.suggestion_rv)
    SuperRecyclerView mSuggestionRv;
    @BindView(R.id.suggestion_layout)
    View mSuggestionLayout;
    @BindView(R.id.search_result_layout)
    View mSearchResultLayout;
    @BindView(R.id.toolbar_search_iv)
    FrameLayout SearchIconIv;
    @BindView(R.id.icon_left_rl)
    RelativeLayout mIconLeftRl;
    @BindView(R.id.icon_right_rl)
    RelativeLayout mIconRightRl;
    private BeforeSearchAdapter mBeforeSearchAdapter;
    private SearchAdapter mSearchResultAdapter;
    private SearchAdapter mSuggestionAdapter;
    /**
     * Set by doSearch and onLoadMore, cleared by loadSearch, loadMoreSearchContent and
     * onRequestError; while true, onLoadMore ignores new page requests.
     */
    private boolean isLoading = false;
    /**
     * Holds the trace most recently started; getSuggestion replaces it on every call and
     * loadSuggestion stops whichever one is current.
     */
    private Trace myTrace;
    /**
     * Shared by all three lists at the end of onPrepareLayout, so any change in scroll state on
     * any panel closes the soft keyboard.
     */
    RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            getViewContext().hideKeyboard();
        }
    };
    /**
     * Cleared when a search starts and set again when suggestions are requested or delivered.
     */
    private boolean mCanShowSuggestion = true;

    @Override
    protected boolean shouldListenEventBus() {
        return true;
    }


    @Override
    public void showProgress(int what) {
        // The SEARCH case has no break, but as the last case nothing follows it.
        switch (what) {
            case SUGGEST:
                mSuggestionRv.showProgress();
                mSearch_rv.showProgress();
                break;
            case BEFORE_SEARCH:
                mBeforeSearch_rv.showProgress();
                break;
            case SEARCH:
                mSearch_rv.showProgress();
        }

    }

    @Override
    public void onRequestError(String title, String message) {
        // Clearing isLoading here lets a later onLoadMore run after a failed search or page
        // request.
        super.onRequestError(title, message);
        isLoading = false;
    }

    @Override
    public void hideProgress(int what) {
        switch (what) {
            case SUGGEST:
                mSuggestionRv.hideProgress();
                mSearch_rv.hideProgress();
                break;
            case BEFORE_SEARCH:
                mBeforeSearch_rv.hideProgress();
                break;
            case SEARCH:
                mSearch_rv.hideProgress();
        }
    }

    public void goToDownload() {
        HomeBoxActivity.getInstance().goToDownloadFragment();
    }

    @Override
    public void onPrepareLayout() {
        FirebaseUtils.trackerScreen(getViewContext(), "Android_search");
        // This trace stays in myTrace until getSuggestion replaces it or loadSuggestion stops it.
        myTrace = FirebasePerformance.getInstance().newTrace("Android_DoSearch");
        myTrace.start();
        // When offline at open, the no-network layout is shown, and its offline message is hidden
        // only when the download list has no entries.
        if (!NetworkUtils.isOnline(getViewContext())) {
            mLayoutNoNetwork.setVisibility(View.VISIBLE);
            if (RealmUtils.getListVideoDownload(1).size() == 0) {
                mOfflineMessage.setVisibility(View.INVISIBLE);
            }
        }
        mRetry.setBackgroundResource(R.color.white);
        ((HomeBoxActivity) getActivity()).showBottomBar();
        onPrepareLayoutBeforeSearch();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getViewContext());
        mSearch_rv.setLayoutManager(layoutManager);
        // The onHide and onShow hooks are empty; later in this method the same setter also
        // receives onScrollListener.
        mSearch_rv.setOnScrollListener(new SmoothScrollListener(getViewContext()) {
            @Override
            public void onHide() {

            }

            @Override
            public void onShow(boolean moveLeft) {

            }
        });
        // Clears both progress indicators so the result list starts without a spinner before any
        // search runs.
        mSearch_rv.hideProgress();
        mSearch_rv.hideMoreProgress();
        LinearLayoutManager suggestionLayoutManager = new LinearLayoutManager(getViewContext());
        mSuggestionRv.setLayoutManager(suggestionLayoutManager);
        // The suggestion and pre-search lists get identical spacing built from two padding_20 and
        // two padding_0 dimensions.
        mSuggestionRv.addItemDecoration(new SpaceItemDecorationDetail(
                (int) getViewContext().getResources().getDimension(R.dimen.padding_20),
                (int) getViewContext().getResources().getDimension(R.dimen.padding_20),
                (int) getViewContext().getResources().getDimension(R.dimen.padding_0),
                (int) getViewContext().getResources().getDimension(R.dimen.padding_0)
        ));

        LinearLayoutManager beforeSearchLayoutManager = new LinearLayoutManager(getViewContext());
        mBeforeSearch_rv.setLayoutManager(beforeSearchLayoutManager);
        mBeforeSearch_rv.addItemDecoration(new SpaceItemDecorationDetail(
                (int) getViewContext().getResources().getDimension(R.dimen.padding_20),
                (int) getViewContext().getResources().getDimension(R.dimen.padding_20),
                (int) getViewContext().getResources().getDimension(R.dimen.padding_0),
                (int) getViewContext().getResources().getDimension(R.dimen.padding_0)
        ));
        // Loads pre-search data and then focuses the field with the keyboard open, so the screen
        // opens ready for typing.
        beforeSearch();
        ((HomeBoxActivity) getViewContext()).showKeyboard(mSearchEt);
        mBeforeSearch_rv.setOnScrollListener(onScrollListener);
        mSearch_rv.setOnScrollListener(onScrollListener);
        mSuggestionRv.setOnScrollListener(onScrollListener);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search_v2;
    }

    public void beforeSearch() {
        // The panel is made visible before the request, so the reply from loadBeforeSearch fills a
        // list that is already on screen.
        showBeforeSearch();
        getPresenter().getBeforeSearch();
    }

    /**
     * Builds a new Content for each Realm record, copying six fields (cover, name, avatar, item
     * id, id, description) and keeping the order; an empty list yields an empty ArrayList.
     */
    public ArrayList<Content> convertToContent(RealmList<ContentResponseRealm> listKeySearchRealm) {
        ArrayList<Content> content = new ArrayList<>();
        for (ContentResponseRealm contentResponseRealm : listKeySearchRealm) {
            Content c = new Content();
            c.setCoverImage(contentResponseRealm.getCoverImage());
            c.setName(contentResponseRealm.getName());
            c.setAvatarImage(contentResponseRealm.getAvatarImage());
            c.setItemId(contentResponseRealm.getItemId());
            c.setId(contentResponseRealm.getId());
            c.setDescription(contentResponseRealm.getDescription());
            content.add(c);
        }
        return content;
    }


    public void promptSpeechInput() {
        // Returns at once when the activity reports no network, so the recognizer is never
        // launched offline.
        if (((HomeBoxActivity) getViewContext()).checkNoNetwork()) {
            return;
        }
        try {
            Intent intent = new Intent(
                    RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(
                    RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                    RecognizerIntent.LANGUAGE_MODEL_WEB_SEARCH);
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT,
                    getString(R.string.speak));
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Logger.info(a);
            Toast.makeText(getActivity(),
                    getString(R.string.divice_doent_support),
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT:
                // Only a RESULT_OK reply with data is used. The first recognised phrase is written
                // to the field, which fires onTextChanged and opens suggestions, and doSearch then
                // hides them and shows the results.
                if (resultCode == Activity.RESULT_OK && null != data) {
                    ArrayList<String> result = data
                            .getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    mSearchEt.setText(result.get(0));
                    doSearch();
                }
                break;
        }
    }

    @OnClick(R.id.toolbar_escape_search_fl)
    public void escapeClick() {
        // Setting the empty text below fires onTextChanged, which already calls beforeSearch, so
        // the pre-search panel is shown and reloaded before the other two panels are hidden.
        onPrepareLayoutBeforeSearch();
        mSearchEt.setText("");
        hideSearch();
        hideSuggestion();
        ((HomeBoxActivity) getViewContext()).showKeyboard(mSearchEt);
    }

    @OnClick(R.id.toolbar_search_iv)
    public void searchClick() {
        // This network check stops the request; doSearch on its own only reveals the no-network
        // layout and still calls the presenter.
        if (((HomeBoxActivity) getViewContext()).checkNoNetwork()) {
            return;
        }
        doSearch();
    }

    private void hideSuggestion() {
        mSuggestionLayout.setVisibility(View.GONE);
    }

    public void showIconSearch() {
        SearchIconIv.setVisibility(View.VISIBLE);
    }

    /**
     * Hides only the pre-search list; callers hide the result list separately when needed.
     */
    private void showSuggestion() {
        mSuggestionLayout.setVisibility(View.VISIBLE);
        mBeforeSearch_rv.setVisibility(View.GONE);
    }

    private void hideSearch() {
        mSearch_rv.setVisibility(View.GONE);
    }

    private void showSearch() {
        mSearch_rv.setVisibility(View.VISIBLE);
        mBeforeSearch_rv.setVisibility(View.GONE);
    }

    private void hideBeforeSearch() {
        mBeforeSearch_rv.setVisibility(View.GONE);
    }

    /**
     * Shows the pre-search list and hides both other panels, so exactly one panel is left visible.
     */
    private void showBeforeSearch() {
        mBeforeSearch_rv.setVisibility(View.VISIBLE);
        mSearch_rv.setVisibility(View.GONE);
        mSuggestionLayout.setVisibility(View.GONE);
    }

    private void doSearch() {
        // When offline, the no-network layout is shown but execution continues and the search is
        // still sent.
        if (!NetworkUtils.isOnline(getViewContext())) {
            mLayoutNoNetwork.setVisibility(View.VISIBLE);
        }
        String keyword = mSearchEt.getText().toString();
        // An empty keyword keeps the keyboard open and shows a toast, and no request is made.
        if (keyword == null || StringUtils.isEmpty(keyword)) {
            ((HomeBoxActivity) getViewContext()).showKeyboard(mSearchEt);
            Toast.makeText(getViewContext(), getString(R.string.search_is_null), Toast.LENGTH_SHORT).show();
        } else {
            getBaseActivity().hideKeyboard();
            showIconSearch();
            mCanShowSuggestion = false;
            isLoading = true;
            // The no-argument showProgress is empty in this class, so no indicator changes here.
            showProgress();
            getPresenter().search(mSearchEt.getText().toString());
            showSearch();
            hideSuggestion();
        }
    }

    @OnEditorAction(R.id.toolbar_search_et)
    public boolean onEditorAction(int imeOptions) {
        // Only IME_ACTION_SEARCH is consumed by returning true; any other action returns false so
        // the editor's default handling runs.
        if (imeOptions == EditorInfo.IME_ACTION_SEARCH) {
            doSearch();
            getBaseActivity().hideKeyboard();
            return true;
        }
        return false;
    }


    @OnTouch({R.id.search_rv})
    public boolean onSearchRecyclerViewTouched() {
        showSearch();
        hideSuggestion();
        getBaseActivity().hideKeyboard();
        // Returning false lets the touch continue to the list, so scrolling still works after the
        // panels are switched.
        return false;
    }


    @OnTouch({R.id.layout_no_network})
    public boolean onNoNetWorkViewTouched() {
        getBaseActivity().hideKeyboard();
        return false;
    }


    @OnTextChanged(R.id.toolbar_search_et)
    public void onTextChanged() {
        // Runs on every keystroke and on each programmatic setText, so each change can issue a
        // fresh suggestion request.
        if (StringUtils.isEmpty(mSearchEt.getText().toString())) {
            mEscapeSearchIv.setVisibility(View.GONE);
            mSearchVoiceBtn.setVisibility(View.VISIBLE);
            beforeSearch();
        } else {
            // Keeps the caret after the last character, which matters when text is set by code, as
            // in addKeySearch.
            mSearchEt.setSelection(mSearchEt.getText().length());
            mEscapeSearchIv.setVisibility(View.VISIBLE);
            onPrepareLayoutSearching();
            hideSearch();
            showSuggestion();
            getSuggestion();
        }
    }

    @Override
    public SearchPresenter onCreatePresenter() {
        return new SearchPresenterImpl(this);
    }

    /**
     * Both no-argument progress hooks are empty; the indicators are driven only by the int
     * overloads.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @SuppressLint("RestrictedApi")
    public void onPrepareLayoutSearching() {
        mEscapeSearchIv.setVisibility(View.VISIBLE);
        mSearchVoiceBtn.setVisibility(View.GONE);
        SearchIconIv.setVisibility(View.VISIBLE);
    }


    @SuppressLint("RestrictedApi")
    public void onPrepareLayoutBeforeSearch() {
        mEscapeSearchIv.setVisibility(View.GONE);
        mSearchVoiceBtn.setVisibility(View.VISIBLE);
        SearchIconIv.setVisibility(View.VISIBLE);
    }


    /**
     * Starts a new trace on every call. For "ab" the length 2 meets the minimum and the presenter
     * is asked; for "a" the empty list goes to loadSuggestion, which stops the trace just started,
     * and both panels are hidden.
     */
    private void getSuggestion() {
        String keyword = mSearchEt.getText().toString();
        myTrace = FirebasePerformance.getInstance().newTrace("Android_SearchSuggestion");
        myTrace.start();
        if (keyword != null && keyword.trim().length() >= MAX_CHARACTER_TO_SUGGEST) {
            mCanShowSuggestion = true;
            getPresenter().getSuggestion(keyword);
        } else {
            loadSuggestion(new ArrayList<Box>());
            hideSuggestion();
            hideSearch();
        }
    }

    /**
     * Each call builds a new adapter, replacing earlier results and their pages, and registers
     * this fragment for load-more paging.
     */
    @Override
    public void loadSearch(List<Box> boxList) {
        isLoading = false;
        mSearchResultAdapter = new SearchAdapter(getViewContext(), boxList, this);
        mSearchResultAdapter.setOnLoadMoreListener(this);
        mSearch_rv.setAdapter(mSearchResultAdapter);
        hideSuggestion();
        showSearch();
        getBaseActivity().hideKeyboard();
    }


    @Override
    public void loadSuggestion(List<Box> boxList) {
        // Builds a new adapter on every reply and stops the current trace when one exists.
        mCanShowSuggestion = true;
        mSuggestionAdapter = new SearchAdapter(getViewContext(), boxList, this);
        mSuggestionRv.setAdapter(mSuggestionAdapter);
        if (myTrace != null) {
            myTrace.stop();
        }
    }

    /**
     * addKeySearch replaces the field text and addKey appends to it; each change fires
     * onTextChanged. For example "mu" plus "sic" becomes "music". The search callback ignores its
     * key and searches the current field text.
     */
    @Override
    public void loadBeforeSearch(List<ItemBeforeSearch> itemBeforeSearches) {
        mBeforeSearchAdapter = new BeforeSearchAdapter(itemBeforeSearches, getViewContext(), new BeforeSearchAdapter.OnItemClick() {
            @Override
            public void addKeySearch(String key) {
                mSearchEt.setText(key);
                mSearchEt.setSelection(key.length());
            }

            @Override
            public void addKey(String key) {
                String text = mSearchEt.getText().toString() + key;
                mSearchEt.setText(text);
                mSearchEt.setSelection(text.length());
            }

            @Override
            public void search(String key) {
                doSearch();
            }
        });
        mBeforeSearch_rv.setAdapter(mBeforeSearchAdapter);
    }

    @Override
    public void onNoConnection() {
        // Calls the no-argument hideProgress, which is empty in this class.
        hideProgress();
    }

    @Override
    public void showResultAddPlayList(Boolean result) {
        // Only a true result shows the success toast; false gives no feedback.
        if (result) {
            Toast.makeText(getViewContext(), getViewContext().getString(R.string.message_sucess), Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void showResultWatchLater(Boolean result) {
        if (result) {
            Toast.makeText(getViewContext(), getViewContext().getString(R.string.msg_xem_sau_success), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void optionMenuContentRelated(Content b) {
        new VideoOptionDialog(getViewContext(), b).setListener(this).show();
    }


    @Override
    public void addToWatchLater(Content b) {
        // Users who are not logged in are sent to login and nothing is requested.
        if (PrefManager.isLoggedIn(getViewContext())) {
            getPresenter().getWatchLater(b);
        } else {
            AuthenUtils.goToLogin(getViewContext());
        }
    }

    @Override
    public void addToPlayerList(final Content b) {
        // The dialog's watch-later choice goes through the presenter, and creating a playlist
        // opens CreateNewPlaylistFragment with the chosen video's id.
        if (PrefManager.isLoggedIn(getViewContext())) {
            AddPlaylistDialog addPlaylistDialog = new AddPlaylistDialog(getViewContext(), b);
            addPlaylistDialog.setListener(new AddPlaylistDialog.VideoOptionListener() {
                @Override
                public void addToWatchLater(Content content) {
                    getPresenter().getWatchLater(content);
                }
                @Override
                public void createPlaylist() {
                    ((HomeBoxActivity) getViewContext()).addChildTopFragment(CreateNewPlaylistFragment.newInstance(b.getId()));
                    Logger.d(getClass().getSimpleName(), "createPlaylist");

                }
            });
            addPlaylistDialog.show();
            }
            else {
            AuthenUtils.goToLogin(getViewContext());
        }
    }

    @Override
    public void shareVideo(Content b) {
        CommonUtis.shareContent(getViewContext(), b);
        Logger.d(getClass().getSimpleName(), "shareVideo");
    }

    @Override
    public void deleteVideo(Content content, int position) {

    }


    /**
     * Unlike the dialog path, this opens the playlist screen with no video id and uses
     * addChildFragment.
     */
    public void createPlaylist() {
        ((HomeBoxActivity) getActivity()).addChildFragment(new CreateNewPlaylistFragment());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(KeyboardEvent event) {
        Logger.d(getClass().getSimpleName(), "onEvent");
        KeyboardEvent.Action action = event.getAction();
        switch (action) {
            case HIDE:
                // The bottom bar changes only while this fragment is visible to the user, so
                // events from other screens leave it alone.
                if (isUserVisible()) {
                    ((HomeBoxActivity) getActivity()).hideBottomBar();
                }
                break;
            case SHOW:
                if (isUserVisible()) {
                    ((HomeBoxActivity) getActivity()).showBottomBar();
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkChange(NetworkEvent event) {
        Logger.e("SearchFragment");
        if (event != null) {
            NetworkEvent.Action action = event.getAction();
            switch (action) {
                case CONNECTED:
                    onNetworkConnected();
                    break;
                case DISCONNECTED:
                    if (RealmUtils.getListVideoDownload(1).size() == 0) {
                        mOfflineMessage.setVisibility(View.INVISIBLE);
                    } else {
                        mOfflineMessage.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteAllVideoDownload(DeleteVideoDownloadEvent event) {
        Logger.e("SearchFragment");
        if (event != null) {
            DeleteVideoDownloadEvent.Action action = event.getAction();
            switch (action) {
                // Once all downloads are deleted there is nothing to offer offline, so the offline
                // message is hidden.
                case DELETE_ALL:
                    mOfflineMessage.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }

    public void showRetry() {
        mRetry.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRetry() {
        mRetry.setVisibility(View.GONE);
    }

    /**
     * An empty field reloads the pre-search panel; otherwise doSearch repeats the search for the
     * current text.
     */
    private void onNetworkConnected() {
        mLayoutNoNetwork.setVisibility(View.GONE);
        if (StringUtils.isEmpty(mSearchEt.getText().toString())) {
            mEscapeSearchIv.setVisibility(View.GONE);
            mSearchVoiceBtn.setVisibility(View.VISIBLE);
            beforeSearch();
        } else {
            doSearch();
        }
    }

    private void onNetworkDisConnected() {
        showRetry();
        mSuggestionRv.hideProgress();
        mSearch_rv.hideProgress();
        mBeforeSearch_rv.hideProgress();
    }


    @OnClick(R.id.retry)
    public void retry() {
        String keySearch = mSearchEt.getText().toString();
        if (!StringUtils.isEmpty(keySearch)) {
            getPresenter().getSuggestion(keySearch);
            getPresenter().search(keySearch);
        } else {
            getPresenter().getBeforeSearch();
        }
    }

    @Override
    public void onLoadMore(int page, Box.Type typeVideoItem) {
        // For example, if two calls for page 2 arrive together, the second is dropped because the
        // first set isLoading.
        if (!isLoading){
            isLoading=true;
            getPresenter().searchMore(page, typeVideoItem);
        }
    }

    @Override
    public void loadMoreSearchContent(Box bx) {
        isLoading = false;
        mSearchResultAdapter.loadMoreItem(bx);
    }
}
