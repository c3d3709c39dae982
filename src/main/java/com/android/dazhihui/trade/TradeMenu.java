/*
 * Main trading menu, shown as an expandable list of function groups. It leaves out the transfer
 * group when TransferMenu reports that transfer is off. It gives each child an id from its group
 * and child index. It also serves as the CheckStateProvider for its adapter, backed by a static id
 * set. It sends two kinds of trade request. Request id 1 is guarded by the requesting flag, and
 * its reply opens a dialog with a sign button. Request id 2 comes from queryDetail, and its reply
 * is shown as a message.
 */
package com.android.dazhihui.trade;

import android.app.AlertDialog;
import android.view.Menu;
import android.view.View;
import android.widget.AbsListView;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.adapter.CheckStateProvider;
import com.android.dazhihui.adapter.GroupedListAdapter;
import com.android.dazhihui.model.ExpandableChild;
import com.android.dazhihui.model.ExpandableGroup;
import com.android.dazhihui.net.PacketEvent;
import com.android.dazhihui.trade.data.TradeDate;
import com.android.dazhihui.trade.data.TradeReply;
import com.android.dazhihui.trade.data.TradeRequestItem;
import com.android.dazhihui.trade.data.TradeSession;
import com.android.dazhihui.widget.CustomTitle;
import com.android.dazhihui.widget.ExpandableListViewEx;
import com.elronix.dzh.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class TradeMenu extends WindowsManager implements CheckStateProvider {
    /**
     * The set is shared by every instance and replaced with an empty set on each init, so ids held
     * in it do not survive a rebuild of the menu.
     */
    static Set checkedIds;
    private String[] groupTitles;
    private String[][] childTitles;
    private final String[] defaultGroupTitles = {"委托下单", "委托查询", "银证转账", "其他业务", "电子合同", "系统设置"};
    /**
     * Row i holds the children of group i, and this pairing must be kept when either array
     * changes.
     */
    private final String[][] defaultChildTitles = {new String[]{"委托买入", "委托卖出", "委托撤单"}, new String[]{"资金股份", "当日成交", "当日委托", "历史成交", "历史委托", "资金流水", "新股配号"}, new String[]{"银行转证券", "证券转银行", "转账查询", "银行余额", "资金账号明细", "资金归集", "资金内转", "当日内转流水", "历史内转流水"}, new String[]{"权证行权", "开放基金", "退市整理板开通", "风险警示板开通"}, new String[]{"电子合同签署", "电子合同状态查询", "电子合同流水查询", "电子合同撤单"}, new String[]{"超时保护 ", "修改交易密码", "切换账号", "退出"}};
    ExpandableListViewEx listView;
    ArrayList groups;
    private boolean requesting = false;
    private GroupedListAdapter adapter;
    private View headerView;

    @Override
    public final void init() {
        this.screenId = 3050;
        setContentView(R.layout.trademenu_expand_layout);
        ((CustomTitle) findViewById(R.id.mainmenu_upbar)).setTitle("普通交易");
        this.groupTitles = this.defaultGroupTitles;
        this.childTitles = this.defaultChildTitles;
        // without transfer support the third group and its entries are left out
        if (!TransferMenu.isTransferEnabled()) {
            String[] allGroupTitles = this.groupTitles;
            // With six groups the result has five. Indices 0-1 are copied to 0-1 and indices 3-5
            // to 2-4, and the child arrays are copied the same way.
            this.groupTitles = new String[(allGroupTitles.length - 1)];
            System.arraycopy(allGroupTitles, 0, this.groupTitles, 0, 2);
            System.arraycopy(allGroupTitles, 3, this.groupTitles, 2, this.groupTitles.length - 2);
            String[][] allChildTitles = this.childTitles;
            this.childTitles = new String[(allChildTitles.length - 1)][];
            System.arraycopy(allChildTitles, 0, this.childTitles, 0, 2);
            System.arraycopy(allChildTitles, 3, this.childTitles, 2, this.childTitles.length - 2);
        }
        checkedIds = new HashSet();
        this.headerView = View.inflate(this, R.layout.ui_custom_parent, null);
        // A list header needs AbsListView.LayoutParams, which take the full width and wrap to the
        // content height.
        this.headerView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        this.listView = (ExpandableListViewEx) findViewById(R.id.listview);
        this.listView.setHeaderView(this.headerView);
        this.groups = new ArrayList();
        this.adapter = new GroupedListAdapter(this, this, this.groups);
        this.listView.setAdapter(this.adapter);
        // A null indicator hides the default expand arrow on group rows.
        this.listView.setGroupIndicator(null);
        this.listView.setOnHeaderUpdateListener(new TradeMenuHeaderUpdateListener(this));
        this.listView.setOnGroupCollapseListener(new TradeMenuGroupCollapseListener(this));
        this.listView.setOnGroupExpandListener(new TradeMenuGroupExpandListener(this));
        this.listView.setOnChildClickListener(new TradeMenuChildClickListener(this));
        // child ids are group index * 100 + child index
        for (int groupIndex = 0; groupIndex < this.groupTitles.length; groupIndex++) {
            ExpandableGroup expandableGroup = new ExpandableGroup(this.groupTitles[groupIndex], groupIndex);
            this.groups.add(expandableGroup);
            if (this.childTitles[groupIndex] != null) {
                for (int childIndex = 0; childIndex < this.childTitles[groupIndex].length; childIndex++) {
                    // For example, "资金流水" is group 1, child 5, so its id is 105. When the transfer
                    // group is left out, later groups move up one place, so "权证行权" gets 200
                    // instead of 300. A group can hold at most 100 children before ids collide.
                    expandableGroup.addChild(new ExpandableChild(this.childTitles[groupIndex][childIndex], (groupIndex * 100) + childIndex));
                }
            }
        }
        // The first two groups are open when the screen appears.
        this.listView.expandGroup(0);
        this.listView.expandGroup(1);
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final boolean isChecked(int id) {
        return checkedIds.contains(id);
    }

    @Override
    public final void clear() {
    }

    @Override
    public final void onRequestError() {
        // Clearing the flag on error lets requestQuitCheck send again.
        this.requesting = false;
    }

    @Override
    public final void handleCommand(int id) {
    }

    @Override
    public final void createMenu(Menu menu) {
    }

    @Override
    public final void handleResponse(PacketEvent packetEvent) {
        // Only the first item is read, and an event with null items is ignored.
        TradeRequestItem[] items = packetEvent.getItems();
        if (items != null) {
            TradeRequestItem tradeRequestItem = items[0];
            if (packetEvent.getRequestId() == 1) {
                // The flag is cleared before parsing, so a failed reply still lets the request be
                // sent again.
                this.requesting = false;
                TradeReply reply = TradeReply.parse(tradeRequestItem.getData());
                if (!reply.isSuccess()) {
                    showMessage(reply.getMessage());
                    return;
                }
                // Column "1208" of row 0 becomes the dialog text. The "签署" button goes to
                // TradeMenuSignListener, and cancel does nothing.
                new AlertDialog.Builder(this).setMessage(reply.getValue(0, "1208")).setTitle("退市板开通").setPositiveButton("签署", new TradeMenuSignListener(this)).setNegativeButton(R.string.cancel, new NoOpDialogListener()).show();
            } else if (packetEvent.getRequestId() == 2) {
                // Request id 2 does not touch the requesting flag, so replies to queryDetail never
                // unlock requestQuitCheck.
                TradeReply reply = TradeReply.parse(tradeRequestItem.getData());
                if (!reply.isSuccess()) {
                    showMessage(reply.getMessage());
                    return;
                }
                showMessage(reply.getValue(0, "1208"));
            }
        }
    }

    public final void queryDetail(String str) {
        // The argument goes into field "1026", and the request is sent as id 2. It has no
        // duplicate guard.
        sendRequest(TradeDate.createRequest("12334").put("1026", str), 2);
    }

    public final void requestQuitCheck() {
        // While a reply or error is pending, further calls send nothing.
        if (!this.requesting) {
            this.requesting = true;
            sendRequest(TradeDate.createRequest("12332"), 1);
        }
    }

    public final void showQuitConfirmDialog() {
        // Confirming goes to QuitConfirmListener, and cancelling only closes the dialog.
        new AlertDialog.Builder(this).setIcon(R.drawable.alert_dialog_icon).setTitle(R.string.ifwantwtquit).setPositiveButton(R.string.confirm, new QuitConfirmListener(this)).setNegativeButton(R.string.cancel, new NoOpDialogListener()).show();
    }

    public static void resetTradeSession() {
        // These are the same session resets as LogoutConfirmListener, without clearing
        // TradeAccountCache or closing screens, plus setting the account index to -1.
        TradeLogin.accountIndex = -1;
        TradeDate.connected = false;
        TradeSession.getInstance().reset();
        TradeDate.clearData();
    }
}
