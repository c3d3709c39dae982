/*
 * On a click, opens the TransferQuiry screen's dialog number 0; the screen builds the dialog.
 */
package com.android.dazhihui.trade.capital;

import android.view.View;

final class StartDateClickListener implements View.OnClickListener {
    final TransferQuiry quiry;

    StartDateClickListener(TransferQuiry quiry) {
        this.quiry = quiry;
    }

    @Override
    public final void onClick(View v) {
        quiry.showDialog(0);
    }
}
