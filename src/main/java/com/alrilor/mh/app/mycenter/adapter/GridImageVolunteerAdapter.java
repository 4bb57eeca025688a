/*
 * Builds on GridImageAdapter's binding: after the parent binds a cell, every picture cell gets a
 * visible delete mark while canDelete is true. Tapping the mark tells picListener, then removes
 * that picture from the inherited list and redraws the grid. The same listener object is handed to
 * the parent, so it receives the parent's callbacks as well as onDeletePic.
 */
package com.alrilor.mh.app.mycenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alrilor.mh.app.school.adapter.GridImageAdapter;

/**
 * The picture grid of GridImageAdapter plus a delete mark on each picture while canDelete is set.
 * onDeletePic is told before the picture leaves the list.
 */
public class GridImageVolunteerAdapter extends GridImageAdapter {
    private onAddPicClickListener picListener;
    private boolean canDelete = true;

    public interface onAddPicClickListener extends GridImageAdapter.onAddPicClickListener {
        void onDeletePic();
    }

    public GridImageVolunteerAdapter(Context context, onAddPicClickListener picListener) {
        super(context, picListener);
        this.picListener = picListener;
    }

    /**
     * Takes effect on the next bind of each cell, not on cells already on screen.
     */
    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Cells for which isAddTile holds never get a delete mark.
        if (!canDelete || isAddTile(position)) {
            return;
        }
        holder.ivDelete.setVisibility(View.VISIBLE);
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind time, since
                // earlier removals shift cells. NO_POSITION or an index past the list end means
                // the cell is stale, so the tap is ignored.
                int p = holder.getAdapterPosition();
                if (p == RecyclerView.NO_POSITION || p >= list.size()) {
                    return;
                }
                if (picListener != null) {
                    picListener.onDeletePic();
                }
                list.remove(p);
                notifyDataSetChanged();
            }
        });
    }
}
