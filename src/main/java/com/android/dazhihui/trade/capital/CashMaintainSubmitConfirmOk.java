/*
 * OK button of the confirmation built by CashMaintainSubmitClick; it keeps that listener as owner
 * and calls owner.owner.sendRequest, the CashMaintain screen's request method, on any press.
 */
package com.android.dazhihui.trade.capital;

import android.content.DialogInterface;

final class CashMaintainSubmitConfirmOk implements DialogInterface.OnClickListener
{
        final CashMaintainSubmitClick owner;
        
        CashMaintainSubmitConfirmOk(CashMaintainSubmitClick owner)
        {
                this.owner = owner;
        }

        @Override
        public final void onClick(DialogInterface dialog, int which)
        {
                // 执行发出请求
                this.owner.owner.sendRequest();
        }
}
