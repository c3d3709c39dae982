/*
 * Records an EntrustNew spinner choice: it writes the position into selectedIndex first, then
 * calls owner.getSelectedValue and caches its result in selectedValue; clearing the selection
 * leaves both fields as they were.
 */
package com.android.dazhihui.trade.capital;

import android.view.View;
import android.widget.AdapterView;

/**
 * 列表选择响应用Listener
 * 
 */
final class EntrustNewItemSelectedListener implements AdapterView.OnItemSelectedListener
{

        final EntrustNew owner;
        
        EntrustNewItemSelectedListener(EntrustNew owner)
        {
                this.owner = owner;
        }

        @Override
        public final void onItemSelected(AdapterView<?> av, View v, int index, long id)
        {
                this.owner.selectedIndex = index;
                this.owner.selectedValue = this.owner.getSelectedValue();
        }

        @Override
        public final void onNothingSelected(AdapterView<?> parent)
        {
                // do nothing
        }
        
}
