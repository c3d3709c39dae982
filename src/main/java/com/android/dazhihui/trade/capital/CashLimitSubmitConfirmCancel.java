/*
 * Cancel button of the reserve-limit confirmation built by CashLimitSubmitClick; onClick is empty,
 * so no request is sent and the form keeps its input.
 */
package com.android.dazhihui.trade.capital;

import android.content.DialogInterface;

final class CashLimitSubmitConfirmCancel implements DialogInterface.OnClickListener
{
        final CashLimitSubmitClick owner;
        
        CashLimitSubmitConfirmCancel(CashLimitSubmitClick owner)
        {
                this.owner = owner;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which)
        {
                // do nothing
        }
}
