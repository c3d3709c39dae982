/*
 * Shows a screen that lists bank-transfer records for a chosen bank account, currency and date
 * range, in pages. init builds the views and sends the bank-list request with request code 2.
 * handleResponse fills bankAccounts and bankNames at matching positions from that reply. sendQuery
 * then sends a record query with code 3, and handleResponse loads the returned rows into the
 * table. onPageTurn moves startIndex and queries again. The date pickers from onCreateDialog start
 * from the startYear/endYear fields, which updateStartDateText and updateEndDateText write back
 * into the edit boxes.
 */
package com.android.dazhihui.trade.capital;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.Toast;

import com.android.dazhihui.Globals;
import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.net.PacketEvent;
import com.android.dazhihui.trade.BankAccount;
import com.android.dazhihui.trade.TradeLogin;
import com.android.dazhihui.trade.data.TradeDate;
import com.android.dazhihui.trade.data.TradeReply;
import com.android.dazhihui.trade.data.TradeRequestItem;
import com.android.dazhihui.widget.CustomTitle;
import com.android.dazhihui.widget.TableLayoutTrade;
import com.elronix.dzh.R;

import java.util.ArrayList;
import java.util.Calendar;

public class TransferQuiry extends WindowsManager {
    /**
     * Labels for the currency spinner, by position: sendQuery turns the selected label into a code
     * through TradeDate.getCurrencyCode, and selectBankCurrency matches an account's currency name
     * against these entries.
     */
    public static final String[] currencyNames = {"人民币", "美元", "港币", "所有币种"};
    /**
     * Static, so every instance shares it: "0" hides the date row and queries today only, "1"
     * shows editable start and end dates.
     */
    public static String mode = "1";
    TableLayoutTrade table;
    private CustomTitle title;
    Spinner bankSpinner;
    Spinner currencySpinner;
    private Button queryButton;
    private String bankCode;
    private int currencyCode;
    ArrayList<BankAccount> bankAccounts;
    private ArrayList<String> bankNames;
    private ArrayAdapter<String> bankAdapter;
    private TableLayout dateLayout;
    EditText startDateEdit;
    EditText endDateEdit;
    private String startDate;
    private String endDate;
    int startYear;
    int startMonth;
    int startDay;
    int endYear;
    int endMonth;
    int endDay;
    boolean firstSelect;
    boolean responseReceived;
    protected TradeReply lastReply;
    /**
     * Set to 11130 while the bank list is outstanding and reset to -1 by every response.
     */
    private int pendingRequestId = -1;
    /**
     * Page size sent as field 1277; it starts from the global setting and onPageTurn changes it to
     * 10.
     */
    private int requestCount = Globals.tradeQueryCount;
    /**
     * Offset of the first record to request (field 1206); compared with lastStartIndex after each
     * reply to decide which way the table scrolls.
     */
    int startIndex = 0;
    int lastStartIndex = 0;
    private String[] headers = TradeLogin.transferQueryHeaders;
    private String[] fieldKeys = TradeLogin.transferQueryFields;
    protected boolean firstQuery = true;
    protected int rowCount = 0;
    protected int currentRow = 0;
    protected int totalCount = 0;
    public String[][] tableData = null;
    public int[][] tableColors = null;
    /**
     * While 0, init fills the date boxes with defaults; any other value keeps whatever text the
     * boxes already hold.
     */
    private int dateInitFlag = 0;
    /**
     * Both date listeners hold this screen; onCreateDialog hands them to the two pickers.
     */
    private DatePickerDialog.OnDateSetListener startDateSetListener = new StartDateSetListener(this);
    private DatePickerDialog.OnDateSetListener endDateSetListener = new EndDateSetListener(this);

    /**
     * Expects tableColors to be at least rowCount by headers.length; handleResponse allocates it with
     * those sizes just before calling this.
     */
    private void fillColors() {
        // Every row gets the same colour per column, taken by column index from
        // TradeDate.getColor.
        for (int row = 0; row < this.rowCount; row++) {
            this.tableColors[row][0] = TradeDate.getColor(0);
            for (int col = 1; col < this.headers.length; col++) {
                this.tableColors[row][col] = TradeDate.getColor(col);
            }
        }
    }

    static void updateStartDateText(TransferQuiry quiry) {
        // Writes yyyyMMdd: the picker month is zero-based, so 1 is added, and twoDigits pads month
        // 0 and day 5 to "01" and "05".
        quiry.startDateEdit.setText(new StringBuilder().append(twoDigits(quiry.startYear)).append(twoDigits(quiry.startMonth + 1)).append(twoDigits(quiry.startDay)));
    }

    static void updateEndDateText(TransferQuiry quiry) {
        quiry.endDateEdit.setText(new StringBuilder().append(twoDigits(quiry.endYear)).append(twoDigits(quiry.endMonth + 1)).append(twoDigits(quiry.endDay)));
    }

    // Selects the currency that belongs to the chosen bank account
    static void selectBankCurrency(TransferQuiry quiry) {
        // The account is read at the spinner position because handleResponse appends bankAccounts
        // and bankNames in the same order. If no label matches, the currency spinner keeps its
        // selection.
        int selectedItemPosition = quiry.bankSpinner.getSelectedItemPosition();
        String name = TradeDate.getCurrencyName(quiry.bankAccounts.get(selectedItemPosition).currencyCode);
        for (int i = 0; i < currencyNames.length; i++) {
            if (name.equals(currencyNames[i])) {
                quiry.currencySpinner.setSelection(i);
            }
        }
    }

    /**
     * Static helpers like these take the screen as an argument and set one field each.
     */
    static void clearFirstSelect(TransferQuiry quiry) {
        quiry.firstSelect = false;
    }

    static void resetStartIndex(TransferQuiry quiry) {
        quiry.startIndex = 0;
    }

    static void resetLastStartIndex(TransferQuiry quiry) {
        quiry.lastStartIndex = 0;
    }

    static String twoDigits(int n) {
        // Pads one-digit values with a leading zero: 7 gives "07", 12 stays "12", and a four-digit
        // year passes through unchanged.
        return n >= 10 ? String.valueOf(n) : "0" + String.valueOf(n);
    }

    static void clearResponseReceived(TransferQuiry quiry) {
        quiry.responseReceived = false;
    }

    /**
     * Request code 3 sends this to the transfer-record branch of handleResponse. startIndex and
     * requestCount select the page.
     */
    public final void sendQuery() {
        // In mode "0" the edit boxes are ignored and both ends of the range are today.
        if (mode.equals("0")) {
            this.startDate = TradeDate.getToday();
            this.endDate = TradeDate.getToday();
        } else {
            this.startDate = this.startDateEdit.getText().toString();
            this.endDate = this.endDateEdit.getText().toString();
        }
        this.currencyCode = TradeDate.getCurrencyCode(currencyNames[this.currencySpinner.getSelectedItemPosition()]);
        int selectedItemPosition = this.bankSpinner.getSelectedItemPosition();
        // Nothing is sent while the bank list is empty or nothing is selected, since the spinner
        // then reports a position outside the list, such as -1.
        if (selectedItemPosition < this.bankAccounts.size() && selectedItemPosition >= 0) {
            this.bankCode = this.bankAccounts.get(selectedItemPosition).bankCode;
            // Fields sent: 1186 bank code, 1022 and 1023 the dates, 1206 the start offset, 1277
            // the count, 1028 the currency code.
            TradeReply request = TradeDate.createRequest("11124").put("1186", this.bankCode).put("1022", this.startDate)
                    .put("1023", this.endDate).put("1206", this.startIndex).put("1277", this.requestCount).put("1028", this.currencyCode);
            sendRequest(request, 3);
        }
    }

    @Override
    public final void init() {
        setContentView(R.layout.trade_transferquiry);
        // bankAdapter wraps bankNames itself, so handleResponse only appends to that list and notifies
        // the adapter.
        this.firstSelect = true;
        // bankAdapter is built on bankNames itself, so handleResponse only appends to the list and
        // notifies the adapter.
        this.bankAccounts = new ArrayList<>();
        this.bankNames = new ArrayList<>();
        this.bankAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, this.bankNames);
        this.title = (CustomTitle) findViewById(R.id.mainmenu_upbar);
        this.title.setTitle("转账查询");
        this.table = (TableLayoutTrade) findViewById(R.id.entrustable_tableLayout);
        this.table.setHeaders(this.headers);
        this.table.initColumns();
        this.table.setFixedHeader(this.headers[0]);
        this.table.prepare();
        this.bankSpinner = (Spinner) findViewById(R.id.spinner1);
        this.bankAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.bankSpinner.setAdapter(this.bankAdapter);
        this.bankSpinner.setPrompt("银行名称");
        this.bankSpinner.setOnItemSelectedListener(new BankSelectListener(this));
        this.currencySpinner = (Spinner) findViewById(R.id.spinner2);
        ArrayAdapter<String> currencyAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, currencyNames);
        currencyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.currencySpinner.setAdapter(currencyAdapter);
        this.currencySpinner.setOnItemSelectedListener(new CurrencySelectListener(this));
        this.queryButton = (Button) findViewById(R.id.query_btn);
        this.queryButton.setOnClickListener(new QueryClickListener(this));
        this.dateLayout = (TableLayout) findViewById(R.id.tableLayout0);
        this.startDateEdit = (EditText) findViewById(R.id.startTimeEdit);
        this.endDateEdit = (EditText) findViewById(R.id.endTimeEdit);
        // Modes other than "0" and "1" leave the date row as laid out and skip the date setup.
        if (mode.equals("0")) {
            this.dateLayout.setVisibility(View.GONE);
        } else if (mode.equals("1")) {
            this.dateLayout.setVisibility(View.VISIBLE);
            if (this.dateInitFlag == 0) {
                this.startDate = TradeDate.getDefaultStartDate();
                this.endDate = TradeDate.getToday();
                this.startDateEdit.setText(this.startDate);
                this.endDateEdit.setText(this.endDate);
            } else {
                this.startDate = this.startDateEdit.getText().toString();
                this.endDate = this.endDateEdit.getText().toString();
            }
            this.startDateEdit.setOnClickListener(new StartDateClickListener(this));
            this.endDateEdit.setOnClickListener(new EndDateClickListener(this));
            // Parses the start box as yyyyMMdd and makes the month zero-based for the picker. Text
            // shorter than eight characters or not numeric throws here.
            this.startYear = Integer.parseInt(this.startDateEdit.getText().toString().substring(0, 4));
            this.startMonth = Integer.parseInt(this.startDateEdit.getText().toString().substring(4, 6)) - 1;
            this.startDay = Integer.parseInt(this.startDateEdit.getText().toString().substring(6, 8));
            // The end picker always starts at the current day, taken from the calendar rather than
            // from the end box.
            Calendar calendar = Calendar.getInstance();
            this.endYear = calendar.get(Calendar.YEAR);
            this.endMonth = calendar.get(Calendar.MONTH);
            this.endDay = calendar.get(Calendar.DAY_OF_MONTH);
        }
        this.pendingRequestId = 11130;
        TradeReply bankListRequest = TradeDate.createRequest("11130");
        // Request code 2 marks the bank-list reply in handleResponse.
        sendRequest(bankListRequest, 2);
    }

    @Override
    public final void handleCommand(int id) {
    }

    @Override
    public final void createMenu(Menu menu) {
    }

    // Request code 2 returns the bank list, request code 3 the transfer records
    @Override
    public final void handleResponse(PacketEvent response) {
        // Cleared before any early return, so the pending id and the loading state are reset
        // whatever the reply holds.
        this.pendingRequestId = -1;
        TableLayoutTrade.resetLoading();
        TradeRequestItem[] items = response.getItems();
        // A reply with this request id is dropped once that state is cleared.
        if (response.getRequestId() == -1369) {
            return;
        }
        if (items == null) {
            // With no items, code 2 reports that the bank list failed and any other code reports a
            // network error.
            if (response.getRequestId() == 2) {
                showMessage("　　获取可转帐银行列表失败，请返回重试。");
            } else {
                showMessage("　　网络连接异常，未收到转账请求的返回信息。");
            }
            return;
        }
        // Only the first item of the packet is parsed.
        TradeReply tradeReply = TradeReply.parse(items[0].getData());
        if (response.getRequestId() == 2) {
            if (!tradeReply.isSuccess()) {
                showMessage(tradeReply.getMessage());
                return;
            }
            this.rowCount = tradeReply.getRowCount();
            // An empty bank list shows the no-records text in the table and adds no spinner
            // entries.
            if (this.rowCount == 0) {
                this.table.setEmptyText("-无记录-");
                this.table.postInvalidate();
                return;
            }
            int count = tradeReply.getRowCount();
            for (int i = 0; i < count; i++) {
                BankAccount bankAccount = new BankAccount();
                bankAccount.value1017 = tradeReply.getValue(i, "1017");
                bankAccount.value1077 = tradeReply.getValue(i, "1077");
                bankAccount.bankCode = tradeReply.getValue(i, "1186");
                bankAccount.bankName = tradeReply.getValue(i, "1187");
                bankAccount.flag1303 = tradeReply.getValue(i, "1303");
                // Blank flags get defaults: 1303 and 1340 become "1", and 1339 becomes "2".
                if (bankAccount.flag1303 == null || bankAccount.flag1303.equals("")) {
                    bankAccount.flag1303 = "1";
                }
                bankAccount.value1079 = tradeReply.getValue(i, "1079");
                bankAccount.value1078 = tradeReply.getValue(i, "1078");
                bankAccount.currencyCode = tradeReply.getValue(i, "1028");
                bankAccount.value1413 = tradeReply.getValue(i, "1413");
                bankAccount.value1415 = tradeReply.getValue(i, "1415");
                bankAccount.flag1340 = tradeReply.getValue(i, "1340");
                if (bankAccount.flag1340 == null || bankAccount.flag1340.equals("")) {
                    bankAccount.flag1340 = "1";
                }
                bankAccount.flag1339 = tradeReply.getValue(i, "1339");
                if (bankAccount.flag1339 == null || bankAccount.flag1339.equals("")) {
                    bankAccount.flag1339 = "2";
                }
                this.bankAccounts.add(bankAccount);
                String currencyName = TradeDate.getCurrencyName(bankAccount.currencyCode);
                // The spinner label is the bank name with its currency name in brackets, added at
                // the same index as the account.
                this.bankNames.add(bankAccount.bankName + "(" + currencyName + ")");
            }
            this.bankAdapter.notifyDataSetChanged();
        }
        if (response.getRequestId() == 3) {
            // Set before the reply is checked, so any reply to code 3 counts as received.
            this.responseReceived = true;
            if (items == null) {
                Toast toast = Toast.makeText(this, "　　连接失败，请重试!", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                return;
            }
            TradeReply reply = TradeReply.parse(items[0].getData());
            if (!reply.isSuccess()) {
                showMessage(reply.getMessage());
                return;
            }
            this.rowCount = reply.getRowCount();
            // With zero rows the table shows the no-records text, and the arrays are reallocated
            // with no rows before returning.
            if (this.rowCount <= 0) {
                this.table.setEmptyText("-无记录-");
                this.table.postInvalidate();
            }
            this.tableData = new String[this.rowCount][this.headers.length];
            this.tableColors = new int[this.rowCount][this.headers.length];
            if (this.rowCount <= 0) {
                return;
            }
            // Field 1289 is the total number of records; the table uses it together with
            // startIndex for paging.
            this.totalCount = reply.getInt("1289");
            this.tableData = new String[this.rowCount][this.headers.length];
            for (int row = 0; row < this.rowCount; row++) {
                for (int col = 0; col < this.headers.length; col++) {
                    try {
                        // Field keys line up with headers by column. A missing value, which makes
                        // trim fail, is shown as "-".
                        this.tableData[row][col] = reply.getValue(row, this.fieldKeys[col]).trim();
                    } catch (Exception e) {
                        this.tableData[row][col] = "-";
                    }
                }
            }
            // The last parsed reply is kept in lastReply.
            this.lastReply = reply;
            fillColors();
            this.table.setTotalCount(this.totalCount);
            this.table.setStartIndex(this.startIndex);
            this.table.setFieldKeys(this.fieldKeys);
            this.table.setData(this.tableData, this.tableColors);
            this.table.refreshTable();
            // A larger offset than last time scrolls forward, but only once the table holds at
            // least 50 rows. A smaller one scrolls back. An equal one, as on the first load, does
            // not scroll.
            if (this.startIndex != this.lastStartIndex) {
                if (this.startIndex > this.lastStartIndex) {
                    if (this.table.getRowCount() >= 50) {
                        this.table.pageForward();
                    }
                } else {
                    this.table.pageBackward();
                }
            }
            // Remembered so the next reply can tell which way the user paged.
            this.lastStartIndex = this.startIndex;
        }
    }

    @Override
    public final void onWindowPause() {
    }

    @Override
    public final void onWindowStop() {
    }

    @Override
    public final void onRequestError() {
        // A failed request also counts as received, so responseReceived is true after either
        // outcome.
        if (!this.responseReceived) {
            this.responseReceived = true;
        }
    }

    @Override
    public final void onPageTurn(int direction) {
        // The dates come from the edit boxes even in mode "0", where sendQuery then replaces them
        // with today's date.
        this.startDate = this.startDateEdit.getText().toString();
        this.endDate = this.endDateEdit.getText().toString();
        // Plain string comparison orders dates correctly only because both are yyyyMMdd strings of
        // equal length. A start later than the end sends nothing.
        if (this.startDate.compareTo(this.endDate) <= 0) {
            // Direction 2 pages back, unless the screen already starts at offset 0.
            if (direction == 2) {
                if (this.startIndex != 0) {
                    showProgress(loadingDialogId);
                    this.requestCount = 10;
                    // Steps back 10 records from the table's first index and stops at 0: a first
                    // index of 25 gives 15, and 4 gives 0.
                    this.startIndex = this.table.getFirstIndex() - this.requestCount > 0 ? this.table.getFirstIndex() - this.requestCount : 0;
                    sendQuery();
                }
            } else if (direction == 3 && this.table.getTableData() != null && this.table.hasMoreRows()) {
                showProgress(loadingDialogId);
                // Continues right after the last shown record: a last index of 19 requests from
                // 20.
                this.startIndex = this.table.getLastIndex() + 1;
                this.requestCount = 10;
                sendQuery();
            }
        }
    }

    /**
     * Type 0 means both dates are empty, 1 means a date is incomplete, and any other value means
     * the start is later than the end.
     */
    public final void showDateError(int iDateErrorType) {
        if (iDateErrorType == 0) {
            showMessage("　　起始日期和结束日期都必须填写。");
        } else if (iDateErrorType == 1) {
            showMessage("　　起始日期、结束日期未填写完整。");
        } else {
            showMessage("　　起始日期,不能比结束日期晚。");
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case 0:
                dialog = new DatePickerDialog(this, this.startDateSetListener, this.startYear, this.startMonth, this.startDay);
                dialog.setTitle("请选择开始日期");
                break;
            case 1:
                dialog = new DatePickerDialog(this, this.endDateSetListener, this.endYear, this.endMonth, this.endDay);
                dialog.setTitle("请选择结束日期");
                break;
        }
        return dialog;
    }
}
