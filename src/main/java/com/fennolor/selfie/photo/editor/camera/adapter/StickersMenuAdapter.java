/*
 * Shows sticker thumbnails in a RecyclerView and marks one selected row. Each list entry is loaded
 * as a file under the assets sticker folder through the shared Universal Image Loader instance. A
 * click reports the row position to the listener, stores it in pos and refreshes the whole list.
 * onBindViewHolder then gives the selected row the Stickers_Background colour and every other row
 * white, and setSel sets the same state from outside. pos starts at -1, so no row is marked at
 * first.
 */
package com.fennolor.selfie.photo.editor.camera.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fennolor.selfie.photo.editor.camera.Interface.stickersMenuItemClickListener;
import com.fennolor.selfie.photo.editor.camera.R;
import com.fennolor.selfie.photo.editor.camera.constants.Constants;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

public class StickersMenuAdapter extends RecyclerView.Adapter<StickersMenuAdapter.GroceryViewHolder> {
    private List<String> StickersMenuList;
    stickersMenuItemClickListener listener;

    private ImageLoader imageLoader;
    public class GroceryViewHolder  extends RecyclerView.ViewHolder {
        ImageView imageView;

        RelativeLayout iv_bg;

        public GroceryViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.iv_image);
            iv_bg = view.findViewById(R.id.iv_bg);
        }
    }
    int pos = -1;
    Context context;
    public StickersMenuAdapter(Context context, List<String> StickersMenuList, stickersMenuItemClickListener listener) {
        this.StickersMenuList = StickersMenuList;
        this.context = context;
        this.listener = listener;

        // ImageLoader is a process-wide singleton, so it is initialised here, before
        // onBindViewHolder calls displayImage; init runs again with the default configuration each
        // time an adapter is constructed.
        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(context));
    }

    @Override
    public GroceryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.menu_item_stickers, parent, false);

        final GroceryViewHolder mViewHolder = new GroceryViewHolder(view);

        view.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                listener.onItemClick(v, mViewHolder.getPosition());
                pos = mViewHolder.getPosition();

                notifyDataSetChanged();
            }
        });

        return mViewHolder;
    }

    /**
     * The options are read from Constants.optionsadapter once, when the adapter is created, and
     * the same object is reused for every row.
     */
    DisplayImageOptions options = Constants.optionsadapter;
    @Override
    public void onBindViewHolder(GroceryViewHolder holder, int position) {
        imageLoader.displayImage("assets://sticker/"+StickersMenuList.get(position), holder.imageView,
                options);
        if (pos == position) {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.Stickers_Background));
        } else {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        }
    }

    public void setSel(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return StickersMenuList.size();
    }


}
