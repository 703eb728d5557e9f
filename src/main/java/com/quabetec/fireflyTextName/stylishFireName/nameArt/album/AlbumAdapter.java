/*
 * Shows the saved images as a list of rows and opens a share/delete preview when a row is tapped.
 * onCreateViewHolder inflates each row and builds an AlbumViewHolder. onBindViewHolder fills it
 * with a shortened name, a Glide-loaded image and a zoom-in animation. A tap goes through the host
 * FireTextAlbum's interstitial ad when one is loaded, then openPreview hands the item's path and
 * position to a ShareDeleteFragment. The context passed in must be a FireTextAlbum, because both
 * the click handler and openPreview cast it to that type.
 */
package com.quabetec.fireflyTextName.stylishFireName.nameArt.album;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdListener;
import com.quabetec.fireflyTextName.stylishFireName.nameArt.Activities.FireTextAlbum;
import com.quabetec.fireflyTextName.stylishFireName.nameArt.R;
import com.quabetec.fireflyTextName.stylishFireName.nameArt.share.ShareDeleteFragment;
import com.quabetec.fireflyTextName.stylishFireName.nameArt.utilities.AppUtils;

import java.util.List;

public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    Context context;
    /**
     * Overwritten on every bind, so it only ever holds the name of the most recently bound item.
     */
    String currentTitle;
    private List<MediaItem> items;
    /**
     * One Bundle instance whose reference is handed to every view holder, so all holders share it.
     */
    Bundle extras = new Bundle();

    /**
     * Only the list and the context are stored; the list is kept by reference, so later changes to
     * it show up in getItem and getItemCount.
     */
    public AlbumAdapter(List<MediaItem> items, Context context, boolean doubleTapToAdd, boolean doubleTapToClear) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fire_text_album_items, parent, false);

        AlbumViewHolder lbh = new AlbumViewHolder(v);
        // Storing the holder as the row's tag lets code that only has the row view get back its
        // holder.
        v.setTag(lbh);
        return lbh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        MediaItem mediaItem = getItem(position);
        currentTitle = mediaItem.getDisplayName();
        final AlbumViewHolder hh = (AlbumViewHolder) holder;
        // Names longer than 25 characters are cut to their first 25 plus "..", so a 30-character
        // name shows 27 characters; names of 25 or fewer are shown whole.
        if (currentTitle.length() > 25)
            hh.nameView.setText(currentTitle.substring(0, 25) + "..");
        else
            hh.nameView.setText(currentTitle);

        // A plain color is set first so that a recycled holder does not show the previous row's
        // picture while Glide is still loading the new one.
        hh.imageView.setImageResource(R.color.AntiqueWhite);
        hh.path = mediaItem.getPath();
        hh.context = context;
        hh.extras = extras;
        // This is the position at bind time; the click handler instead asks getAdapterPosition,
        // which reflects the adapter's current layout.
        hh.position = position;
        Glide.with(context).load(mediaItem.getPath()).into(hh.imageView);
        // The zoom runs on every bind, including when scrolling recycles a row back into view.
        startZoomAnimation(hh.imageView);

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

    }


    public class AlbumViewHolder extends RecyclerView.ViewHolder {
        protected ImageView imageView;
        protected TextView detailsView, nameView;
        protected Context context;
        protected Bundle extras;
        protected String path;
        protected int position;


        public AlbumViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.media_name);
            imageView = (ImageView) itemView.findViewById(R.id.media_img_bck);
            detailsView = (TextView) itemView.findViewById(R.id.media_details);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With an ad loaded, the preview opens only after the ad is closed, and the
                    // position is read at that moment. Without an ad, it opens immediately.
                    if (((FireTextAlbum) context).interstitialAd.isLoaded()) {
                        ((FireTextAlbum) context).interstitialAd.show();
                        ((FireTextAlbum) context).interstitialAd.setAdListener(new AdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                openPreview(AlbumViewHolder.this.getAdapterPosition());
                            }

                        });
                    } else {
                        openPreview(getAdapterPosition());
                    }

                }
            });
        }

    }

    private void startZoomAnimation(View viewToBeZoomed) {

        // Scales from zero to full size on both axes around the view's centre (pivot 0.5 of its
        // own width and height), over 1000 ms.
        ScaleAnimation zoomAnim = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        zoomAnim.setDuration(1000);
        viewToBeZoomed.startAnimation(zoomAnim);
    }

    protected MediaItem getItem(int position) {
        // Reads straight from the list, so a position outside 0 to size minus 1 throws
        // IndexOutOfBoundsException.
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The path and position go into the fragment's arguments under the AppUtils keys that
     * ShareDeleteFragment reads. The position later tells the host which row to remove after a
     * delete.
     */
    public void openPreview(int position) {
        String imagePath = getItem(position).getPath();
        ShareDeleteFragment shareDeleteFragment = new ShareDeleteFragment();
        Bundle bundle = new Bundle();
        bundle.putString(AppUtils.imagePathKey, imagePath);
        bundle.putInt(AppUtils.imagePositionKey,position);
        shareDeleteFragment.setArguments(bundle);
        ((FireTextAlbum) context).showFragment(shareDeleteFragment);

    }

}
