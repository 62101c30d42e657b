/*
 * Fills one order row per OrderManageTwo through QuickAdapter's convert hook, adding a rating
 * button and an order number to the route, goods, fee and driver details. The button's label,
 * clickability and listener depend on the item's comment value: a rated order shows a fixed label,
 * and an unrated one opens EvaluateActivity. Tapping the left area opens
 * OrderManageEvalDetailActivity, and tapping the right icon dials the driver through
 * Tools.callPhone. The driver's portrait loads through ImageLoader, with the display option chosen
 * by gender.
 */
package com.zenrenia.wankai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenrenia.wankai.App;
import com.zenrenia.wankai.R;
import com.zenrenia.wankai.activity.EvaluateActivity;
import com.zenrenia.wankai.activity.OrderManageEvalDetailActivity;
import com.zenrenia.wankai.baseadapter.BaseAdapterHelper;
import com.zenrenia.wankai.baseadapter.QuickAdapter;
import com.zenrenia.wankai.bean.OrderManageTwo;
import com.zenrenia.wankai.utils.Tools;

import java.util.ArrayList;

public class OrderManageFourAdapter extends QuickAdapter<OrderManageTwo> {

    public OrderManageFourAdapter(Context context, int layoutResId, ArrayList<OrderManageTwo> data) {
        super(context, layoutResId, data);
    }


    @Override
    protected void convert(BaseAdapterHelper helper, final OrderManageTwo item) {

        // Fetched once so the clickability and label updates below act on the same view.
        TextView tv_order_manage_eval = (TextView) helper.getView(R.id.tv_order_manage_eval);

        // Only the exact string "1" counts as rated; "0", an empty string or any other value takes
        // the else branch. getComment must not return null here.
        if (item.getComment().equals("1")) {// 1:已评价
            tv_order_manage_eval.setClickable(false);
            helper.setText(R.id.tv_order_manage_eval, "已评价");
        } else {
            // Clickability is restored explicitly because a reused row may have been disabled for
            // a rated order.
            tv_order_manage_eval.setClickable(true);
            helper.setText(R.id.tv_order_manage_eval, "评价");
            helper.getView(R.id.tv_order_manage_eval).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, EvaluateActivity.class);
                    // The evaluation screen reads the order id under the key evalId.
                    intent.putExtra("evalId", item.getId());
                    context.startActivity(intent);
                }
            });
        }

        helper.getView(R.id.ll_order_manage_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, OrderManageEvalDetailActivity.class);
                // The detail screen reads the order id under the key evalDetailId.
                intent.putExtra("evalDetailId", item.getId());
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
        // This layout shows the summary in tv_lv_order_manage_eval_info, as
        // length/model/weight/name, e.g. "9.6/flatbed/20/steel".
        helper.setText(R.id.tv_lv_order_manage_eval_info, item.getGoodsId().getTruckLength() + "/" + item.getGoodsId().getTruckModel() + "/" + item.getGoodsId().getGoodsWeight() + "/" + item.getGoodsId().getGoodsName());

        helper.setText(R.id.tv_lv_order_time, item.getGoodsId().getCreateTime());

        helper.setText(R.id.tv_lv_order_fee, "￥" + item.getInfoFee());

        helper.setText(R.id.tv_lv_order_driver_name, item.getDriverId().getRealName());

        // Vehicle line joins the trade number and plate number with a slash.
        helper.setText(R.id.tv_lv_order_driver_car, item.getDriverId().getTradeNumber() + "/" + item.getDriverId().getPlateNumber());

        // Order number appears after the label "订单号：", e.g. sn 123 shows as "订单号：123".
        helper.setText(R.id.tv_lv_order_sn, "订单号："+item.getSn());

        // Exactly "男" picks the boy display option, and every other value picks the girl option; a
        // null gender would throw.
        if (item.getDriverId().getGender().equals("男")) {
            ImageLoader.getInstance().displayImage(item.getDriverId().getHeadPortrait(), (RoundedImageView) helper.getView(R.id.iv_lv_order_img), App.normalOption_img_boy);
        } else {
            ImageLoader.getInstance().displayImage(item.getDriverId().getHeadPortrait(), (RoundedImageView) helper.getView(R.id.iv_lv_order_img), App.normalOption_img_girl);
        }
    }


}
