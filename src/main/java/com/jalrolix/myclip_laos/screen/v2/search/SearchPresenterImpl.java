/*
 * Drives a SearchView from network calls and a local Realm keyword history. search saves the
 * trimmed keyword to Realm, calls searchV2 and hands the boxes, minus empty ones, to the view;
 * searchMore reuses the keyword stored by the last search. getBeforeSearch clears the list and
 * loads saved keywords from Realm newest first, and only when that history is empty does it fetch
 * the server's keyword list. Each network path except searchMore first checks connectivity and,
 * when offline, hides its progress and returns; progress types are 1 for keywords, 2 for
 * suggestions and 3 for results.
 */
package com.jalrolix.myclip_laos.screen.v2.search;

import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.jalrolix.myclip_laos.base.BasePresenterImpl;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.pref.PrefManager;
import com.jalrolix.myclip_laos.common.util.LanguageUltil;
import com.jalrolix.myclip_laos.common.util.LoggingUtils;
import com.jalrolix.myclip_laos.common.util.NetworkUtils;
import com.jalrolix.myclip_laos.network.ServiceBuilder;
import com.jalrolix.myclip_laos.network.callback.BaseCallback;
import com.jalrolix.myclip_laos.network.callback.NoDataCallBack;
import com.jalrolix.myclip_laos.network.dto.logging.LogNomalParameters;
import com.jalrolix.myclip_laos.network.dto.v2.Box;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.network.dto.v2.RealmUtils;
import com.jalrolix.myclip_laos.network.dto.v2.SearchResponseRealm;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchPresenterImpl extends BasePresenterImpl<SearchView> implements SearchPresenter {

    /**
     * Realm query results; they are usable only while the realm instance that produced them stays
     * open.
     */
    private RealmResults<SearchResponseRealm> mListResutSearch = null;
    /**
     * Opened by getDataBase, which closes any previous open instance before opening a new one.
     */
    private Realm realm;
    /**
     * Filled by both getDataBase and getBeforeSearchApi; getBeforeSearch clears it first,
     * otherwise entries from repeated loads would pile up.
     */
    private List<ItemBeforeSearch> mListItemBeforeSearch = new ArrayList<>();
    private int typeList = 0;
    /**
     * Written by search and read by searchMore, so paging before any search sends a null keyword.
     */
    private String keyword;

    public SearchPresenterImpl(SearchView view) {
        super(view);
    }

    @Override
    public void search(String keyword) {
        typeList = 3;
        this.keyword = keyword;
        // Progress is shown before the network check; the offline branch hides it again and
        // returns without saving history or sending a request.
        mView.showProgress(3);
        if (NetworkUtils.checkNetwork(getViewContext())) {
            mView.hideRetry();
        } else {
            mView.hideProgress(3);
            return;
        }
        // The trimmed keyword goes to history while the untrimmed one goes to the server, so "
        // cat " is saved as "cat". Saving happens before the request, so searches that fail are
        // recorded too.
        saveResultSearch(keyword.trim());

        String header = PrefManager.getHeader(getViewContext());
        // Type and offset are sent as null here; searchMore fills them in.
        ServiceBuilder.getService().searchV2(header, LanguageUltil.getCurrentLanguage(getViewContext()), keyword, null, null).enqueue(new BaseCallback<List<Box>>() {
            @Override
            public void onError(String code, String message) {
                mView.hideProgress(3);
                mView.onRequestError(code, message);
            }

            @Override
            public void onResponse(List<Box> response) {
                mView.hideProgress(3);
                response = Box.removeEmptyBoxes(response);
                mView.loadSearch(response);
                LogNomalParameters logNomalParameters = new LogNomalParameters();
                logNomalParameters.setKeyword(keyword);
                // Logs the keyword of this search with the analytics object taken from
                // HomeBoxActivity's instance.
                LoggingUtils.searchAction(getViewContext(), HomeBoxActivity.getInstance().getCountly(), logNomalParameters);
            }
        });

    }

    @Override
    public void searchMore(int offset, Box.Type type) {
        // No connectivity check or progress here; the box type travels as its string form along
        // with the offset.
        ServiceBuilder.getService().searchV2(PrefManager.getHeader(getViewContext()), LanguageUltil.getCurrentLanguage(getViewContext()), keyword, type.toString(), offset).enqueue(new BaseCallback<List<Box>>() {
            @Override
            public void onError(String code, String message) {
                getView().onRequestError(code, message);

            }

            @Override
            public void onResponse(List<Box> response) {
                // The response can hold several boxes; only those whose type equals the requested
                // one go to the view, one call each. Requesting type X and receiving [X, Y] yields
                // one loadMoreSearchContent call.
                for (Box box : response) {
                    if (box.getType().equals(type)) {
                        getView().loadMoreSearchContent(box);
                    }
                }

            }
        });
    }

    @Override
    public void getSuggestion(String query) {
        // Connectivity is checked before typeList or progress change, so going offline leaves both
        // as they were apart from hiding type 2.
        if (NetworkUtils.checkNetwork(getViewContext())) {
            mView.hideRetry();
        } else {
            mView.hideProgress(2);
            return;
        }
        typeList = 2;
        mView.showProgress(2);
        String header = PrefManager.getHeader(getViewContext());
        ServiceBuilder.getService().searchSuggestionV2(header, LanguageUltil.getCurrentLanguage(getViewContext()), query).enqueue(new BaseCallback<List<Box>>() {
            @Override
            public void onError(String code, String message) {
                mView.hideProgress(2);
                Logger.e("suggtiontest", "Cannot get suggestion");
                mView.onRequestError(code, message);
            }

            @Override
            public void onResponse(List<Box> response) {
                // Suggestions reach the view unfiltered, unlike search results.
                mView.loadSuggestion(response);
                mView.hideProgress(2);
            }
        });

    }

    /**
     * Server fallback for keyword history, used by getDataBase when Realm holds no saved keywords.
     */
    public void getBeforeSearchApi() {
        if (NetworkUtils.checkNetwork(getViewContext())) {
            mView.hideRetry();
        } else {
            mView.hideProgress(1);
            return;
        }
        typeList = 1;
        mView.showProgress(typeList);
        String header = PrefManager.getHeader(getViewContext());
        ServiceBuilder.getService().getKeywords(header, LanguageUltil.getCurrentLanguage(getViewContext())).enqueue(new BaseCallback<List<String>>() {
            @Override
            public void onError(String code, String message) {
                mView.hideProgress(1);
                Logger.e("keyword_test", "Cannot get keyword");
                mView.onRequestError(code, message);
            }

            @Override
            public void onResponse(List<String> response) {
                // A null response adds nothing, but the view still receives the current list and
                // progress is hidden.
                if (response != null) {
                    // Server keywords are marked false, setting them apart from locally saved
                    // history, which is marked true.
                    mListItemBeforeSearch.addAll(convertKeywordItemBfSearch(response));
                }
                mView.loadBeforeSearch(mListItemBeforeSearch);
                mView.hideProgress(1);
            }
        });
    }

    @Override
    public void getBeforeSearch() {
        // Clearing first keeps repeated calls from duplicating entries.
        mListItemBeforeSearch.clear();
        getDataBase();
    }

    @Override
    public void getWatchLater(Content item) {
        String header = PrefManager.getHeader(getViewContext());
        // Adds the item by id with a fixed 1; the result arrives in mCallbackWatchLater.
        ServiceBuilder.getService().watchLater(header, LanguageUltil.getCurrentLanguage(getViewContext()),item.getId(),1).enqueue(mCallbackWatchLater);
    }

    private NoDataCallBack<JsonElement> mCallbackWatchLater = new NoDataCallBack<JsonElement>() {
        @Override
        public void onSuccess(String code, String message) {
            Toast.makeText(getViewContext(),code,Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(String code, String message) {
            Log.e("watchLater",message);
            mView.onRequestError(code, message);

        }
    };

    public void getDataBase() {
        // Closing the previous instance keeps a single realm open per presenter across repeated
        // calls.
        if (realm != null && !realm.isClosed()) {
            realm.close();
        }
        realm = Realm.getDefaultInstance();
        // Newest first: with times t1 < t2, the keyword saved at t2 is listed before the one saved
        // at t1.
        mListResutSearch = realm.where(SearchResponseRealm.class).findAllSorted("time", Sort.DESCENDING);
        Log.e("realm", mListResutSearch.size() + "");
        mListItemBeforeSearch.addAll(convertRealmToItemBfSearch(mListResutSearch));
        // The API is only called when Realm produced no history entries.
        if (mListItemBeforeSearch.size() == 0) {
            getBeforeSearchApi();
        } else {
            mView.loadBeforeSearch(mListItemBeforeSearch);
        }

    }

    public List<ItemBeforeSearch> convertRealmToItemBfSearch(RealmResults<SearchResponseRealm> listKeyword) {
        List<ItemBeforeSearch> itemBeforeSearchList = new ArrayList<>();
        if (listKeyword != null) {
            for (SearchResponseRealm item : listKeyword) {
                itemBeforeSearchList.add(new ItemBeforeSearch(true, item.getKeyword()));
            }
        }
        return itemBeforeSearchList;
    }

    public List<ItemBeforeSearch> convertKeywordItemBfSearch(List<String> keywords) {
        List<ItemBeforeSearch> itemBeforeSearchList = new ArrayList<>();
        for (String item : keywords) {
            itemBeforeSearchList.add(new ItemBeforeSearch(false, item));
        }
        return itemBeforeSearchList;
    }

    public void saveResultSearch(String keyword) {
        SearchResponseRealm item = new SearchResponseRealm(keyword);
        // The timestamp is the field getDataBase sorts on.
        item.setTime(new Date());
        RealmUtils.saveSearchRealm(item);
    }

}
