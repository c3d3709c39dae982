/*
 * Turns a tap on DepartTable's list into a return to TradeLogin. The tapped row's text decides
 * whether a branch was picked. The code and label come from the owner's departs array at the same
 * index and travel in a Bundle. Screens 3002 and 3003 are closed before TradeLogin opens, and the
 * owner finishes afterwards.
 */
package com.android.dazhihui.trade.capital;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.trade.TradeLogin;

/**
 * 开户营业部列表选择项目用Listener
 * 
 */
final class DepartTableItemClickListener implements AdapterView.OnItemClickListener
{
        final DepartTable owner;
        
        DepartTableItemClickListener(DepartTable owner)
        {
                this.owner = owner;
        }

        @Override
        public final void onItemClick(AdapterView<?> parent, View v, int index, long id) 
        {
                // 列表项目的View为TextView
                TextView tempTextView = (TextView)v;
                
                // 获取当前选择营业部名称
                String departName = tempTextView.getText().toString();
                        
                // 如果未选择到营业部
                if( "".equals( departName ) == true )
                {
                        this.owner.showAlert(0);
                }
                // 如果选择到营业部
                else
                {
                        Bundle bundle = new Bundle();
                        
                        // These empty defaults are sent when departs is null, so TradeLogin still
                        // receives both keys.
                        String departCode = "";
                        String departMark = "";
                        
                        if( this.owner.departs != null )
                        {
                                // The list index must match the departs row: column 0 goes out as
                                // "depart" and column 1 as "depart_hz", e.g. tapping row 2 sends
                                // departs[2][0] and departs[2][1].
                                departCode = this.owner.departs[index][0];
                                departMark = this.owner.departs[index][1];
                        }
                        
                        bundle.putString("depart", departCode);
                        bundle.putString("depart_hz", departMark);
                        bundle.putBoolean("register", true);
                        
                        // login_state 1 is added only when TradeLogin.loginMode is 1; in every
                        // other mode the key is absent from the bundle.
                        if(TradeLogin.loginMode == 1)
                        {
                                bundle.putInt("login_state", 1);
                        }
                        WindowsManager.closeScreen(3002);
                        WindowsManager.closeScreen(3003);
                        this.owner.openScreen(TradeLogin.class, bundle);
                        // This screen finishes after openScreen, so back navigation does not return
                        // here.
                        this.owner.finish();
                }
        }
        
}
