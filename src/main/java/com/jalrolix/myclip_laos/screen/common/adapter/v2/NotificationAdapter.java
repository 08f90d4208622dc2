/*
 * Lists notifications as rows showing an unread marker, avatar, title, cover image and a relative
 * sent time, plus a menu button. onBindViewHolder reads one Notification and prefers its
 * preformatted time. Otherwise it parses the raw sent time and picks the coarsest nonzero unit
 * among months, days, hours and minutes. Row taps and menu taps are forwarded to
 * OnClickItemListener with the bound position. The menu tap also tints its icon.
 */
package com.jalrolix.myclip_laos.screen.common.adapter.v2;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.base.log.Logger;
import com.jalrolix.myclip_laos.common.util.CommonUtis;
import com.jalrolix.myclip_laos.common.util.ImageUtils;
import com.jalrolix.myclip_laos.common.view.CircleImageView;
import com.jalrolix.myclip_laos.network.dto.v2.Notification;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Hours;
import org.joda.time.Minutes;
import org.joda.time.Months;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.ViewHolder> {
    private Context mContext;
    private List<Notification> mListNotify;
    /**
     * Called without a null check in both handlers, so it must be non-null.
     */
    private OnClickItemListener onClickItemListener;

    public NotificationAdapter(Context pContext, List<Notification> pListNotify, OnClickItemListener pOnClickItemListener) {
        mContext = pContext;
        mListNotify = pListNotify;
        onClickItemListener = pOnClickItemListener;
    }

    public interface OnClickItemListener {
        void openNotifyDetail(int pPosition);
        void handleMenu(int pPosition, View pView);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        // UI components.
        public View mRoot;

        public ImageView mIsNew;
        public CircleImageView mAvatarImage;
        public TextView mTitle;
        public TextView mTimeInterval;
        public ImageView mCoverImage;
        public ImageView mMenuNotification;

        public ViewHolder(View pRoot) {
            super(pRoot);
            ButterKnife.bind(this, pRoot);
            mRoot = pRoot;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context and attachToRoot false, leaving attachment to
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder pViewHolder, int pI) {
        final int position = pI;
        Notification notification = mListNotify.get(position);
        int isRead = notification.getIsRead();
        String mAvatarImageName = notification.getAvatarImage();
        // getTitle() must be non-null here, or binding throws before any view is set.
        String alert = notification.getTitle().getAlert();
        String mCoverImageName = notification.getCoverImage();
        // A server-formatted time wins; the relative calculation below runs only when it is null.
        if (notification.getSentTimeFormat() != null) {
            pViewHolder.mTimeInterval.setText(notification.getSentTimeFormat());
        } else {
            Date sentDate = null;
            String sentTime = notification.getSentTime();
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                sentDate = sdf.parse(sentTime);
            } catch (ParseException e) {
                Logger.e(e.getMessage());
            }
            Date currentDate = new Date(System.currentTimeMillis());
            DateTime start = new DateTime(sentDate);
            DateTime end = new DateTime(currentDate);
            // Each count is a whole number of that unit between the two instants, so one value can
            // be zero while a coarser or finer one is not.
            int months = Months.monthsBetween(start, end).getMonths();
            int days = Days.daysBetween(start, end).getDays();
            int hours = Hours.hoursBetween(start, end).getHours();
            int minutes = Minutes.minutesBetween(start, end).getMinutes();

            String value;
            // The coarsest positive unit is shown. Sent 2 days 5 hours ago gives months 0 and days
            // 2, so the text is 2 plus days_before. Sent 40 seconds ago leaves every count at 0,
            // so it falls to just_now.
            if (months > 0) {
                value = months + " " + mContext.getString(R.string.months_before);
            } else if (days > 0) {
                value = days + " " + mContext.getString(R.string.days_before);

            } else if (hours > 0) {
                value = hours + " " + mContext.getString(R.string.hours_before);

            } else if (minutes > 0) {
                value = minutes + " " + mContext.getString(R.string.minutes_before);

            } else {
                value = mContext.getString(R.string.just_now);
            }
            pViewHolder.mTimeInterval.setText(value);
        }

        // Any value other than 0 hides the marker. INVISIBLE still keeps its space, so titles stay
        // aligned across rows.
        if (isRead == 0) { //0 chưa đọc , 1 đã đọc
            pViewHolder.mIsNew.setVisibility(View.VISIBLE);
        } else {
            pViewHolder.mIsNew.setVisibility(View.INVISIBLE);
        }
        pViewHolder.mTitle.setText(alert);
        ImageUtils.loadImage(mContext, mCoverImageName, pViewHolder.mCoverImage, true);
        ImageUtils.loadImage(mContext, mAvatarImageName, pViewHolder.mAvatarImage, R.drawable.ic_avatar_user_notification);

        pViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the index captured at bind time, not looked up again at click time.
                onClickItemListener.openNotifyDetail(position);
            }
        });

        pViewHolder.mMenuNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tint is applied before the listener runs and is not reset here, so the icon
                // stays blue after the tap.
                pViewHolder.mMenuNotification.setColorFilter(CommonUtis.getColorWrapper(mContext, R.color.blue_image));
                onClickItemListener.handleMenu(position, v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListNotify.size();
    }
}
