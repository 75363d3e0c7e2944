/*
 * Shows sticker thumbnails in a RecyclerView, each loaded from the "sticker" asset folder by file
 * name through the Universal Image Loader singleton. One selected row gets a distinct background.
 * Clicking a row reports its position to the listener, then stores that position in pos and
 * redraws every row. setSel sets the selection from code. The constructor prepares the shared
 * loader so that onBindViewHolder can display images.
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

import com.cyvilix.anime.camera.photo_character.Interface.stickersMenuItemClickListener;
import com.cyvilix.anime.camera.photo_character.R;
import com.cyvilix.anime.camera.photo_character.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class StickersMenuAdapter extends RecyclerView.Adapter<StickersMenuAdapter.GroceryViewHolder> {
    private List<String> stickersList;
    Context context;
    int pos = -1;
    stickersMenuItemClickListener listener;
    /**
     * Display options shared from Constants, so every thumbnail uses the same caching and display
     * settings.
     */
    DisplayImageOptions options = Constants.optionsadapter;
    private ImageLoader imageLoader;

    public class GroceryViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        RelativeLayout iv_bg;

        public GroceryViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_image);
            iv_bg = view.findViewById(R.id.iv_bg);


        }
    }

    public StickersMenuAdapter(Context context, List<String> stickersList, stickersMenuItemClickListener listener) {
        this.stickersList = stickersList;
        this.context = context;
        this.listener = listener;
        this.imageLoader = ImageLoader.getInstance();
        // Initialises the process-wide singleton with a default configuration, which other
        // adapters that call getInstance also share.
        this.imageLoader.init(ImageLoaderConfiguration.createDefault(context));

    }

    @Override
    public GroceryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item_stickers, parent, false);

        final GroceryViewHolder mViewHolder = new GroceryViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is told before pos is updated, so it sees the previous selection
                // still in place.
                listener.onItemClick(v, mViewHolder.getPosition());
                pos = mViewHolder.getPosition();
                notifyDataSetChanged();
            }
        });
        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(GroceryViewHolder holder, int position) {
        imageLoader.displayImage("assets://sticker/" + stickersList.get(position), holder.imageView, options);
        if (pos == position) {
            // Every bind resets the background, so recycled rows do not keep an earlier highlight.
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.Stickers_Background));
        } else {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
    }

    /**
     * Pass -1 to clear the highlight; the whole list is redrawn.
     */
    public void setSel(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return stickersList.size();
    }
}
