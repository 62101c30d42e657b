// Stand-in for CityPickerActivity of CityPicker by zaaach (com.zaaach.citypicker), which no registry
// serves: a list of the cities the app knows; picking one answers RESULT_OK with the extra "picked_city".
package com.zaaach.citypicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class CityPickerActivity extends Activity {

    private static final String KEY_PICKED_CITY = "picked_city";

    private static final String[] CITIES = {"广州", "深圳", "杭州", "宁波", "南京", "苏州", "成都", "绵阳"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择城市");
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, CITIES));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setResult(RESULT_OK, new Intent().putExtra(KEY_PICKED_CITY, CITIES[position]));
                finish();
            }
        });
        setContentView(listView);
    }
}
