/*
 * Click listener that calls the owning CashLimit's showDialog with id 1, so whatever dialog the
 * owner creates for that id is shown.
 */
package com.android.dazhihui.trade.capital;

import android.view.View;

/**
 * 显示对话框用Listener
 * 
 */
final class CashLimitShowDialogClick implements View.OnClickListener
{
        final CashLimit owner;
        
        CashLimitShowDialogClick(CashLimit owner)
        {
                this.owner = owner;
        }

        @Override
        public final void onClick(View v)
        {
                this.owner.showDialog(1);
        }
        
}
