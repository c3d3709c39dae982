/*
 * Each edit of the code field sends function 11103 with the current text under field 1090, using a
 * fresh, increasing request id. handleResponse accepts only the reply carrying the latest id,
 * replaces the list contents with its rows and notifies the adapter. Replies to superseded edits
 * are dropped, so a slow answer for an earlier prefix cannot overwrite newer results.
 */
package com.android.dazhihui.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.android.dazhihui.WindowsManager;
import com.android.dazhihui.net.PacketEvent;
import com.android.dazhihui.trade.data.TradeDate;
import com.android.dazhihui.trade.data.TradeReply;
import com.android.dazhihui.widget.CustomTitle;
import com.elronix.dzh.R;

import java.util.ArrayList;

/**
 * Finds stocks by code prefix from the server.
 */
public class SearchStockScreen extends WindowsManager {
	private final ArrayList<String> stocks = new ArrayList<>();
	private ArrayAdapter<String> adapter;
	/** The id of the last search sent; a reply to an earlier text is ignored. */
	private int latestRequest;

	@Override
	public void init() {
		this.screenId = 3010;
		setContentView(R.layout.search_stock);
		((CustomTitle) findViewById(R.id.mainmenu_upbar)).setTitle("股票查询");
		// The adapter wraps the stocks list itself, so clearing and refilling that list and then
		// calling notifyDataSetChanged updates the view.
		this.adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, this.stocks);
		((ListView) findViewById(R.id.listview)).setAdapter(this.adapter);
		((EditText) findViewById(R.id.search_code)).addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Every change is sent, including the empty text left after the field is cleared.
				TradeReply request = TradeDate.createRequest("11103").put("1090", s.toString());
				// The pre-increment gives each search a new id, starting at 1, before the request
				// goes out.
				sendRequest(request, ++latestRequest);
			}
		});
	}

	/** Lists the found stocks as "code name". */
	@Override
	public void handleResponse(PacketEvent event) {
		if (event.getRequestId() != this.latestRequest) {
			return;
		}
		// A reply without rows, refused ones included, simply leaves the list empty.
		TradeReply reply = TradeReply.parse(event.getItems()[0].getData());
		this.stocks.clear();
		for (int i = 0; i < reply.getRowCount(); i++) {
			// A missing field appears as "null" through string concatenation.
			this.stocks.add(reply.getValue(i, "1090") + " " + reply.getValue(i, "name"));
		}
		this.adapter.notifyDataSetChanged();
	}
}
