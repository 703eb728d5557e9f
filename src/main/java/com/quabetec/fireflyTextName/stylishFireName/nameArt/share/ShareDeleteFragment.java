/*
 * Full-screen preview of one saved image, opened from the album with delete, share and back
 * buttons. The image path and list position come from the arguments that AlbumAdapter.openPreview
 * sets. Delete removes the image's media store entry and triggers a media scan of the path. It
 * then tells the host FireTextAlbum to drop the row and goes back. Share inserts a downsampled
 * copy of the image into the media store and offers it through a chooser. The host activity must
 * be a FireTextAlbum because every button casts to it.
 */
package com.quabetec.fireflyTextName.stylishFireName.nameArt.share;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.quabetec.fireflyTextName.stylishFireName.nameArt.Activities.FireTextAlbum;
import com.quabetec.fireflyTextName.stylishFireName.nameArt.R;
import com.quabetec.fireflyTextName.stylishFireName.nameArt.utilities.AppUtils;

import java.io.File;

public class ShareDeleteFragment extends Fragment {
    ImageView imageView;
    Button deleteButton, shareButton, backButton;
    Bitmap bitmap;
    int position;
    String imagePath;


    public ShareDeleteFragment() {
        super();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Missing arguments fall back to a fixed default path string and position 0.
        imagePath = getArguments().getString(AppUtils.imagePathKey, "nothing/valuese/are/more");
        position = getArguments().getInt(AppUtils.imagePositionKey,0);
        Log.i("image_info",imagePath+" "+position);
        final View view = inflater.inflate(R.layout.layout_fragment_share_delete, container, false);
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The decoder rounds a sample size down to a power of two, so 3 acts as 2: a 4000x3000
        // image becomes a 2000x1500 bitmap. This bitmap is used only for sharing.
        options.inSampleSize = 3;
        bitmap = BitmapFactory.decodeFile(imagePath, options);

        deleteButton = (Button) view.findViewById(R.id.delete_press);
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                File file = new File(imagePath);

                // The entry is removed through AppUtils, and then the scanner is asked to
                // re-examine the path. Its callback only logs the scanned path and URI.
                AppUtils.deleteImageFromMediaStore(getActivity(), file);
                MediaScannerConnection.scanFile(getActivity(),
                        new String[]{imagePath},
                        null,
                        new MediaScannerConnection.OnScanCompletedListener() {
                            public void onScanCompleted(String path, Uri uri) {
                                Log.i("ExternalStorage", "Scanned " + path + ":");
                                Log.i("ExternalStorage", "-> uri=" + uri);
                            }
                        });
                ((FireTextAlbum) getActivity()).removeItem(position);
                ((FireTextAlbum) getActivity()).onBackPressed();


            }
        });

        shareButton = (Button) view.findViewById(R.id.share_press);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Each share writes a new media store image titled "MyImage" from the sampled
                    // bitmap. If insertImage returns null, Uri.parse throws NullPointerException,
                    // which the catch below turns into a toast.
                    Uri uri = Uri.parse(MediaStore.Images.Media.insertImage(getActivity().getContentResolver(), bitmap, "MyImage", null));
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/jpeg");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    startActivity(Intent.createChooser(shareIntent,
                            "Share image using"));
                } catch (NullPointerException e) {
                    Toast.makeText(getActivity(), "failed to share image", Toast.LENGTH_LONG).show();
                }
            }


        });

        backButton = (Button) view.findViewById(R.id.back_press);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((FireTextAlbum) getActivity()).onBackPressed();
            }
        });

        imageView = (ImageView) view.findViewById(R.id.image_events);
        // The preview loads the file path itself as a URI, at full resolution, independent of the
        // sampled bitmap.
        imageView.setImageURI(Uri.parse(imagePath));


        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

}
