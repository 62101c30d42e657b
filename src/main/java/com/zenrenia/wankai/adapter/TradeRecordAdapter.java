/*
 * Fills one list row per TradeRecord from the row layout given to the constructor. The title and
 * creation time get fixed label prefixes. The amount is shown with an explicit sign when it is
 * positive.
 */
package com.zenrenia.wankai.adapter;

import android.content.Context;

import com.zenrenia.wankai.R;
import com.zenrenia.wankai.baseadapter.BaseAdapterHelper;
import com.zenrenia.wankai.baseadapter.QuickAdapter;
import com.zenrenia.wankai.bean.TradeRecord;

import java.util.ArrayList;

public class TradeRecordAdapter extends QuickAdapter<TradeRecord> {

	public TradeRecordAdapter(Context context, int layoutResId,
			ArrayList<TradeRecord> dataList) {
		super(context, layoutResId, dataList);
	}

	@Override
	protected void convert(BaseAdapterHelper helper, TradeRecord item) {
		helper.setText(R.id.tv_lv_trade_record_name,
				"名称：" + item.getTitle());
		helper.setText(R.id.tv_lv_trade_record_time,
				"时间：" + item.getCreateTime());
		// Only a strictly positive amount gets a "+" prefix, so 5 shows as +5. A negative amount
		// already carries its own minus sign, and zero shows with no sign.
		if (item.getAmount() > 0) {
			helper.setText(R.id.tv_lv_trade_record_money,
					"+" + item.getAmount());
		} else {
			// Concatenating with "" turns the number into text in its default string form.
			helper.setText(R.id.tv_lv_trade_record_money, "" + item.getAmount());
		}
	}

}
