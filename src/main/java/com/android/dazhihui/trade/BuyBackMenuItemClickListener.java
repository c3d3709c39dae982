/*
 * Sends a tap on a buy-back menu row to the screen for that row. It reads the tapped row's label
 * text and drops its numeric prefix, then compares what is left with fixed entry names. A match
 * starts the e-signing screen, opens OfferRepurchaseQuirys with a bundle, or starts
 * TradeFormScreen with a numeric code and the name.
 */
package com.android.dazhihui.trade;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.android.dazhihui.trade.capital.ElectronSgin;
import com.android.dazhihui.trade.capital.OfferRepurchaseQuirys;
import com.android.dazhihui.trade.capital.TradeFormScreen;
import com.elronix.dzh.R;

final class BuyBackMenuItemClickListener implements AdapterView.OnItemClickListener {
    final BuyBackMenu menu;

    BuyBackMenuItemClickListener(BuyBackMenu buyBackMenu) {
        this.menu = buyBackMenu;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        String label = ((TextView) view.findViewById(R.id.child_tv)).getText().toString();
        // entries are shown as "<number>.<name>"
        String name = label.substring(label.indexOf(".") + 1);
        // The match must be exact and ignores nothing, so a name with extra spaces or one not
        // listed here falls through and the tap does nothing.
        if (name.equals("报价回购电子签约")) {
            ElectronSgin.start(this.menu);
        } else if (name.equals("报价回购申购")) {
            TradeFormScreen.start(this.menu, 12190, name);
        } else if (name.equals("委托撤单")) {
            TradeFormScreen.start(this.menu, 12286, name);
        } else if (name.equals("正常提前购回")) {
            TradeFormScreen.start(this.menu, 12198, name);
        } else if (name.equals("预约提前购回")) {
            TradeFormScreen.start(this.menu, 12202, name);
        } else if (name.equals("预约提前购回撤单")) {
            TradeFormScreen.start(this.menu, 12406, name);
        } else if (name.equals("隔日不再续做")) {
            // This is the only entry that skips TradeFormScreen: it passes the code, the name and
            // a true flag in a bundle to openScreen.
            Bundle bundle = new Bundle();
            bundle.putInt("id_Mark", 12194);
            bundle.putString("name_Mark", name);
            bundle.putBoolean("Trade_Mark", true);
            this.menu.openScreen(OfferRepurchaseQuirys.class, bundle);
        } else if (name.equals("续做变更")) {
            TradeFormScreen.start(this.menu, 12402, name);
        } else if (name.equals("当日委托")) {
            TradeFormScreen.start(this.menu, 12284, name);
        } else if (name.equals("未到期查询")) {
            TradeFormScreen.start(this.menu, 12410, name);
        } else if (name.equals("质押物查询")) {
            TradeFormScreen.start(this.menu, 12210, name);
        }
    }
}
