/*
 * Price step-down button for EntrustNew. When a stock name and a price are present, it lowers a
 * positive priceEdit value by one tick sized by priceDecimals. It then recomputes the quantity
 * shown in availableAmountView from availableFunds and the new price. The price is read back from
 * the edited field, so the quantity uses the formatted value.
 */
package com.android.dazhihui.trade.capital;

import android.view.View;

import com.android.dazhihui.util.NumberUtils;

final class EntrustNewAdjustPriceClick implements View.OnClickListener
{
        final EntrustNew owner;
        
        EntrustNewAdjustPriceClick(EntrustNew owner)
        {
                this.owner = owner;
        }

        /*
         * 若证券名称字段和价格字段有内容, 则点击按钮按价格的小数位数为价格字段减0.01或0.001.
         * 同时可委托数量字段 根据价格字段内容做出变化
         */
        @Override
        public final void onClick(View v)
        {
                if (this.owner.stockNameView.getText().toString() != null
                                && !this.owner.stockNameView.getText().toString().equals(""))
                {
                        if (this.owner.priceEdit.getText().toString() != null
                                        && !this.owner.priceEdit.getText().toString().equals(""))
                        {
                                double temp = NumberUtils.parseDouble(this.owner.priceEdit.getText()
                                                .toString());
                                // Zero or negative prices are left unchanged, but the quantity
                                // recalculation below still runs with whatever the field holds.
                                if (temp > 0.0d)
                                {
                                        // priceDecimals 3 uses a 0.001 step with three places; 2
                                        // and any other value use 0.01 with two places, e.g. 10.00
                                        // becomes 9.99 and 1.000 becomes 0.999.
                                        switch (this.owner.priceDecimals)
                                        {
                                                case 2:
                                                        this.owner.priceEdit.setText(NumberUtils.format(temp
                                                                        - 0.01d, "0.00"));
                                                        break;
                                                case 3:
                                                        this.owner.priceEdit.setText(NumberUtils.format(temp
                                                                        - 0.001d, "0.000"));
                                                        break;
                                                default:
                                                        this.owner.priceEdit.setText(NumberUtils.format(temp
                                                                        - 0.01d, "0.00"));
                                                        break;
                                        }
                                }

                                // 可委托数量 = 可用资金除以委托价格, 向下取整为100的倍数
                                if (this.owner.availableFunds > 0.0d)
                                {
                                        // Re-reading the field picks up the stepped price; a price
                                        // of 0.01 steps to 0.00, and then this check skips the
                                        // quantity update.
                                        temp = NumberUtils.parseDouble(this.owner.priceEdit.getText().toString());
                                        if (temp > 0.0d)
                                        {
                                                // Worked example: funds 10000 at price 9.99 give
                                                // 10000 / 9.99 / 100 ≈ 10.01, which the int cast
                                                // truncates to 10, times 100 = 1000.
                                                this.owner.availableAmountView.setText(Integer
                                                                .toString((int) (this.owner.availableFunds
                                                                                / temp / 100.0d) * 100));
                                        }
                                }
                        }
                }
        }
        
}
