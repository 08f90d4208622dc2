/*
 * Renders event cards for the event home screen and passes button taps on to EventHomePresenter.
 * For each position, onBindViewHolder reads an ItemCardEvent and decides what is visible. The
 * button shows only when isShowBtn is true, and the header only when the header text is non-empty.
 * A card shows either the price text or the title and detail block, never both. The event type
 * string, compared without regard to case, sets both the button label and the presenter method
 * that a tap calls. The list is held by reference.
 */
package com.jalrolix.myclip_laos.screen.v2.event.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.network.dto.ItemCardEvent;
import com.jalrolix.myclip_laos.screen.v2.event.home.EventHomePresenter;

import java.util.List;

public class EventItemHomeAdapter extends RecyclerView.Adapter<EventItemHomeAdapter.ViewHolder> {
    private Context mContext;
    private List<ItemCardEvent> mList;
    private EventHomePresenter mEventHomePresenter;

    public EventItemHomeAdapter(Context mContext, List<ItemCardEvent> mList, EventHomePresenter mEventHomePresenter) {
        this.mContext = mContext;
        this.mList = mList;
        this.mEventHomePresenter = mEventHomePresenter;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_card_header)
        TextView txtHeader;
        @BindView(R.id.item_card_layout)
        RelativeLayout relativeLayout;
        @BindView(R.id.item_card_header_layout)
        RelativeLayout headerLayout;

        @BindView(R.id.txt_up_item_card)
        TextView txtTitle;
        @BindView(R.id.txt_down_item_card)
        TextView txtDetail;
        @BindView(R.id.btn_register_event)
        TextView mRegisterBtn;

        @BindView(R.id.txt_card_price)
        TextView txtPrice;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_event_card, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ItemCardEvent itemCardEvent = getItem(position);

        // The "upload" type gets the upload label; any other type gets the register label.
        if (itemCardEvent.isShowBtn()) {
            holder.mRegisterBtn.setVisibility(View.VISIBLE);
            if ("upload".equalsIgnoreCase(itemCardEvent.getType())) {
                holder.mRegisterBtn.setText(mContext.getResources().getString(R.string.upload_low));
            }
            else {
                holder.mRegisterBtn.setText(mContext.getResources().getString(R.string.register_low));
            }
        }
        else {
            holder.mRegisterBtn.setVisibility(View.GONE);
        }

        // A null or an empty header both hide the header layout. The else branch is needed because
        // recycled holders may still show the previous card's header.
        if (itemCardEvent.getHeader() != null && itemCardEvent.getHeader().length() > 0) {
            holder.headerLayout.setVisibility(View.VISIBLE);
            holder.txtHeader.setText(itemCardEvent.getHeader());
        }
        else {
            holder.headerLayout.setVisibility(View.GONE);
        }

        // A non-empty price hides the title and detail block. Every branch sets both visibilities,
        // so a recycled card that showed a price before does not keep the title block hidden.
        if (itemCardEvent.getPrice() != null && itemCardEvent.getPrice().length() > 0) {
            holder.relativeLayout.setVisibility(View.GONE);
            holder.txtPrice.setVisibility(View.VISIBLE);
            holder.txtPrice.setText(itemCardEvent.getPrice());
        } else {
            holder.relativeLayout.setVisibility(View.VISIBLE);
            holder.txtPrice.setVisibility(View.GONE);
            holder.txtTitle.setText(itemCardEvent.getTitle());
            holder.txtDetail.setText(itemCardEvent.getDetail());
        }

        // A new listener is set on each bind and replaces the one from the row's previous item. It
        // captures itemCardEvent, so a tap acts on the item currently shown.
        holder.mRegisterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // "reg_day" and "reg_month" call onRegisterBtnClick, and "upload" calls
                // onUploadBtnClick. Any other type does nothing on a tap, even though the button
                // shows the register label.
                if ("reg_day".equalsIgnoreCase(itemCardEvent.getType())
                        || "reg_month".equalsIgnoreCase(itemCardEvent.getType())) {
                    mEventHomePresenter.onRegisterBtnClick();
                }
                else if ("upload".equalsIgnoreCase(itemCardEvent.getType())) {
                    mEventHomePresenter.onUploadBtnClick();
                }
            }
        });
    }

    public ItemCardEvent getItem(int pos) {
        return mList.get(pos);
    }

    @Override
    public int getItemCount() {
        // There is no row cap here, unlike the earning and price adapters.
        return mList.size();
    }
}
