/*
 * Stores the date chosen in CashLimit's date picker into the owner's year, month and day fields,
 * then calls CashLimit.updateDate; the fields are written first so that updateDate, given the
 * owner, sees the new date.
 */
package com.android.dazhihui.trade.capital;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * DatePicker选择日期响应Listener
 * 
 */
final class CashLimitDateSetListener implements DatePickerDialog.OnDateSetListener
{
        final CashLimit owner;
        
        CashLimitDateSetListener(CashLimit owner)
        {
                this.owner = owner;
        }

        @Override
        public final void onDateSet(DatePicker dp, int year, int month, int day)
        {
                this.owner.year = year;
                this.owner.month = month;
                this.owner.day = day;
                CashLimit.updateDate(owner);
        }
}
