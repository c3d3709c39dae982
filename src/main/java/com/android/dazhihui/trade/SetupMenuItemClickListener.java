/*
 * Maps a tap on the settings list to its action by row position.
 */
package com.android.dazhihui.trade;

import android.view.View;
import android.widget.AdapterView;

import com.android.dazhihui.trade.capital.ProtectorForm;

final class SetupMenuItemClickListener implements AdapterView.OnItemClickListener {
    final SetupMenu menu;

    SetupMenuItemClickListener(SetupMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // The positions follow SetupMenu.menuItems: 0 opens ProtectorForm, 1 starts the password
        // screen for a result, and 2 asks to confirm the account switch. Any other position is
        // ignored.
        switch (position) {
            case 0:
                menu.openScreen(ProtectorForm.class);
                return;
            case 1:
                SetupMenu.startAccountPass(this.menu);
                return;
            case 2:
                this.menu.showAccountSwitchDialog();
                return;
            default:
                return;
        }
    }
}
