/*
 * Cancel listener for a CashBaoReserve dialog; onClick runs no code, so choosing it sends no
 * reserve request and leaves the owner's input untouched.
 */
package com.android.dazhihui.trade.capital;

import android.content.DialogInterface;

final class CashBaoReserveCancelClick implements DialogInterface.OnClickListener
{
        final CashBaoReserve owner;
        
        CashBaoReserveCancelClick(CashBaoReserve owner)
        {
                this.owner = owner;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which)
        {
                // Do nothing
        }
        
}
