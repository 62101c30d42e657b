/*
 * Shows a RecyclerView of banks in which each row pairs an icon from bankImg with a name from
 * bankList at the same index, and reports a tapped row to an optional listener. The two
 * collections are parallel: bankList fixes the item count, so bankImg must hold at least as many
 * entries. The listener may be set or replaced at any time, because it is read only when a row is
 * clicked.
 */
package com.zenrenia.wankai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenrenia.wankai.R;

import java.util.ArrayList;

public class BankCategoryAdapter extends RecyclerView.Adapter<BankCategoryAdapter.MyViewHolder>{
    public Context context;
    public int[] bankImg;
    public ArrayList<String> bankList;

    public BankCategoryAdapter(Context context, ArrayList<String> bankList, int[] bankImg) {
        this.context = context;
        this.bankList = bankList;
        this.bankImg = bankImg;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.layout_rv_bank_category_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.iv_bank_category_img_item.setBackgroundResource(bankImg[position]);
        holder.tv_bank_category_name_item.setText(bankList.get(position));
        holder.rl_bank_category_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Passes the row index along with the same icon resource and name shown in
                    // that row, so the receiver needs no access to the adapter's lists.
                    mListener.onItemClick(position, bankImg[position], bankList.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return bankList.size();
    }

    /**
     * Callback for row taps: index is the adapter position and icon is a drawable resource id.
     */
    public interface OnItemClickListener {
        void onItemClick(int index, int icon, String bankTypeName);
    }

    public OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_bank_category_img_item;
        TextView tv_bank_category_name_item;
        RelativeLayout rl_bank_category_item;
        public MyViewHolder(View itemView) {
            super(itemView);
            iv_bank_category_img_item = itemView.findViewById(R.id.iv_bank_category_img_item);
            tv_bank_category_name_item = itemView.findViewById(R.id.tv_bank_category_name_item);
            rl_bank_category_item = itemView.findViewById(R.id.rl_bank_category_item);
        }
    }
}
