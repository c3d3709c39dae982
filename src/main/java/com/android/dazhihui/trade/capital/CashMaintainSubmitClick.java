/*
 * Handles CashMaintain's submit button. Once the owner's tableData is present it builds a summary
 * of product code, product name and chosen contract status. It shows that summary in an
 * AlertDialog whose OK path sends the request. While tableData is null it only shows a
 * request-in-progress message.
 */
package com.android.dazhihui.trade.capital;

import android.app.AlertDialog;
import android.view.View;

import com.elronix.dzh.R;

/**
 * 提交按钮响应用Listener
 * 
 */
final class CashMaintainSubmitClick implements View.OnClickListener
{
        final CashMaintain owner;
        
        CashMaintainSubmitClick(CashMaintain owner)
        {
                this.owner = owner;
        }
        
        @Override
        public final void onClick(View v)
        {
                // 当返回值不为空时
                if(this.owner.tableData != null)
                {
                        String dialog_str = "";
                        dialog_str += "产品代码:";
                        // The selected product position indexes the tableData rows, and column
                        // "1090" of that row supplies the code shown.
                        dialog_str += this.owner.tableData.getValue(this.owner.productSpinner.getSelectedItemPosition(), "1090");
                        dialog_str += "\n";
                        dialog_str += "产品名称:";
                        dialog_str += this.owner.productNameView.getText().toString();
                        dialog_str += "\n";
                        dialog_str += "合约状态:";
                        // The status spinner's item id is cast to int and used as an index into
                        // statusNames, so ids must lie in 0..statusNames.length-1; with an adapter
                        // whose id equals the position, picking item 1 shows statusNames[1].
                        dialog_str += this.owner.statusNames[(int)this.owner.statusSpinner.getSelectedItemId()];
                        dialog_str += "\n";
                        dialog_str += "是否确认申请";
                        
                        // 弹出确认对话框
                        AlertDialog.Builder dialog = new AlertDialog.Builder(this.owner);
                        dialog.setTitle("现金宝状态设置");
                        dialog.setMessage(dialog_str);
                        // The listener itself is handed on, so CashMaintainSubmitConfirmOk reaches
                        // sendRequest through owner.owner.
                        dialog.setPositiveButton(R.string.confirm, new CashMaintainSubmitConfirmOk(this));
                        dialog.setNegativeButton(R.string.cancel, new CashMaintainSubmitConfirmCancel(this));
                        dialog.show();
                }
                else
                {
                        // 正在数据请求中
                        this.owner.showMessage("　　数据请求中……");
                }
        }
        
}
