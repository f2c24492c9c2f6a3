/*
 * Feeds a RecyclerView with bottom-menu entries, each an image and a title taken from a
 * BottomMenuModel, and highlights one selected row. A click on a row reports its adapter position
 * to the listener, stores it in pos and rebinds every row. onBindViewHolder then paints the chosen
 * row black_02 and every other row white. setSel moves the highlight without a click, and pos
 * starts at -1, which matches no position, so no row is highlighted until a click or a setSel
 * call.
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
import android.widget.TextView;

import com.fennolor.selfie.photo.editor.camera.Interface.bottomMenuItemClickListener;
import com.fennolor.selfie.photo.editor.camera.R;
import com.fennolor.selfie.photo.editor.camera.model.BottomMenuModel;

import java.util.List;

public class BottomMenuAdapter extends RecyclerView.Adapter<BottomMenuAdapter.GroceryViewHolder> {
    private List<BottomMenuModel> BottomMenuList;
    bottomMenuItemClickListener listener;

    public class GroceryViewHolder  extends RecyclerView.ViewHolder {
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
    /**
     * Index of the highlighted row, written by the click handler and setSel and read in
     * onBindViewHolder.
     */
    int pos = -1;
    Context context;
    public BottomMenuAdapter(Context context, List<BottomMenuModel> BottomMenuList,bottomMenuItemClickListener listener) {
        this.BottomMenuList = BottomMenuList;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public GroceryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.menu_item_bottom, parent, false);

        final GroceryViewHolder mViewHolder = new GroceryViewHolder(view);

        view.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // The listener runs before pos is updated, so if it calls setSel, the next line
                // overwrites that value with the clicked position.
                listener.onItemClick(v, mViewHolder.getPosition());
                pos = mViewHolder.getPosition();

                // A full refresh is needed because the old highlight can be on any row; rebinding
                // only the clicked row would leave the previous one coloured.
                notifyDataSetChanged();
            }
        });

        return mViewHolder;
    }

    @Override
    public void onBindViewHolder(GroceryViewHolder holder, int position) {

        holder.imageView.setImageResource(BottomMenuList.get(position).getImage());
        holder.txtview.setText(BottomMenuList.get(position).getTitle());
        if (pos == position) {
            holder.iv_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.black_02));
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
        return BottomMenuList.size();
    }


}
