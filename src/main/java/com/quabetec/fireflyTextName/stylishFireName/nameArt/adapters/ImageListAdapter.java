/*
 * Shows one image per drawable resource id in a RecyclerView, each cell holding a spinner until
 * Glide reports a result. onCreateViewHolder inflates the shared item layout into the nested
 * ImageHolder, and onBindViewHolder casts the holder back and hands it to bindImage, which starts
 * the load for that position.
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

public class ImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Stored by reference; its length fixes the item count and each position indexes it directly.
     */
    private int[] imageIds;

    public ImageListAdapter(Context context, int[] imageIds) {
        this.imageIds = imageIds;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // createHolder builds an ImageHolder for every viewType, so each holder reaching this cast
        // is one.
        bindImage((ImageListAdapter.ImageHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return imageIds.length;
    }

    public ImageListAdapter.ImageHolder createHolder(ViewGroup parent, int viewType) {
        // A null root means the item's root layout_ attributes are ignored, leaving RecyclerView
        // to supply default LayoutParams.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.sixpack_items, null);
        return new ImageListAdapter.ImageHolder(view, context);
    }

    public void bindImage(final ImageListAdapter.ImageHolder holder,int position) {
        // The spinner is hidden on success and on failure alike; returning false from each
        // callback leaves Glide to put the result into the ImageView.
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
     * Finds the image view and spinner once per inflated item so every later bind reuses them; the
     * stored context is not read by this adapter.
     */
    public static class ImageHolder extends RecyclerView.ViewHolder {
        public Context context;
        public ImageView image;
        public ProgressBar progress;

        public ImageHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            image = (ImageView) itemView.findViewById(R.id.country_photo);
            progress = (ProgressBar) itemView.findViewById(R.id.pb);
        }
    }
}
