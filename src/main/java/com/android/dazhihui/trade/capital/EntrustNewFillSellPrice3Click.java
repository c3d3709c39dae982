/*
 * Copies sellPriceView3's displayed text into EntrustNew's priceEdit on click, unparsed and
 * unchecked, so whatever that view shows becomes the entered price.
 */
package com.android.dazhihui.trade.capital;

import android.view.View;

final class EntrustNewFillSellPrice3Click implements View.OnClickListener
{
                final EntrustNew owner;
        
        EntrustNewFillSellPrice3Click(EntrustNew owner)
        {
                this.owner = owner;
        }

        @Override
        public final void onClick(View v)
        {
                this.owner.priceEdit.setText(this.owner.sellPriceView3.getText().toString());
        }
}
