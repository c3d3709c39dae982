/*
 * Fills EntrustNew's priceEdit with the text currently shown in buyPriceView1, copied as displayed
 * without parsing, so an empty display empties the price field.
 */
package com.android.dazhihui.trade.capital;

import android.view.View;

final class EntrustNewFillBuyPrice1Click implements View.OnClickListener
{
        final EntrustNew owner;
        
        EntrustNewFillBuyPrice1Click(EntrustNew owner)
        {
                this.owner = owner;
        }

        @Override
        public final void onClick(View v)
        {
                this.owner.priceEdit.setText(this.owner.buyPriceView1.getText().toString());
        }
}
