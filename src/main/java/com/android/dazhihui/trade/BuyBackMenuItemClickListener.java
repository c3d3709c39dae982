package com.android.dazhihui.trade;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.trade.capital.ElectronSgin;
import com.android.dazhihui.trade.capital.OfferRepurchaseQuirys;
import com.android.dazhihui.trade.capital.TradeFormScreen;
import com.elronix.dzh.R;

/**
 * Dispatches buy-back menu taps by entry name, not by position.
 */
final class BuyBackMenuItemClickListener implements AdapterView.OnItemClickListener {
    final BuyBackMenu menu;

    BuyBackMenuItemClickListener(BuyBackMenu buyBackMenu) {
        this.menu = buyBackMenu;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        String charSequence = ((TextView) view.findViewById(R.id.child_tv)).getText().toString();
        // entries are shown as "<number>.<name>"
        String substring = charSequence.substring(charSequence.indexOf(".") + 1);
        // The names must match the displayed entries exactly. A name that matches none of these
        // branches does nothing. Each number passed on selects the form the target screen shows.
        if (substring.equals("报价回购电子签约")) {
            ElectronSgin.start(this.menu);
        } else if (substring.equals("报价回购申购")) {
            TradeFormScreen.start(this.menu, 12190, substring);
        } else if (substring.equals("委托撤单")) {
            TradeFormScreen.start(this.menu, 12286, substring);
        } else if (substring.equals("正常提前购回")) {
            TradeFormScreen.start(this.menu, 12198, substring);
        } else if (substring.equals("预约提前购回")) {
            TradeFormScreen.start(this.menu, 12202, substring);
        } else if (substring.equals("预约提前购回撤单")) {
            TradeFormScreen.start(this.menu, 12406, substring);
        } else if (substring.equals("隔日不再续做")) {
            // This entry alone opens OfferRepurchaseQuirys with a bundle instead of
            // TradeFormScreen, and it sets Trade_Mark to true.
            WindowsManager manager = this.menu;
            Bundle bundle = new Bundle();
            bundle.putInt("id_Mark", 12194);
            bundle.putString("name_Mark", substring);
            bundle.putBoolean("Trade_Mark", true);
            manager.openScreen(OfferRepurchaseQuirys.class, bundle);
        } else if (substring.equals("续做变更")) {
            TradeFormScreen.start(this.menu, 12402, substring);
        } else if (substring.equals("当日委托")) {
            TradeFormScreen.start(this.menu, 12284, substring);
        } else if (substring.equals("未到期查询")) {
            TradeFormScreen.start(this.menu, 12410, substring);
        } else if (substring.equals("质押物查询")) {
            TradeFormScreen.start(this.menu, 12210, substring);
        }
    }
}
