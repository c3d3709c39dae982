/*
 * Quantity step-up button for EntrustNew: when a stock name is shown it adds 100 to amountEdit, or
 * starts the field at 100 when it is empty; with no stock name the click is ignored.
 */
package com.android.dazhihui.trade.capital;

import android.view.View;

import com.android.dazhihui.util.NumberUtils;

final class EntrustNewIncreaseLotClick implements View.OnClickListener
{
        final EntrustNew owner;
        
        EntrustNewIncreaseLotClick(EntrustNew owner)
        {
                this.owner = owner;
        }

        /*
         * 若证券名称字段有内容, 则点击按钮为数量字段加100; 若数量字段为空, 则设为100.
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
                                // Unlike the decrease button there is no bound here, e.g. 300
                                // becomes 400.
                                this.owner.amountEdit.setText(Integer.toString(temp + 100));
                        }
                        else
                        {
                                // An empty field starts at one step, 100, instead of parsing empty
                                // text.
                                this.owner.amountEdit.setText("100");
                        }
                }
        }
        
}
