/*
 * Collects a new bank card's type, holder name, card number and branch location, checks them in a
 * fixed order, and POSTs them to the add-bankcard endpoint. The card type comes back from
 * BankCategoryActivity through onActivityResult, which stores its id in bankcardid and shows its
 * name and icon; the other three values come from text fields. A reply with a non-zero code shows
 * a success toast, sets Contants.isBank and closes the screen. A zero code shows the server's
 * message and leaves the screen open.
 */
package com.zenrenia.wankai.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.zenrenia.wankai.R;
import com.zenrenia.wankai.base.BaseActivity;
import com.zenrenia.wankai.config.AppConfig;
import com.zenrenia.wankai.config.Contants;
import com.zenrenia.wankai.utils.Tools;
import com.zenrenia.wankai.volley.VolleyUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBankActivity extends BaseActivity {

    @BindView(R.id.ll_add_bank_category)
    LinearLayout ll_add_bank_category;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    @BindView(R.id.tv_add_bank_category)
    TextView tv_add_bank_category;
    @BindView(R.id.et_add_bank_name)
    EditText et_add_bank_name;
    @BindView(R.id.et_add_bank_num)
    EditText et_add_bank_num;
    @BindView(R.id.et_add_bank_accountname)
    EditText et_add_bank_accountname;
    @BindView(R.id.btn_add_bank_confirm)
    Button btn_add_bank_confirm;
    /**
     * 0 means no type has been picked yet; addBankcard refuses to submit while it stays 0.
     */
    private int bankcardid = 0;//新增银行卡id

    @Override
    public View initView() {
        return Tools.inflateView(R.layout.activity_add_bank, this);
    }

    @Override
    public void initListener() {
        Tools.setComTitleBar(AddBankActivity.this, tb_left_rl_back, tb_center_tv, "添加银行卡", null, "", null);
        ll_add_bank_category.setOnClickListener(this);
        btn_add_bank_confirm.setOnClickListener(this);
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_add_bank_category:
                startActivityForResult(new Intent(this, BankCategoryActivity.class), Contants.BANK_CARD);
                break;
            case R.id.btn_add_bank_confirm:
                addBankcard();
                break;
        }
    }

    // 添加银行卡
    public void addBankcard() {
        // Checks run in order and only the first failure is shown: with no type picked and all
        // fields empty, the user sees only the type prompt. Each text is trimmed, so a field
        // containing only spaces counts as empty.
        if (bankcardid == 0) {
            Toast.makeText(this, "选择卡的类型", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(et_add_bank_name.getText().toString().trim())) {
            Toast.makeText(this, "请填写持卡姓名", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(et_add_bank_num.getText().toString().trim())) {
            Toast.makeText(this, "请填写银行卡号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(et_add_bank_accountname.getText().toString().trim())) {
            Toast.makeText(this, "请填写银行卡开户行详细所在地", Toast.LENGTH_SHORT).show();
        } else {
            //没有问题,去请求服务器
            requestServer(et_add_bank_name.getText().toString().trim(), bankcardid, et_add_bank_num.getText().toString().trim(), et_add_bank_accountname.getText().toString().trim());

        }

    }


    //添加银行卡请求服务器-》成功-》返回上一页列表
    public void requestServer(String name, int bankType, String bankCode, String branchBank) {
        Map<String, String> params = new HashMap<>();
        params.put("name", name);//持卡姓名
        // Concatenation turns the int id into text, for example 5 becomes "5", because the params
        // map holds only strings.
        params.put("bankType", bankType + "");//银行卡类型id
        params.put("bankCode", bankCode);//银行卡号
        params.put("branchBank", branchBank);//开户行详请所在地
        // This activity is the callback, so the reply arrives in onSuccess or onError below.
        new VolleyUtils(this, AppConfig.ADD_BANKCARD_URL, Request.Method.POST, params, this, Tools.getParamsHeaders());
    }

    @Override
    public void onSuccess(String response) {//成功-》返回上一页列表
        try {
            JSONObject objData = new JSONObject(response);
            if (objData.getInt("code") != 0) {
                Toast.makeText(this, "绑定成功", Toast.LENGTH_SHORT).show();
                // Set just before finish; the flag is static, so it outlives this screen.
                Contants.isBank = true;
                finish();
            } else {
                Toast.makeText(this, objData.getString("message"), Toast.LENGTH_SHORT).show();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onError(VolleyError error) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a different result code and changes nothing, so an earlier
        // choice stays.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The literal must equal the Contants.BANK_CARD code used in onClick, or the
                // picked type is ignored.
                case 113://银行卡类型选择返回
                    tv_add_bank_category.setVisibility(View.VISIBLE);
                    // A missing extra yields 0, which leaves the form in its no-type-picked state.
                    bankcardid = data.getIntExtra("bankcardid", 0);
                    tv_add_bank_category.setText(data.getStringExtra("bankname").trim());
                    Drawable drawable = getResources().getDrawable(data.getIntExtra("bankimgId", 0));
                    // setCompoundDrawables draws with the drawable's existing bounds, so they are
                    // set here to its minimum size; without this the icon may not show.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_add_bank_category.setCompoundDrawables(drawable, null, null, null);
                    break;
            }
        }
    }
}
