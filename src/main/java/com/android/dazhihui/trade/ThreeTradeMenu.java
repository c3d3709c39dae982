/*
 * Screen that lists seven quote-transfer entries, numbered from 1, in a StringArrayAdapter. Taps
 * go to ThreeTradeMenuItemClickListener. Back closes the screen.
 */
package com.android.dazhihui.trade;

import android.view.KeyEvent;
import android.view.Menu;
import android.widget.ListView;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.adapter.StringArrayAdapter;
import com.android.dazhihui.net.PacketEvent;
import com.android.dazhihui.widget.CustomTitle;
import com.elronix.dzh.R;

public class ThreeTradeMenu extends WindowsManager {
    private CustomTitle titleView;
    /**
     * Each instance has its own copy of this array, and init rewrites the entries in place.
     */
    private String[] menuItems = {"意向买入", "意向卖出", "定价买入", "定价卖出", "成交确认买入", "成交确认卖出", "意向行情查询"};

    @Override
    public final void init() {
        screenId = 3130;
        setContentView(R.layout.trademenu_layout);
        ListView listView = (ListView) findViewById(R.id.TradeMenu_ListView);
        this.titleView = (CustomTitle) findViewById(R.id.mainmenu_upbar);
        this.titleView.setTitle("报价转让");
        // prefix each entry with its 1-based position
        for (int i = 0; i < this.menuItems.length; i++) {
            // The labels become "1.意向买入" through "7.意向行情查询". Because the array is overwritten,
            // calling init a second time on the same instance would add a second prefix.
            this.menuItems[i] = String.valueOf(i + 1) + "." + this.menuItems[i];
        }
        listView.setAdapter(new StringArrayAdapter(this, this.menuItems));
        listView.setOnItemClickListener(new ThreeTradeMenuItemClickListener(this));
    }

    @Override
    public final void handleCommand(int id) {
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void clear() {
    }

    @Override
    public final void onRequestError() {
    }

    @Override
    public final void createMenu(Menu menu) {
    }

    @Override
    public final void handleResponse(PacketEvent packetEvent) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen, but false is returned for every key, so the event is never
        // marked as consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }
}
