/*
 * Hosts the four bottom tabs and wires up the app-wide receivers and startup checks. onCreate
 * builds the tab fragments, attaches the radio listener, consumes a pending tab-switch flag,
 * requests runtime permissions and registers three receivers. Selecting a radio button maps it to
 * a position, looks up that fragment and swaps it into R.id.content. The swap hides the fragment
 * recorded in tempFragment and adds or shows the next one. Two local broadcasts can switch tabs
 * from elsewhere by clicking a radio button, and onDestroy unregisters every receiver that
 * onCreate registered.
 */
package com.zenrenia.wankai.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenrenia.wankai.R;
import com.zenrenia.wankai.config.Contants;
import com.zenrenia.wankai.fragment.HomeFragment;
import com.zenrenia.wankai.fragment.MineFragment;
import com.zenrenia.wankai.fragment.SeachCarFragment;
import com.zenrenia.wankai.fragment.ThFragment;
import com.zenrenia.wankai.utils.Tools;

import java.util.ArrayList;

public class Main extends FragmentActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.rgTools)
    RadioGroup mRgTools;
    @BindView(R.id.content)
    FrameLayout mContent;
    private int position = 0;
    /**
     * The fragment currently shown. switchFragment compares against it to skip a repeat switch,
     * and onCheckedChanged passes it in as the fragment to hide.
     */
    private Fragment tempFragment;
    /**
     * Tab fragments indexed 0 to 3 in radio-button order. They are created once in initFragment,
     * so each tab keeps its own instance across switches.
     */
    private ArrayList<Fragment> fragments;
    private SDKReceiver mReceiver; // 注册 Broadcast Receiver
    private BroadcastReceiver mMainReceiver, mReleSourReceiver;
    private String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,};
    private final int SDK_PERMISSION_REQUEST = 127;
    private String permissionInfo;
    public static boolean isForeground=false;
    /**
     * Time of the last back press in milliseconds. It starts at 0, so the first press always takes
     * the toast branch.
     */
    long preTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        ButterKnife.bind(this);

        // initFragment and initListener must run before initData, because the click initData may
        // issue goes through onCheckedChanged, which needs both the listener and the fragment
        // list.
        initFragment();
        initListener();
        initData();
        getPersimmions();
        initMap();
        getBroadcast();
        getReleSourBroadcast();
        Tools.checkUpdate(this, 0);
        Tools.requestAuthenticateServer(this);
    }

    private void initListener() {
        mRgTools.setOnCheckedChangeListener(this);
        // Shows a HomeFragment before any tab is checked. This instance is not the one stored in
        // fragments, so tempFragment refers to it until the first tab change.
        switchFragment(null, new HomeFragment());
    }

    private void initData() {
        // A static flag that is read once and cleared, so only this start switches to the third
        // tab. It also leaves isEditReleaSour set for other code to read.
        if (Contants.isTabFg) {
            Contants.isTabFg = false;
            Contants.isEditReleaSour = true;
            // Child 2 is the third radio button. Clicking it checks the button, and that triggers
            // onCheckedChanged with position 2.
            final RadioButton rbt = (RadioButton) mRgTools.getChildAt(2);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    rbt.performClick();
                }
            });
        }
    }

    private void initMap() {
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("permission check ok");
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        mReceiver = new SDKReceiver();
        // Registered on the activity context rather than through LocalBroadcastManager, so it
        // needs the matching unregisterReceiver in onDestroy.
        registerReceiver(mReceiver, iFilter);
    }

    private void getBroadcast() {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);//获取实例
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Contants.MAIN_BROADCAST);//添加动作,之后sendBroadcst的第一个字符串参数就是你这里添加的动作
        // Whenever MAIN_BROADCAST arrives, selects the third tab by clicking its radio button.
        mMainReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final RadioButton rbt = (RadioButton) mRgTools.getChildAt(2);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rbt.performClick();
                    }
                });
            }
        };
        //注册这个广播
        broadcastManager.registerReceiver(mMainReceiver, intentFilter);
    }

    private void getReleSourBroadcast() {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);//获取实例
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Contants.RELEASE_SOUR_BROADCAST);//添加动作,之后sendBroadcst的第一个字符串参数就是你这里添加的动作
        // Whenever RELEASE_SOUR_BROADCAST arrives, returns to the first tab by clicking radio
        // child 0.
        mReleSourReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final RadioButton rbt = (RadioButton) mRgTools.getChildAt(0);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rbt.performClick();
                    }
                });

            }
        };
        //注册这个广播
        broadcastManager.registerReceiver(mReleSourReceiver, intentFilter);
    }


    /**
     * Maps the checked id to a tab index: rbThree gives position 2, which selects ThFragment. An
     * unknown id falls back to 0.
     */
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        switch (checkedId) {
            case R.id.rbOne:
                position = 0;
                break;
            case R.id.rbTwo:
                position = 1;
                break;
            case R.id.rbThree:
                position = 2;
                break;
            case R.id.rbFour:
                position = 3;
                break;

            default:
                position = 0;
                break;
        }
        Fragment tabFragment = getFragment(position);
        switchFragment(tempFragment, tabFragment);
    }

    private void initFragment() {
        fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new SeachCarFragment());
        fragments.add(new ThFragment());
        fragments.add(new MineFragment());
    }

    private Fragment getFragment(int position) {
        // Returns null only when the list is missing or empty. The positions set by
        // onCheckedChanged are always 0 to 3.
        if (fragments != null && fragments.size() > 0) {
            return fragments.get(position);
        }
        return null;
    }

    private void switchFragment(Fragment fragment, Fragment nextFragment) {
        // Switching to the fragment already shown does nothing. tempFragment is updated before the
        // null check, so a null target is recorded but nothing is changed on screen.
        if (tempFragment != nextFragment) {
            tempFragment = nextFragment;
            if (nextFragment != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // A fragment is added on its first use and only shown afterwards. Hidden fragments
                // stay added and keep their state.
                if (!nextFragment.isAdded()) {
                    if (fragment != null) {
                        transaction.hide(fragment);
                    }
                    // commitAllowingStateLoss lets the commit go through even after the activity
                    // state is saved, for example when a switch is triggered from a receiver. The
                    // change may then be lost if the activity is restored.
                    transaction.add(R.id.content, nextFragment).commitAllowingStateLoss();
                } else {
                    if (fragment != null) {
                        transaction.hide(fragment);
                    }
                    transaction.show(nextFragment).commitAllowingStateLoss();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each receiver registered in onCreate is released here: mReceiver from the context, and
        // the other two from LocalBroadcastManager.
        unregisterReceiver(mReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMainReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReleSourReceiver);
    }

    public class SDKReceiver extends BroadcastReceiver {

        public void onReceive(Context context, Intent intent) {
            String mapKeyStr = intent.getAction();
            // Handles the three actions added in initMap. The error toast shows the error_code
            // extra, or 0 when that extra is absent.
            if (mapKeyStr.equals("permission check error")) {
                Toast.makeText(Main.this,
                        "key 验证出错! 错误码 :" + intent.getIntExtra("error_code", 0)
                                + " ; 请在 AndroidManifest.xml 文件中检查 key 设置",
                        Toast.LENGTH_SHORT).show();
            } else if (mapKeyStr.equals("permission check ok")) {
                Log.e("tag", "key 验证成功! 功能可以正常使用");
            } else if (mapKeyStr.equals("network error")) {
                Toast.makeText(Main.this, "网络出错", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Tools.checkToken(this);
        // Any return value other than 3 triggers another authentication request, so the request
        // repeats on every resume until that value is reached.
        if (Tools.isAuthenticate(this) != 3) {
            Tools.requestAuthenticateServer(this);
        }
    }

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // For example, a first press at 5000 ms shows the toast and stores 5000. A second press at
        // 5600 is 600 ms later, at most 1000, so the activity finishes.
        if ((now - preTime) > 1000) { // 1s 以内再次点击退出程序
            Toast.makeText(this, "请连续按两下结束", Toast.LENGTH_SHORT).show();
            preTime = now;
        } else {
            finish();
        }
    }

    /**
     * @Description: android 6.0 以上需要动态申请权限
     */
    @TargetApi(23)
    private void getPersimmions() {
        // Runtime permission requests happen only on API 23 and above. Older versions return
        // without asking.
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> permissions = new ArrayList<String>();
            /***
             * 定位权限为必须权限，用户如果禁止，则每次进入都会申请
             */
            // 定位精确位置
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            // 定位粗略位置
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            // addPermission puts the permission into the batch only when it is not granted and no
            // rationale is due. When it returns true, a line is appended to permissionInfo.
            if (addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionInfo += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
            }
            // 读取信息权限
            if (addPermission(permissions, Manifest.permission.READ_PHONE_STATE)) {
                permissionInfo += "Manifest.permission.READ_PHONE_STATE Deny \n";
            }
            // All missing permissions go out in one request, which is skipped entirely when the
            // list is empty.
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            }
        }
    }

    @TargetApi(23)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        // Returns false exactly when the permission was added to the list. It returns true when
        // the permission is already granted or when a rationale should be shown.
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                permissionsList.add(permission);
                return false;
            }
        } else {
            return true;
        }
    }

    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // This only delegates to the superclass. The grant results are never inspected here, so a
        // denial does not change this screen's behaviour.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
