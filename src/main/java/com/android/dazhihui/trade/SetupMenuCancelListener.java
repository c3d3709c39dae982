/*
 * The negative-button handler for SetupMenu's account-switch dialog. It keeps the menu but does
 * nothing on click.
 */
package com.android.dazhihui.trade;

import android.content.DialogInterface;

final class SetupMenuCancelListener implements DialogInterface.OnClickListener {
    final SetupMenu menu;

    SetupMenuCancelListener(SetupMenu setupMenu) {
        this.menu = setupMenu;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
