/*
 * Lists the user's saved bank cards and lets one be picked, returning its id, name and icon id to
 * the caller as an OK result. The card list is requested in initData. Its JSON array reply
 * replaces bankCardList, and setAdapter then builds a new adapter and layout manager for it. The
 * add button opens AddBankActivity. On resume the list is requested again only if the shared
 * Contants.isBank flag is set.
 */
package com.zenrenia.wankai.activity;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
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
import com.zenrenia.wankai.adapter.BankManageAdapter;
import com.zenrenia.wankai.base.BaseActivity;
import com.zenrenia.wankai.bean.BankCard;
import com.zenrenia.wankai.config.AppConfig;
import com.zenrenia.wankai.config.Contants;
import com.zenrenia.wankai.utils.FullyLinearLayoutManager;
import com.zenrenia.wankai.utils.Tools;
import com.zenrenia.wankai.volley.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class BankManageActivity extends BaseActivity {
    private ArrayList<BankCard> bankCardList = new ArrayList<>();

    @Override
    public View initView() {
        return Tools.inflateView(R.layout.activity_bank_manage, this);
    }

    @Override
    public void initListener() {
        Tools.setComTitleBar(this, tb_left_rl_back, tb_center_tv, "银行卡管理", null, "", null);
        // Only the add button is routed to onClick here.
        rl_bank_manage_add.setOnClickListener(this);
    }

    @Override
    public void initData() {
        requestServer();
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_bank_manage_add:
                Tools.startIntentActivity(this, AddBankActivity.class);
                break;
        }
    }

    public void setAdapter() {
        // A new adapter and layout manager are made on every successful reply, so the old adapter
        // is discarded rather than updated.
        BankManageAdapter mBankManageAdapter = new BankManageAdapter(this, bankCardList);
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(this);
        rv_bank_manage_list.setLayoutManager(layoutManager);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_bank_manage_list.setAdapter(mBankManageAdapter);
        rv_bank_manage_list.setItemAnimator(new DefaultItemAnimator());
        mBankManageAdapter.setOnItemClickListener(new BankManageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int bankid, String bankname, int bankimgid) {
                Intent intent = new Intent();
                intent.putExtra("bankid", bankid);
                intent.putExtra("bankname", bankname);
                intent.putExtra("bankimgid", bankimgid);
                setResult(RESULT_OK, intent);
                finish();
            }
        });

    }

    @BindView(R.id.rl_bank_manage_add)
    RelativeLayout rl_bank_manage_add;

    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;

    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;

    @BindView(R.id.rv_bank_manage_list)
    RecyclerView rv_bank_manage_list;

    public void requestServer() {
        Map<String, String> params = new HashMap<>();
        // The reply comes back through this activity's onSuccess or onError, because the activity
        // is passed in as the callback.
        new VolleyUtils(this, AppConfig.BANK_CARD_LIST_URL, Request.Method.GET, params, this, Tools.getParamsHeaders());
    }

    @Override
    public void onSuccess(String response) {
        try {
            Log.e("TAG", response);
            // Parsing into a JSONArray first means a reply that is not an array throws here and
            // leaves the previous list and adapter in place.
            JSONArray data = new JSONArray(response);
            // The list is replaced, not appended to, so a refresh cannot duplicate cards.
            bankCardList = (ArrayList<BankCard>) Tools.getJsonList(data.toString().trim(), BankCard.class);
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
        if (Contants.isBank) {
            // The flag is cleared before the request, so each time it is set it causes one
            // refresh. Later resumes without it keep the list already shown.
            Contants.isBank = false;
            requestServer();
        }
    }
}
