/*
 * A second selection listener for CashMaintain whose callbacks are both empty; picking or clearing
 * an item changes no state, and CashMaintainSubmitClick reads the spinners' current selections
 * when it runs.
 */
package com.android.dazhihui.trade.capital;

import android.view.View;
import android.widget.AdapterView;

/**
 * 列表选择响应用Listener
 * 
 */
final class CashMaintainItemSelectedAltListener implements AdapterView.OnItemSelectedListener 
{
        final CashMaintain owner;
        
        CashMaintainItemSelectedAltListener(CashMaintain owner)
        {
                this.owner = owner;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
        {
                // do nothing
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) 
        {
                // do nothing
        }
}
