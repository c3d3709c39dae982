/*
 * Submit-button listener for CashBaoReserve: it validates through the static
 * CashBaoReserve.checkInput and, only on a true result, calls CashBaoReserve.showConfirmDialog; a
 * false result returns without further action.
 */
package com.android.dazhihui.trade.capital;

import android.view.View;

final class CashBaoReserveSubmitClick implements View.OnClickListener
{
        final CashBaoReserve owner;
        
        CashBaoReserveSubmitClick(CashBaoReserve owner)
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
