/*
 * Cancel response of the CashCancel confirmation; onClick is empty, so dismissing with this button
 * sends no request, unlike CashCancelConfirmClick, which calls sendRequest.
 */
package com.android.dazhihui.trade.capital;

import android.content.DialogInterface;

/**
 * confirm响应（Cancel）
 * 
 */
final class CashCancelCancelClick implements DialogInterface.OnClickListener
{
        
        final CashCancel owner;
        
        CashCancelCancelClick(CashCancel owner)
        {
                this.owner = owner;
        }

        @Override
        public void onClick(DialogInterface dialog, int which)
        {
                // do nothing
        }
        
}
