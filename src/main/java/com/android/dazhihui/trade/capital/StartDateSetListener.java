/*
 * Copies the picked year, month and day into the TransferQuiry start fields, then has the screen
 * rewrite its start date text. The month is stored as DatePicker gives it, counting from 0.
 */
package com.android.dazhihui.trade.capital;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

final class StartDateSetListener implements DatePickerDialog.OnDateSetListener {
    final TransferQuiry quiry;

    StartDateSetListener(TransferQuiry quiry) {
        this.quiry = quiry;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int day) {
        quiry.startYear = year;
        quiry.startMonth = month;
        quiry.startDay = day;
        TransferQuiry.updateStartDateText(quiry);
    }
}
