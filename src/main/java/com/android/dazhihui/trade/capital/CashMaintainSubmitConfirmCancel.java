/*
 * Cancel button of the confirmation dialog built by CashMaintainSubmitClick; onClick is empty, so
 * no status-setting request is sent and the selections stay as chosen.
 */
package com.android.dazhihui.trade.capital;

import android.content.DialogInterface;

final class CashMaintainSubmitConfirmCancel implements DialogInterface.OnClickListener
{
        final CashMaintainSubmitClick owner;
        
        CashMaintainSubmitConfirmCancel(CashMaintainSubmitClick owner)
        {
                this.owner = owner;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which)
        {
                // do nothing
        }
        
}
