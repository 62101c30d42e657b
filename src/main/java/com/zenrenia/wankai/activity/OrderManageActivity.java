/*
 * Shows orders in four swipeable pages, one fragment each, beneath four tab labels and a sliding
 * indicator line. onCreate binds the views, then wires the tab clicks and the page listener, then
 * builds the adapter. Tapping a tab only moves the pager. The pager's callbacks then recolour the
 * labels, slide the indicator with the scroll offset, and hide the soft keyboard on each scroll
 * state change. Tab index 0 to 3 is shared by the fragment list, the click switch and the colour
 * checks, so all three must change together.
 */
package com.zenrenia.wankai.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nineoldandroids.view.ViewPropertyAnimator;
import com.zenrenia.wankai.R;
import com.zenrenia.wankai.fragment.order.OrderFourFragment;
import com.zenrenia.wankai.fragment.order.OrderOneFragment;
import com.zenrenia.wankai.fragment.order.OrderThreeFragment;
import com.zenrenia.wankai.fragment.order.OrderTwoFragment;
import com.zenrenia.wankai.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 订单管理
 */
public class OrderManageActivity extends AppCompatActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener {
    @BindView(R.id.vp_order_content)
    ViewPager vp_order_content;
    @BindView(R.id.ll_order_tab_one)
    LinearLayout ll_order_tab_one;
    @BindView(R.id.ll_order_tab_two)
    LinearLayout ll_order_tab_two;
    @BindView(R.id.ll_order_tab_three)
    LinearLayout ll_order_tab_three;
    @BindView(R.id.ll_order_tab_four)
    LinearLayout ll_order_tab_four;
    @BindView(R.id.tv_order_tab_one)
    TextView tv_order_tab_one;
    @BindView(R.id.tv_order_tab_two)
    TextView tv_order_tab_two;
    @BindView(R.id.tv_order_tab_three)
    TextView tv_order_tab_three;
    @BindView(R.id.tv_order_tab_four)
    TextView tv_order_tab_four;
    @BindView(R.id.view_order_indicate_line)
    View view_order_indicate_line;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;

    /**
     * Backing list for the adapter, filled in setTabVpAdapter; running that method twice would
     * append four more fragments.
     */
    private List<Fragment> orderTabVpList = new ArrayList<>();
    private OrderTabVpAdapter mOrderTabVpAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_manage);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);

        initView();
        initData();
    }

    private void initView() {
        Tools.setComTitleBar(this, tb_left_rl_back, tb_center_tv, "订单管理", null, "", null);

        // The activity itself receives page events, so selection, scroll and state changes all end
        // up in the overrides below.
        vp_order_content.setOnPageChangeListener(this);
        ll_order_tab_one.setOnClickListener(this);
        ll_order_tab_two.setOnClickListener(this);
        ll_order_tab_three.setOnClickListener(this);
        ll_order_tab_four.setOnClickListener(this);
    }

    private void initData() {
        setTabVpAdapter();
    }


    /**
     * function：创建适配器
     */
    public void setTabVpAdapter() {

        OrderOneFragment orderonefragment = new OrderOneFragment();
        OrderTwoFragment ordertwofragment = new OrderTwoFragment();
        OrderThreeFragment orderthreefragment = new OrderThreeFragment();
        OrderFourFragment orderfourfragment = new OrderFourFragment();

        // List order fixes the page indexes 0 to 3, which must match the click cases and the
        // colour checks.
        orderTabVpList.add(orderonefragment);
        orderTabVpList.add(ordertwofragment);
        orderTabVpList.add(orderthreefragment);
        orderTabVpList.add(orderfourfragment);

        mOrderTabVpAdapter = new OrderTabVpAdapter(getSupportFragmentManager(), orderTabVpList);
        vp_order_content.setAdapter(mOrderTabVpAdapter);

        // Colours are set here for the starting page, because ViewPager does not call
        // onPageSelected for the initial item.
        setTextLightAndScale();
        computeIndicateLineWidth();
    }

    /**
     * function: 设置文字颜色
     */
    private void setTextLightAndScale() {
        int item = vp_order_content.getCurrentItem();

        // The current tab gets #34cc67 and the others a partly transparent grey with alpha 0xAA.
        tv_order_tab_one.setTextColor(item == 0 ? Color.parseColor("#34cc67") : 0xAA666666);
        tv_order_tab_two.setTextColor(item == 1 ? Color.parseColor("#34cc67") : 0xAA666666);
        tv_order_tab_three.setTextColor(item == 2 ? Color.parseColor("#34cc67") : 0xAA666666);
        tv_order_tab_four.setTextColor(item == 3 ? Color.parseColor("#34cc67") : 0xAA666666);
    }

    /**
     * function: 计算指示线宽度
     */
    private void computeIndicateLineWidth() {
        Display display = getWindowManager().getDefaultDisplay();
        // Each tab gets a quarter of the display width, so 1080 px gives a 270 px line. This runs
        // before the first layout, so the view is first measured at that width.
        int screenWidth = display.getWidth();
        view_order_indicate_line.getLayoutParams().width = screenWidth / 4;
    }

    /**
     * function: tab切换适配器
     */
    public class OrderTabVpAdapter extends FragmentPagerAdapter {

        List<Fragment> tabFragmentList; // 存放fragement

        public OrderTabVpAdapter(FragmentManager fm, List<Fragment> tabFragmentList) {
            super(fm);
            this.tabFragmentList = tabFragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the same fragment instances kept in the list, indexed by page position.
            return tabFragmentList.get(position);
        }

        /**
         * 存放tab fragment集合数量
         */
        @Override
        public int getCount() {
            return tabFragmentList.size();
        }

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_order_tab_one:
                // Only the pager moves here; its callbacks then recolour the labels and slide the
                // line.
                vp_order_content.setCurrentItem(0);
                break;

            case R.id.ll_order_tab_two:
                vp_order_content.setCurrentItem(1);
                break;

            case R.id.ll_order_tab_three:
                vp_order_content.setCurrentItem(2);
                break;

            case R.id.ll_order_tab_four:
                vp_order_content.setCurrentItem(3);
                break;
        }
    }


    @Override
    public void onPageSelected(int position) {
        setTextLightAndScale();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int
            positionOffsetPixels) {
        // The line travels a quarter of the page scroll because it is a quarter of the width. With
        // a 270 px line at position 1 and 540 px scrolled, it sits at 270 + 135 = 405 px. A
        // duration of 0 makes it follow the finger without lag.
        int marginLeft = positionOffsetPixels / 4;
        ViewPropertyAnimator.animate(view_order_indicate_line)
                .translationX(view_order_indicate_line.getWidth() * position + marginLeft).setDuration(0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Every scroll state change, including the return to idle, hides the keyboard for the
        // whole window.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context
                .INPUT_METHOD_SERVICE);

        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager
                .HIDE_NOT_ALWAYS);
    }


}
