/*
 * Tapping opens the quiry's managed dialog with id 1, which the Activity builds through its
 * onCreateDialog.
 */
package com.android.dazhihui.trade.capital;

import android.view.View;

final class EndDateClickListener implements View.OnClickListener {
    final TransferQuiry quiry;

    EndDateClickListener(TransferQuiry quiry) {
        this.quiry = quiry;
    }

    @Override
    public final void onClick(View v) {
        quiry.showDialog(1);
    }
}
