/*
 * Submit listener for CreditChanges: an empty new-limit field gets a prompt message, and otherwise
 * the owner is handed to CreditChanges.confirmChange.
 */
package com.android.dazhihui.trade.capital;

import android.view.View;

/**
 * 提交按钮响应用Listener
 * 
 */
final class CreditChangesSubmitClick implements View.OnClickListener
{
        
        final CreditChanges owner;
        
        CreditChangesSubmitClick(CreditChanges owner)
        {
                this.owner = owner;
        }

        @Override
        public final void onClick(View v)
        {
                // 检查是否输入了变更后新额度
                if(this.owner.newLimitEdit.getText().length() == 0)
                {
                        this.owner.showMessage("请输入变更后新额度！");
                }
                else
                {
                        // Only emptiness is tested here, so any non-empty text, numeric or not,
                        // reaches confirmChange.
                        CreditChanges.confirmChange(owner);
                }
        }
        
}
