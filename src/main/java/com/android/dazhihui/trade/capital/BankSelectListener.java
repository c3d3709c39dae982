/*
 * A selection calls two static helpers on the TransferQuiry in a fixed order: the bank's currency
 * first, then clearFirstSelect.
 */
package com.android.dazhihui.trade.capital;

import android.view.View;
import android.widget.AdapterView;

/**
 * Choosing a bank selects that bank's currency.
 */
final class BankSelectListener implements AdapterView.OnItemSelectedListener {
    final TransferQuiry quiry;

    BankSelectListener(TransferQuiry quiry) {
        this.quiry = quiry;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        TransferQuiry.selectBankCurrency(quiry);
        TransferQuiry.clearFirstSelect(quiry);
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }
}
