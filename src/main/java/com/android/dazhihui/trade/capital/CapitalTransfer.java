package com.android.dazhihui.trade.capital;

import android.app.AlertDialog;
import android.view.KeyEvent;
import android.view.Menu;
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

/**
 * Internal fund transfer between the user's accounts. The account list from "12092" is split by
 * money type "0", "1" and "2". The money-type spinner picks which group fills the account
 * spinners.
 */
public class CapitalTransfer extends WindowsManager {
	private CustomTitle titleBar;
	String[] columnNames = TradeLogin.accountTableHeaders;
	String[] columnKeys = TradeLogin.accountTableKeys;
	ArrayList outAccountRecords;
	ArrayList outAccountNames;
	ArrayList type0Records;
	ArrayList type0Labels;
	ArrayList type1Records;
	ArrayList type1Labels;
	ArrayList type2Records;
	ArrayList type2Labels;
	private ArrayList allRecords;
	private HashSet moneyTypeSet;
	ArrayList moneyTypeCodes;
	ArrayList moneyTypeNames;
	private TextView passLabel;
	Spinner moneyTypeSpinner;
	private Spinner outAccountSpinner;
	private Spinner inAccountSpinner;
	private ArrayAdapter moneyTypeAdapter;
	private ArrayAdapter outAccountAdapter;
	private ArrayAdapter inAccountAdapter;
	private EditText validAmountField;
	EditText amountInput;
	EditText passwordInput;
	Button confirmButton;
	Button backButton;
	int outIndex;
	int inIndex;
	String selectedMoneyCode;
	String selectedMoneyName;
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
		ButtonClickListener localButtonClickListener = new ButtonClickListener(
				this);
		this.confirmButton.setOnClickListener(localButtonClickListener);
		this.backButton.setOnClickListener(localButtonClickListener);
		this.passLabel = ((TextView) findViewById(R.id.tv_pass));
		this.passwordInput = ((EditText) findViewById(R.id.et_pass));
		this.passLabel.setVisibility(0);
		this.passwordInput.setVisibility(0);
		if (!TransferMenu.passwordRequired) {
			this.passwordInput.setFocusable(false);
			this.passwordInput.setHint("无需填写");
		}
		this.outAccountRecords = new ArrayList();
		this.outAccountNames = new ArrayList();
		this.allRecords = new ArrayList();
		this.moneyTypeSet = new HashSet();
		this.moneyTypeCodes = new ArrayList();
		this.moneyTypeNames = new ArrayList();
		this.type0Records = new ArrayList();
		this.type0Labels = new ArrayList();
		this.type1Records = new ArrayList();
		this.type1Labels = new ArrayList();
		this.type2Records = new ArrayList();
		this.type2Labels = new ArrayList();
		this.moneyTypeAdapter = new ArrayAdapter(this,
				17367048, this.moneyTypeNames);
		this.moneyTypeAdapter.setDropDownViewResource(17367049);
		this.moneyTypeSpinner.setPrompt("币种类别");
		this.moneyTypeSpinner.setAdapter(this.moneyTypeAdapter);
		this.moneyTypeSpinner
				.setOnItemSelectedListener(new MoneyTypeSelectListener(this));
		this.outAccountAdapter = new ArrayAdapter(this,
				17367048, this.outAccountNames);
		this.outAccountAdapter.setDropDownViewResource(17367049);
		this.outAccountSpinner.setPrompt("转出账户");
		this.outAccountSpinner.setAdapter(this.outAccountAdapter);
		this.outAccountSpinner
				.setOnItemSelectedListener(new OutAccountSelectListener(this));
		// Both account spinners share outAccountNames, so they always list the same accounts.
		// outIndex and inIndex both index outAccountRecords.
		this.inAccountAdapter = new ArrayAdapter(this,
				17367048, this.outAccountNames);
		this.inAccountAdapter.setDropDownViewResource(17367049);
		this.inAccountSpinner.setAdapter(this.inAccountAdapter);
		this.inAccountSpinner.setPrompt("转入账户");
		this.inAccountSpinner
				.setOnItemSelectedListener(new InAccountSelectListener(this));
		requestAccounts();
	}

	final void requestAccounts() {
		// Records the request code so handleTimeout can choose the right message.
		this.pendingRequest = 12092;
		TradeReply localTradeReply = TradeDate.createRequest("12092");
		sendRequest(new RequestTask(new TradeRequestItem[] { new TradeRequestItem(
				localTradeReply.getData()) }, 21000, this.screenId), 9);
	}

	final void notifyAdapters() {
		this.inAccountAdapter.notifyDataSetChanged();
		this.outAccountAdapter.notifyDataSetChanged();
		this.moneyTypeAdapter.notifyDataSetChanged();
	}

	/**
	 * Lists are emptied in place because the adapters hold these same list objects. Reassigning
	 * them would detach the spinners.
	 */
	final void clearAccountLists() {
		this.outAccountRecords.removeAll(this.outAccountRecords);
		this.outAccountNames.removeAll(this.outAccountNames);
	}

	final void clearInputs() {
		this.amountInput.setText("");
		this.passwordInput.setText("");
	}

	/**
	 * Transfer mode 0 shows amount1079 and mode 1 shows amount1078. Any other mode, or an
	 * out-of-range outIndex, leaves the field unchanged.
	 */
	final void showValidAmount() {
		int i = this.outAccountRecords.size();
		if (this.outIndex < i) {
			TransferAccount localbg = (TransferAccount) this.outAccountRecords
					.get(this.outIndex);
			if (TransferMenu.transferMode.intValue() == 0) {
				this.validAmountField.setText(localbg.amount1079);
				return;
			}
			if (TransferMenu.transferMode.intValue() == 1) {
				this.validAmountField.setText(localbg.amount1078);
				return;
			}
		}
	}

	/**
	 * The dialog is shown only when both indices fall inside the shared account list. The amount
	 * is shown exactly as typed.
	 */
	static void showConfirmDialog(CapitalTransfer transfer) {
		int size = transfer.outAccountNames.size();
		if (transfer.outIndex < size && transfer.inIndex < size) {
			transfer.selectedMoneyName = (String) transfer.moneyTypeNames
					.get(transfer.moneyTypeSpinner.getSelectedItemPosition());
			String message = "币种:\t" + transfer.selectedMoneyName + "\n转出账号:\t"
					+ (String) transfer.outAccountNames.get(transfer.outIndex) + "\n转入账号:\t"
					+ (String) transfer.outAccountNames.get(transfer.inIndex) + "\n转出金额:\t"
					+ transfer.amountInput.getText().toString();
			new AlertDialog.Builder(transfer).setTitle("资金内转").setMessage(message)
					.setPositiveButton("确定", new ConfirmTransferListener(transfer)).show();
		}
	}

	/**
	 * Sends 12094 with request id 1. It carries out/in account numbers, money code, amount and
	 * password. Inputs are cleared right after sending, so a retry must be typed again.
	 */
	static void submitTransfer(CapitalTransfer transfer) {
		int size = transfer.outAccountRecords.size();
		if (transfer.outIndex < size && transfer.inIndex < size) {
			transfer.selectedMoneyCode = (String) transfer.moneyTypeCodes
					.get(transfer.moneyTypeSpinner.getSelectedItemPosition());
			String outAccount = ((TransferAccount) transfer.outAccountRecords.get(transfer.outIndex)).accountNo;
			String inAccount = ((TransferAccount) transfer.outAccountRecords.get(transfer.inIndex)).accountNo;
			// While 12094 is pending, a timeout or the back key warns the user to check the
			// transfer query.
			transfer.pendingRequest = 12094;
			TradeReply localTradeReply = TradeDate.createRequest("12094").put("1405", outAccount)
					.put("1406", inAccount).put("1028", transfer.selectedMoneyCode)
					.put("1192", transfer.amountInput.getText().toString())
					.put("1031", transfer.passwordInput.getText().toString());
			transfer.sendRequest(new RequestTask(new TradeRequestItem[] { new TradeRequestItem(
					localTradeReply.getData()) }, 21000, transfer.screenId), 1);
			transfer.clearInputs();
		}
	}

	/**
	 * Posted with runOnUiThread so the message runs on the UI thread whichever thread calls this.
	 */
	private void showError(String paramString) {
		runOnUiThread(new ErrorMessageRunnable(this, paramString));
	}

	/**
	 * Swaps the shared account list to one money type's accounts. The adapters are not notified
	 * here.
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
	public final void handleCommand(int paramInt) {
	}

	@Override
	public final void handleResponse(PacketEvent paramPacketEvent) {
		// Cleared on any reply, so a later timeout shows no message.
		this.pendingRequest = -1;
		TradeRequestItem[] arrayOfTradeRequestItem = paramPacketEvent.getItems();
		if (paramPacketEvent.getRequestId() == 9) {
			TradeReply localTradeReply2 = TradeReply
					.parse(arrayOfTradeRequestItem[0].getData());
			if (!localTradeReply2.isSuccess()) {
				showAlert(localTradeReply2.getMessage());
				return;
			}
			// Every list is emptied in place first, so a repeated 12092 reply does not duplicate
			// entries.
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
			int i = localTradeReply2.getRowCount();
			for (int j = 0; j < i; j++) {
				TransferAccount localbg = new TransferAccount();
				localbg.accountNo = localTradeReply2.getValue(j, "1017");
				localbg.field1077 = localTradeReply2.getValue(j, "1077");
				localbg.field1186 = localTradeReply2.getValue(j, "1186");
				localbg.accountName = localTradeReply2.getValue(j, "1187");
				localbg.field1303 = localTradeReply2.getValue(j, "1303");
				localbg.amount1079 = localTradeReply2.getValue(j, "1079");
				localbg.amount1078 = localTradeReply2.getValue(j, "1078");
				localbg.moneyType = localTradeReply2.getValue(j, "1028");
				localbg.field1413 = localTradeReply2.getValue(j, "1413");
				localbg.field1415 = localTradeReply2.getValue(j, "1415");
				localbg.field1340 = localTradeReply2.getValue(j, "1340");
				localbg.field1339 = localTradeReply2.getValue(j, "1339");
				this.allRecords.add(localbg);
				// Rows with a money type other than "0", "1" or "2" go only into allRecords. The
				// set keeps one entry per money-type code.
				if (localbg.moneyType.equals("0")) {
					this.type0Records.add(localbg);
					this.type0Labels.add(localbg.accountName + "(" + localbg.accountNo
							+ ")");
					this.moneyTypeSet.add(localbg.moneyType);
				} else if (localbg.moneyType.equals("1")) {
					this.type1Records.add(localbg);
					this.type1Labels.add(localbg.accountName + "(" + localbg.accountNo
							+ ")");
					this.moneyTypeSet.add(localbg.moneyType);
				} else if (localbg.moneyType.equals("2")) {
					this.type2Records.add(localbg);
					this.type2Labels.add(localbg.accountName
							+ "(" + localbg.accountNo + ")");
					this.moneyTypeSet.add(localbg.moneyType);
				}
			}
			// The last row whose isDefault() is true sets the preferred money type. Without one it
			// stays "0".
			String str = "0";
			i = this.allRecords.size();
			boolean bool1 = false;
			for (int j = 0; j < i; j++) {
				TransferAccount localbg = (TransferAccount) this.allRecords.get(j);
				if (!localbg.isDefault())
					continue;
				str = localbg.moneyType;
				bool1 = true;
			}
			// Codes come in HashSet iteration order, which is not fixed. Names are built in the
			// same order so index j of both lists refers to one type.
			this.moneyTypeCodes.addAll(this.moneyTypeSet);
			i = this.moneyTypeCodes.size();
			for (int j = 0; j < i; j++) {
				String localName = TradeDate
						.getCurrencyName((String) this.moneyTypeCodes.get(j));
				this.moneyTypeNames.add(localName);
			}
			// Swapping with index 0 puts the preferred type first and keeps codes and names
			// parallel. For example, codes [1, 0, 2] with default "0" become [0, 1, 2].
			if (bool1) {
				// move the default account's money type to the front
				for (int j = 0; j < this.moneyTypeCodes.size(); j++) {
					String localCode = (String) this.moneyTypeCodes.get(j);
					if (localCode.equals(str)) {
						String localFirstCode = (String) this.moneyTypeCodes.get(0);
						this.moneyTypeCodes.set(0, localCode);
						this.moneyTypeCodes.set(j, localFirstCode);
						String localName = TradeDate.getCurrencyName(localCode);
						String localFirstName = (String) this.moneyTypeNames.get(0);
						this.moneyTypeNames.set(0, localName);
						this.moneyTypeNames.set(j, localFirstName);
					}
				}
				if (str.equals("0")) {
					this.outAccountRecords.addAll(this.type0Records);
					this.outAccountNames.addAll(this.type0Labels);
				} else if (str.equals("1")) {
					this.outAccountRecords.addAll(this.type1Records);
					this.outAccountNames.addAll(this.type1Labels);
				} else if (str.equals("2")) {
					this.outAccountRecords.addAll(this.type2Records);
					this.outAccountNames.addAll(this.type2Labels);
				}
			} else {
				// no default account: move money type "0" to the front
				int j = this.moneyTypeCodes.size();
				if (j > 0) {
					int k = 0;
					for (int m = 0; m < j; m++) {
						if (((String) this.moneyTypeCodes.get(m)).equals("0"))
							k = m;
					}
					String localCode = (String) this.moneyTypeCodes.get(k);
					String localFirstCode = (String) this.moneyTypeCodes.get(0);
					this.moneyTypeCodes.set(0, localCode);
					this.moneyTypeCodes.set(k, localFirstCode);
					String localName = (String) this.moneyTypeNames.get(k);
					String localFirstName = (String) this.moneyTypeNames.get(0);
					this.moneyTypeNames.set(0, localName);
					this.moneyTypeNames.set(k, localFirstName);
				}
				this.outAccountRecords.addAll(this.type0Records);
				this.outAccountNames.addAll(this.type0Labels);
			}
			// Adapters are notified only after every list has been rebuilt.
			notifyAdapters();
			showValidAmount();
			return;
		} else if (paramPacketEvent.getRequestId() == 1) {
			TradeReply localTradeReply1 = TradeReply
					.parse(arrayOfTradeRequestItem[0].getData());
			if (localTradeReply1.isSuccess()) {
				// On success, field "1208" of the first row is shown to the user.
				String str = localTradeReply1.getValue(0, "1208");
				showMessage(str);
				return;
			}
			showAlert(localTradeReply1.getMessage());
		}
	}

	@Override
	public final void createMenu(Menu paramMenu) {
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
			// A transfer timeout may still have been accepted, so the user is pointed to the
			// transfer query instead of being told it failed.
			showError("请求超时，请查看转账查询，确认是否成功提交 ");
		}
		this.pendingRequest = -1;
	}

	@Override
	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		// Back (key code 4) during a pending transfer shows a notice and is not passed to the
		// superclass handler.
		if ((paramInt == 4) && (this.pendingRequest == 12094)) {
			showMessage("委托请求已发送，请查看转账查询，确认是否成功提交");
		} else {
			return super.onKeyDown(paramInt, paramKeyEvent);
		}
		return false;
	}
}
