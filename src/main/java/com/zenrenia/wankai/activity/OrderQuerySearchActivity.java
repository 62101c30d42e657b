/*
 * Hosts two order search tabs, each shown as a fragment in fl_tab_menu. onCreate binds the views
 * and sets the title, then initView checks the first tab and shows OrderQueryOneFragment.
 * onCheckedChanged creates each tab's fragment on first use and passes it to switchFragment. That
 * method adds or shows the fragment under its tag and removes the one shown before, whose tag is
 * kept in hideTag.
 */
package com.zenrenia.wankai.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenrenia.wankai.R;
import com.zenrenia.wankai.fragment.orderquery.OrderQueryOneFragment;
import com.zenrenia.wankai.fragment.orderquery.OrderQueryTwoFragment;
import com.zenrenia.wankai.utils.Tools;

public class OrderQuerySearchActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.rg_tab_menu)
    RadioGroup rg_tab_menu;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;

    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;
    private OrderQueryOneFragment orderQueryOneFragment;
    private OrderQueryTwoFragment orderQueryTwoFragment;
    /**
     * Tag of the fragment shown last, which the next switch removes; null before the first switch.
     */
    private String hideTag;
    /**
     * Scratch slot for fragments looked up by tag inside switchFragment.
     */
    private Fragment tagFragment;
    public static final String TAG_ONE = "fragmentOne";
    public static final String TAG_TWO = "fragmentTwo";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_query_search);
        ButterKnife.bind(this);

        Tools.setComTitleBar(this, tb_left_rl_back, tb_center_tv, "账单查询", null, "", null);
        initView();
    }

    private void initView() {
        //设置默认选中
        RadioButton defaultRb = (RadioButton)rg_tab_menu.getChildAt(0);
        // The tab is checked before the listener is set, so no onCheckedChanged fires and the
        // fragment below is shown directly.
        defaultRb.setChecked(true);
        rg_tab_menu.setOnCheckedChangeListener(this);
        orderQueryOneFragment = new OrderQueryOneFragment();
        switchFragment(orderQueryOneFragment,TAG_ONE);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rbtn_one:
                // Fragment instances are kept in fields, so switching back reuses the same object.
                if(null == orderQueryOneFragment){
                    orderQueryOneFragment = new OrderQueryOneFragment();
                }
                switchFragment(orderQueryOneFragment,TAG_ONE);
                break;
            case R.id.rbtn_two:
                if(null == orderQueryTwoFragment){
                    orderQueryTwoFragment = new OrderQueryTwoFragment();
                }
                switchFragment(orderQueryTwoFragment,TAG_TWO);
                break;
            default:
                break;
        }
    }

    private void switchFragment(Fragment fragment, String tag) {
        mFragmentManager = getSupportFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();

        // A fragment still registered under this tag is shown again; otherwise the given instance
        // is added.
        tagFragment = mFragmentManager.findFragmentByTag(tag);
        if (tagFragment == null) {
            mFragmentTransaction.add(R.id.fl_tab_menu, fragment, tag);
        } else {
            mFragmentTransaction.show(tagFragment);
        }

        // The previous fragment is removed, not hidden, so it can no longer be found by its tag
        // and a later switch back adds the kept instance anew.
        tagFragment = mFragmentManager.findFragmentByTag(hideTag);
        if (tagFragment != null) {
            mFragmentTransaction.remove(tagFragment);
        }

        // Stored before commit so the next switch knows which tag to remove.
        hideTag = tag;
        mFragmentTransaction.commit();
    }
}
