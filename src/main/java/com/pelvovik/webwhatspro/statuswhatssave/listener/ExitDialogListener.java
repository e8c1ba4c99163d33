/*
 * One callback per dialog button, each given the dialog that was clicked.
 */
package com.pelvovik.webwhatspro.statuswhatssave.listener;

import android.app.Dialog;

/**
 * The choices of the rate-or-exit dialog.
 */
public interface ExitDialogListener {
    void onExit(Dialog dialog);

    void onRateApp(Dialog dialog);
}
