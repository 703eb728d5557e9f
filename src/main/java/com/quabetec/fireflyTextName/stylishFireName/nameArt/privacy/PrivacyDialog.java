/*
 * Asks the user to accept the privacy terms in an AlertDialog built from a custom layout, the app
 * icon and string resources. Yes only closes the dialog. No closes it and finishes the host
 * activity, so declining leaves the screen. Tapping the details area in the layout opens the
 * policy page with an ACTION_VIEW intent.
 */
package com.quabetec.fireflyTextName.stylishFireName.nameArt.privacy;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.RelativeLayout;

import com.quabetec.fireflyTextName.stylishFireName.nameArt.R;

public class PrivacyDialog extends DialogFragment{
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // The root is null because the AlertDialog attaches the view itself through setView.
        View layout = getActivity().getLayoutInflater().inflate(R.layout.privacy_layout, null);
        builder.setView(layout);
        builder.setIcon(R.mipmap.ic_launcher);

        builder.setTitle(getActivity().getResources().getString(R.string.privacy_text_title));
        builder.setMessage(getActivity().getResources().getString(R.string.privacy_text_message));

        builder.setPositiveButton(getActivity().getResources().getString(R.string.privacy_text_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                    dismissDialog();
            }
        }).setNegativeButton(getActivity().getResources().getString(R.string.privacy_text_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismissDialog();
                // The activity is finished after the dismiss, so declining ends the host screen,
                // not just the dialog.
                getActivity().finish();
            }
        });

        RelativeLayout more_details = (RelativeLayout) layout.findViewById(R.id.detail_click);

        more_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps-policy.example/"));
                // The page opens in whichever installed app handles ACTION_VIEW for that web
                // address.
                startActivity(intent);
            }
        });

        return builder.create();
    }
        
    /**
     * getDialog returns the dialog built in onCreateDialog.
     */
    public void dismissDialog() {
        getDialog().dismiss();
    }
}
