/*
 * Click listener that calls query on the owning EntrustNew each time it is pressed, with no checks
 * or arguments of its own.
 */
package com.android.dazhihui.trade.capital;

import android.view.View;

final class EntrustNewQueryClick implements View.OnClickListener
{
        final EntrustNew owner;
        
        EntrustNewQueryClick(EntrustNew owner)
        {
                this.owner = owner;
        }

        @Override
        public final void onClick(View v)
        {
                this.owner.query();
        }
        
}
