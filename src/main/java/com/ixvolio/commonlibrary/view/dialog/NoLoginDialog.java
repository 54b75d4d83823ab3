/*
 * Shows a cancelable alert asking the user to log in, with all texts taken from string resources
 * of the given context. The positive button navigates to the "/login/ui" route and the negative
 * button only dismisses. The context must be able to host a dialog, normally an activity.
 */
package com.ixvolio.commonlibrary.view.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.ixvolio.commonlibrary.router.Router;

import com.ixvolio.commonlibrary.R;

public class NoLoginDialog {
    public static void show(final Context context) {
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.library_dialog_title_no_login))
                .setCancelable(true)
                .setMessage(context.getString(R.string.library_dialog_desc_no_login))
                .setPositiveButton(context.getString(R.string.library_dialog_yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // No explicit dismiss is needed here, because an AlertDialog button closes
                        // the dialog after its listener runs.
                        Router.navigate("/login/ui");
                    }
                })
                .setNegativeButton(context.getString(R.string.library_dialog_no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create().show();
    }
}
