/*
 * Logs out of the trade session when the user confirms. It clears the cached account and session
 * state, closes the trade screens, starts TradeLogin and finishes the calling screen.
 */
package com.android.dazhihui.trade;

import android.content.DialogInterface;
import android.content.Intent;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.trade.capital.TradeAccountCache;
import com.android.dazhihui.trade.data.TradeDate;
import com.android.dazhihui.trade.data.TradeSession;

final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    private final WindowsManager manager;

    LogoutConfirmListener(WindowsManager windowsManager) {
        this.manager = windowsManager;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The state is cleared before any screen closes, so nothing that is still open can reuse
        // the old account or connection.
        TradeAccountCache.clear();
        TradeDate.connected = false;
        TradeSession.getInstance().reset();
        TradeDate.clearData();
        // 3050 is the screenId TradeMenu sets in init.
        WindowsManager.closeScreen(3050);
        WindowsManager.closeScreen(3002);
        Intent intent = new Intent();
        intent.setClass(this.manager, TradeLogin.class);
        // TradeLogin is started before finish so the user lands on the login screen rather than on
        // an earlier screen.
        this.manager.startActivity(intent);
        this.manager.finish();
    }
}
