/*
 * OK response of the CashCancel confirmation: any press calls sendRequest on the owning CashCancel
 * screen, whatever button index the dialog passes in.
 */
package com.android.dazhihui.trade.capital;

import android.content.DialogInterface;

/**
 * confirm响应（OK）
 * 
 */
final class CashCancelConfirmClick implements DialogInterface.OnClickListener
{

        final CashCancel owner;
        
        CashCancelConfirmClick(CashCancel owner)
        {
                this.owner = owner;
        }
        
        @Override
        public void onClick(DialogInterface dialog, int which)
        {
                this.owner.sendRequest();
        }
        
}
