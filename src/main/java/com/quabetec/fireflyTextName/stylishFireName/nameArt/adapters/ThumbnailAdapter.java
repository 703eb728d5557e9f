/*
 * Displays images from drawable resource ids in a RecyclerView, one item per id, each with a
 * spinner shown until Glide finishes. onCreateViewHolder inflates the shared item layout into a
 * ThumbnailHolder, and onBindViewHolder casts to that type and passes it to bindThumbnail, which
 * starts the load for that position.
 */
package com.quabetec.fireflyTextName.stylishFireName.nameArt.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quabetec.fireflyTextName.stylishFireName.nameArt.R;

public class ThumbnailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Held by reference, not copied; its length is the item count and positions index straight
     * into it.
     */
    private int[] imageIds;

    public ThumbnailAdapter(Context context, int[] imageIds) {
        this.context = context;
        this.imageIds = imageIds;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Since createHolder returns a ThumbnailHolder for every viewType, each holder bound here
        // matches this cast.
        bindThumbnail((ThumbnailAdapter.ThumbnailHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return imageIds.length;
    }

    public ThumbnailHolder createHolder(ViewGroup parent, int viewType) {
        // Inflated with a null root, the item gets no parent LayoutParams, so its root's layout_
        // attributes are ignored and RecyclerView supplies defaults.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sixpack_items, null);
        return new ThumbnailHolder(view, context);
    }

    public void bindThumbnail(final ThumbnailHolder holder, int position) {
        // The spinner is hidden on both success and failure, and returning false from each
        // callback leaves Glide to set the ImageView as it normally would.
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

    /**
     * Finds the image view and spinner once per inflated item so binding reuses them; the context
     * stored here is never read by this adapter.
     */
    public static class ThumbnailHolder extends RecyclerView.ViewHolder {
        public Context context;
        public ImageView image;
        public ProgressBar progress;

        public ThumbnailHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            image = (ImageView) itemView.findViewById(R.id.country_photo);
            progress = (ProgressBar) itemView.findViewById(R.id.pb);
        }
    }
}
