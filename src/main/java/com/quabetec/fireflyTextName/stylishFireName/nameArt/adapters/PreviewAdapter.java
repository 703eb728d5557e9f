/*
 * Binds drawable resource ids to a RecyclerView, one image per id, each shown with a spinner until
 * loading ends. onCreateViewHolder inflates the shared item layout into a PreviewHolder, and
 * onBindViewHolder casts to that type and calls bindPreview, which hands the id at that position
 * to Glide.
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

public class PreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Kept as passed in rather than copied; each position indexes it and its length is the item
     * count.
     */
    private int[] imageIds;

    public PreviewAdapter(Context context, int[] imageIds) {
        this.context = context;
        this.imageIds = imageIds;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from createHolder, which makes a PreviewHolder whatever the viewType,
        // so the cast always holds.
        bindPreview((PreviewAdapter.PreviewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return imageIds.length;
    }

    public PreviewHolder createHolder(ViewGroup parent, int viewType) {
        // Passing null as root means no parent LayoutParams are built, so the item root's layout_
        // attributes are ignored and RecyclerView applies defaults.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sixpack_items, null);
        return new PreviewHolder(view, context);
    }

    public void bindPreview(final PreviewHolder holder, int position) {
        // Each callback hides the spinner, so a failed load does not leave it showing; returning
        // false lets Glide still update the ImageView itself.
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
     * Caches the image view and spinner looked up once per inflated item for reuse on each bind;
     * the stored context is unread in this adapter.
     */
    public static class PreviewHolder extends RecyclerView.ViewHolder {
        public Context context;
        public ImageView image;
        public ProgressBar progress;

        public PreviewHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            image = (ImageView) itemView.findViewById(R.id.country_photo);
            progress = (ProgressBar) itemView.findViewById(R.id.pb);
        }
    }
}
