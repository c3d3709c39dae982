/*
 * Copies lowerLimitView's displayed text into EntrustNew's priceEdit on click, unparsed and
 * unchecked, so whatever that view shows becomes the entered price.
 */
package com.android.dazhihui.trade.capital;

import android.view.View;

final class EntrustNewFillLowerLimitClick implements View.OnClickListener
{
        final EntrustNew owner;
        
        EntrustNewFillLowerLimitClick(EntrustNew owner)
        {
                this.owner = owner;
        }

        @Override
        public final void onClick(View v)
        {
                this.owner.priceEdit.setText(this.owner.lowerLimitView.getText().toString());
        }
}
