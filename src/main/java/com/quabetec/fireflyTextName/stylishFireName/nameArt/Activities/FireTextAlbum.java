/*
 * Shows the user's images in a two-column grid once storage permission is granted, and hosts
 * fragments stacked over that grid. onCreate starts an interstitial ad load, shows a wait dialog
 * and requests write access. Every permission callback closes that dialog, but only the granted
 * path queries MediaLoader, builds the AlbumAdapter and swaps in the empty-state text when nothing
 * is found. Fragments added through showFragment go onto the back stack, and onBackPressed pops
 * them one per press before letting the activity close. The albums list and adapter exist only
 * after the grant, and removeItem edits both.
 */
package com.quabetec.fireflyTextName.stylishFireName.nameArt.Activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.quabetec.fireflyTextName.stylishFireName.nameArt.R;
import com.quabetec.fireflyTextName.stylishFireName.nameArt.album.AlbumAdapter;
import com.quabetec.fireflyTextName.stylishFireName.nameArt.album.MediaItem;
import com.quabetec.fireflyTextName.stylishFireName.nameArt.album.MediaLoader;
import com.quabetec.fireflyTextName.stylishFireName.nameArt.utilities.AppUtils;

import java.util.ArrayList;
import java.util.List;

import permission.helper.base.activity.PermissionActivity;
import permission.helper.base.activity.PermissionCallback;

public class FireTextAlbum extends PermissionActivity {
    /**
     * Built in initAds, which also sends its first load request; nothing in this class displays
     * it.
     */
    public InterstitialAd interstitialAd;
    /**
     * Replaced by a new dialog on each showProgress call, so hideProgress dismisses only the one
     * held here.
     */
    public ProgressDialog progressDialog;
    RecyclerView albumList;
    TextView emptyView;
    /**
     * Null until permission is granted; then holds the MediaLoader query result and is the list
     * removeItem edits.
     */
    private List<MediaItem> albums;
    private MediaLoader loader;
    private AlbumAdapter adapter;
    /**
     * Grid column count; with 2, seven images fill four rows, the last row holding one.
     */
    int spanCount = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fire_text_album);

        initAds();
        albumList = (RecyclerView) findViewById(R.id.album_list);
        emptyView = (TextView) findViewById(R.id.directory_empty);
        // The dialog goes up before the permission request so each of the three callbacks below
        // can close it.
        showProgress();
        askPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionCallback() {
            @Override
            public void onPermissionGranted() {

                albums = new ArrayList<MediaItem>();
                loader = new MediaLoader(FireTextAlbum.this);
                // The query result replaces the empty list created just above, and the logged
                // count comes from that result.
                albums = loader.queryImages();
                Log.d("VideoList", "Count:" + albums.size());

                // Tells RecyclerView its own size does not depend on adapter contents, so item
                // changes need no full relayout of the list.
                albumList.setHasFixedSize(true);
                albumList.setLayoutManager(new GridLayoutManager(albumList.getContext(), spanCount, LinearLayoutManager.VERTICAL, false));

                adapter = new AlbumAdapter(albums, FireTextAlbum.this, true, false);
                albumList.setAdapter(adapter);

                // With no images the list is hidden and the empty-directory text shown; this runs
                // once per grant and is never reversed here.
                if (albums.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    albumList.setVisibility(View.GONE);
                }
                hideProgress();
            }

            @Override
            public void onPermissionDenied() {
                // Denial only clears the dialog; the grid stays without an adapter and the request
                // is not repeated.
                hideProgress();
                Log.d("perm denied", "permissionDenied");
            }

            @Override
            public void onPermissionDeniedPermanently() {
                hideProgress();
                Log.d("for ever denied", "permissionForeverDenied");
                // When the system will no longer prompt, the dialog offers the app settings screen
                // instead.
                showPermissionDialog();
            }
        });
    }

    /**
     * Fragments added by showFragment close first, one per press; the activity closes only when
     * the back stack is empty. With entries present, handleBackStack pops one and returns true, so
     * the early return is taken.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fragment = getSupportFragmentManager();

        if (fragment.getBackStackEntryCount() > 0) {
            if (handleBackStack(fragment)) {
                return;
            }
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Pops one entry from the given manager, or, when it has none, searches visible child
     * fragments recursively and stops at the first that pops. Returns false when nothing could be
     * popped, including for a null manager.
     */
    private boolean handleBackStack(FragmentManager fragment) {
        if (fragment != null) {
            if (fragment.getBackStackEntryCount() > 0) {
                // popBackStack is queued rather than run at once, so the count read on the next
                // line is still the count before this pop.
                fragment.popBackStack();
                // Example: after two showFragment calls the count is 2, so the fragment at index 1
                // of getFragments gets onResume. The count comes from the activity's manager even
                // when a child manager was passed in.
                Fragment lastFragment = fragment.getFragments().get(getSupportFragmentManager().getBackStackEntryCount() - 1);
                lastFragment.onResume();
                return true;
            } else {
                // Otherwise let the first visible child fragment that can go back handle it
                List<Fragment> fragmentList = fragment.getFragments();
                if (fragmentList != null && fragmentList.size() > 0) {
                    for (Fragment currentFragment : fragmentList) {
                        if (currentFragment != null && currentFragment.isVisible()) {
                            if (handleBackStack(currentFragment.getChildFragmentManager())) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Adds the fragment over the grid in R.id.frame without replacing anything, and records a
     * back-stack entry so onBackPressed can remove it.
     */
    public void showFragment(Fragment fragment) {
        Log.i("Fragment", "fragments");
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.frame, fragment, "fragment_screen");
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Takes a View so it can act as a click handler, and runs the same fragment-first back logic
     * as the system back key.
     */
    public void backPress(View view) {
        onBackPressed();
    }

    /**
     * Works only after the grant has created albums and adapter; pos must be from 0 to size minus
     * 1 or List.remove throws IndexOutOfBoundsException.
     */
    public void removeItem(int pos) {
        albums.remove(pos);
        adapter.notifyDataSetChanged();
    }

    public void initAds() {
        interstitialAd = new InterstitialAd(FireTextAlbum.this);
        interstitialAd.setAdUnitId(AppUtils.bannerAdUnitId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void a() {
                super.a();
            }
        });
        requestAd();
    }

    public void requestAd() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Shown only after a permanent denial; OK calls the base activity's openAppSettings, and
     * Cancel just closes the dialog.
     */
    private void showPermissionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(FireTextAlbum.this, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(R.string.attention);
        builder.setMessage(R.string.message_permissions);
        builder.setPositiveButton(R.string.ok, new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                        openAppSettings(FireTextAlbum.this);

                    }
                });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }

    /**
     * Back can cancel the dialog but touches outside it cannot.
     */
    public void showProgress() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("");
        progressDialog.setMessage(getResources().getString(R.string.progress_wait));
        progressDialog.show();
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
    }

    /**
     * Relies on showProgress having run first, as onCreate ensures.
     */
    public void hideProgress() {
        progressDialog.dismiss();
    }
}
