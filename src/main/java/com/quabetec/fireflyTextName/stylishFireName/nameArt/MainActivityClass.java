/*
 * Runs the home screen. Each of five morphing buttons switches to an in-progress look, morphs back
 * after 500 ms, and runs its action 200 ms later. The actions are: a camera capture or gallery
 * pick behind a permission request, a background grid shown after any loaded interstitial ad, an
 * album activity, or a privacy dialog fragment. Captured and picked images go to the cropper; the
 * cropped file is decoded into AppUtils.cachedBitmap before FireTextEditor starts, while a grid
 * choice starts the editor with a background_position extra. The imageUri field links the camera
 * launch to its result.
 */
package com.quabetec.fireflyTextName.stylishFireName.nameArt;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dd.morphingbutton.MorphingButton;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.quabetec.fireflyTextName.stylishFireName.nameArt.Activities.FireTextAlbum;
import com.quabetec.fireflyTextName.stylishFireName.nameArt.adapters.GridImageAdapter;
import com.quabetec.fireflyTextName.stylishFireName.nameArt.privacy.PrivacyDialog;
import com.quabetec.fireflyTextName.stylishFireName.nameArt.listeners.BackgroundListener;
import com.quabetec.fireflyTextName.stylishFireName.nameArt.utilities.AppUtils;
import com.quabetec.fireflyTextName.stylishFireName.nameArt.utilities.DrawableIds;
import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.mrapp.android.dialog.MaterialDialog;

import java.io.File;

import permission.helper.base.activity.PermissionActivity;
import permission.helper.base.activity.PermissionCallback;

/**
 * Implements BackgroundListener so that onBackgroundSelected can receive a chosen background.
 * askPermissions and openAppSettings are inherited from PermissionActivity.
 */
public class MainActivityClass extends PermissionActivity implements BackgroundListener {

    /**
     * These are assigned in onCreate and all five are dereferenced in onResume, which the activity
     * lifecycle always runs after onCreate.
     */
    MorphingButton cameraButton, galleryButton, backgroundButton, privacyButton, albumButton;
    RecyclerView recyclerView;
    /**
     * Request code for the camera intent. It can serve as a case label in onActivityResult because
     * it is a final int initialised with a constant.
     */
    private final int captureRequestCode = 2;
    /**
     * Only createTempImageUri sets this field. In an instance that never launched the camera, for
     * example one recreated while the camera app was open, it is null, and the camera result then
     * ends in the error toast.
     */
    private Uri imageUri;
    private AdView adView;

    /**
     * Created once in onCreate, this single instance is reused for every show. A new request
     * follows each attempt to show it.
     */
    InterstitialAd interstitialAd;
    /**
     * showExitDialog assigns this before calling show(), so the Yes and No listeners can dismiss
     * through the field. Each call builds a new dialog and overwrites the previous reference.
     */
    MaterialDialog exitDialog;
    Activity activity;

    /**
     * The camera writes its full image to the file URI passed as EXTRA_OUTPUT. createTempImageUri
     * also keeps that URI in imageUri, so the captureRequestCode case in onActivityResult can find
     * the file.
     */
    private void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, createTempImageUri());
        startActivityForResult(intent, captureRequestCode);
    }

    /**
     * Permissions  Methods and variables
     */

    private void showPermissionRationale() {
        // Used by every permission request here, and only when a permission is denied permanently.
        // The positive button calls openAppSettings with this activity; the negative button only
        // closes the dialog.
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle);
        builder.setTitle(R.string.attention);
        builder.setMessage(R.string.message_permissions);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                openAppSettings(MainActivityClass.this);
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        builder.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        StartAppSDK.init(this,"YOUR_STARTAPP_APP_ID",false);

        StartAppAd.showSplash(this, savedInstanceState,
                new SplashConfig()
                        .setTheme(SplashConfig.Theme.BLAZE)
                        .setAppName("Fire Text Name Art")
                        .setLogo(R.mipmap.ic_launcher)
                        .setOrientation(SplashConfig.Orientation.PORTRAIT)
        );
        setContentView(R.layout.activity_main);

        // Asks for storage at startup. A grant or an ordinary denial does nothing here, and only a
        // permanent denial shows the rationale. The camera and gallery flows ask again before they
        // run.
        askPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
            @Override
            public void onPermissionGranted() {

            }

            @Override
            public void onPermissionDenied() {

            }

            @Override
            public void onPermissionDeniedPermanently() {
                showPermissionRationale();
            }
        });
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(AppUtils.interstitialAdUnitId);
        // This onAdClosed() callback requests a new interstitial each time it fires.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadInterstitialAd();
            }
        });

        // First ad request. Later requests come from the onCreate listener and from the gallery
        // and background flows, which request again after each attempt to show the ad.
        loadInterstitialAd();
        loadBannerAd();

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setHasFixedSize(true);

        // Three columns scrolling vertically. setHasFixedSize above tells RecyclerView that
        // adapter changes never alter the RecyclerView's own size.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(recyclerView.getContext(), 3, LinearLayoutManager.VERTICAL, false);
        GridImageAdapter imageAdapter = new GridImageAdapter(this, DrawableIds.drawableIds, this);

        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(imageAdapter);


        // Each click listener hands its own button to the matching on...Clicked method, which
        // starts the morph and schedules that button's action.
        cameraButton = (MorphingButton) findViewById(R.id.morp_cam);
        cameraButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCameraClicked(cameraButton);
            }
        });

        galleryButton = (MorphingButton) findViewById(R.id.morp_gall);
        galleryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onGalleryClicked(galleryButton);
            }
        });

        backgroundButton = (MorphingButton) findViewById(R.id.morp_background);
        backgroundButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackgroundClicked(backgroundButton);
            }
        });

        albumButton = (MorphingButton) findViewById(R.id.morp_album);
        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAlbumClicked(albumButton);
            }
        });

        privacyButton = (MorphingButton) findViewById(R.id.morp_privacy);
        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPrivacyClicked(privacyButton);
            }
        });


    }

    /**
     * Back first hides the background grid if it is visible. Only when the grid is not visible
     * does it ask whether to exit.
     */
    @Override
    public void onBackPressed() {
        if(recyclerView.getVisibility() == View.VISIBLE){
            recyclerView.setVisibility(View.GONE);
        }else{
            showExitDialog();
        }

    }
    /**
     * Builds a new MaterialDialog on every call. Yes dismisses it and finishes the activity; No
     * only dismisses it.
     */
    public void showExitDialog(){
        MaterialDialog.Builder exDialog = new MaterialDialog.Builder(this);
        exDialog.setTitle("Exit");
        exDialog.setMessage("You want to exit?");

        exDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                exitDialog.dismiss();
                finish();
            }
        });
        exDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                exitDialog.dismiss();

            }
        });
        exitDialog = exDialog.create();
        exitDialog.show();
    }

    /**
     * Returns every button to its normal look on each resume with a duration of 200. A screen
     * reached through a button's action therefore comes back to normal buttons.
     */
    @Override
    protected void onResume() {
        super.onResume();

        setCameraButtonNormal(cameraButton, 200);
        setGalleryButtonNormal(galleryButton, 200);
        setBackButtonNormal(backgroundButton, 200);
        setAlbumButtonNormal(albumButton, 200);
        setPrivacyButtonNormal(privacyButton, 200);
    }

    /**
     * Starts the in-progress morph, then schedules revertCameraButton. That restores the normal
     * look after 500 ms and requests permissions 200 ms later, about 700 ms after the tap.
     */
    private void onCameraClicked(MorphingButton morphingButton) {
        setCameraButtonInProgress(morphingButton, 200);
        revertCameraButton(morphingButton);
    }

    /**
     * The normal and in-progress variants of each button build the same chain. They differ only in
     * the first dimension (mb_height_56 here, mb_corner_radius_2 in progress), the two colours
     * (Red and DarkRed versus mb_blue and mb_blue_dark) and the label (the button's own text
     * versus text_inprogress). The int casts truncate the float pixel sizes from getDimension.
     */
    private void setCameraButtonNormal(final MorphingButton morphingButton, int duration) {
        morphingButton.a(MorphingButton.b_2
                .a().g(duration)
                .b((int) getResources().getDimension(R.dimen.mb_height_56))
                .c((int) getResources().getDimension(R.dimen.mb_width_200))
                .d((int) getResources().getDimension(R.dimen.mb_height_56))
                .e(getResources().getColor(R.color.Red))
                .f(getResources().getColor(R.color.DarkRed))
                .a(R.drawable.btn_camera_normal)
                .a(getResources().getString(R.string.camera_txt)));
    }

    /**
     * Keeps the camera icon, so the morph changes only the colours, the label and the first
     * dimension.
     */
    private void setCameraButtonInProgress(final MorphingButton morphingButton, int duration) {
        morphingButton.a(MorphingButton.b_2
                .a().g(duration)
                .b((int) getResources().getDimension(R.dimen.mb_corner_radius_2))
                .c((int) getResources().getDimension(R.dimen.mb_width_200))
                .d((int) getResources().getDimension(R.dimen.mb_height_56))
                .e(getResources().getColor(R.color.mb_blue))
                .f(getResources().getColor(R.color.mb_blue_dark))
                .a(R.drawable.btn_camera_normal)
                .a(getResources().getString(R.string.text_inprogress)));
    }

    /**
     * A no-argument Handler binds to the calling thread's looper. Reached from a click, both
     * runnables therefore run on the main thread. The inner delay starts only after the normal
     * morph has been requested, and repeated taps queue separate chains.
     */
    public void revertCameraButton(final MorphingButton imageButton) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setCameraButtonNormal(imageButton, 200);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        requestCameraPermission();
                    }
                }, 200);
            }
        }, 500);
    }

    /**
     * Requests camera and storage together. launchCamera runs only from the grant callback; an
     * ordinary denial leaves the screen as it is.
     */
    private void requestCameraPermission(){
        askPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE  }, new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                launchCamera();
            }

            @Override
            public void onPermissionDenied() {

            }

            @Override
            public void onPermissionDeniedPermanently() {
                showPermissionRationale();
            }
        });
    }

    /**
     * Same timing as the camera button: the gallery permission request comes about 700 ms after
     * the tap, through revertGalleryButton.
     */
    private void onGalleryClicked(MorphingButton morphingButton) {
        setGalleryButtonInProgress(morphingButton, 200);
        revertGalleryButton(morphingButton);
    }

    private void setGalleryButtonNormal(final MorphingButton morphingButton, int duration) {
        morphingButton.a(MorphingButton.b_2
                .a().g(duration)
                .b((int) getResources().getDimension(R.dimen.mb_height_56))
                .c((int) getResources().getDimension(R.dimen.mb_width_200))
                .d((int) getResources().getDimension(R.dimen.mb_height_56))
                .e(getResources().getColor(R.color.Red))
                .f(getResources().getColor(R.color.DarkRed))
                .a(R.drawable.btn_gallery_normal)
                .a(getResources().getString(R.string.gallery_txt)));
    }

    private void setGalleryButtonInProgress(final MorphingButton morphingButton, int duration) {
        morphingButton.a(MorphingButton.b_2
                .a().g(duration)
                .b((int) getResources().getDimension(R.dimen.mb_corner_radius_2))
                .c((int) getResources().getDimension(R.dimen.mb_width_200))
                .d((int) getResources().getDimension(R.dimen.mb_height_56))
                .e(getResources().getColor(R.color.mb_blue))
                .f(getResources().getColor(R.color.mb_blue_dark))
                .a(R.drawable.btn_gallery_normal)
                .a(getResources().getString(R.string.text_inprogress)));
    }

    /**
     * Picking needs only storage. After a grant, a loaded interstitial sits between the tap and
     * the picker.
     */
    private void requestGalleryPermission() {
        askPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionCallback() {
            @Override
            public void onPermissionGranted() {

                // When interstitialAd.isLoaded() is true, the gallery opens from the listener's
                // onAdClosed() callback after show(); otherwise it opens at once. A new ad
                // request follows either way.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    // This replaces the listener set in onCreate, so closing the ad now opens the
                    // gallery instead of reloading. The next ad comes from the loadInterstitialAd
                    // call below, and the background flow later replaces this listener again.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            openGallery();
                        }
                    });
                } else {
                   openGallery();
                }
                loadInterstitialAd();

            }

            @Override
            public void onPermissionDenied() {

            }

            @Override
            public void onPermissionDeniedPermanently() {
                showPermissionRationale();
            }
        });
    }

    /**
     * Request code 1 here must match case 1 in onActivityResult, which reads the picked image's
     * URI from the result's data.
     */
    private void openGallery(){
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 1);
    }


    /**
     * Background flow: after the usual 500 ms and 200 ms delays, showInterstitialThenGrid shows
     * either the ad or the grid.
     */
    private void onBackgroundClicked(MorphingButton morphingButton) {
        setBackButtonInProgress(morphingButton, 200);
        revertBackgroundButton(morphingButton);
    }

    private void setBackButtonNormal(final MorphingButton morphingButton, int duration) {
        morphingButton.a(MorphingButton.b_2
                .a().g(duration)
                .b((int) getResources().getDimension(R.dimen.mb_height_56))
                .c((int) getResources().getDimension(R.dimen.mb_width_200))
                .d((int) getResources().getDimension(R.dimen.mb_height_56))
                .e(getResources().getColor(R.color.Red))
                .f(getResources().getColor(R.color.DarkRed))
                .a(R.drawable.btn_back_normal)
                .a(getResources().getString(R.string.back_image_txt)));

    }

    private void setBackButtonInProgress(final MorphingButton imageButton, int duration) {
        imageButton.a(MorphingButton.b_2
                .a().g(duration)
                .b((int) getResources().getDimension(R.dimen.mb_corner_radius_2))
                .c((int) getResources().getDimension(R.dimen.mb_width_200))
                .d((int) getResources().getDimension(R.dimen.mb_height_56))
                .e(getResources().getColor(R.color.mb_blue))
                .f(getResources().getColor(R.color.mb_blue_dark))
                .a(R.drawable.btn_back_normal)
                .a(getResources().getString(R.string.text_inprogress)));
    }

    /**
     * Reached about 700 ms after the background button is tapped. The listener set here replaces
     * any set by the gallery flow, so every later ad close shows the grid until the gallery flow
     * runs again.
     */
    private void showInterstitialThenGrid(){
        // In the false branch the grid is shown at once. In both branches the onAdClosed() listener
        // is then set to show it, and a new ad is requested.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }else{
           showRecyclerView();
        }
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                showRecyclerView();
            }
        });
        loadInterstitialAd();
    }

    /**
     * Posts the visibility change to the main thread's queue, so it takes effect after the current
     * callback returns, including a call from the ad's onAdClosed.
     */
    private void   showRecyclerView(){
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                recyclerView.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Privacy flow: the same 500 ms and 200 ms delays, then showFragmentDialog.
     */
    private void onPrivacyClicked(MorphingButton morphingButton) {
        setPrivacyButtonInProgress(morphingButton, 200);
        revertPrivacyButton(morphingButton);
    }

    private void setPrivacyButtonNormal(final MorphingButton morphingButton, int duration) {
        morphingButton.a(MorphingButton.b_2
                .a().g(duration)
                .b((int) getResources().getDimension(R.dimen.mb_height_56))
                .c((int) getResources().getDimension(R.dimen.mb_width_200))
                .d((int) getResources().getDimension(R.dimen.mb_height_56))
                .e(getResources().getColor(R.color.Red))
                .f(getResources().getColor(R.color.DarkRed))
                .a(R.drawable.ic_privacy)
                .a(getResources().getString(R.string.privacy_txt)));

    }

    private void setPrivacyButtonInProgress(final MorphingButton morphingButton, int duration) {
        morphingButton.a(MorphingButton.b_2
                .a().g(duration)
                .b((int) getResources().getDimension(R.dimen.mb_corner_radius_2))
                .c((int) getResources().getDimension(R.dimen.mb_width_200))
                .d((int) getResources().getDimension(R.dimen.mb_height_56))
                .e(getResources().getColor(R.color.mb_blue))
                .f(getResources().getColor(R.color.mb_blue_dark))
                .a(R.drawable.ic_privacy)
                .a(getResources().getString(R.string.text_inprogress)));
    }

    /**
     * Adds the PrivacyDialog without a container, under the tag fragment_dialog. No fragment with
     * that tag is looked up first, so each call adds another instance. The transaction runs from a
     * posted runnable after the current callback.
     */
    private void showFragmentDialog(){
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                PrivacyDialog privacyDialog = new PrivacyDialog();
                FragmentTransaction ft = MainActivityClass.this.getSupportFragmentManager().beginTransaction();
                ft.add(privacyDialog, "fragment_dialog");
                ft.commit();
            }
        });

    }

    /**
     * Album flow: the same delays, then openAlbum, which starts FireTextAlbum.
     */
    private void onAlbumClicked(MorphingButton morphingButton) {
        setAlbumButtonInProgress(morphingButton, 200);
        revertAlbumButton(morphingButton);
    }

    private void setAlbumButtonNormal(final MorphingButton morphingButton, int duration) {
        morphingButton.a(MorphingButton.b_2
                .a().g(duration)
                .b((int) getResources().getDimension(R.dimen.mb_height_56))
                .c((int) getResources().getDimension(R.dimen.mb_width_200))
                .d((int) getResources().getDimension(R.dimen.mb_height_56))
                .e(getResources().getColor(R.color.Red))
                .f(getResources().getColor(R.color.DarkRed))
                .a(R.drawable.btn_mywork_normal)
                .a(getResources().getString(R.string.album_gallery_txt)));

    }

    private void setAlbumButtonInProgress(final MorphingButton morphingButton, int duration) {
        morphingButton.a(MorphingButton.b_2
                .a().g(duration)
                .b((int) getResources().getDimension(R.dimen.mb_corner_radius_2))
                .c((int) getResources().getDimension(R.dimen.mb_width_200))
                .d((int) getResources().getDimension(R.dimen.mb_height_56))
                .e(getResources().getColor(R.color.mb_blue))
                .f(getResources().getColor(R.color.mb_blue_dark))
                .a(R.drawable.btn_mywork_normal)
                .a(getResources().getString(R.string.text_inprogress)));
    }

    private void openAlbum(){

       startAlbumActivity();
    }

    /**
     * Started without extras or a request code, so FireTextAlbum sends nothing back to
     * onActivityResult.
     */
    private void startAlbumActivity(){
        Intent intent = new Intent(this,FireTextAlbum.class);
        startActivity(intent);

    }

    /**
     * Routes results. Gallery results (request code 1) and camera results (captureRequestCode) go
     * to the cropper. A result with request code 203 decodes the cropped file and opens the
     * editor. Result code 204 shows the error toast, whatever the request was.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results other than the crop error (204) return before super.onActivityResult,
        // so the superclass sees only successful results and crop errors.
        if (resultCode != RESULT_OK && resultCode != 204) {
            // Ignoring request when the user didn't select an image.
            return;
        }

        // Result code 204 takes priority over the request code. Example: a gallery result with
        // requestCode 1 and RESULT_OK switches on 1, while any request returning 204 switches on
        // 204 and reaches the toast.
        switch (resultCode == 204 ? resultCode : requestCode) {
            case 1:
                //from gallery
                try
                {
                    // If data is null, the resulting NullPointerException is caught below and only
                    // logged, and no crop starts.
                    Uri imageUri = data.getData();
                    CropImage.activity(imageUri).setGuidelines(CropImageView.Guidelines.ON).start(MainActivityClass.this);
                }catch(Exception e){
                    Log.e("Gallery Exception", "Error while creating temp file", e);
                }
                break;
            case captureRequestCode:
                //from camera
                try{
                    Uri camUri = getTempImageUri();
                    // This is null when this instance never launched the camera. The toast
                    // replaces the crop, and break leaves the switch, so super.onActivityResult
                    // still runs.
                    if(camUri == null){
                        Toast.makeText(this, "Error in loading image please try again!", Toast.LENGTH_LONG).show();
                        break;
                    }
                    CropImage.activity(camUri).setGuidelines(CropImageView.Guidelines.ON).start(MainActivityClass.this);
                }catch (Exception e){
                    Log.e("Getting File", "Error while creating temp file", e);
                }
                break;
            case 203:
                //from crop
                Uri cropImgUri = CropImage.getActivityResult(data).getUri();
                // Turns the crop result's URI into a file path. BitmapFactory.decodeFile returns
                // null for a file it cannot decode, and that null is what AppUtils.cachedBitmap
                // then holds.
                String cropImgPath = (new File(cropImgUri.getPath()).getPath());
                AppUtils.cachedBitmap = BitmapFactory.decodeFile(cropImgPath);

                // The intent carries no extras; the image is passed only through the static field
                // set above.
                Intent intent = new Intent(MainActivityClass.this, FireTextEditor.class);
                startActivity(intent);

                break;
            case 204:
                //crop error
                Toast.makeText(this, "Error in loading image please try again!", Toast.LENGTH_LONG).show();
                break;


        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Same 500 ms then 200 ms schedule as the other revert methods; here the final step is
     * showInterstitialThenGrid.
     */
    public void revertBackgroundButton(final MorphingButton imageButton) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setBackButtonNormal(imageButton, 200);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showInterstitialThenGrid();
                    }
                }, 200);
            }
        }, 500);
    }

    /**
     * The final step here is requestGalleryPermission, about 700 ms after the tap.
     */
    public void revertGalleryButton(final MorphingButton imageButton) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setGalleryButtonNormal(imageButton, 200);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        requestGalleryPermission();

                    }
                }, 200);
            }
        }, 500);
    }


    /**
     * The final step here is openAlbum, which only forwards to startAlbumActivity.
     */
    public void revertAlbumButton(final MorphingButton imageButton) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setAlbumButtonNormal(imageButton, 200);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        openAlbum();
                    }
                }, 200);
            }
        }, 500);
    }

    /**
     * The final step here is showFragmentDialog, which posts the privacy dialog transaction once
     * more.
     */
    public void revertPrivacyButton(final MorphingButton imageButton) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setPrivacyButtonNormal(imageButton, 200);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                       showFragmentDialog();
                    }
                }, 200);
            }
        }, 500);
    }




    /**
     * Here we store the file uri so it can be read back once the camera returns
     */
    public Uri createTempImageUri() {
        // Always the same file, temp_image.png at the root of external storage, so each capture
        // overwrites the previous one.
        imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp_image.png"));
        return imageUri;
    }

    public Uri getTempImageUri() {
        return imageUri;
    }


    /**
     * Builds the banner in code and adds it to the topAddslay layout. It is called once from
     * onCreate; each further call would add another AdView.
     */
    private void loadBannerAd(){
        //BANNER ADS
        adView = new AdView(this);
        adView.setAdSize(AdSize.g);
        adView.setAdUnitId(AppUtils.bannerAdUnitId);
        RelativeLayout linearLayout= (RelativeLayout) findViewById(R.id.topAddslay);
        linearLayout.addView(adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * Each call sends a new request on the shared interstitial. show() is only attempted where
     * isLoaded() is checked first, so a request still in flight leads straight to the fallback
     * action.
     */
    private void loadInterstitialAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
    }


    /**
     * Hides the grid before starting the editor, so returning from the editor shows the buttons
     * and not the grid. The id goes unchanged into the background_position extra.
     */
    @Override
    public void onBackgroundSelected(int id) {
        recyclerView.setVisibility(View.GONE);
        Intent intent = new Intent(MainActivityClass.this, FireTextEditor.class);
        intent.putExtra("background_position", id);
        startActivity(intent);
    }
}
