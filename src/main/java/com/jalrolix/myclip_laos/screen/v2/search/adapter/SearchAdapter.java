/*
 * Shows search results as a vertical list of boxes. Each row holds a title, a more button and an
 * inner RecyclerView, fed by a SearchChanelAdapter for CHANNEL boxes or a BestVideoAdapter for
 * other types. Each inner adapter starts short, and the more button, shown when a box has over
 * three contents, switches it to full. Once a row is full, scrolling down near its end asks
 * OnLoadMoreListener for more items of that box type. The caller passes the page to loadMoreItem,
 * which appends it to the inner adapter recorded for that type in mRowAdapters, and an empty page
 * switches canLoadMore off.
 */
package com.jalrolix.myclip_laos.screen.v2.search.adapter;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.widget.recycler.SpaceItemDecorationDetail;
import com.jalrolix.myclip_laos.network.dto.v2.Box;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.screen.common.adapter.v2.BestVideoAdapter;
import com.jalrolix.myclip_laos.screen.v2.search.SearchFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder> {
    private List<Box> mBoxes = new ArrayList<>();
    /**
     * One decoration instance, built on first bind and shared by all rows. Each bind removes it
     * before adding it, so a recycled row never holds it twice.
     */
    private RecyclerView.ItemDecoration spaceItemDecoration = null;
    private RecyclerView.ItemDecoration mItemDecoration;
    /**
     * Points to the inner adapter of the row bound most recently. The scroll check reads the
     * scrolled list's own adapter and loadMoreItem looks the row up by box type.
     */
    RecyclerView.Adapter adapter;
    /**
     * Inner adapter last bound for each box type. Boxes that share a type overwrite each other
     * here, so loadMoreItem extends the one bound latest.
     */
    private final Map<Box.Type, RecyclerView.Adapter> mRowAdapters = new HashMap<>();
    private BestVideoAdapter bestVideoAdapter;
    private SearchChanelAdapter adapterChanel;
    private OnLoadMoreListener onLoadMoreListener;
    /**
     * Set false by loadMoreItem on an empty or missing page; while it is false, the scroll
     * listener sends no more requests.
     */
    private boolean canLoadMore = true;

    public OnLoadMoreListener getOnLoadMoreListener() {
        return onLoadMoreListener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * countInList is the item count of the inner adapter being scrolled; mCategory is that row's
     * box type.
     */
    public interface OnLoadMoreListener {
        void onLoadMore(int countInList, Box.Type mCategory);
    }


    private Context mContext;
    OnClickItemVideo onClickItemVideo;

    /**
     * Keeps the caller's box list as given; onClickItemVideo may be null, and then option menu
     * taps are ignored.
     */
    public SearchAdapter(Context mContext, List<Box> mBoxes,OnClickItemVideo onClickItemVideo) {
        this.mBoxes = mBoxes;
        this.mContext = mContext;
        this.onClickItemVideo=onClickItemVideo;
    }

    @Override
    public SearchAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search, parent, false);
        return new SearchAdapter.ViewHolder(mView);
    }


    @Override
    public void onBindViewHolder(SearchAdapter.ViewHolder holder, int pos) {
        Box item = getItem(pos);
        // A row with no box, type or contents clears what it showed before and returns here.
        if (item == null || item.getType() == null || item.getContents() == null) {
            holder.mSearchResult_rv.setAdapter(null);
            holder.mTitle.setVisibility(View.GONE);
            holder.mMore.setVisibility(View.GONE);
            holder.mLine.setVisibility(View.GONE);
            return;
        }
        // A fresh LinearLayoutManager on every bind; the scroll listener below casts the manager
        // back to this type.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        holder.mSearchResult_rv.setLayoutManager(layoutManager);

        if (spaceItemDecoration == null) {
            spaceItemDecoration = new SpaceItemDecorationDetail((int) mContext.getResources().getDimension(R.dimen.padding_0),
                    (int) mContext.getResources().getDimension(R.dimen.padding_15),
                    (int) mContext.getResources().getDimension(R.dimen.padding_15),
                    (int) mContext.getResources().getDimension(R.dimen.padding_15));
        }
        holder.mSearchResult_rv.removeItemDecoration(spaceItemDecoration);
        holder.mSearchResult_rv.addItemDecoration(spaceItemDecoration);

        // Only logs the outer NestedScrollView's scroll offset and plays no part in loading more.
        holder.scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int i, int i1, int i2, int i3) {
                Logger.e("SearchScroll","SearchScroll onscroll"+i);
            }
        });

        // Clearing first drops the listener left from the row this holder showed before, which
        // captured that row's item.
        holder.mSearchResult_rv.clearOnScrollListeners();
        holder.mSearchResult_rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Reads the scrolled list's own adapter, not the shared field, so the check
                // follows this row.
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // Only a video list out of short view, or a channel list in full size, goes on to
                // the load-more check; anything else returns.
                if (!(adapter instanceof BestVideoAdapter) && !(adapter instanceof SearchChanelAdapter)) {
                    return;
                }
                if (adapter instanceof BestVideoAdapter) {
                    if (((BestVideoAdapter) adapter).isShortView()) {
                        return;
                    }

                } else {
                    if(adapter instanceof  SearchChanelAdapter){
                        if(!((SearchChanelAdapter) adapter).isFullSize()){
                            return;
                        }
                    }else {
                        return;
                    }

                }
                // Trigger needs a downward scroll, loading still allowed, a listener set, and at
                // most ten items past the last visible one. Example: with 30 items and position 20
                // last visible, 30 <= 30 sends a request; at position 19 it does not. Every scroll
                // event that passes these checks sends another request.
                if (dy > 0) {
                    if (canLoadMore) {
                        if (onLoadMoreListener != null) {
                            int lastPos = ((LinearLayoutManager) holder.mSearchResult_rv.getLayoutManager())
                                    .findLastVisibleItemPosition();
                            int itemCount = holder.mSearchResult_rv.getLayoutManager().getItemCount();
                            if (itemCount <= lastPos + 10) {
                                // Sends the scrolled inner adapter's count and the box type this
                                // row captured at bind.
                                onLoadMoreListener.onLoadMore(adapter.getItemCount(), item.getType());
                            }
                        }
                    }
                }
            }
        });

        // Title and line start visible and the cases below hide them; CHANNEL rows never show the
        // line.
        holder.mTitle.setVisibility(View.VISIBLE);
        holder.mLine.setVisibility(View.VISIBLE);
        switch (item.getType()) {
            case CHANNEL:
                holder.mLine.setVisibility(View.GONE);
                // Example: 5 contents show the more button, 2 show the title alone, and 0 hide
                // both title and more.
                if (item.getContents().size() > 3) {
                    holder.mMore.setVisibility(View.VISIBLE);
                } else {
                    if (item.getContents().size() == 0) {
                        holder.mTitle.setVisibility(View.GONE);
                        holder.mMore.setVisibility(View.GONE);
                    } else {
                        holder.mMore.setVisibility(View.GONE);
                    }
                }
                holder.mTitle.setText(item.getName());
                // A new inner adapter on every bind, so an expanded row returns to its short form
                // when it is rebound.
                adapterChanel = new SearchChanelAdapter(mContext, item.getContents());

                adapter = adapterChanel;
                // Final copy for the click handler, because the shared adapter field may point to
                // another row by the time more is tapped.
                final SearchChanelAdapter rowChanelAdapter = adapterChanel;
                holder.mMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // changeFullSize only sets a flag, so the notify call below is what
                        // redraws the full list.
                        rowChanelAdapter.changeFullSize();
                        holder.mMore.setVisibility(View.GONE);
                        adapter = rowChanelAdapter;
                        adapter.notifyDataSetChanged();
                    }
                });
                adapter.notifyDataSetChanged();

                break;
            default:
                if (item.getContents().size() > 3) {
                    holder.mMore.setVisibility(View.VISIBLE);
                } else {
                    if (item.getContents().size() == 0) {
                        holder.mTitle.setVisibility(View.GONE);
                        holder.mMore.setVisibility(View.GONE);
                        holder.mLine.setVisibility(View.GONE);
                    } else {
                        holder.mMore.setVisibility(View.GONE);
                    }
                }
                holder.mTitle.setText(item.getName());
                // Wraps the caller's callback so a null onClickItemVideo is checked on each tap.
                bestVideoAdapter = new BestVideoAdapter(mContext, item.getContents(),new BestVideoAdapter.OnClickItemVideo(){

                    @Override
                    public void optionMenuContentRelated(Content content) {
                        if(onClickItemVideo!=null){
                            onClickItemVideo.optionMenuContentRelated(content);
                        }
                    }
                });
                // Starts short; the scroll check above skips loading more while isShortView stays
                // true.
                bestVideoAdapter.setShortView(true);
                bestVideoAdapter.setScreenMode(SearchFragment.class.getName());
                adapter = bestVideoAdapter;
                final BestVideoAdapter rowVideoAdapter = bestVideoAdapter;
                holder.mMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        rowVideoAdapter.changeFullSize();
                        holder.mMore.setVisibility(View.GONE);
                        adapter = rowVideoAdapter;
                        adapter.notifyDataSetChanged();
                    }
                });
                adapter.notifyDataSetChanged();
                break;
        }
        // Attaching the chosen adapter and recording it under the box type both happen after the
        // switch, so both use the adapter built for this row.
        holder.mSearchResult_rv.setAdapter(adapter);
        mRowAdapters.put(item.getType(), adapter);
    }

    /**
     * A null, missing or empty page stops any further load more. Otherwise the page is appended
     * only if the inner adapter last bound for the box type matches that type; if it does not
     * match, the page is dropped.
     */
    public void loadMoreItem(Box box) {
        if (box == null || box.getContents() == null || box.getContents().isEmpty()) {
            canLoadMore = false;
            return;
        }
        RecyclerView.Adapter adapter = mRowAdapters.get(box.getType());
        switch (box.getType()) {
            case CHANNEL:
                if (adapter instanceof SearchChanelAdapter) {
                    ((SearchChanelAdapter) adapter).addMoreItem(box.getContents());
                }
                break;
            default:
                if (adapter instanceof BestVideoAdapter) {
                    ((BestVideoAdapter) adapter).addMoreItem(box.getContents());
                }
                break;
        }
    }


    /**
     * Throws IndexOutOfBoundsException outside the box list; RecyclerView only asks for positions
     * below getItemCount.
     */
    public Box getItem(int index) {
        return mBoxes.get(index);
    }

    @Override
    public int getItemCount() {
        return mBoxes.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        RecyclerView mSearchResult_rv;
        TextView mTitle;
        ImageView mMore;
        NestedScrollView scrollView;
        View mLine;

        public ViewHolder(View v) {
            super(v);
            mSearchResult_rv = v.findViewById(R.id.search_chanel_rv);
            mTitle = v.findViewById(R.id.title_box_chanel);
            mMore = v.findViewById(R.id.more);
            scrollView = v.findViewById(R.id.scroll_view);
            mLine=v.findViewById(R.id.line);

        }
    }
    /**
     * Receives each video row's option menu taps through the wrapper built in onBindViewHolder.
     */
    public interface OnClickItemVideo {
        void optionMenuContentRelated(Content item);
    }
}
