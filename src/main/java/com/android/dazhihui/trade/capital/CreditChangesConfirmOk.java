/*
 * OK listener for a CreditChanges confirmation: any press calls submitRequest on the owning
 * CreditChanges screen, and the which index is not consulted.
 */
package com.android.dazhihui.trade.capital;

import android.content.DialogInterface;

final class CreditChangesConfirmOk implements DialogInterface.OnClickListener
{
        final CreditChanges owner;
        
        CreditChangesConfirmOk(CreditChanges owner)
        {
                this.owner = owner;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which)
        {
                this.owner.submitRequest();
        }
        
}
