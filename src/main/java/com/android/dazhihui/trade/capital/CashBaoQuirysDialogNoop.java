/*
 * Click listener for a CashBaoQuirys dialog button whose onClick body is empty, so a press runs no
 * action of its own beyond the dialog's default handling.
 */
package com.android.dazhihui.trade.capital;

import android.content.DialogInterface;

/**
 * Dialog点击处理Listener
 * 
 */
final class CashBaoQuirysDialogNoop implements DialogInterface.OnClickListener
{
        final CashBaoQuirys owner;
        
        CashBaoQuirysDialogNoop(CashBaoQuirys owner)
        {
                this.owner = owner;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which)
        {
        }
}
