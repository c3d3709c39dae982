/*
 * Handles CashLimit's submit button by validating the reserve amount and the reserve-until date,
 * then building a summary and asking for confirmation in an AlertDialog. The checks run in a fixed
 * order: table data present, amount non-empty, date non-empty, date not before today. The first
 * failure shows an alert or message and stops. Sending is left to CashLimitSubmitConfirmOk, which
 * reaches the screen through this listener's owner field.
 */
package com.android.dazhihui.trade.capital;

import android.app.AlertDialog;
import android.view.View;

import com.android.dazhihui.trade.data.TradeDate;
import com.elronix.dzh.R;

/**
 * 提交按钮响应用Listener
 * 
 */
final class CashLimitSubmitClick implements View.OnClickListener
{
        final CashLimit owner;
        
        CashLimitSubmitClick(CashLimit owner)
        {
                this.owner = owner;
        }
        
        @Override
        public final void onClick(View v)
        {
                // A null tableData is treated as a request still in progress; the product-code
                // lookup below depends on it, so no field is checked until it is set.
                if(this.owner.tableData != null)
                {
                        // 检查保留额度
                        String s_reserve = this.owner.reserveAmountEdit.getText().toString();
                        // Only emptiness is tested for the amount; an empty field gives alert 1,
                        // and any non-empty text moves on to the date check.
                        if(s_reserve != null && s_reserve.length() != 0)
                        {
                                // 检查截止日期
                                String s_date = this.owner.reserveDateEdit.getText().toString();
                                // An empty date gives alert 2 before any comparison with today is
                                // tried.
                                if(s_date != null && s_date.length() != 0)
                                {
                                        String s_now_date = TradeDate.getToday();
                                        // This is a string comparison, so it matches date order
                                        // only when both strings share the same fixed-width digit
                                        // layout; a date before TradeDate.getToday() gives alert
                                        // 3, and today itself passes because compareTo returns 0.
                                        if(s_date.compareTo(s_now_date) < 0)
                                        {
                                                this.owner.showAlert(3);
                                        }
                                        else
                                        {
                                                // 创建对话框显示用字符串
                                                String dialog_str = "";
                                                dialog_str += "产品代码:";
                                                // Column "1090" of the tableData row at the
                                                // spinner's selected position gives the value shown
                                                // after the product-code label; this relies on
                                                // spinner position i matching tableData row i.
                                                dialog_str += this.owner.tableData.getValue(this.owner.productSpinner.getSelectedItemPosition(), "1090");
                                                dialog_str += "\n";
                                                dialog_str += "产品名称:";
                                                dialog_str += this.owner.productNameView.getText().toString();
                                                dialog_str += "\n";
                                                dialog_str += "保留额度:";
                                                // The amount and date are read again from their edit
                                                // fields, giving the same text that passed the
                                                // checks above.
                                                dialog_str += this.owner.reserveAmountEdit.getText().toString();
                                                dialog_str += "\n";
                                                dialog_str += "保留至:";
                                                dialog_str += this.owner.reserveDateEdit.getText().toString();
                                                dialog_str += "\n";
                                                dialog_str += "是否确认申请";
                                                
                                                // 弹出确认对话框
                                                AlertDialog.Builder dialog = new AlertDialog.Builder(this.owner);
                                                dialog.setTitle("保留额度设置");
                                                dialog.setMessage(dialog_str);
                                                // The listener itself, not the screen, is handed to
                                                // the OK button, so CashLimitSubmitConfirmOk reaches
                                                // sendRequest through owner.owner.
                                                dialog.setPositiveButton(R.string.confirm, new CashLimitSubmitConfirmOk(this));
                                                // Cancel runs nothing, so the typed amount and date
                                                // stay in place for another try.
                                                dialog.setNegativeButton(R.string.cancel, new CashLimitSubmitConfirmCancel(this));
                                                dialog.show();
                                        }
                                }
                                else
                                {
                                        // 保留至错误
                                        this.owner.showAlert(2);
                                }
                        }
                        else
                        {
                                // 保留额度错误
                                this.owner.showAlert(1);
                        }
                }
                else
                {
                        // 正在数据请求中
                        this.owner.showMessage("　　数据请求中……");
                }
        }
        
}
