/*
 * Confirm listener for a CashBaoReserve dialog: on a press it hands its owning screen to the
 * static CashBaoReserve.sendReserveRequest, ignoring which button index arrived.
 */
package com.android.dazhihui.trade.capital;

import android.content.DialogInterface;

final class CashBaoReserveConfirmClick implements DialogInterface.OnClickListener
{
        final CashBaoReserve owner;
        
        CashBaoReserveConfirmClick(CashBaoReserve owner)
        {
                this.owner = owner;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which)
        {
                CashBaoReserve.sendReserveRequest(owner);
        }
        
}
