/*
 * Fills one list row per TradeInfo from the row layout given to the constructor. convert copies
 * the title, creation time and content into three text views exactly as the getters return them,
 * with no formatting or labels added.
 */
package com.zenrenia.wankai.adapter;

import android.content.Context;

import com.zenrenia.wankai.R;
import com.zenrenia.wankai.baseadapter.BaseAdapterHelper;
import com.zenrenia.wankai.baseadapter.QuickAdapter;
import com.zenrenia.wankai.bean.TradeInfo;

import java.util.ArrayList;

public class TradeInfoAdapter extends QuickAdapter<TradeInfo> {

	public TradeInfoAdapter(Context context, int layoutResId,
			ArrayList<TradeInfo> dataList) {
		super(context, layoutResId, dataList);
	}

	@Override
	protected void convert(BaseAdapterHelper helper, TradeInfo item) {
		helper.setText(R.id.tv_lv_trade_info_title_item,
				item.getTitle());
		helper.setText(R.id.tv_lv_trade_info_time_item,
				item.getCreateTime());
		helper.setText(R.id.tv_lv_trade_info_content_item,
				item.getContent());
	}

}
