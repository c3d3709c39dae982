/*
 * OK button of the confirmation built by CashLimitSubmitClick; it holds that listener as owner, so
 * it reaches the CashLimit screen through owner.owner to call sendRequest.
 */
package com.android.dazhihui.trade.capital;

import android.content.DialogInterface;

final class CashLimitSubmitConfirmOk implements DialogInterface.OnClickListener
{
        final CashLimitSubmitClick owner;
        
        CashLimitSubmitConfirmOk(CashLimitSubmitClick owner)
        {
                this.owner = owner;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which)
        {
                // 执行请求
                this.owner.owner.sendRequest();
        }
}
