/*
 * Binds a list of menu entries, each with an image resource and a title, into rows of a
 * RecyclerView and highlights one selected row. The pos field holds the selected index, with -1
 * meaning none. A row click first reports the position to the listener, then records it and
 * redraws every row so that the highlight moves. setSel lets the caller change the selection
 * without a click.
 */
package com.cyvilix.anime.camera.photo_character.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvilix.anime.camera.photo_character.Interface.bottomMenuItemClickListener;
import com.cyvilix.anime.camera.photo_character.R;
import com.cyvilix.anime.camera.photo_character.model.BottomMenuModel;

import java.util.List;

public class BottomMenuAdapter extends RecyclerView.Adapter<BottomMenuAdapter.GroceryViewHolder> {
    private List<BottomMenuModel> BottomMenuList;
    Context context;
    /**
     * Starts at -1 so no row is highlighted until a click or setSel.
     */
    int pos = -1;
    bottomMenuItemClickListener listener;

    public class GroceryViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView txtview;
        RelativeLayout iv_bg;

        public GroceryViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_image);
            txtview = view.findViewById(R.id.iv_text);
            iv_bg = view.findViewById(R.id.iv_bg);
        }
    }

    public BottomMenuAdapter(Context context, List<BottomMenuModel> bottomMenuList, bottomMenuItemClickListener listener) {
        this.BottomMenuList = bottomMenuList;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public GroceryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item_bottom, parent, false);

        final GroceryViewHolder mViewHolder = new GroceryViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before pos changes, so during the callback the old row is
                // still the selected one.
                listener.onItemClick(v, mViewHolder.getPosition());
                pos = mViewHolder.getPosition();
                // A full redraw is needed because both the old and the new selected rows change
                // colour.
                notifyDataSetChanged();
            }
        });
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(GroceryViewHolder holder, int position) {
        holder.imageView.setImageResource(BottomMenuList.get(position).getImage());
        holder.txtview.setText(BottomMenuList.get(position).getTitle());
        // Both branches set a colour, because a recycled row would otherwise keep the highlight of
        // the item it showed before.
        if (pos == position) {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.black_02));
        } else {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
    }

    /**
     * Passing -1, or any index outside the list, leaves no row highlighted, since no position
     * matches.
     */
    public void setSel(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return BottomMenuList.size();
    }
}
