package com.quabetec.fireflyTextName.stylishFireName.nameArt.privacy;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.f;
import android.view.View;
import android.widget.RelativeLayout;

import com.quabetec.fireflyTextName.stylishFireName.nameArt.R;

/**
 * Dialog asking the user to accept the privacy terms. The positive button only closes the dialog,
 * while the negative button closes it and then calls finish() as well.
 */
public class PrivacyDialog extends f{
    @Override
    public Dialog c(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(o());
        // Inflated with a null parent because the builder, not a view group, takes the layout
        // through setView.
        View layout = o().getLayoutInflater().inflate(R.layout.privacy_layout, null);
        builder.setView(layout);
        builder.setIcon(R.mipmap.ic_launcher);

        builder.setTitle(o().getResources().getString(R.string.privacy_text_title));
        builder.setMessage(o().getResources().getString(R.string.privacy_text_message));

        builder.setPositiveButton(o().getResources().getString(R.string.privacy_text_yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                    dismissDialog();
            }
        }).setNegativeButton(o().getResources().getString(R.string.privacy_text_no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dismissDialog();
                o().finish();
            }
        });

        // The details row sits inside the custom layout, so it is looked up on the inflated view
        // rather than on the dialog.
        RelativeLayout more_details = (RelativeLayout) layout.findViewById(R.id.detail_click);

        more_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps-policy.example/"));
                a(intent);
            }
        });

        return builder.create();
    }
        
    /**
     * Shared by both buttons so they close the dialog the same way.
     */
    public void dismissDialog() {
        d().dismiss();
    }
}
