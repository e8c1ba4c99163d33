/*
 * Creates the dialog without showing it. Each button forwards the dialog itself to the listener,
 * which decides what the choice does.
 */
package com.pelvovik.webwhatspro.statuswhatssave.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.pelvovik.webwhatspro.statuswhatssave.listener.ExitDialogListener;

/**
 * Builds the dialog shown on Back before the user has chosen to rate the app: rate or exit.
 */
public class ExitDialogFactory {
    public static Dialog create(Activity activity, final ExitDialogListener listener) {
        return new AlertDialog.Builder(activity)
                .setTitle("Enjoying the app?")
                .setMessage("Please rate us before you go.")
                .setPositiveButton("RATE", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The builder made an AlertDialog, a Dialog subclass, so the cast holds
                        // and the listener receives the live dialog.
                        listener.onRateApp((Dialog) dialog);
                    }
                })
                .setNegativeButton("EXIT", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The same cast holds for the exit button.
                        listener.onExit((Dialog) dialog);
                    }
                })
                .create();
    }
}
