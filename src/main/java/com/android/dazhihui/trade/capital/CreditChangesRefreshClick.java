/*
 * Click listener that calls sendRequest on the owning CreditChanges screen each time it is
 * pressed, with no checks of its own.
 */
package com.android.dazhihui.trade.capital;

import android.view.View;

final class CreditChangesRefreshClick implements View.OnClickListener
{
        
        final CreditChanges owner;
        
        CreditChangesRefreshClick(CreditChanges owner)
        {
                this.owner = owner;
        }
        
        @Override
        public final void onClick(View v)
        {
                this.owner.sendRequest();
        }
        
}
