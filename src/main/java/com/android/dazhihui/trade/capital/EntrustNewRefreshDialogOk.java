/*
 * Dialog button listener that calls refreshData on the owning EntrustNew for any press, whatever
 * button index the dialog reports.
 */
package com.android.dazhihui.trade.capital;

import android.content.DialogInterface;

final class EntrustNewRefreshDialogOk implements DialogInterface.OnClickListener
{
        final EntrustNew owner;
        
        EntrustNewRefreshDialogOk(EntrustNew owner)
        {
                this.owner = owner;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which)
        {
                this.owner.refreshData();
        }
}
