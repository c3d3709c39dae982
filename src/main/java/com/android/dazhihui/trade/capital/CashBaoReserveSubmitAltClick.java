/*
 * Second submit listener for CashBaoReserve with the same logic as CashBaoReserveSubmitClick: when
 * CashBaoReserve.checkInput accepts the owner's input it opens the confirmation dialog, otherwise
 * nothing happens here.
 */
package com.android.dazhihui.trade.capital;

import android.view.View;

final class CashBaoReserveSubmitAltClick implements View.OnClickListener
{
        final CashBaoReserve owner;
        
        CashBaoReserveSubmitAltClick(CashBaoReserve owner)
        {
                this.owner = owner;
        }

        @Override
        public final void onClick(View v)
        {
                // 输入检查通过后弹出确认
                if(CashBaoReserve.checkInput(owner) == true)
                {
                        CashBaoReserve.showConfirmDialog(owner);
                }
        }
        
}
