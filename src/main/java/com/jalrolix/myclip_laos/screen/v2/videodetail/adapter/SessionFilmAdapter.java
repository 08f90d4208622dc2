/*
 * Shows a list of strings as one TextView row each in a RecyclerView. onCreateViewHolder inflates
 * item_session_film, and onBindViewHolder writes the string at that position; the list is stored
 * by reference and read at bind time.
 */
package com.jalrolix.myclip_laos.screen.v2.videodetail.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalrolix.myclip_laos.R;

import java.util.ArrayList;

public class SessionFilmAdapter extends RecyclerView.Adapter<SessionFilmAdapter.Holder> {
    Context context;
    ArrayList<String> data;
    public SessionFilmAdapter(Context context, ArrayList<String> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public SessionFilmAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_session_film,parent,false));
    }

    public class Holder extends RecyclerView.ViewHolder{
        @BindView(R.id.session_film_number_tv)
        TextView mNumberTv;
        public Holder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    @Override
    public void onBindViewHolder(SessionFilmAdapter.Holder holder, int position) {
        // String.valueOf turns a null entry into the text "null" instead of throwing.
        holder.mNumberTv.setText(String.valueOf(data.get(position)));
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return data==null ? 0 : data.size();
    }
}
