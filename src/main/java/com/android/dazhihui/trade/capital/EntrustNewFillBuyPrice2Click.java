/*
 * Copies buyPriceView2's displayed text into EntrustNew's priceEdit on click, unparsed and
 * unchecked, so whatever that view shows becomes the price.
 */
package com.android.dazhihui.trade.capital;

import android.view.View;

final class EntrustNewFillBuyPrice2Click implements View.OnClickListener
{
        final EntrustNew owner;
        
        EntrustNewFillBuyPrice2Click(EntrustNew owner)
        {
                this.owner = owner;
        }

        @Override
        public final void onClick(View v)
        {
                this.owner.priceEdit.setText(this.owner.buyPriceView2.getText().toString());
        }
}
