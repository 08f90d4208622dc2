/*
 * Renders each stored notification as a row showing its message, its age in words and a colour
 * marking whether it was read, and handles taps on rows. onBindViewHolder reads the Realm item at
 * the position, turns the gap between its date and now into the largest non-zero unit, and sets a
 * click listener that marks the item read and then routes by content type. VOD and TVSHOW open the
 * player inside a HomeBoxActivity host or start one; LINK opens the URL in another app.
 */
package com.jalrolix.myclip_laos.screen.notification;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.util.CommonUtis;
import com.jalrolix.myclip_laos.network.dto.NotificationResponseRealm;
import com.jalrolix.myclip_laos.network.dto.RealmUtils;
import com.jalrolix.myclip_laos.network.dto.v2.Content;
import com.jalrolix.myclip_laos.screen.home.HomeBoxActivity;
import com.jalrolix.myclip_laos.screen.miniplay.BottomPlayerFragmentVideo;
import com.jalrolix.myclip_laos.screen.miniplay.TopVideoPlayerFragment;

import io.realm.RealmResults;

import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.Minutes;
import org.joda.time.Months;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotifyHolder> {

    private RealmResults<NotificationResponseRealm> mListNotify;
    private int mRowId;
    private Context mContext;

    /**
     * mRowId is the layout inflated for every row; mContext serves inflation, strings, colours and
     * starting activities, and its concrete type decides how player items open.
     */
    public NotificationAdapter(RealmResults<NotificationResponseRealm> mListNotify, int mRowId, Context mContext) {
        this.mListNotify = mListNotify;
        this.mRowId = mRowId;
        this.mContext = mContext;
    }

    @Override
    public NotifyHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view;
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while
        // still applying the parent's layout params.
        view = LayoutInflater.from(mContext).inflate(mRowId, parent, false);
        return new NotifyHolder(view);
    }

    @Override
    public void onBindViewHolder(final NotifyHolder holder, final int position) {
        String mStringTitle = mListNotify.get(position).getMessage();
        // getDate is read as epoch milliseconds.
        Date dateFromStr = new Date(mListNotify.get(position).getDate());
        Date dateRightNow = new Date(System.currentTimeMillis());

        DateTime openedDateDTime = new DateTime(dateFromStr);
        DateTime closedDateDTime = new DateTime(dateRightNow);

        // Each count is truncated, so 90 minutes gives 1 hour and 0 days.
        int mDifMinutes = Minutes.minutesBetween(openedDateDTime, closedDateDTime).getMinutes();
        int mDifHours = Hours.hoursBetween(openedDateDTime, closedDateDTime).getHours();
        int mDifDays = Days.daysBetween(openedDateDTime, closedDateDTime).getDays();
        int mDifMonths = Months.monthsBetween(openedDateDTime, closedDateDTime).getMonths();


        String mStringTime;
        // Picks the largest unit with a positive count: an item 3 days and 5 hours old has 0
        // months and 3 days, giving "3 " plus the days_before string. A gap under one minute, or a
        // future date where every count is zero or negative, falls through to just_now.
        if (mDifMonths > 0) {
            mStringTime = mDifMonths + " " + mContext.getString(R.string.months_before);
        } else if (mDifDays > 0) {
            mStringTime = mDifDays + " " + mContext.getString(R.string.days_before);
        } else if (mDifHours > 0) {
            mStringTime = mDifHours + " " + mContext.getString(R.string.hours_before);
        } else if (mDifMinutes > 0) {
            mStringTime = mDifMinutes + " " + mContext.getString(R.string.minutes_before);
        } else mStringTime = mContext.getString(R.string.just_now);

        holder.title.setText(mStringTitle);
        // Title and message both show getMessage.
        holder.message.setText(mStringTitle);
        holder.timeInterval.setText(mStringTime);

        boolean isRead = mListNotify.get(position).isRead();

        //SET BACKGROUND
        holder.itemView.setBackgroundResource(R.drawable.background_item_notify);

        //CHANGE FONT COLOR
        if (!isRead) {
            // Only the title colour depends on read state; the time text uses the read colour in
            // both branches.
            holder.title.setTextColor(CommonUtis.getColorWrapper(mContext, R.color.tv_item_notify_not_read));
            holder.timeInterval.setTextColor(CommonUtis.getColorWrapper(mContext, R.color.tv_item_notify_read));
        } else {
            holder.title.setTextColor(CommonUtis.getColorWrapper(mContext, R.color.tv_item_notify_read));
            holder.timeInterval.setTextColor(CommonUtis.getColorWrapper(mContext, R.color.tv_item_notify_read));
        }

        //CLICK NOTIFY
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is fetched when the tap happens, using the position captured at bind
                // time.
                NotificationResponseRealm realm = mListNotify.get(position);
                // The item is marked read before routing, so it counts as read even when routing
                // below does nothing for an unknown type.
                RealmUtils.markNotificationAsRead(realm);
                onItemClickHandle(realm);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListNotify.size();
    }

    public static class NotifyHolder extends RecyclerView.ViewHolder {

        private LinearLayout notifyItemLayout;
        private TextView title;
        private TextView timeInterval;
        private TextView message;


        /**
         * Looks up the three text views inside notify_item_layout, so the row layout must contain
         * that LinearLayout with all three ids.
         */
        public NotifyHolder(View itemView) {
            super(itemView);
            this.notifyItemLayout = (LinearLayout) itemView.findViewById(R.id.notify_item_layout);
            this.title = (TextView) notifyItemLayout.findViewById(R.id.notify_item_title);
            this.timeInterval = (TextView) notifyItemLayout.findViewById(R.id.notify_item_timeinterval);
            this.message = (TextView) notifyItemLayout.findViewById(R.id.notify_item_message);
        }
    }

    private void onItemClickHandle(NotificationResponseRealm item) {

        Bundle bundle = new Bundle();
        // These are the same extra keys NotificationUtils puts on its intents to HomeBoxActivity.
        bundle.putString("id", item.getObject());
        bundle.putString("tvshow_id", item.getGroupId());

        Content.Type type = Content.Type.fromString(item.getType());
        // An unrecognised type string gives null here, and the tap does nothing beyond marking the
        // item read.
        if (type == null) {
            return;
        }

        switch (type) {
            case VOD:
            case TVSHOW:
                // VOD and TVSHOW show the player in HomeBoxActivity. Any other host context starts
                // HomeBoxActivity with the same extras.
                if (!(mContext instanceof HomeBoxActivity)) {
                    Intent homeIntent = new Intent(mContext, HomeBoxActivity.class);
                    homeIntent.putExtras(bundle);
                    homeIntent.putExtra("notification", item.getType());
                    mContext.startActivity(homeIntent);
                    // This break skips the in-place player setup below.
                    break;
                }
                TopVideoPlayerFragment topVideoPlayerFragment = TopVideoPlayerFragment.newInstance();
                topVideoPlayerFragment.setArguments(bundle);
                BottomPlayerFragmentVideo bottomVideoPlayerFragment = BottomPlayerFragmentVideo.newInstance();
                bottomVideoPlayerFragment.setArguments(bundle);
                // Both fragments get the same arguments, and the top one keeps a reference to the
                // bottom one.
                topVideoPlayerFragment.setBottomPlayerFragmentBase(bottomVideoPlayerFragment);
                ((HomeBoxActivity) mContext).showEventDraggable(topVideoPlayerFragment, bottomVideoPlayerFragment);
                break;
            case LINK:
                Intent i = new Intent(Intent.ACTION_VIEW);
                try {
                    // For LINK the object field holds the URL; a parse failure, or no app able to
                    // open it, is logged and ignored.
                    i.setData(Uri.parse(item.getObject()));
                    mContext.startActivity(i);
                } catch (Exception e) {
                    Logger.info(e);
                }

                break;
            default:
                break;
        }
    }

}
