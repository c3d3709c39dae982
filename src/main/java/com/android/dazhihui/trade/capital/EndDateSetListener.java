/*
 * Copies the picked date into the quiry's endYear, endMonth and endDay, with the month still
 * zero-based as DatePicker gives it, then has updateEndDateText refresh the shown text.
 */
package com.android.dazhihui.trade.capital;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class EndDateSetListener implements DatePickerDialog.OnDateSetListener {
    final TransferQuiry quiry;

    EndDateSetListener(TransferQuiry quiry) {
        this.quiry = quiry;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        quiry.endYear = year;
        quiry.endMonth = month;
        quiry.endDay = day;
        TransferQuiry.updateEndDateText(quiry);
    }
}
