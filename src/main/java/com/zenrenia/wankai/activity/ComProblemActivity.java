/*
 * Shows the common-questions screen: it loads the questions once when created and lists each one's
 * title and content. It extends Activity directly rather than BaseActivity, so it sets its own
 * layout, binds its views and colours the status bar in onCreate. It is itself the callback for
 * the request, receiving the reply in onSuccess or a failure in onError.
 */
package com.zenrenia.wankai.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.VolleyError;
import com.zenrenia.wankai.R;
import com.zenrenia.wankai.baseadapter.BaseAdapterHelper;
import com.zenrenia.wankai.baseadapter.QuickAdapter;
import com.zenrenia.wankai.bean.ComProblem;
import com.zenrenia.wankai.config.AppConfig;
import com.zenrenia.wankai.utils.StatusBarUtils;
import com.zenrenia.wankai.utils.Tools;
import com.zenrenia.wankai.volley.VolleyResultCallback;
import com.zenrenia.wankai.volley.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class ComProblemActivity extends Activity implements VolleyResultCallback {
    @BindView(R.id.lv_com_problem_info)
    ListView lv_com_problem_info;

    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;

    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;

    public ArrayList<ComProblem> comProblemList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_com_problem);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set. It must also come before setComTitleBar, which uses the bound title views.
        ButterKnife.bind(this);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorPrimaryDark);
        Tools.setComTitleBar(this, tb_left_rl_back, tb_center_tv, "常见问题", null, "", null);

        initData();
    }

    private void initData() {
        requestServer();
    }

    public void requestServer() {
        Map<String, String> params = new HashMap<>();
        new VolleyUtils(this, AppConfig.COM_PROBLEM_URL, Request.Method.GET, params, this, Tools.getParamsHeaders());
    }

    @Override
    public void onSuccess(String response) {
        try {
            JSONArray data = new JSONArray(response);
            // Items are appended without clearing. With only the one request made in onCreate, the
            // list holds a single reply.
            comProblemList.addAll((ArrayList<ComProblem>) Tools.getJsonList(data.toString(), ComProblem.class));
            // QuickAdapter inflates layout_lv_com_problem_item for each row and calls convert,
            // which copies the item's title and content into the row's two text views.
            lv_com_problem_info.setAdapter(new QuickAdapter<ComProblem>(this, R.layout.layout_lv_com_problem_item, comProblemList) {
                @Override
                protected void convert(BaseAdapterHelper helper, ComProblem item) {
                    helper.setText(R.id.tv_lv_com_problem_title, item.getTitle());
                    helper.setText(R.id.tv_lv_com_problem_content, item.getContent());
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error) {
        // Only a short network-error toast is shown, and the list stays empty.
        Toast.makeText(this, R.string.net_info, Toast.LENGTH_SHORT).show();
    }
}
