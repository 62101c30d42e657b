package com.zenrenia.wankai.adapter;

import android.content.Context;

import com.zenrenia.wankai.R;
import com.zenrenia.wankai.baseadapter.BaseAdapterHelper;
import com.zenrenia.wankai.baseadapter.QuickAdapter;
import com.zenrenia.wankai.bean.OrderQuery;

import java.util.ArrayList;

public class OrderQueryAdapter extends QuickAdapter<OrderQuery> {

	public OrderQueryAdapter(Context context, int layoutResId,
			ArrayList<OrderQuery> dataList) {
		super(context, layoutResId, dataList);
	}

	@Override
	protected void convert(BaseAdapterHelper helper, OrderQuery item) {
		helper.setText(R.id.tv_lv_query_order_num, item.getSn());
		helper.setText(R.id.tv_lv_query_time, item.getGoodsId().getCreateTime());
		// Two spaces and a dash follow the start, so the start and destination views read as one
		// route.
		helper.setText(R.id.tv_lv_detail_start, item.getGoodsId().getStart() + "  -");
		helper.setText(R.id.tv_lv_detail_end, item.getGoodsId().getDestination());
		helper.setText(R.id.tv_lv_query_money, item.getGoodsId().getFreight());

		// The goods summary joins truck length, truck model, weight and goods name with "/". For
		// example, 9.6, flatbed, 20 and steel give "9.6/flatbed/20/steel". A null field shows as
		// the text null.
		helper.setText(
				R.id.tv_lv_query_order_goods,
				item.getGoodsId().getTruckLength() + "/"
						+ item.getGoodsId().getTruckModel() + "/"
						+ item.getGoodsId().getGoodsWeight() + "/"
						+ item.getGoodsId().getGoodsName());
	}

}
