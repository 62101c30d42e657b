/*
 * A one-field edit screen whose heading depends on the "modifyInfo" extra. A value of 1 sets the
 * nickname hint and title, a value of 2 sets the company hint and title, and any other value,
 * including a missing one read as 0, leaves the layout defaults. Confirming returns the trimmed
 * input to the caller under "nickname" with RESULT_OK, whichever mode was chosen.
 */
package com.zenrenia.wankai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenrenia.wankai.R;
import com.zenrenia.wankai.utils.Tools;

public class ModifyComActivity extends Activity implements View.OnClickListener{


    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    @BindView(R.id.et_modify_com_info)
    EditText et_modify_com_info;
    @BindView(R.id.btn_modify_com_confirm)
    Button btn_modify_com_confirm;
    @BindView(R.id.tv_modify_com_intro)
    TextView tv_modify_com_intro;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_com);
        ButterKnife.bind(ModifyComActivity.this);
        initView();
    }

    private void initView() {
        btn_modify_com_confirm.setOnClickListener(ModifyComActivity.this);
        // getExtras() must be non-null here, so callers have to start this screen with at least
        // one extra.
        switch (getIntent().getExtras().getInt("modifyInfo",0)){
            // 昵称
            case 1:
                tv_modify_com_intro.setText("用户昵称必须是中文或英文，长3-20字");
                Tools.setComTitleBar(ModifyComActivity.this, tb_left_rl_back, tb_center_tv, "用户昵称",
                        null, "", null);
                break;
            // 公司简介
            case 2:
                tv_modify_com_intro.setText("公司名称必须是中文或英文，长3-20字");
                Tools.setComTitleBar(ModifyComActivity.this, tb_left_rl_back, tb_center_tv, "公司简介",
                        null, "", null);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_modify_com_confirm:
                Intent intent = new Intent();
                // The input is only trimmed before it is returned; the same key is used in both
                // modes.
                intent.putExtra("nickname",et_modify_com_info.getText().toString().trim());
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }
}
