/*
 * Screen for moving money between two of the user's own accounts in the same currency. init wires
 * three spinners whose adapters wrap this object's lists, then requestAccounts asks for the
 * account list ("12092", id 9). handleResponse groups the returned accounts by money type "0", "1"
 * or "2". It builds the money-type list with the default account's type first and loads the
 * out-account list. The out and in spinners share the same name list. After the confirm dialog,
 * submitTransfer sends "12094" under id 1. pendingRequest records which request is outstanding,
 * and onRequestError and onKeyDown decide their behavior from it.
 */
package com.android.dazhihui.trade.capital;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.net.PacketEvent;
import com.android.dazhihui.net.RequestTask;
import com.android.dazhihui.trade.TradeLogin;
import com.android.dazhihui.trade.TransferAccount;
import com.android.dazhihui.trade.TransferMenu;
import com.android.dazhihui.trade.data.TradeDate;
import com.android.dazhihui.trade.data.TradeReply;
import com.android.dazhihui.trade.data.TradeRequestItem;
import com.android.dazhihui.widget.CustomTitle;
import com.elronix.dzh.R;

import java.util.ArrayList;
import java.util.HashSet;

public class CapitalTransfer extends WindowsManager {
	private CustomTitle titleBar;
	String[] columnNames = TradeLogin.accountTableHeaders;
	String[] columnKeys = TradeLogin.accountTableKeys;
	/**
	 * Kept in parallel with outAccountNames, so index i of one matches index i of the other. The
	 * lists are mutated in place and never replaced, because the adapters hold references to them.
	 */
	ArrayList<TransferAccount> outAccountRecords;
	ArrayList<String> outAccountNames;
	/**
	 * Accounts whose money type is "0", with labels in the form "name(accountNo)". type1 and type2
	 * hold the same for "1" and "2".
	 */
	ArrayList<TransferAccount> type0Records;
	ArrayList<String> type0Labels;
	ArrayList<TransferAccount> type1Records;
	ArrayList<String> type1Labels;
	ArrayList<TransferAccount> type2Records;
	ArrayList<String> type2Labels;
	private ArrayList<TransferAccount> allRecords;
	/**
	 * Removes duplicate money types before they are copied into moneyTypeCodes. moneyTypeNames
	 * stays index-aligned with moneyTypeCodes and backs the money-type spinner.
	 */
	private HashSet<String> moneyTypeSet;
	ArrayList<String> moneyTypeCodes;
	ArrayList<String> moneyTypeNames;
	private TextView passLabel;
	Spinner moneyTypeSpinner;
	private Spinner outAccountSpinner;
	private Spinner inAccountSpinner;
	private ArrayAdapter<String> moneyTypeAdapter;
	private ArrayAdapter<String> outAccountAdapter;
	private ArrayAdapter<String> inAccountAdapter;
	private EditText validAmountField;
	EditText amountInput;
	EditText passwordInput;
	Button confirmButton;
	Button backButton;
	/**
	 * Positions in outAccountRecords and outAccountNames. Every read first checks them against the
	 * current list size.
	 */
	int outIndex;
	int inIndex;
	String selectedMoneyCode;
	String selectedMoneyName;
	/**
	 * -1 means nothing is outstanding. Otherwise it holds 12092 or 12094, the request code
	 * awaiting a reply.
	 */
	int pendingRequest = -1;

	@Override
	public final void init() {
		this.screenId = 3125;
		setContentView(R.layout.trade_capital_transfer);
		this.titleBar = ((CustomTitle) findViewById(R.id.mainmenu_upbar));
		this.titleBar.setTitle("资金内转");
		this.inAccountSpinner = ((Spinner) findViewById(R.id.spinner_account_in));
		this.outAccountSpinner = ((Spinner) findViewById(R.id.spinner_account_out));
		this.moneyTypeSpinner = ((Spinner) findViewById(R.id.spinner_money_type));
		this.validAmountField = ((EditText) findViewById(R.id.et_valid_amount));
		this.amountInput = ((EditText) findViewById(R.id.et_out_amount));
		this.confirmButton = ((Button) findViewById(R.id.btn_confirm));
		this.backButton = ((Button) findViewById(R.id.btn_back));
		ButtonClickListener buttonListener = new ButtonClickListener(this);
		this.confirmButton.setOnClickListener(buttonListener);
		this.backButton.setOnClickListener(buttonListener);
		this.passLabel = ((TextView) findViewById(R.id.tv_pass));
		this.passwordInput = ((EditText) findViewById(R.id.et_pass));
		this.passLabel.setVisibility(View.VISIBLE);
		this.passwordInput.setVisibility(View.VISIBLE);
		// The field stays visible. Its text, normally empty, is still sent as "1031" when a
		// transfer is submitted.
		if (!TransferMenu.passwordRequired) {
			this.passwordInput.setFocusable(false);
			this.passwordInput.setHint("无需填写");
		}
		this.outAccountRecords = new ArrayList<>();
		this.outAccountNames = new ArrayList<>();
		this.allRecords = new ArrayList<>();
		this.moneyTypeSet = new HashSet<>();
		this.moneyTypeCodes = new ArrayList<>();
		this.moneyTypeNames = new ArrayList<>();
		this.type0Records = new ArrayList<>();
		this.type0Labels = new ArrayList<>();
		this.type1Records = new ArrayList<>();
		this.type1Labels = new ArrayList<>();
		this.type2Records = new ArrayList<>();
		this.type2Labels = new ArrayList<>();
		this.moneyTypeAdapter = new ArrayAdapter<>(this,
				android.R.layout.simple_spinner_item, this.moneyTypeNames);
		this.moneyTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.moneyTypeSpinner.setPrompt("币种类别");
		this.moneyTypeSpinner.setAdapter(this.moneyTypeAdapter);
		this.moneyTypeSpinner
				.setOnItemSelectedListener(new MoneyTypeSelectListener(this));
		this.outAccountAdapter = new ArrayAdapter<>(this,
				android.R.layout.simple_spinner_item, this.outAccountNames);
		this.outAccountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.outAccountSpinner.setPrompt("转出账户");
		this.outAccountSpinner.setAdapter(this.outAccountAdapter);
		this.outAccountSpinner
				.setOnItemSelectedListener(new OutAccountSelectListener(this));
		// Built on outAccountNames, the same list the out-account adapter uses. Both spinners
		// therefore always offer the same accounts, and one notifyAdapters call updates both.
		this.inAccountAdapter = new ArrayAdapter<>(this,
				android.R.layout.simple_spinner_item, this.outAccountNames);
		this.inAccountAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		this.inAccountSpinner.setAdapter(this.inAccountAdapter);
		this.inAccountSpinner.setPrompt("转入账户");
		this.inAccountSpinner
				.setOnItemSelectedListener(new InAccountSelectListener(this));
		requestAccounts();
	}

	final void requestAccounts() {
		// Records the request code so onRequestError can choose the right message.
		this.pendingRequest = 12092;
		TradeReply request = TradeDate.createRequest("12092");
		sendRequest(new RequestTask(new TradeRequestItem[] { new TradeRequestItem(
				request.getData()) }, 21000, this.screenId), 9);
	}

	final void notifyAdapters() {
		this.inAccountAdapter.notifyDataSetChanged();
		this.outAccountAdapter.notifyDataSetChanged();
		this.moneyTypeAdapter.notifyDataSetChanged();
	}

	final void clearAccountLists() {
		// removeAll with the list itself empties it in place, which keeps the adapter's reference
		// valid.
		this.outAccountRecords.removeAll(this.outAccountRecords);
		this.outAccountNames.removeAll(this.outAccountNames);
	}

	final void clearInputs() {
		this.amountInput.setText("");
		this.passwordInput.setText("");
	}

	final void showValidAmount() {
		// If the index is out of range, or transferMode is neither 0 nor 1, the field keeps its
		// previous text.
		if (this.outIndex < this.outAccountRecords.size()) {
			TransferAccount account = this.outAccountRecords.get(this.outIndex);
			if (TransferMenu.transferMode.intValue() == 0) {
				this.validAmountField.setText(account.amount1079);
				return;
			}
			if (TransferMenu.transferMode.intValue() == 1) {
				this.validAmountField.setText(account.amount1078);
				return;
			}
		}
	}

	static void showConfirmDialog(CapitalTransfer transfer) {
		int size = transfer.outAccountNames.size();
		// The check uses the name list, while submitTransfer uses the record list. This is valid
		// because the two lists are always filled together.
		if (transfer.outIndex < size && transfer.inIndex < size) {
			// Expects a money type to be selected, so that the spinner position indexes
			// moneyTypeNames.
			transfer.selectedMoneyName = transfer.moneyTypeNames
					.get(transfer.moneyTypeSpinner.getSelectedItemPosition());
			String message = "币种:\t" + transfer.selectedMoneyName + "\n转出账号:\t"
					+ transfer.outAccountNames.get(transfer.outIndex) + "\n转入账号:\t"
					+ transfer.outAccountNames.get(transfer.inIndex) + "\n转出金额:\t"
					+ transfer.amountInput.getText().toString();
			new AlertDialog.Builder(transfer).setTitle("资金内转").setMessage(message)
					.setPositiveButton("确定", new ConfirmTransferListener(transfer)).show();
		}
	}

	static void submitTransfer(CapitalTransfer transfer) {
		int size = transfer.outAccountRecords.size();
		if (transfer.outIndex < size && transfer.inIndex < size) {
			transfer.selectedMoneyCode = transfer.moneyTypeCodes
					.get(transfer.moneyTypeSpinner.getSelectedItemPosition());
			String outAccount = transfer.outAccountRecords.get(transfer.outIndex).accountNo;
			String inAccount = transfer.outAccountRecords.get(transfer.inIndex).accountNo;
			// Set before sending. A timeout then shows the transfer-specific message, and the back
			// key is held until a reply or error clears it.
			transfer.pendingRequest = 12094;
			TradeReply request = TradeDate.createRequest("12094").put("1405", outAccount)
					.put("1406", inAccount).put("1028", transfer.selectedMoneyCode)
					.put("1192", transfer.amountInput.getText().toString())
					.put("1031", transfer.passwordInput.getText().toString());
			transfer.sendRequest(new RequestTask(new TradeRequestItem[] { new TradeRequestItem(
					request.getData()) }, 21000, transfer.screenId), 1);
			// The amount and password are cleared as soon as the request is sent, not when the
			// reply arrives.
			transfer.clearInputs();
		}
	}

	private void showError(String message) {
		// Posts the message so it is shown on the UI thread, whichever thread onRequestError runs
		// on.
		runOnUiThread(new ErrorMessageRunnable(this, message));
	}

	/**
	 * The three loaders only refill the out lists. The caller must then call notifyAdapters for
	 * the spinners to show the change.
	 */
	static void loadType0Accounts(CapitalTransfer transfer) {
		transfer.clearAccountLists();
		transfer.outAccountRecords.addAll(transfer.type0Records);
		transfer.outAccountNames.addAll(transfer.type0Labels);
	}

	static void loadType1Accounts(CapitalTransfer transfer) {
		transfer.clearAccountLists();
		transfer.outAccountRecords.addAll(transfer.type1Records);
		transfer.outAccountNames.addAll(transfer.type1Labels);
	}

	static void loadType2Accounts(CapitalTransfer transfer) {
		transfer.clearAccountLists();
		transfer.outAccountRecords.addAll(transfer.type2Records);
		transfer.outAccountNames.addAll(transfer.type2Labels);
	}

	@Override
	public final void handleCommand(int id) {
	}

	@Override
	public final void handleResponse(PacketEvent event) {
		// Cleared on any reply, so a later error does not show a stale message and the back key is
		// released.
		this.pendingRequest = -1;
		TradeRequestItem[] items = event.getItems();
		if (event.getRequestId() == 9) {
			TradeReply reply = TradeReply.parse(items[0].getData());
			if (!reply.isSuccess()) {
				showAlert(reply.getMessage());
				return;
			}
			// Every list is emptied before rebuilding, so a repeated 12092 reply does not
			// duplicate entries.
			this.allRecords.removeAll(this.allRecords);
			this.type0Records.removeAll(this.type0Records);
			this.type0Labels.removeAll(this.type0Labels);
			this.type1Records.removeAll(this.type1Records);
			this.type1Labels.removeAll(this.type1Labels);
			this.type2Records.removeAll(this.type2Records);
			this.type2Labels.removeAll(this.type2Labels);
			this.moneyTypeSet.removeAll(this.moneyTypeSet);
			this.moneyTypeCodes.removeAll(this.moneyTypeCodes);
			this.moneyTypeNames.removeAll(this.moneyTypeNames);
			this.outAccountRecords.removeAll(this.outAccountRecords);
			this.outAccountNames.removeAll(this.outAccountNames);
			int i = reply.getRowCount();
			for (int j = 0; j < i; j++) {
				TransferAccount account = new TransferAccount();
				account.accountNo = reply.getValue(j, "1017");
				account.field1077 = reply.getValue(j, "1077");
				account.bankCode = reply.getValue(j, "1186");
				account.accountName = reply.getValue(j, "1187");
				account.defaultFlag = reply.getValue(j, "1303");
				account.amount1079 = reply.getValue(j, "1079");
				account.amount1078 = reply.getValue(j, "1078");
				account.moneyType = reply.getValue(j, "1028");
				account.field1413 = reply.getValue(j, "1413");
				account.field1415 = reply.getValue(j, "1415");
				account.field1340 = reply.getValue(j, "1340");
				account.field1339 = reply.getValue(j, "1339");
				this.allRecords.add(account);
				// Rows with any other money type are kept only in allRecords and add no money-type
				// entry.
				if (account.moneyType.equals("0")) {
					this.type0Records.add(account);
					this.type0Labels.add(account.accountName + "(" + account.accountNo
							+ ")");
					this.moneyTypeSet.add(account.moneyType);
				} else if (account.moneyType.equals("1")) {
					this.type1Records.add(account);
					this.type1Labels.add(account.accountName + "(" + account.accountNo
							+ ")");
					this.moneyTypeSet.add(account.moneyType);
				} else if (account.moneyType.equals("2")) {
					this.type2Records.add(account);
					this.type2Labels.add(account.accountName
							+ "(" + account.accountNo + ")");
					this.moneyTypeSet.add(account.moneyType);
				}
			}
			String defaultType = "0";
			i = this.allRecords.size();
			boolean hasDefault = false;
			// The loop does not stop at the first default, so the last default account wins.
			// Defaults of types "1" then "2" give defaultType "2".
			for (int j = 0; j < i; j++) {
				TransferAccount account = this.allRecords.get(j);
				if (!account.isDefault())
					continue;
				defaultType = account.moneyType;
				hasDefault = true;
			}
			// A HashSet has no fixed order, which is why the swaps below put the wanted type at
			// index 0.
			this.moneyTypeCodes.addAll(this.moneyTypeSet);
			i = this.moneyTypeCodes.size();
			for (int j = 0; j < i; j++) {
				this.moneyTypeNames.add(TradeDate.getCurrencyName(this.moneyTypeCodes.get(j)));
			}
			if (hasDefault) {
				// move the default account's money type to the front
				for (int j = 0; j < this.moneyTypeCodes.size(); j++) {
					String code = this.moneyTypeCodes.get(j);
					if (code.equals(defaultType)) {
						String firstCode = this.moneyTypeCodes.get(0);
						this.moneyTypeCodes.set(0, code);
						this.moneyTypeCodes.set(j, firstCode);
						String name = TradeDate.getCurrencyName(code);
						String firstName = this.moneyTypeNames.get(0);
						this.moneyTypeNames.set(0, name);
						this.moneyTypeNames.set(j, firstName);
					}
				}
				// Only the default type's accounts become the transfer candidates. A default of
				// any other type leaves the out list empty.
				if (defaultType.equals("0")) {
					this.outAccountRecords.addAll(this.type0Records);
					this.outAccountNames.addAll(this.type0Labels);
				} else if (defaultType.equals("1")) {
					this.outAccountRecords.addAll(this.type1Records);
					this.outAccountNames.addAll(this.type1Labels);
				} else if (defaultType.equals("2")) {
					this.outAccountRecords.addAll(this.type2Records);
					this.outAccountNames.addAll(this.type2Labels);
				}
			} else {
				// no default account: move money type "0" to the front
				int j = this.moneyTypeCodes.size();
				if (j > 0) {
					int k = 0;
					for (int m = 0; m < j; m++) {
						if (this.moneyTypeCodes.get(m).equals("0"))
							k = m;
					}
					String code = this.moneyTypeCodes.get(k);
					String firstCode = this.moneyTypeCodes.get(0);
					this.moneyTypeCodes.set(0, code);
					this.moneyTypeCodes.set(k, firstCode);
					String name = this.moneyTypeNames.get(k);
					String firstName = this.moneyTypeNames.get(0);
					this.moneyTypeNames.set(0, name);
					this.moneyTypeNames.set(k, firstName);
				}
				// Type "0" accounts are loaded even when type "0" is absent, which then leaves the
				// lists empty.
				this.outAccountRecords.addAll(this.type0Records);
				this.outAccountNames.addAll(this.type0Labels);
			}
			notifyAdapters();
			// Runs after the lists are refilled, so outIndex is checked against the new records.
			showValidAmount();
			return;
		} else if (event.getRequestId() == 1) {
			TradeReply reply = TradeReply.parse(items[0].getData());
			if (reply.isSuccess()) {
				// On success, the text in field "1208" of row 0 is shown as the result.
				showMessage(reply.getValue(0, "1208"));
				return;
			}
			showAlert(reply.getMessage());
		}
	}

	@Override
	public final void createMenu(Menu menu) {
	}

	@Override
	public final void refresh() {
	}

	@Override
	public final void clear() {
	}

	@Override
	public final void onRequestError() {
		switch (this.pendingRequest) {
		default:
			break;
		case 12092:
			showError("网络中断，请设置网络连接");
			break;
		case 12094:
			// The outcome of a transfer is unknown after a timeout, so the message points the user
			// to the transfer query instead of suggesting a retry.
			showError("请求超时，请查看转账查询，确认是否成功提交 ");
		}
		this.pendingRequest = -1;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back during a pending transfer shows a notice and is not passed to the superclass
		// handler.
		if (keyCode == KeyEvent.KEYCODE_BACK && this.pendingRequest == 12094) {
			showMessage("委托请求已发送，请查看转账查询，确认是否成功提交");
		} else {
			return super.onKeyDown(keyCode, event);
		}
		// Returns false without calling the superclass while a transfer is pending, so the screen
		// stays open.
		return false;
	}
}
