/*
 * Cancel listener for a CreditChanges confirmation; onClick is empty, so submitRequest is not
 * called and the entered new limit stays in its field.
 */
package com.android.dazhihui.trade.capital;

import android.content.DialogInterface;

final class CreditChangesConfirmCancel implements DialogInterface.OnClickListener
{
        final CreditChanges owner;
        
        CreditChangesConfirmCancel(CreditChanges owner)
        {
                this.owner = owner;
        }
        
        @Override
        public final void onClick(DialogInterface dialog, int which)
        {
                // do nothing
        }
}
