/*
 * Fills a driver-search ListView. Each SearchCar row shows the driver's portrait, state, name,
 * age, plate and truck length, and has three tap targets: the whole row, a call icon and a
 * location icon. getView reuses row views through a ViewHolder kept in the view's tag, whose
 * fields ButterKnife fills. Every tap first asks Tools.isAuthenticate for the user's status.
 * Statuses 0, 1 and 2 show a HintDialog through the supplied FragmentManager, and any other value
 * opens the driver's detail page, dials the number or opens the driver's location, using that
 * row's SearchCar.
 */
package com.zenrenia.wankai.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenrenia.wankai.App;
import com.zenrenia.wankai.R;
import com.zenrenia.wankai.activity.DetailActivity;
import com.zenrenia.wankai.activity.DriverLocationActivity;
import com.zenrenia.wankai.activity.IdentifyOneActivity;
import com.zenrenia.wankai.bean.SearchCar;
import com.zenrenia.wankai.utils.SharedPreferencesUtil;
import com.zenrenia.wankai.utils.Tools;
import com.zenrenia.wankai.view.HintDialog;

import java.util.ArrayList;

/*
 *   找车Listview自定义Adapter
 */
public class DetailLvAdapter extends BaseAdapter {
    /**
     * Used to inflate rows, start activities, build dialogs and read saved preferences.
     */
    public Context mContext;
    public ArrayList<SearchCar> list;
    /**
     * Needed only to show the HintDialog instances, whose show call takes a FragmentManager.
     */
    public FragmentManager fragmentManager;

    public DetailLvAdapter(Context mContext, ArrayList<SearchCar> list, FragmentManager fragmentManager){
        this.mContext = mContext;
        this.list = list;
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getCount() {
        // Rows come straight from the list passed in, so changes to it show only after
        // notifyDataSetChanged.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Marks getView as needing API level 21 or above for lint checks; it does not change behaviour
     * at run time.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled row already carries its holder in the tag; only a new row is inflated and
        // bound, and its holder is stored for later reuse.
        if(convertView != null){
            viewHolder = (ViewHolder) convertView.getTag();
        }else {
            convertView = View.inflate(mContext, R.layout.layout_lv_detail_item,null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        // Appending "" turns the gender into a string, so a null gender becomes "null" and, like
        // any value other than "f", gets the App.normalOption_img_boy display options.
        if((list.get(position).getDriver().getGender()+"").equals("f")){
            ImageLoader.getInstance().displayImage(list.get(position).getDriver().getHeadPortrait(),viewHolder.iv_lv_driver_img,App.normalOption_img_girl);
        }else {
            ImageLoader.getInstance().displayImage(list.get(position).getDriver().getHeadPortrait(),viewHolder.iv_lv_driver_img,App.normalOption_img_boy);
        }

        // Only the state text "空车" gets the cycle_half background; every other state text gets
        // cycle_half_ing, and the same text is then shown on that view.
        if(list.get(position).getDriver().getState().equals("空车")){
            viewHolder.tv_driver_status.setBackgroundResource(R.mipmap.cycle_half);
        }else {
            viewHolder.tv_driver_status.setBackgroundResource(R.mipmap.cycle_half_ing);
        }
        viewHolder.tv_driver_status.setText(list.get(position).getDriver().getState());
        viewHolder.tv_lv_driver_name.setText(list.get(position).getDriver().getRealName());
        viewHolder.tv_lv_driver_age.setText(list.get(position).getDriver().getAges());
        // Plate and length are joined by a space with a metre suffix, so a length of 9.6 ends the
        // text in "9.6米".
        viewHolder.tv_lv_driver_car_info.setText(list.get(position).getDriver().getPlateNumber()+" "+list.get(position).getDriver().getTruckLength()+"米");
        // Listeners are set again on every bind, so a recycled row acts on its current position,
        // captured through the final parameter.
        viewHolder.ll_lv_driver_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status is read at tap time, not at bind time, so a change in status takes effect
                // without rebinding the list.
                int status = Tools.isAuthenticate(mContext);
                // The range check limits the switch to its three dialog cases; any other status,
                // negative values included, falls to the else branch and opens the details.
                if(status==0||status==1||status==2){
                    switch (status){
                        case 0:
                            //未认证dialog
                            final HintDialog mHintDialog = new HintDialog(mContext,"未认证，\n请先填写认证信息。");
                            // Tapping this dialog's button leads to IdentifyOneActivity.
                            mHintDialog.show(fragmentManager,"");
                            mHintDialog.setOnClickListener(new HintDialog.OnClickListener() {
                                @Override
                                public void onClick() {
                                    Intent intent = new Intent(mContext,IdentifyOneActivity.class);
                                    mContext.startActivity(intent);
                                }
                            });
                            break;
                        case 1:
                            //等待审核dialog
                            HintDialog mHintDialogOne = new HintDialog(mContext,"认证提交成功\n,请耐心等待审核!");
                            // This dialog gets no click listener, so it only informs and leads
                            // nowhere.
                            mHintDialogOne.show(fragmentManager,"");
                            break;
                        case 2:
                            //审核未通过原因dialog
                            String hintTwo = SharedPreferencesUtil.getInstance(mContext).getStringValue("feedback", "");
                            Log.e("tag",hintTwo);
                            // The reason saved under "feedback" is appended after the line break;
                            // with nothing stored, the default "" leaves only the first line.
                            final HintDialog mHintDialogTwo = new HintDialog(mContext,"审核未通过,\n"+hintTwo);
                            mHintDialogTwo.show(fragmentManager,"");
                            mHintDialogTwo.setOnClickListener(new HintDialog.OnClickListener() {
                                @Override
                                public void onClick() {
                                    Intent intent = new Intent(mContext,IdentifyOneActivity.class);
                                    mContext.startActivity(intent);
                                }
                            });
                            break;
                    }
                }else {
                    Intent intent = new Intent(mContext,DetailActivity.class);
                    // The detail screen receives only the row's uid, under DETAIL_UID.
                    intent.putExtra("DETAIL_UID",list.get(position).getUid());
                    mContext.startActivity(intent);
                }
            }
        });

        // Same status gate as the row tap; only the final action differs, so changes to the status
        // rules have to be made in all three listeners.
        viewHolder.iv_lv_driver_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int status = Tools.isAuthenticate(mContext);
                if(status==0||status==1||status==2){
                    switch (status){
                        case 0:
                            //未认证dialog
                            final HintDialog mHintDialog = new HintDialog(mContext,"未认证，\n请先填写认证信息。");
                            mHintDialog.show(fragmentManager,"");
                            mHintDialog.setOnClickListener(new HintDialog.OnClickListener() {
                                @Override
                                public void onClick() {
                                    Intent intent = new Intent(mContext,IdentifyOneActivity.class);
                                    mContext.startActivity(intent);
                                }
                            });
                            break;
                        case 1:
                            //等待审核dialog
                            HintDialog mHintDialogOne = new HintDialog(mContext,"认证提交成功\n,请耐心等待审核!");
                            mHintDialogOne.show(fragmentManager,"");
                            break;
                        case 2:
                            //审核未通过原因dialog
                            String hintTwo = SharedPreferencesUtil.getInstance(mContext).getStringValue("feedback", "");
                            Log.e("tag",hintTwo);
                            final HintDialog mHintDialogTwo = new HintDialog(mContext,"审核未通过,\n"+hintTwo);
                            mHintDialogTwo.show(fragmentManager,"");
                            mHintDialogTwo.setOnClickListener(new HintDialog.OnClickListener() {
                                @Override
                                public void onClick() {
                                    Intent intent = new Intent(mContext,IdentifyOneActivity.class);
                                    mContext.startActivity(intent);
                                }
                            });
                            break;
                    }
                }else {
                    // Dials the mobile number held on the row's SearchCar, not one taken from its
                    // driver object.
                    Tools.callPhone(mContext,list.get(position).getMobile());
                }
            }
        });

        // Same gate again, ending in the location screen instead of the detail page or a call.
        viewHolder.iv_lv_driver_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int status = Tools.isAuthenticate(mContext);
                if(status==0||status==1||status==2){
                    switch (status){
                        case 0:
                            //未认证dialog
                            final HintDialog mHintDialog = new HintDialog(mContext,"未认证，\n请先填写认证信息。");
                            mHintDialog.show(fragmentManager,"");
                            mHintDialog.setOnClickListener(new HintDialog.OnClickListener() {
                                @Override
                                public void onClick() {
                                    Intent intent = new Intent(mContext,IdentifyOneActivity.class);
                                    mContext.startActivity(intent);
                                }
                            });
                            break;
                        case 1:
                            //等待审核dialog
                            HintDialog mHintDialogOne = new HintDialog(mContext,"认证提交成功\n,请耐心等待审核!");
                            mHintDialogOne.show(fragmentManager,"");
                            break;
                        case 2:
                            //审核未通过原因dialog
                            String hintTwo = SharedPreferencesUtil.getInstance(mContext).getStringValue("feedback", "");
                            Log.e("tag",hintTwo);
                            final HintDialog mHintDialogTwo = new HintDialog(mContext,"审核未通过,\n"+hintTwo);
                            mHintDialogTwo.show(fragmentManager,"");
                            mHintDialogTwo.setOnClickListener(new HintDialog.OnClickListener() {
                                @Override
                                public void onClick() {
                                    Intent intent = new Intent(mContext,IdentifyOneActivity.class);
                                    mContext.startActivity(intent);
                                }
                            });
                            break;
                    }
                }else {
                    // All four extras come from the row's driver object: its coordinates,
                    // portrait, plate and name.
                    Intent intent = new Intent(mContext, DriverLocationActivity.class);
                    intent.putExtra("DRIVER_LOCATION",list.get(position).getDriver().getLatLng());
                    intent.putExtra("DRIVER_IMG",list.get(position).getDriver().getHeadPortrait());
                    intent.putExtra("PLATE_NUMBER",list.get(position).getDriver().getPlateNumber());
                    intent.putExtra("DRIVER_NAME",list.get(position).getDriver().getRealName());
                    mContext.startActivity(intent);
                }
            }
        });

        // The same view is returned whether it was reused or newly inflated, now rebound to this
        // position.
        return convertView;
    }

    /**
     * Static, so holders keep no reference to the adapter; each annotated field is filled from the
     * row layout by id.
     */
    static class ViewHolder{
        @BindView(R.id.tv_driver_status)
        TextView tv_driver_status;
        @BindView(R.id.ll_lv_driver_item)
        LinearLayout ll_lv_driver_item;
        @BindView(R.id.tv_lv_driver_name)
        TextView tv_lv_driver_name;
        @BindView(R.id.tv_lv_driver_age)
        TextView tv_lv_driver_age;
        @BindView(R.id.tv_lv_driver_car_info)
        TextView tv_lv_driver_car_info;
        @BindView(R.id.iv_lv_driver_call)
        ImageView iv_lv_driver_call;
        @BindView(R.id.iv_lv_driver_location)
        ImageView iv_lv_driver_location;
        @BindView(R.id.iv_lv_driver_img)
        ImageView iv_lv_driver_img;
        ViewHolder(View view){
            // Runs once per inflated row, before the holder is stored in the view's tag.
            ButterKnife.bind(this,view);
        }
    }

}
