package com.android.dazhihui.trade;

import com.android.dazhihui.WindowsManager;

/**
 * Trade login: account and password, normal or margin.
 */
public class TradeLogin extends WindowsManager {
	/** Index of the logged-in account in TradeAccountCache, -1 when none. */
	public static int accountIndex = -1;
	/** 1 for a margin (credit) login, 0 for a normal one. */
	public static int loginMode = 0;
	public static final String[] accountTableHeaders = {"资金账号", "账户名称", "币种", "可用资金", "可取资金"};
	public static final String[] accountTableKeys = {"1017", "1187", "1028", "1078", "1079"};
	public static final String[] transferQueryHeaders = {"日期", "时间", "银行名称", "业务名称", "转账金额", "币种", "处理结果"};
	public static final String[] transferQueryFields = {"1046", "1047", "1187", "1041", "1192", "1028", "1300"};

	@Override
	public void init() {
		this.screenId = 3002;
	}
}
