/*
 * Backs a BaseAdapter view with sticker images stored in the app's assets, under a folder chosen
 * with setpath. Callers set the folder, then pass file names to addList, which replaces the
 * current names and refreshes the view. getView joins folder and name into an assets URI and hands
 * it to the shared ImageLoader. Rows are recycled through a ViewHolder kept in each row's tag, and
 * each ImageView carries its file name as its own tag.
 */
package com.fennolor.selfie.photo.editor.camera.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fennolor.selfie.photo.editor.camera.R;
import com.fennolor.selfie.photo.editor.camera.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

public class stickerItemsAdapter extends BaseAdapter {
    Context context;
    private ImageLoader imageLoader;
    private LayoutInflater inflater;
    private List<String> items;
    String path;
    DisplayImageOptions options = Constants.optionsadapter;
    static class ViewHolder {
        public ImageView image;
    }

    int pos ;

    /**
     * items stays null until addList is called, so getCount and getView must not be reached before
     * a list has been added.
     */
    public stickerItemsAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view = convertView;
        // Only a fresh row is inflated and given a ViewHolder; a recycled convertView already
        // carries one in its tag, and the tag is read back below in both cases.
        if (convertView == null) {
            ViewHolder holder = new ViewHolder();
            view = inflater.inflate(R.layout.sticker_item, null);
            holder.image = view.findViewById(R.id.ivSticker);
            view.setTag(holder);
        }
        Log.e("Shape Path", "assets://" + path +"/"+ items.get(position));
        ViewHolder holder = (ViewHolder) view.getTag();
        imageLoader.displayImage("assets://" + path +"/"+ items.get(position), holder.image,
                options,
                new ImageLoadingListener() {
                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        //called when image loading successful.
                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {
                    }
                });
        holder.image.setTag(items.get(position));
        return view;
    }

    public void clear() { if (items != null && items.size() > 0) { items.clear(); }
    }

    public List<String> getList() {
        return items;
    }

    public void addList(List<String> paths) {
        // A non-empty list is cleared and reused, while a null or empty one is replaced by a new
        // ArrayList; either way only the elements of paths are copied in, never the list object
        // itself.
        if (items != null && items.size() > 0) { items.clear(); } else { items = new ArrayList<>();}
        this.items.addAll(paths);
        notifyDataSetChanged();
    }

    public String getPath() {
        return path;
    }

    public void setpath(String path) {
        this.path = path;
    }

    /**
     * Only stores the index; no refresh is triggered.
     */
    public void setSel(int pos) {
        this.pos = pos;
    }
}
