/*
 * Cancel listener for EntrustNew dialogs; onClick is empty, so no order is submitted and the form
 * keeps what was entered.
 */
package com.android.dazhihui.trade.capital;

import android.content.DialogInterface;

final class EntrustNewDialogCancel implements DialogInterface.OnClickListener
{
        final EntrustNew owner;
        
        EntrustNewDialogCancel(EntrustNew owner)
        {
                this.owner = owner;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which)
        {
                // do nothing
        }
}
