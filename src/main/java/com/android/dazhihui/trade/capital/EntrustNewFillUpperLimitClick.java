/*
 * Fills EntrustNew's priceEdit with the text in upperLimitView on click, copied as displayed
 * without parsing, so an empty view leaves the price field empty.
 */
package com.android.dazhihui.trade.capital;

import android.view.View;

final class EntrustNewFillUpperLimitClick implements View.OnClickListener
{
        final EntrustNew owner;
        
        EntrustNewFillUpperLimitClick(EntrustNew owner)
        {
                this.owner = owner;
        }

        @Override
        public final void onClick(View v)
        {
                this.owner.priceEdit.setText(this.owner.upperLimitView.getText().toString());
        }
}
