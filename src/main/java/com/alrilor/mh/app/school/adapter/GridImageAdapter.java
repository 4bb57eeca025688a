/*
 * Holds picked LocalMedia items and shows them as picture tiles, plus one add tile at index
 * list.size() while the count is below selectMax. getItemCount and isAddTile together define this
 * layout. With selectMax 9 and 3 pictures, the count is 4 and position 3 is the add tile; with 9
 * pictures, the count is 9 and no position equals 9. setList and setSelectMax do not notify, so
 * callers must refresh the adapter themselves.
 */
package com.alrilor.mh.app.school.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alrilor.mh.R;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import mh.alrilor.com.utils.MyGlideImage;

/**
 * Grid of picked pictures followed by an add tile while fewer than selectMax are picked. A tap on
 * a picture goes to the OnItemClickListener, a tap on the add tile to the onAddPicClickListener.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {
    protected Context mContext;
    /**
     * Starts empty rather than null, so the grid shows only the add tile before setList is called.
     * setList stores the caller's list itself, so later edits to that list change the grid.
     */
    protected List<LocalMedia> list = new ArrayList<>();
    private LayoutInflater inflater;
    private onAddPicClickListener addPicClickListener;
    private OnItemClickListener itemClickListener;
    /**
     * Once list.size() reaches this cap, getItemCount drops the add tile.
     */
    private int selectMax = 9;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public GridImageAdapter(Context context, onAddPicClickListener addPicClickListener) {
        this.mContext = context;
        this.addPicClickListener = addPicClickListener;
        inflater = LayoutInflater.from(context);
    }

    public void setList(List<LocalMedia> list) {
        this.list = list;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Can only match while the add tile is shown; when the list is full, no position reaches
     * list.size().
     */
    protected boolean isAddTile(int position) {
        return position == list.size();
    }

    @Override
    public int getItemCount() {
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.ivDelete.setVisibility(View.GONE);
        if (isAddTile(position)) {
            // Clearing any pending Glide request on this recycled holder first stops a picture
            // loaded for an earlier bind from arriving later and replacing the add icon.
            Glide.with(mContext).clear(holder.ivImage);
            holder.ivImage.setImageResource(android.R.drawable.ic_menu_add);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (addPicClickListener != null) {
                        addPicClickListener.onAddPicClick();
                    }
                }
            });
        } else {
            MyGlideImage.showImageView(mContext, R.mipmap.image_zhengfangxingjiazaitu, list.get(position).getPath(), holder.ivImage);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays correct after items move. NO_POSITION, which occurs during removal or
                    // a pending layout, is ignored.
                    int p = holder.getAdapterPosition();
                    if (itemClickListener != null && p != RecyclerView.NO_POSITION) {
                        itemClickListener.onItemClick(p, v);
                    }
                }
            });
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivImage;
        public ImageView ivDelete;

        public ViewHolder(View view) {
            super(view);
            ivImage = (ImageView) view.findViewById(R.id.iv_grid_image);
            ivDelete = (ImageView) view.findViewById(R.id.iv_grid_delete);
        }
    }
}
