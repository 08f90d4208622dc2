/*
 * Fills each row of a popup list from a PopupActionItem. It inflates the popup_button layout when
 * no recycled row is passed in, then sets the row's title, optional icon and text colour.
 */
package com.jalrolix.myclip_laos.screen.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.common.util.CommonUtis;

import java.util.List;

/**
 * Adapter cho item trong popup
 */
public class PopupButtonAdapter extends ArrayAdapter<PopupActionItem> {

    public PopupButtonAdapter(Context context, int resource, List<PopupActionItem> objects) {
        super(context, resource, objects);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(getContext(), R.layout.popup_button, null);
        }
        PopupActionItem item = getItem(position);
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tvTitleDialogButton);

        // A literal name wins over a string resource id, and an id of zero or below counts as
        // absent. The empty-text branch stops a recycled row from keeping the previous item's
        // title.
        if (item.getItemName() != null) {
            tvTitle.setText(getItem(position).getItemName());
        } else if(item.getItemNameId() > 0) {
            tvTitle.setText(item.getItemNameId());
        } else {
            tvTitle.setText("");
        }

        ImageView tvIcon = (ImageView) convertView.findViewById(R.id.tvTitleDialogIcon);
        // Visibility is set on both branches because rows are reused, and GONE also frees the
        // icon's space.
        if (item.getIconResId() > 0) {
            tvIcon.setImageResource(item.getIconResId());
            tvIcon.setVisibility(View.VISIBLE);
        } else {
            tvIcon.setVisibility(View.GONE);
        }
        // A colour id of zero or below falls back to R.color.popup_text.
        if(item.getColorId() > 0) {
            tvTitle.setTextColor(CommonUtis.getColorWrapper(getContext(), item.getColorId()));
        } else {
            tvTitle.setTextColor(CommonUtis.getColorWrapper(getContext(), R.color.popup_text));
        }
        return convertView;
    }
}
