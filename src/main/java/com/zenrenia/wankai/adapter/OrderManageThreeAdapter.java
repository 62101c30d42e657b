/*
 * Fills one order row per OrderManageTwo through QuickAdapter's convert hook, taking the route,
 * goods summary, creation time and info fee from the item's goods object and the driver's name,
 * vehicle and portrait from its driver object. Tapping the left area opens RouteDetailsActivity
 * for the order, and tapping the right icon dials the driver's mobile through Tools.callPhone. The
 * portrait is loaded by ImageLoader with a display option chosen from the driver's gender.
 */
package com.zenrenia.wankai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenrenia.wankai.App;
import com.zenrenia.wankai.R;
import com.zenrenia.wankai.activity.RouteDetailsActivity;
import com.zenrenia.wankai.baseadapter.BaseAdapterHelper;
import com.zenrenia.wankai.baseadapter.QuickAdapter;
import com.zenrenia.wankai.bean.OrderManageTwo;
import com.zenrenia.wankai.utils.Tools;

import java.util.ArrayList;

public class OrderManageThreeAdapter extends QuickAdapter<OrderManageTwo> {
    public OrderManageThreeAdapter(Context context, int layoutResId, ArrayList<OrderManageTwo> data) {
        super(context, layoutResId, data);
    }


    @Override
    protected void convert(BaseAdapterHelper helper, final OrderManageTwo item) {
        // Listeners are set again on each convert call so a reused row acts on its current order;
        // item is final for capture by the anonymous classes.
        helper.getView(R.id.ll_order_manage_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 跳转运输轨迹页面
                Intent intent = new Intent(context, RouteDetailsActivity.class);
                // The route screen reads the order id under the key orderDetailId.
                intent.putExtra("orderDetailId", item.getId());
                context.startActivity(intent);
            }
        });
        helper.getView(R.id.iv_order_manage_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 打电话
                Tools.callPhone(context, item.getDriverId().getMobile());
            }
        });

        helper.setText(R.id.tv_lv_order_start, item.getGoodsId().getStart() + "  -");
        helper.setText(R.id.tv_lv_order_end, item.getGoodsId().getDestination());
        // Summary is length/model/weight/name, e.g. 9.6, flatbed, 20 and steel give
        // "9.6/flatbed/20/steel".
        helper.setText(R.id.tv_lv_order_manage_two_goods, item.getGoodsId().getTruckLength() + "/" + item.getGoodsId().getTruckModel() + "/" + item.getGoodsId().getGoodsWeight() + "/" + item.getGoodsId().getGoodsName());

        helper.setText(R.id.tv_lv_order_time, item.getGoodsId().getCreateTime());

        // Info fee gets a leading yuan sign, e.g. 50 shows as "￥50".
        helper.setText(R.id.tv_lv_order_fee, "￥" + item.getInfoFee());

        helper.setText(R.id.tv_lv_order_driver_name, item.getDriverId().getRealName());

        helper.setText(R.id.tv_lv_order_driver_car, item.getDriverId().getTradeNumber() + "/" + item.getDriverId().getPlateNumber());

        // Only the exact string "男" chooses the boy display option; anything else, including an
        // empty string, chooses the girl option, and a null gender throws.
        if (item.getDriverId().getGender().equals("男")) {
            ImageLoader.getInstance().displayImage(item.getDriverId().getHeadPortrait(), (RoundedImageView) helper.getView(R.id.iv_lv_order_img), App.normalOption_img_boy);
        } else {
            ImageLoader.getInstance().displayImage(item.getDriverId().getHeadPortrait(), (RoundedImageView) helper.getView(R.id.iv_lv_order_img), App.normalOption_img_girl);
        }
    }
}
