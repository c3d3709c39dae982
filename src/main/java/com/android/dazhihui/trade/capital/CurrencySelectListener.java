/*
 * Both callbacks are empty, so a currency choice changes no state in the TransferQuiry.
 */
package com.android.dazhihui.trade.capital;

import android.view.View;
import android.widget.AdapterView;

/**
 * The query reads the currency when it is sent, so a choice needs no action.
 */
final class CurrencySelectListener implements AdapterView.OnItemSelectedListener {
    final TransferQuiry quiry;

    CurrencySelectListener(TransferQuiry quiry) {
        this.quiry = quiry;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
