/*
 * Fills EntrustNew's priceEdit with the text in sellPriceView4 on click, copied as displayed
 * without parsing, so an empty view leaves the price field empty.
 */
package com.android.dazhihui.trade.capital;

import android.view.View;

final class EntrustNewFillSellPrice4Click implements View.OnClickListener
{
        final EntrustNew owner;
        
        EntrustNewFillSellPrice4Click(EntrustNew owner)
        {
                this.owner = owner;
        }

        @Override
        public final void onClick(View v)
        {
                this.owner.priceEdit.setText(this.owner.sellPriceView4.getText().toString());
        }
}
