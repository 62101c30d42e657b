// Stand-in for CityPicker of citypickerview by lljjcoder (com.lljjcoder.citypickerview.widget), which
// no registry serves: a dialog with a title bar (取消 / title / 确定) over three lists, province, city
// and district, of the places the app knows; 确定 hands province, city, district and the district's
// region id to the OnCityItemClickListener.
package com.lljjcoder.citypickerview.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Offers only the 24 districts listed in PLACES, in plain scrolling lists. The library's
 * CityPicker instead turns wheels over its full bundled list of China's provinces, cities and
 * districts. A province, city or district given to the Builder but missing from PLACES is replaced
 * by the first name its column offers.
 */
public class CityPicker {

    public interface OnCityItemClickListener {
        void onSelected(String... citySelected);
    }

    /** Province, city, district, the district's region id. */
    private static final String[][] PLACES = {
            {"广东省", "广州市", "天河区", "1011"}, {"广东省", "广州市", "越秀区", "1012"}, {"广东省", "广州市", "白云区", "1013"},
            {"广东省", "深圳市", "南山区", "1021"}, {"广东省", "深圳市", "福田区", "1022"}, {"广东省", "深圳市", "宝安区", "1023"},
            {"浙江省", "杭州市", "西湖区", "2011"}, {"浙江省", "杭州市", "上城区", "2012"}, {"浙江省", "杭州市", "萧山区", "2013"},
            {"浙江省", "宁波市", "海曙区", "2021"}, {"浙江省", "宁波市", "鄞州区", "2022"}, {"浙江省", "宁波市", "北仑区", "2023"},
            {"江苏省", "南京市", "玄武区", "3011"}, {"江苏省", "南京市", "鼓楼区", "3012"}, {"江苏省", "南京市", "江宁区", "3013"},
            {"江苏省", "苏州市", "姑苏区", "3021"}, {"江苏省", "苏州市", "吴中区", "3022"}, {"江苏省", "苏州市", "昆山市", "3023"},
            {"四川省", "成都市", "锦江区", "4011"}, {"四川省", "成都市", "武侯区", "4012"}, {"四川省", "成都市", "双流区", "4013"},
            {"四川省", "绵阳市", "涪城区", "4021"}, {"四川省", "绵阳市", "游仙区", "4022"}, {"四川省", "绵阳市", "江油市", "4023"},
    };

    public static class Builder {
        private final Context context;
        private int textSize = 18;
        private int textColor = Color.BLACK;
        private String title = "选择地区";
        private String titleBackgroundColor = "#E9E9E9";
        private String confirmTextColor = "#0000FF";
        private String cancelTextColor = "#000000";
        private String province;
        private String city;
        private String district;
        private int visibleItems = 5;
        private int itemPadding = 5;
        private boolean onlyProvinceAndCity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder textSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder textColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            this.titleBackgroundColor = color;
            return this;
        }

        public Builder confirTextColor(String color) {
            this.confirmTextColor = color;
            return this;
        }

        public Builder cancelTextColor(String color) {
            this.cancelTextColor = color;
            return this;
        }

        public Builder province(String province) {
            this.province = province;
            return this;
        }

        public Builder city(String city) {
            this.city = city;
            return this;
        }

        public Builder district(String district) {
            this.district = district;
            return this;
        }

        /** Lists do not wrap around as wheels do. */
        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        public Builder visibleItemsCount(int count) {
            this.visibleItems = count;
            return this;
        }

        public Builder itemPadding(int padding) {
            this.itemPadding = padding;
            return this;
        }

        public Builder onlyShowProvinceAndCity(boolean only) {
            this.onlyProvinceAndCity = only;
            return this;
        }

        public CityPicker build() {
            return new CityPicker(this);
        }
    }

    private final Builder mConfig;
    private final Dialog mDialog;
    private final ListView[] mLists = new ListView[3];
    private final String[] mPicked = new String[3];
    private OnCityItemClickListener mListener;

    private CityPicker(Builder config) {
        mConfig = config;
        Context context = config.context;
        mPicked[0] = config.province;
        mPicked[1] = config.city;
        mPicked[2] = config.district;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor(config.titleBackgroundColor));
        Button cancel = button(context, "取消", config.cancelTextColor);
        TextView title = new TextView(context);
        title.setText(config.title);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(Color.BLACK);
        Button confirm = button(context, "确定", config.confirmTextColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(confirm);
        root.addView(bar);

        LinearLayout columns = new LinearLayout(context);
        int rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, config.textSize * 2,
                context.getResources().getDisplayMetrics()) + 2 * config.itemPadding;
        root.addView(columns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight * config.visibleItems));
        for (int i = 0; i < 3; i++) {
            final int column = i;
            mLists[i] = new ListView(context);
            mLists[i].setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
            mLists[i].setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    mPicked[column] = (String) parent.getItemAtPosition(position);
                    fill(column + 1);
                }
            });
            columns.addView(mLists[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        mLists[2].setVisibility(config.onlyProvinceAndCity ? View.GONE : View.VISIBLE);
        fill(0);

        mDialog = new Dialog(context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                String code = "";
                for (String[] row : PLACES) {
                    if (row[0].equals(mPicked[0]) && row[1].equals(mPicked[1]) && row[2].equals(mPicked[2])) {
                        code = row[3];
                    }
                }
                if (mListener != null) {
                    mListener.onSelected(mPicked[0], mPicked[1], mConfig.onlyProvinceAndCity ? "" : mPicked[2], code);
                }
            }
        });
    }

    private static Button button(Context context, String text, String color) {
        Button button = new Button(context);
        button.setText(text);
        button.setTextColor(Color.parseColor(color));
        button.setBackgroundColor(Color.TRANSPARENT);
        return button;
    }

    /** The names offered in a column: those of the rows that match the picks before it. */
    private static List<String> names(int column, String[] picked) {
        List<String> names = new ArrayList<>();
        for (String[] row : PLACES) {
            boolean match = true;
            for (int i = 0; i < column; i++) {
                match &= row[i].equals(picked[i]);
            }
            if (match && !names.contains(row[column])) {
                names.add(row[column]);
            }
        }
        return names;
    }

    /** Refills this column's list and those after it; a pick no longer offered becomes the first name. */
    private void fill(int column) {
        for (int i = column; i < 3; i++) {
            List<String> names = names(i, mPicked);
            if (!names.contains(mPicked[i])) {
                mPicked[i] = names.get(0);
            }
            mLists[i].setAdapter(new ArrayAdapter<String>(mConfig.context, android.R.layout.simple_list_item_activated_1, names) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView tv = (TextView) super.getView(position, convertView, parent);
                    tv.setTextSize(mConfig.textSize);
                    tv.setTextColor(mConfig.textColor);
                    tv.setPadding(tv.getPaddingLeft(), mConfig.itemPadding, tv.getPaddingRight(), mConfig.itemPadding);
                    return tv;
                }
            });
            mLists[i].setItemChecked(names.indexOf(mPicked[i]), true);
        }
    }

    public void show() {
        mDialog.show();
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }
}
