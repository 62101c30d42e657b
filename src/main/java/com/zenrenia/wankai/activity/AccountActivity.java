/*
 * Shows the wallet screen: a balance figure and a paged, pull-to-refresh list of trade records,
 * with buttons that open the withdrawal and bank-card screens. initData shows a progress dialog
 * and fires two GETs at once. The balance reply comes back through this activity's own
 * onSuccess/onError, while the trade-record reply goes to an inline callback. Pulls in either
 * direction start a GetPulltoRefreshDataTask that is given this activity as its listener.
 * onPullDownRefresh and onPullToRefresh then reset or advance the shared page counter and
 * REFRESH_TYPE flag, which the record callback reads to choose between replacing the adapter and
 * appending to it.
 */
package com.zenrenia.wankai.activity;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zenrenia.wankai.R;
import com.zenrenia.wankai.adapter.TradeRecordAdapter;
import com.zenrenia.wankai.base.BaseActivity;
import com.zenrenia.wankai.bean.TradeRecord;
import com.zenrenia.wankai.config.AppConfig;
import com.zenrenia.wankai.interfaces.GetPulltoRefreshDataTask;
import com.zenrenia.wankai.interfaces.OnPulltoRefreshListener;
import com.zenrenia.wankai.utils.Tools;
import com.zenrenia.wankai.volley.VolleyResultCallback;
import com.zenrenia.wankai.volley.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView>, OnPulltoRefreshListener {


    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    @BindView(R.id.tb_right_tv)
    TextView tb_right_tv;
    @BindView(R.id.btn_account_withdrawls)
    Button btn_account_withdrawls;//提现
    @BindView(R.id.tv_account_left_money)
    TextView tv_account_left_money;// 余额
    @BindView(R.id.lv_account_trade_record)
    PullToRefreshListView lv_account_trade_record;//交易记录
    /**
     * Number of the last trade-record page requested; it starts at 1 and moves only through the
     * pull callbacks and the rollback after a failed pull-up.
     */
    private int page = 1;
    /**
     * False means the next record reply replaces the list (first load or pull-down); true means it
     * appends (pull-up). It starts false, so the first load builds the adapter.
     */
    private boolean REFRESH_TYPE;
    /**
     * After each reply this holds only the most recently parsed page, because the callback
     * reassigns it instead of adding to it.
     */
    private ArrayList<TradeRecord> tradeRecordList = new ArrayList<TradeRecord>();
    private TradeRecordAdapter mTradeRecordAdapter;

    @Override
    public View initView() {
        return Tools.inflateView(R.layout.activity_account, this);
    }

    @Override
    public void initListener() {
        Tools.setComTitleBar(this, tb_left_rl_back, tb_center_tv, "钱包", tb_right_tv, "银行卡管理", null);
        btn_account_withdrawls.setOnClickListener(this);//提现
        tb_right_tv.setOnClickListener(this);//银行管理
        // BOTH enables both pull directions, so either onPullDownToRefresh or onPullUpToRefresh
        // can fire.
        lv_account_trade_record.setMode(PullToRefreshBase.Mode.BOTH);//设置模式
        lv_account_trade_record.setOnRefreshListener(this);
    }

    @Override
    public void initData() {
        // The balance reply, or its error, dismisses this progress.
        Tools.showProgress(this);//显示进度条
        requestBalanceServer();//获取余额
        requestTradeRecordServer(page);//交易记录列表
    }

    //设置adapter
    private void setAdapter() {
        // Builds a fresh adapter over whatever tradeRecordList holds now, replacing any earlier
        // adapter and its rows.
        mTradeRecordAdapter = new TradeRecordAdapter(this, R.layout.layout_lv_trade_record_item, tradeRecordList);
        lv_account_trade_record.setAdapter(mTradeRecordAdapter);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_account_withdrawls:
                startActivity(new Intent(this, WithdrawalsActivity.class));//提现
                break;
            case R.id.tb_right_tv:
                startActivity(new Intent(this, BankManageActivity.class));//银行管理
                break;
        }
    }


    public void requestBalanceServer() {//获取余额
        Map<String, String> params = new HashMap<>();//要传的参数，这里没有
        // Passing this as the callback routes the balance reply into this activity's onSuccess and
        // onError, not into the record callback.
        new VolleyUtils(this, AppConfig.MINE_BALANCE_URL, Request.Method.GET, params, this, Tools.getParamsHeaders());
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {//下拉
        // Pull-down passes its mode in the second slot and null in the third; pull-up does the
        // reverse.
        GetPulltoRefreshDataTask task = new GetPulltoRefreshDataTask(lv_account_trade_record, PullToRefreshBase.Mode.PULL_DOWN_TO_REFRESH, null);
        task.execute();
        task.setOnPulltoRefreshListener(this);

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {//上拉加载

        GetPulltoRefreshDataTask task = new GetPulltoRefreshDataTask(lv_account_trade_record, null, PullToRefreshBase.Mode.PULL_UP_TO_REFRESH);
        task.execute();
        task.setOnPulltoRefreshListener(this);
    }

    //下拉时刷新列表数据
    @Override
    public void onPullDownRefresh() {
        // Resets to the first page and marks the reply as a replacement, so after reaching page 4,
        // for example, a pull-down asks for page 1 again.
        page = 1;
        REFRESH_TYPE = false;//下拉标识
        tradeRecordList.clear();
        requestTradeRecordServer(page);//交易记录列表
        Log.e("TAG", "下拉");
    }

    // 上拉时加载下一页列表数据
    @Override
    public void onPullToRefresh() {
        REFRESH_TYPE = true;
        // Advances before the request, for example from page 1 to 2, so the URL carries ?page=2.
        page++;
        requestTradeRecordServer(page);
        Log.e("TAG", "上拉");
    }


    @Override
    public void onSuccess(String response) {//余额成功
        try {
            // Dismissed before parsing, so a malformed reply still closes the progress dialog.
            Tools.kProgressHUD.dismiss();
            JSONObject jsonObject = new JSONObject(response);
            // The balance text is written only when code is non-zero; otherwise the label keeps
            // its current text.
            if (jsonObject.getInt("code") != 0) {
                //得到余额
                JSONObject jsondata = jsonObject.getJSONObject("data");
                String balance = jsondata.getString("balance");
                tv_account_left_money.setText(balance);


            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    @Override
    public void onError(VolleyError error) {
        Tools.kProgressHUD.dismiss();
    }

    public void requestTradeRecordServer(int page) {//交易记录

        Map<String, String> params = new HashMap<>();//要传的参数，这里没有

        // The page goes into the URL's query string while params stays empty, for example page 3
        // becomes TRADE_RECORD_URL + "?page=3".
        Tools.requestServer(this, AppConfig.TRADE_RECORD_URL + "?page=" + page, Request.Method.GET, params, Tools.getParamsHeaders(), new VolleyResultCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    Log.e("tag",response);
                    // The reply must be a top-level JSON array. Anything else throws
                    // JSONException, which is only printed: the list and page stay unchanged and
                    // no toast appears.
                    JSONArray jsonData = new JSONArray(response);
                    tradeRecordList = (ArrayList<TradeRecord>) Tools.getJsonList(jsonData.toString(), TradeRecord.class);
                    // Append goes through the adapter of an earlier reply; with none yet (the first
                    // page failed), this page gets a new adapter.
                    if (REFRESH_TYPE && mTradeRecordAdapter != null) {
                        mTradeRecordAdapter.addAll(tradeRecordList);
                    } else {
                        setAdapter();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // A failed pull-up gives its page back, so the next pull-up asks for it again.
                if (REFRESH_TYPE) AccountActivity.this.page--;
                Toast.makeText(AccountActivity.this, R.string.net_info, Toast.LENGTH_SHORT).show();
            }
        });


    }
}
