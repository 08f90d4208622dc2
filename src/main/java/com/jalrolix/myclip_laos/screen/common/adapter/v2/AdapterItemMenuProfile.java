/*
 * Renders the profile menu as rows of name and icon, forwarding row taps to ClickMenu with the row
 * position. A grey divider line is shown only on rows whose name equals the play_list string
 * resource in the current language.
 */
package com.jalrolix.myclip_laos.screen.common.adapter.v2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrolix.myclip_laos.R;
import com.jalrolix.myclip_laos.screen.v2.profile.data.ItemMenuProfile;

import java.util.ArrayList;

public class AdapterItemMenuProfile extends RecyclerView.Adapter<AdapterItemMenuProfile.ItemMenuVH> {
    private ArrayList<ItemMenuProfile> mListMenu = new ArrayList<>();
    private Context mContext;
    private ClickMenu mClickMenu;

    public AdapterItemMenuProfile(ArrayList<ItemMenuProfile> listMenu, Context context, ClickMenu click) {
        // The caller's list is kept by reference; changes to it appear only once the adapter is
        // notified.
        this.mListMenu = listMenu;
        this.mContext = context;
        this.mClickMenu = click;
    }

    @NonNull
    @Override
    public ItemMenuVH onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new ItemMenuVH(LayoutInflater.from(mContext).inflate(R.layout.v2_item_menu_profile, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemMenuVH itemMenuVH, final int position) {
        ItemMenuProfile data = mListMenu.get(position);
        // Compares text, so every item needs a non-null name, and the name must match the
        // play_list string exactly, language included, or no divider appears.
        if (data.getName().equals(mContext.getString(R.string.play_list))) {
            itemMenuVH.vLineGrey.setVisibility(View.VISIBLE);
        } else {
            itemMenuVH.vLineGrey.setVisibility(View.GONE);
        }
        itemMenuVH.bindView(data, position);
        // A new listener is set on each bind and reports the bind-time position, which stays the
        // row's index only while the list is not changed without rebinding.
        itemMenuVH.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickMenu.clickMenu(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListMenu.size();
    }

    public class ItemMenuVH extends RecyclerView.ViewHolder {
        TextView tvItemName;
        ImageView ivItem;
        View vLineGrey;

        public ItemMenuVH(@NonNull View itemView) {
            super(itemView);
            tvItemName = itemView.findViewById(R.id.tv_item_name);
            ivItem = itemView.findViewById(R.id.iv_item);
            vLineGrey = itemView.findViewById(R.id.line_grey);
        }

        public void bindView(ItemMenuProfile data, int position) {
            tvItemName.setText(data.getName());
            // getImage must return a drawable resource id, since it goes to setImageResource.
            ivItem.setImageResource(data.getImage());
        }
    }

    public interface ClickMenu {
        void clickMenu(View view, int position);
    }
}
