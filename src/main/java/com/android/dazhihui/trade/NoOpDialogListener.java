/*
 * A dialog button handler that does nothing, so a press only dismisses the dialog.
 */
package com.android.dazhihui.trade;

import android.content.DialogInterface;

final class NoOpDialogListener implements DialogInterface.OnClickListener {
    NoOpDialogListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
