/*
 * Lists drawable resource ids as images in a RecyclerView, one item per id. onCreateViewHolder
 * inflates the shared item layout into a PhotoHolder, and onBindViewHolder casts back to that type
 * and calls bindPhoto, which loads the id with Glide and hides the item's spinner once the load
 * ends either way.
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

public class PhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Not copied, so the caller's array is the one indexed at bind time; its length is the item
     * count.
     */
    private int[] imageIds;

    public PhotoAdapter(Context context, int[] imageIds) {
        this.context = context;
        this.imageIds = imageIds;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast matches because createHolder returns a PhotoHolder for every viewType.
        bindPhoto((PhotoHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return imageIds.length;
    }

    public PhotoHolder createHolder(ViewGroup parent, int viewType) {
        // With a null root the item gets no parent LayoutParams, so layout_ attributes on its root
        // view are dropped and RecyclerView fills in defaults.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sixpack_items, null);
        return new PhotoHolder(view, context);
    }

    public void bindPhoto(final PhotoHolder holder, int position) {
        // Whether Glide succeeds or fails, the spinner goes away; returning false keeps Glide's
        // own handling of the ImageView in place.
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
     * Holds the views found once when an item is inflated, so binding skips the view-tree lookup;
     * this adapter never reads the stored context.
     */
    public static class PhotoHolder extends RecyclerView.ViewHolder {
        public Context context;
        public ImageView image;
        public ProgressBar progress;

        public PhotoHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            image = (ImageView) itemView.findViewById(R.id.country_photo);
            progress = (ProgressBar) itemView.findViewById(R.id.pb);
        }
    }
}
