/*
 * Lists saved bank cards in a RecyclerView, showing each card's bank icon, bank name and card
 * number. It hands a tapped card's id, bank name and icon to an optional listener. The icon comes
 * from the fixed bankImg table, chosen by the card's bank type. That type is 1-based, so both
 * binding and clicking subtract one before indexing.
 */
package com.zenrenia.wankai.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenrenia.wankai.R;
import com.zenrenia.wankai.bean.BankCard;

import java.util.ArrayList;

public class BankManageAdapter extends RecyclerView.Adapter<BankManageAdapter.MyViewHolder>{
    public Context context;
    public ArrayList<BankCard> bankCardList;
    /**
     * Indexed by bank type minus one. Types 1 to 11 have their own icons and types 12 to 17 all
     * share the bank_12 icon, giving 17 entries. A type of 0 or above 17 makes the lookup throw
     * ArrayIndexOutOfBoundsException.
     */
    int[] bankImg = new int[]{R.mipmap.bank_01,
            R.mipmap.bank_02,
            R.mipmap.bank_03,
            R.mipmap.bank_04,
            R.mipmap.bank_05,
            R.mipmap.bank_06,
            R.mipmap.bank_07,
            R.mipmap.bank_08,
            R.mipmap.bank_09,
            R.mipmap.bank_10,
            R.mipmap.bank_11,
            R.mipmap.bank_12,
            R.mipmap.bank_12,
            R.mipmap.bank_12,
            R.mipmap.bank_12,
            R.mipmap.bank_12,
            R.mipmap.bank_12,
    };

    public BankManageAdapter(Context context, ArrayList<BankCard> bankCardList) {
        this.context = context;
        this.bankCardList = bankCardList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.layout_rv_bank_manage_item, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // For a card whose bank type is 3 the index is 2, which picks bank_03.
        holder.iv_bank_manage_img_item.setBackgroundResource(bankImg[bankCardList.get(position).getBankType()-1]);
        holder.tv_bank_manage_name_item.setText(bankCardList.get(position).getBankTypeName());
        holder.tv_bank_manage_num_item.setText(bankCardList.get(position).getBankCode());
        holder.ll_bank_manage_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The card's id, not the row position, identifies the card to the receiver.
                    // The list is read again at click time, using the position captured at bind
                    // time, and the icon is looked up the same way as during binding.
                    mListener.onItemClick(bankCardList.get(position).getId(), bankCardList.get(position).getBankTypeName(), bankImg[bankCardList.get(position).getBankType()-1]);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return bankCardList.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int cardId, String bankTypeName, int bankImg);
    }

    public OnItemClickListener mListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_bank_manage_img_item;
        TextView tv_bank_manage_name_item;
        TextView tv_bank_manage_num_item;
        LinearLayout ll_bank_manage_item;
        public MyViewHolder(View itemView) {
            super(itemView);
            iv_bank_manage_img_item = itemView.findViewById(R.id.iv_bank_manage_img_item);
            tv_bank_manage_name_item = itemView.findViewById(R.id.tv_bank_manage_name_item);
            ll_bank_manage_item = itemView.findViewById(R.id.ll_bank_manage_item);
            tv_bank_manage_num_item = itemView.findViewById(R.id.tv_bank_manage_num_item);
        }
    }
}
