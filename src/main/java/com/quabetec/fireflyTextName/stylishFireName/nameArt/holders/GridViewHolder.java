/*
 * Holds one tile of the background grid: its image view, a progress bar and the context passed in.
 * The click listener is attached once per holder and reads getAdapterPosition only at tap time, so
 * a recycled holder reports the position it currently shows.
 */
package com.quabetec.fireflyTextName.stylishFireName.nameArt.holders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.quabetec.fireflyTextName.stylishFireName.nameArt.R;
import com.quabetec.fireflyTextName.stylishFireName.nameArt.listeners.BackgroundListener;

/**
 * One background tile; a tap hands the tile's adapter position to the listener.
 */
public class GridViewHolder extends RecyclerView.ViewHolder {
    public Context context;
    public ImageView image;
    public ProgressBar progress;

    public GridViewHolder(View itemView, Context context, final BackgroundListener listener) {
        super(itemView);
        this.context = context;
        image = (ImageView) itemView.findViewById(R.id.country_photo);
        progress = (ProgressBar) itemView.findViewById(R.id.pb);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While the adapter has pending changes, getAdapterPosition gives
                // RecyclerView.NO_POSITION (-1).
                listener.onBackgroundSelected(getAdapterPosition());
            }
        });
    }
}
