/*
 * Lists areas in a RecyclerView behind one extra first row labelled "全国", so each area appears at
 * its areaList index plus one. Each bind attaches a click handler that reports the row to the one
 * OnSearchcarListener set through setOnSearchcarListener. The list is kept by reference, not
 * copied.
 */
package com.zenrenia.wankai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenrenia.wankai.R;
import com.zenrenia.wankai.bean.Region;

import java.util.ArrayList;

public class SearchcarMenuCityLeftAdapter extends RecyclerView.Adapter<SearchcarMenuCityLeftAdapter.MyViewHolder> {

	public Context context;
	public ArrayList<Region> areaList;
	public LayoutInflater inflater;
	/**
	 * Stays null until setOnSearchcarListener is called; until then taps are ignored.
	 */
	public OnSearchcarListener mListener;

	public SearchcarMenuCityLeftAdapter(Context context,
			ArrayList<Region> areaList) {
		this.context = context;
		this.areaList = areaList;
		this.inflater = LayoutInflater.from(context);
	}

	/**
	 * provincePos is the areaList index, or -1 for the first row; type is 0 for an area and -1 for the
	 * first row.
	 */
	public interface OnSearchcarListener {
		void onItemClick(int provincePos, String name, int type);
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// A null parent means the item root's layout params are not applied.
		View view = View.inflate(context,
				R.layout.layout_rv_search_car_item, null);
		return new MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, final int position) {

		// Position 0 is always the "全国" row; area i is at position i + 1.
		if (position == 0) {

			holder.tv_rv_search_car_item.setText("全国");
			holder.tv_rv_search_car_item
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (mListener != null) {
								// The first row reports -1 as both index and type, and passes the
								// label itself as the name.
								mListener.onItemClick(-1, "全国", -1);
							}
						}
					});
		} else {

			// For example, position 2 shows areaList index 1.
			holder.tv_rv_search_car_item.setText(areaList.get(position - 1)
					.getName());
			holder.tv_rv_search_car_item
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (mListener != null) {
								// The area name is looked up again at click time, not taken from
								// the text view.
								mListener.onItemClick(
										position - 1, areaList.get(
												position - 1).getName(), 0);
							}
						}
					});
		}
	}

	@Override
	public int getItemCount() {
		// The extra first row keeps the count at one even for an empty areaList.
		return areaList.size() + 1;
	}

	public void setOnSearchcarListener(OnSearchcarListener Listener) {
		mListener = Listener;
	}

	class MyViewHolder extends RecyclerView.ViewHolder {

		TextView tv_rv_search_car_item;

		public MyViewHolder(View itemView) {
			super(itemView);
			tv_rv_search_car_item = itemView
					.findViewById(R.id.tv_rv_search_car_item);

		}
	}
}
