/*
 * Selection listener for CreditChanges that calls owner.refreshData on every onItemSelected,
 * including the call Android makes when a spinner first lays out its initial selection; clearing
 * the selection does nothing.
 */
package com.android.dazhihui.trade.capital;

import android.view.View;
import android.widget.AdapterView;

/**
 * 信用额度变更用 列表选择响应用Listener
 * 
 */
final class CreditChangesItemSelectedListener implements AdapterView.OnItemSelectedListener 
{
        final CreditChanges owner;
        
        CreditChangesItemSelectedListener(CreditChanges owner)
        {
                this.owner = owner;
        }

        @Override
        public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) 
        {
                this.owner.refreshData();
        }

        @Override
        public final void onNothingSelected(AdapterView<?> parent)
        {
                // do nothing
        }
        
}
