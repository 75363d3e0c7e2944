package com.cyvilix.anime.camera.photo_character.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cyvilix.anime.camera.photo_character.R;
import com.cyvilix.anime.camera.photo_character.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class stickerItemsAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ImageLoader imageLoader;
    /**
     * Null until the first addList, so the adapter must not be queried before then.
     */
    private List<String> items;
    String path;
    Context context;
    int pos;

    public stickerItemsAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.imageLoader = ImageLoader.getInstance();
    }

    /**
     * Shared display settings taken from Constants.
     */
    DisplayImageOptions options = Constants.optionsadapter;


    @Override
    public int getCount() {
        // The number of cells equals the number of file names last given to addList.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ViewHolder holder;
        // A new cell is inflated only when there is no recycled view; a recycled view already
        // carries its holder in its tag.
        if (convertView == null) {
            view = inflater.inflate(R.layout.sticker_item, null);
            holder = new ViewHolder();
            holder.image = view.findViewById(R.id.ivSticker);
            view.setTag(holder);
        }
        Log.e("Shape Path", "assets://" + path + "/" + items.get(position));


        // Reading the holder back from the tag covers both the newly inflated and the recycled
        // case.
        holder = (ViewHolder) view.getTag();
        // The callbacks are empty, so load failures leave the cell without a new image and nothing
        // else happens.
        imageLoader.displayImage("assets://" + path + "/" + items.get(position), holder.image, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }
        });
        // Tags the image with its file name, so other code can tell which sticker the cell shows.
        holder.image.setTag(items.get(position));

        return view;
    }

    static class ViewHolder {
        public ImageView image;
    }

    /**
     * Empties the list but does not request a redraw.
     */
    public void clear() {
        if (items != null && items.size() > 0)
            items.clear();
    }

    public List<String> getList() {
        return items;
    }

    /**
     * Copies the given names into its own ArrayList. This keeps a fixed-size Arrays.asList input
     * untouched and lets clear work later. Existing non-empty contents are replaced, not appended
     * to.
     */
    public void addList(List<String> list) {
        if (items != null && items.size() > 0)
            items.clear();
        else
            items = new ArrayList<>();

        items.addAll(list);
        notifyDataSetChanged();
    }

    public String getPath() {
        return path;
    }

    /**
     * Does not redraw; call it before addList so the notify that addList sends uses the new
     * folder.
     */
    public void setpath(String path) {
        this.path = path;
    }

    public void setSel(int pos) {
        this.pos = pos;
    }


}
