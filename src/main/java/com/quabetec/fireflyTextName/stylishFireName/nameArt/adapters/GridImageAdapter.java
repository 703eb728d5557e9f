/*
 * Fills a RecyclerView with images given as drawable resource ids, one cell per id, with a spinner
 * in each cell until Glide finishes. onCreateViewHolder inflates the shared item layout into a
 * GridViewHolder that also receives the listener, and onBindViewHolder passes that holder and its
 * position to bindGridImage.
 */
package com.quabetec.fireflyTextName.stylishFireName.nameArt.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quabetec.fireflyTextName.stylishFireName.nameArt.R;
import com.quabetec.fireflyTextName.stylishFireName.nameArt.holders.GridViewHolder;
import com.quabetec.fireflyTextName.stylishFireName.nameArt.listeners.BackgroundListener;

public class GridImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Handed to each holder when it is created, so assigning a new listener later reaches only
     * holders created after that.
     */
    public BackgroundListener listener;
    private Context context;
    /**
     * Kept as given, not copied.
     */
    private int[] imageIds;

    public GridImageAdapter(Context context, int[] imageIds, BackgroundListener listener) {
        this.imageIds = imageIds;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createHolder, which builds a GridViewHolder whatever the
        // viewType, so this cast always matches.
        bindGridImage((GridViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        // The count comes from imageIds, the same array bindGridImage reads, so every bound
        // position is in range.
        return imageIds.length;
    }

    public GridViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root gives the item no parent LayoutParams, so layout_ attributes
        // on its root are ignored and RecyclerView supplies defaults.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sixpack_items, null);
        return new GridViewHolder(view, context, listener);
    }

    public void bindGridImage(final GridViewHolder holder, int position) {
        // Both callbacks hide the spinner so a failed load does not leave it running; returning
        // false lets Glide go on to update the ImageView itself.
        Glide.with(context).load(imageIds[position]).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                holder.progress.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                holder.progress.setVisibility(View.GONE);
                return false;
            }
        }).into(holder.image);
    }
}
