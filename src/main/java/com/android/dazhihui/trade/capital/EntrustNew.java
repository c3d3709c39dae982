/*
 * Single-screen order form. A quote request (11102, request id 1) fills the five buy and five sell
 * levels, the price limits, the name and the decimals, plus either the shares held for a sell or
 * the funds for a buy. The code and price fields each carry an EntrustNewTextWatcher, and
 * updateEntrustInfo re-queries on a new code or recomputes priceState and the buyable amount from
 * the price. Submitting builds a 12000 order as request id 2, whose reply is shown in a dialog.
 * entrustType, read from the Intent, switches between buy and sell behaviour throughout.
 */
package com.android.dazhihui.trade.capital;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.net.PacketEvent;
import com.android.dazhihui.trade.data.TradeDate;
import com.android.dazhihui.trade.data.TradeReply;
import com.android.dazhihui.util.NumberUtils;
import com.android.dazhihui.widget.CustomTitle;
import com.elronix.dzh.R;

import java.util.ArrayList;

/**
 * Order entry, a buy or a sell by the bundle's "entrustType": quote "11102", order "12000".
 */
public class EntrustNew extends WindowsManager {
	EditText codeEdit;
	TextView stockNameView;
	EditText priceEdit;
	EditText amountEdit;
	TextView availableAmountView;
	TextView buyPriceView1, buyPriceView2, buyPriceView3, buyPriceView4, buyPriceView5;
	TextView sellPriceView1, sellPriceView2, sellPriceView3, sellPriceView4, sellPriceView5;
	TextView latestPriceView, upperLimitView, lowerLimitView, referencePriceView;
	/**
	 * Decimal places of the quoted price: 2 until a quote's "decimals" value replaces it, and used
	 * to scale priceState.
	 */
	int priceDecimals = 2;
	/**
	 * Funds from the quote's 1078 value, set only for a buy and divided by the price to get the
	 * buyable amount.
	 */
	double availableFunds;
	/**
	 * updateEntrustInfo parses this field rather than priceEdit, so it must hold the current price
	 * text before that call.
	 */
	String priceText;
	/**
	 * Price scaled to an integer by priceDecimals; active is true only when the scaled value is
	 * above zero.
	 */
	final PriceState priceState = new PriceState();
	int priceMode;
	/**
	 * 买入 by default, but init overwrites it from the Intent; only the exact value 卖出 selects sell
	 * behaviour, and any other string acts as a buy.
	 */
	String entrustType = "买入";
	/**
	 * Sent as the order's "unit"; submitRequest picks one of the two by the code's first digit.
	 */
	String shanghaiQuoteUnit;
	String shenzhenQuoteUnit;
	/**
	 * getSelectedValue reads accounts at selectedIndex, while submitRequest and the confirm dialog
	 * use selectedValue, so both must refer to the same choice.
	 */
	int selectedIndex;
	String selectedValue;
	/** The code whose quote the form shows. */
	String quoteCode;
	/** The shareholder accounts of the spinner: those of the login. */
	final ArrayList<String> accounts = new ArrayList<>();

	/**
	 * Kept in one final instance, so updates change its fields instead of replacing it.
	 */
	static final class PriceState {
		int value;
		boolean active;
	}

	String getSelectedValue() {
		// ArrayList.get throws IndexOutOfBoundsException here when accounts is empty.
		return accounts.get(selectedIndex);
	}

	/** Requests the quote of the typed code. */
	void query() {
		// Only the code goes into the quote request; the reply returns to handleResponse as
		// request id 1.
		TradeReply request = TradeDate.createRequest("11102").put("1090", codeEdit.getText().toString());
		sendRequest(request, 1);
	}

	/** After an order: clears the amount and loads the quote again. */
	void refreshData() {
		// The amount is cleared before the new quote, so the next order starts with no quantity.
		amountEdit.setText("");
		query();
	}

	void submitRequest() {
		String code = codeEdit.getText().toString();
		// The order carries the code, price, amount, side S or B, and the selectedValue account;
		// codes starting with 6 or 5 take shanghaiQuoteUnit and all others shenzhenQuoteUnit, so
		// 600123 gets the first and 000123 the second.
		TradeReply request = TradeDate.createRequest("12000").put("1090", code)
				.put("1041", priceEdit.getText().toString()).put("1040", amountEdit.getText().toString())
				.put("1026", "卖出".equals(entrustType) ? "S" : "B").put("1019", selectedValue)
				.put("unit", code.startsWith("6") || code.startsWith("5") ? shanghaiQuoteUnit : shenzhenQuoteUnit);
		sendRequest(request, 2);
	}

	void showAlert(int type) {
		// 0 selects the missing-fields text, and any other type the six-digit rule text.
		showAlert(type == 0 ? "请输入证券代码、委托价格和委托数量" : "证券代码必须为6位");
	}

	static void confirmEntrust(EntrustNew owner) {
		// The dialog echoes the account, code, name, price and amount as the form shows them,
		// which are the values submitRequest reads.
		String message = "股东账号:\t" + owner.selectedValue + "\n证券代码:\t" + owner.codeEdit.getText()
				+ "\n证券名称:\t" + owner.stockNameView.getText() + "\n委托价格:\t" + owner.priceEdit.getText()
				+ "\n委托数量:\t" + owner.amountEdit.getText();
		new AlertDialog.Builder(owner).setTitle("委托" + owner.entrustType).setMessage(message)
				.setPositiveButton(R.string.confirm, new EntrustNewConfirmDialogOk(owner))
				.setNegativeButton(R.string.cancel, new EntrustNewDialogCancel(owner)).show();
	}

	/**
	 * A new code loads its quote; otherwise the price sets priceState and, for a buy, the
	 * available amount: available funds over the price, cut to lots of 100.
	 */
	static void updateEntrustInfo(EntrustNew owner) {
		String code = owner.codeEdit.getText().toString();
		// Comparing with quoteCode keeps a price edit from re-querying an unchanged code; a
		// changed code only queries and returns, leaving priceState as it was.
		if (!code.equals(owner.quoteCode)) {
			owner.quoteCode = code;
			owner.query();
			return;
		}
		double price = NumberUtils.parseDouble(owner.priceText);
		// Scales to a whole count of the smallest price step: price 12.34 with 2 decimals gives
		// 1234, and active becomes true.
		owner.priceState.value = (int) Math.round(price * Math.pow(10, owner.priceDecimals));
		owner.priceState.active = owner.priceState.value > 0;
		if (!"卖出".equals(owner.entrustType) && owner.priceState.active) {
			// Funds over price in lots of 100: funds of 10000 at 12.34 give 810.37, divided by 100
			// that is 8.10, the cast gives 8, and times 100 that is 800.
			owner.availableAmountView.setText(Integer.toString((int) (owner.availableFunds / price / 100.0d) * 100));
		}
	}

	/**
	 * Finds the view by id, attaches the listener and returns it as a TextView, so the id must
	 * name a TextView or a subclass such as Button.
	 */
	private TextView bind(int id, View.OnClickListener listener) {
		TextView view = (TextView) findViewById(id);
		view.setOnClickListener(listener);
		return view;
	}

	@Override
	public void init() {
		this.screenId = 3100;
		setContentView(R.layout.trade_entrust_new);
		// getStringExtra gives null when the extra is missing, and a null entrustType is treated
		// as a buy below.
		this.entrustType = getIntent().getStringExtra("entrustType");
		((CustomTitle) findViewById(R.id.mainmenu_upbar)).setTitle(getIntent().getStringExtra("title"));
		// Each cached account row adds its second column; with no cache the spinner starts empty.
		if (TradeAccountCache.accounts != null) {
			for (String[] account : TradeAccountCache.accounts) {
				this.accounts.add(account[1]);
			}
		}
		ArrayAdapter<String> accountAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, this.accounts);
		accountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		Spinner accountSpinner = (Spinner) findViewById(R.id.entrust_account);
		accountSpinner.setAdapter(accountAdapter);
		accountSpinner.setOnItemSelectedListener(new EntrustNewItemSelectedListener(this));
		this.codeEdit = (EditText) findViewById(R.id.entrust_code);
		this.priceEdit = (EditText) findViewById(R.id.entrust_price);
		this.amountEdit = (EditText) findViewById(R.id.entrust_amount);
		// Both fields get their own instance of the same watcher class.
		this.codeEdit.addTextChangedListener(new EntrustNewTextWatcher(this));
		this.priceEdit.addTextChangedListener(new EntrustNewTextWatcher(this));
		this.stockNameView = (TextView) findViewById(R.id.entrust_name);
		this.availableAmountView = (TextView) findViewById(R.id.entrust_available);
		this.buyPriceView1 = bind(R.id.buy1, new EntrustNewFillBuyPrice1Click(this));
		this.buyPriceView2 = bind(R.id.buy2, new EntrustNewFillBuyPrice2Click(this));
		this.buyPriceView3 = bind(R.id.buy3, new EntrustNewFillBuyPrice3Click(this));
		this.buyPriceView4 = bind(R.id.buy4, new EntrustNewFillBuyPrice4Click(this));
		this.buyPriceView5 = bind(R.id.buy5, new EntrustNewFillBuyPrice5Click(this));
		this.sellPriceView1 = bind(R.id.sell1, new EntrustNewFillSellPrice1Click(this));
		this.sellPriceView2 = bind(R.id.sell2, new EntrustNewFillSellPrice2Click(this));
		this.sellPriceView3 = bind(R.id.sell3, new EntrustNewFillSellPrice3Click(this));
		this.sellPriceView4 = bind(R.id.sell4, new EntrustNewFillSellPrice4Click(this));
		this.sellPriceView5 = bind(R.id.sell5, new EntrustNewFillSellPrice5Click(this));
		this.latestPriceView = bind(R.id.entrust_latest, new EntrustNewFillLatestPriceClick(this));
		this.upperLimitView = bind(R.id.entrust_upper, new EntrustNewFillUpperLimitClick(this));
		this.lowerLimitView = bind(R.id.entrust_lower, new EntrustNewFillLowerLimitClick(this));
		this.referencePriceView = bind(R.id.entrust_reference, new EntrustNewFillReferencePriceClick(this));
		bind(R.id.entrust_price_down, new EntrustNewAdjustPriceClick(this));
		bind(R.id.entrust_lot_up, new EntrustNewIncreaseLotClick(this));
		bind(R.id.entrust_lot_down, new EntrustNewDecreaseLotClick(this));
		bind(R.id.entrust_query, new EntrustNewQueryClick(this));
		((Button) bind(R.id.entrust_submit, new EntrustNewSubmitClick(this))).setText(this.entrustType);
	}

	/** Request 1 the quote, 2 the order's answer. */
	@Override
	public void handleResponse(PacketEvent event) {
		// Request 2 is handled first and always ends in the dialog, showing the 1208 value on
		// success or the error message otherwise.
		TradeReply reply = TradeReply.parse(event.getItems()[0].getData());
		if (event.getRequestId() == 2) {
			new AlertDialog.Builder(this).setTitle("委托" + this.entrustType)
					.setMessage(reply.isSuccess() ? reply.getValue(0, "1208") : reply.getMessage())
					.setPositiveButton(R.string.confirm, new EntrustNewRefreshDialogOk(this)).show();
			return;
		}
		if (!reply.isSuccess()) {
			// Quote errors go through runOnUiThread with a task that carries the message, instead
			// of the dialog used for orders.
			runOnUiThread(new EntrustNewShowMessageTask(this, reply.getMessage()));
			return;
		}
		// Indexes 0 to 4 are buy levels 1 to 5 and indexes 5 to 9 the sell levels, matched to the
		// reply keys buy1 to buy5 and sell1 to sell5.
		TextView[] levels = { buyPriceView1, buyPriceView2, buyPriceView3, buyPriceView4, buyPriceView5,
				sellPriceView1, sellPriceView2, sellPriceView3, sellPriceView4, sellPriceView5 };
		for (int i = 0; i < 5; i++) {
			levels[i].setText(reply.getValue(0, "buy" + (i + 1)));
			levels[i + 5].setText(reply.getValue(0, "sell" + (i + 1)));
		}
		this.stockNameView.setText(reply.getValue(0, "name"));
		this.latestPriceView.setText(reply.getValue(0, "latest"));
		this.upperLimitView.setText(reply.getValue(0, "upper"));
		this.lowerLimitView.setText(reply.getValue(0, "lower"));
		this.referencePriceView.setText(reply.getValue(0, "ref"));
		// decimals is stored before the price text is set below, so anything reacting to the price
		// change sees the new precision.
		this.priceDecimals = NumberUtils.parseInt(reply.getValue(0, "decimals"));
		// A sell may take the shares held; only a buy is bounded by the funds.
		if ("卖出".equals(this.entrustType)) {
			this.availableAmountView.setText(reply.getValue(0, "shares"));
		} else {
			// For a buy, the available amount is not set here; updateEntrustInfo computes it from
			// these funds once a price is known.
			this.availableFunds = NumberUtils.parseDouble(reply.getValue(0, "1078"));
		}
		// The latest price becomes the default order price; setting it fires the watcher on
		// priceEdit after the funds and decimals above are stored.
		this.priceEdit.setText(reply.getValue(0, "latest"));
	}
}
