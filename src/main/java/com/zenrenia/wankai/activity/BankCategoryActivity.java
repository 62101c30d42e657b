/*
 * Shows a vertical list of bank names fetched from the server and hands the picked one back to the
 * caller. Each reply arrives in onSuccess, which rebuilds bankList from a JSON object and then
 * creates a fresh adapter pairing those names with the bankImg icons. A tap on an item sets an OK
 * result with the bank's icon id, its name and a one-based card id, then finishes the activity.
 * The list is requested in initData and again on every onResume.
 */
package com.zenrenia.wankai.activity;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.zenrenia.wankai.R;
import com.zenrenia.wankai.adapter.BankCategoryAdapter;
import com.zenrenia.wankai.base.BaseActivity;
import com.zenrenia.wankai.config.AppConfig;
import com.zenrenia.wankai.utils.Tools;
import com.zenrenia.wankai.volley.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BankCategoryActivity extends BaseActivity {
    private BankCategoryAdapter mBankCategoryAdapter;
    private ArrayList<String> bankList = new ArrayList<>();

    @Override
    public View initView() {
        return Tools.inflateView(R.layout.activity_bank_category, this);
    }

    @Override
    public void onClick(View view) {
    }


    @Override
    public void initListener() {
        Tools.setComTitleBar(this, tb_left_rl_back, tb_center_tv, "银行卡分类", null, "", null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_bank_category_list.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    }

    @Override
    public void initData() {
        requestServer();
    }

    public void setAdapter() {
        mBankCategoryAdapter = new BankCategoryAdapter(this, bankList, bankImg);
        rv_bank_category_list.setAdapter(mBankCategoryAdapter);
        rv_bank_category_list.setItemAnimator(new DefaultItemAnimator());
        mBankCategoryAdapter.setOnItemClickListener(new BankCategoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, int bankimgId, String bankname) {
                Intent intent = new Intent();
                intent.putExtra("bankimgId", bankimgId);
                intent.putExtra("bankname", bankname);
                // The id is one-based: the row at position 0 is sent as 1, and bankList[0] was
                // read from the key "1".
                intent.putExtra("bankcardid", position + 1);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    @BindView(R.id.rv_bank_category_list)
    RecyclerView rv_bank_category_list;

    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;

    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;

    /**
     * 对应banklist
     */
    int[] bankImg = {R.mipmap.bank_01, R.mipmap.bank_02, R.mipmap.bank_03, R.mipmap.bank_04, R.mipmap.bank_05,
            R.mipmap.bank_06, R.mipmap.bank_07, R.mipmap.bank_08, R.mipmap.bank_09, R.mipmap.bank_10, R.mipmap.bank_11,
            R.mipmap.bank_12, R.mipmap.bank_13, R.mipmap.bank_14, R.mipmap.bank_15, R.mipmap.bank_16, R.mipmap.bank_17};


    public void requestServer() {
        Map<String, String> params = new HashMap<>();
        // Constructing VolleyUtils sends a GET to the bank-list address with an empty parameter
        // map. This activity is passed as the callback, so its onSuccess or onError gets the
        // reply.
        new VolleyUtils(this, AppConfig.BANK_LIST_URL, Request.Method.GET, params, this, Tools.getParamsHeaders());
    }

    @Override
    public void onSuccess(String response) {
        try {
            Log.e("tag", response);
            // Clearing first keeps repeated replies, such as the one after each onResume, from
            // stacking duplicate names.
            bankList.clear();
            JSONObject jsonObject = new JSONObject(response);
            // The reply is read as an object whose keys are the numbers 1 to its size, so a reply
            // with three entries is read as keys "1", "2" and "3". A gap in that numbering makes
            // getString throw, which skips setAdapter and leaves the list partly filled.
            for (int i = 1; i <= jsonObject.length(); i++) {
                bankList.add(jsonObject.getString(i + ""));
            }
            // A new adapter is built for every reply rather than notifying the old one.
            setAdapter();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onError(VolleyError error) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        requestServer();
    }
}
