/*
 * Quantity step-down button for EntrustNew: when a stock name is shown and amountEdit has text, it
 * subtracts 100 from the parsed amount, never going below zero.
 */
package com.android.dazhihui.trade.capital;

import android.view.View;

import com.android.dazhihui.util.NumberUtils;

final class EntrustNewDecreaseLotClick implements View.OnClickListener
{
        final EntrustNew owner;
        
        EntrustNewDecreaseLotClick(EntrustNew owner)
        {
                this.owner = owner;
        }

        /*
         * 若证券名称字段和数量字段有内容, 且数量不小于100, 则点击按钮为数量字段减100.
         */
        @Override
        public final void onClick(View v)
        {
                if (this.owner.stockNameView.getText().toString() != null
                                && !this.owner.stockNameView.getText().toString().equals(""))
                {
                        if (this.owner.amountEdit.getText().toString() != null
                                        && !this.owner.amountEdit.getText().toString().equals(""))
                        {
                                int temp = NumberUtils.parseInt(this.owner.amountEdit.getText()
                                                .toString());
                                // The 100 threshold keeps the result non-negative: 250 becomes
                                // 150, 100 becomes 0, and 99 is left unchanged because subtracting
                                // would go negative.
                                if (temp >= 100)
                                {
                                        this.owner.amountEdit.setText(Integer.toString(temp - 100));
                                }
                        }
                }
        }
}
