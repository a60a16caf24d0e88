/*
 * Shows the gr_progressdialog layout in the given theme with the message in its gr_progress_tip
 * text view.
 */
package com.solsavio.mobile.custom;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.solsavio.mobile.base.GrR;

/**
 * A waiting dialog that shows one message.
 */
public class GrProgressDialog extends Dialog {

    public GrProgressDialog(Context context, int theme, String message) {
        super(context, theme);
        // The layout must be set first, or findViewById would not find the tip view.
        setContentView(GrR.layout.gr_progressdialog);
        ((TextView) findViewById(GrR.id.gr_progress_tip)).setText(message);
    }
}
