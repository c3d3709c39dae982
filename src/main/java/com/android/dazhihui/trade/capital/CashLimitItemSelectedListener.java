/*
 * Spinner selection listener for CashLimit whose two callbacks are both empty, so choosing or
 * clearing an item changes no state; CashLimitSubmitClick instead reads
 * productSpinner.getSelectedItemPosition at the moment it runs.
 */
package com.android.dazhihui.trade.capital;

import android.view.View;
import android.widget.AdapterView;

/**
 * 列表选择响应用Listener
 * 
 */
final class CashLimitItemSelectedListener implements AdapterView.OnItemSelectedListener 
{
        final CashLimit owner;
        
        CashLimitItemSelectedListener(CashLimit owner)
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
