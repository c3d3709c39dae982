/*
 * Checks the date range when TransferQuiry.mode is "1", then resets the paging state and sends the
 * query.
 */
package com.android.dazhihui.trade.capital;

import android.view.View;

/**
 * Checks the dates, then queries the transfer records from the first page.
 */
final class QueryClickListener implements View.OnClickListener {
    final TransferQuiry quiry;

    QueryClickListener(TransferQuiry quiry) {
        this.quiry = quiry;
    }

    @Override
    public final void onClick(View v) {
        // Other modes skip the date checks entirely.
        if (TransferQuiry.mode.equals("1")) {
            String start = quiry.startDateEdit.getText().toString();
            String end = quiry.endDateEdit.getText().toString();
            // The error numbers are ordered: 0 means both fields are empty, 1 means either field
            // is not eight characters (for example a seven-digit entry), and 2 means the start is
            // after the end.
            if (start.length() == 0 && end.length() == 0) {
                quiry.showDateError(0);
                return;
            }
            if (start.length() != 8 || end.length() != 8) {
                quiry.showDateError(1);
                return;
            }
            // Plain string comparison orders eight-digit yyyyMMdd texts chronologically, because
            // the year comes first.
            if (start.compareTo(end) > 0) {
                quiry.showDateError(2);
                return;
            }
        }
        // The indexes and the received flag are reset before sendQuery so the results start again
        // at the first page.
        TransferQuiry.resetStartIndex(quiry);
        TransferQuiry.resetLastStartIndex(quiry);
        TransferQuiry.clearResponseReceived(quiry);
        quiry.sendQuery();
    }
}
