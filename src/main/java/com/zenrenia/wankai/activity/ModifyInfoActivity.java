/*
 * Loads a user profile from the server when the screen is created and shows it in four text views
 * and an avatar image, then lets the user edit each value. Nickname and signature come back from
 * ModifyComActivity through onActivityResult, and gender and age come from wheel dialogs. These
 * edits change only the views until the title bar's right button calls modifyInfo, which reads the
 * views and posts them. The avatar takes a separate path: a picked or captured image is cut to a
 * 200 by 200 thumbnail, saved to a file and uploaded at once as a multipart request. Each send
 * shows a progress indicator from Tools, which its response or error callback dismisses.
 */
package com.zenrenia.wankai.activity;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zenrenia.wankai.volley.VolleyRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zenrenia.wankai.App;
import com.zenrenia.wankai.R;
import com.zenrenia.wankai.config.AppConfig;
import com.zenrenia.wankai.config.Contants;
import com.zenrenia.wankai.utils.StatusBarUtils;
import com.zenrenia.wankai.utils.Tools;
import com.zenrenia.wankai.view.BaseWheelFragment;
import com.zenrenia.wankai.view.CommonWheelSelectedDialog;
import com.zenrenia.wankai.volley.VolleyResultCallback;
import com.zenrenia.wankai.volley.VolleyUtils;
import com.zenrenia.wankai.volley.upload.MultipartRequest;
import com.zenrenia.wankai.volley.upload.MultipartRequestParams;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 信息修改界面
 */
public class ModifyInfoActivity extends FragmentActivity implements View.OnClickListener, VolleyResultCallback {

    @BindView(R.id.iv_modify_info_head_img)
    CircleImageView iv_modify_info_head_img;
    @BindView(R.id.rl_modify_info_nickname)
    RelativeLayout rl_modify_info_nickname;
    @BindView(R.id.tv_modify_nickname)
    TextView tv_modify_nickname;
    @BindView(R.id.rl_modify_info_sign)
    RelativeLayout rl_modify_info_sign;
    @BindView(R.id.tv_modify_sign)
    TextView tv_modify_sign;
    @BindView(R.id.rl_modify_info_sex)
    RelativeLayout rl_modify_info_sex;
    @BindView(R.id.tv_modify_sex)
    TextView tv_modify_sex;
    @BindView(R.id.tv_modify_age)
    TextView tv_modify_age;
    @BindView(R.id.rl_modify_info_age)
    RelativeLayout rl_modify_info_age;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_right_tv)
    TextView tb_right_tv;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;


    /**
     * Holds the latest bottom sheet built by showBottomDialog so its cancel button can dismiss it;
     * it is null until the avatar has first been tapped.
     */
    private Dialog mCameraDialog;

    /**
     * Snapshots of the trimmed view texts, taken by modifyInfo just before they are posted; they
     * stay empty until the first save.
     */
    private String nickname = "";
    private String sex = "";
    private String age = "";
    private String sign = "";

    /**
     * Path returned by Tools.saveFile for the last avatar thumbnail, which is then handed to
     * upLoadHeadimg.
     */
    private String IMG_PATH = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the annotated views in
        // it; binding must in turn come before the title bar setup and listener registration,
        // which use the bound fields.
        setContentView(R.layout.activity_modify_info);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorPrimaryDark);
        ButterKnife.bind(this);
        Tools.setComTitleBar(this,tb_left_rl_back,tb_center_tv,"信息修改",tb_right_tv,"完成",null);
        initListener();
        initData();
    }

    /**
     * Every clickable view, including the title bar's back and right buttons, routes to the single
     * onClick switch below.
     */
    public void initListener() {
        iv_modify_info_head_img.setOnClickListener(this);
        rl_modify_info_nickname.setOnClickListener(this);
        rl_modify_info_sign.setOnClickListener(this);
        rl_modify_info_sex.setOnClickListener(this);
        rl_modify_info_age.setOnClickListener(this);
        tb_left_rl_back.setOnClickListener(this);
        tb_right_tv.setOnClickListener(this);
    }


    //从服务器请求信息
    private void initData() {
        requestUserInfoServer();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View view) {
        // The bottom dialog's button ids reach this switch because showBottomDialog registers this
        // activity as their listener.
        switch (view.getId()) {
            case R.id.iv_modify_info_head_img:
                showBottomDialog();
                break;
            case R.id.rl_modify_info_nickname:
                Intent intent_nickname = new Intent(this, ModifyComActivity.class);
                // The nickname and signature rows open the same screen; the modifyInfo extra (1 or
                // 2) and the request code (101 or 102) tell the two apart.
                intent_nickname.putExtra("modifyInfo",1);
                startActivityForResult(intent_nickname,101);
                break;
            case R.id.rl_modify_info_sex:
                genderSelected();
                break;
            case R.id.rl_modify_info_age:
                ageSelected();
                break;
            case R.id.rl_modify_info_sign:
                Intent intent_companyname = new Intent(this, ModifyComActivity.class);
                intent_companyname.putExtra("modifyInfo",2);
                startActivityForResult(intent_companyname,102);
                break;
            case R.id.btn_dialog_bottom_img:
                Intent intentLocal = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intentLocal, Contants.MEDIA_ALBUM);
                break;
            case R.id.btn_dialog_bottom_camera:
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 判断是否插入SD卡
                    Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE); // 调用android的相机
                    startActivityForResult(intentCamera, Contants.MEDIA_CAMERA);
                } else {
                    Toast.makeText(ModifyInfoActivity.this, "请确认已经插入SD卡", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_dialog_bottom_cancel:
                // Guarded because the field is only set once the avatar dialog has been shown.
                if (mCameraDialog != null){
                    mCameraDialog.dismiss();
                }
                break;

            case R.id.tb_right_tv:
                // Only this button sends text edits; the row handlers above just change what the
                // views show.
                modifyInfo();
                break;
            case R.id.tb_left_rl_back:
                finish();
                break;
            default:
                break;
        }
    }



    public void showBottomDialog() {
        // A new dialog is built on each tap and replaces the previous reference.
        mCameraDialog = new Dialog(this, R.style.dialog_bottom_style);
        View root = View.inflate(this, R.layout.layout_dialog_bottom, null);
        mCameraDialog.setContentView(root);
        root.findViewById(R.id.btn_dialog_bottom_img).setOnClickListener(this);
        root.findViewById(R.id.btn_dialog_bottom_camera).setOnClickListener(this);
        root.findViewById(R.id.btn_dialog_bottom_cancel).setOnClickListener(this);
        Window dialogWindow = mCameraDialog.getWindow();
        // Bottom gravity, full parent width and zero decor padding make the sheet span the bottom
        // edge of the screen, with its height sized to its content.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setAttributes(lp);
        mCameraDialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result code, such as a cancelled pick, leaves the views and the saved path
        // untouched.
        if (resultCode == RESULT_OK) {
            Bitmap bitmapCompress = null;
            switch (requestCode) {
                case 101:
                    // Both text screens return their value under the extra named nickname, which
                    // is trimmed before display.
                    tv_modify_nickname.setText(data.getStringExtra("nickname").trim());
                    break;
                case 102:
                    tv_modify_sign.setText(data.getStringExtra("nickname").trim());
                    break;
                case 103:
                    try {
                        Uri localUri = data.getData();
                        if (localUri != null) {
                            ContentResolver mContentResolver = getContentResolver();
                            // Tools.decodeSampled is given 200, the same edge as the thumbnail.
                            Bitmap orignalBitmap = Tools.decodeSampled(mContentResolver, localUri, 200);
                            // extractThumbnail scales and centre-crops to exactly 200 by 200. The
                            // saved file is named after the byte count: at ARGB_8888's 4 bytes per
                            // pixel that is 200 x 200 x 4 = 160000, giving 160000.jpg, so
                            // thumbnails of the same size and format share one name.
                            bitmapCompress = ThumbnailUtils.extractThumbnail(orignalBitmap, 200, 200);
                            iv_modify_info_head_img.setImageBitmap(bitmapCompress);
                            //保存图片到本地
                            IMG_PATH = Tools.saveFile(bitmapCompress, bitmapCompress.getByteCount() + ".jpg");
                            Tools.showProgress(this);
                            //上传图片
                            upLoadHeadimg(new File(IMG_PATH));

                        }
                    } catch (Exception e) {
                        // Failures in decoding or saving land here before showProgress runs,
                        // including a null thumbnail failing at getByteCount, so no upload starts.
                        e.printStackTrace();
                    }
                    break;
                case 104:
                    Uri cameraUri = data.getData();
                    Bitmap cameraBitmap = null;
                    // Without a Uri in the result, the small preview bitmap that the capture app
                    // puts under the extra key data is used instead.
                    if (cameraUri == null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            cameraBitmap = (Bitmap) bundle.get("data");
                        } else {
                            Toast.makeText(this, "photo is null", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        try {
                            ContentResolver mContentResolver = getContentResolver();
                            cameraBitmap = Tools.decodeSampled(mContentResolver, cameraUri, 200);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // extractThumbnail returns null for a null source, and the check below relies
                    // on that when neither branch produced a bitmap.
                    bitmapCompress = ThumbnailUtils.extractThumbnail(cameraBitmap, 200, 200);
                    iv_modify_info_head_img.setImageBitmap(bitmapCompress);
                    // 没有拿到照片时不保存也不上传
                    if (bitmapCompress == null) {
                        break;
                    }

                    //保存图片到本地
                    try {
                        // Uses the same byte-count file name as the Uri branch above; only
                        // IOException is caught here.
                        IMG_PATH = Tools.saveFile(bitmapCompress, bitmapCompress.getByteCount() + ".jpg");
                        //显示动画
                        Tools.showProgress(this);
                        //上传图片
                        upLoadHeadimg(new File(IMG_PATH));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }

        }

    }

    private void genderSelected() {
        // The current text preselects the wheel, and the chosen value only updates the view;
        // modifyInfo sends it later.
        CommonWheelSelectedDialog dialog = CommonWheelSelectedDialog.newInstance(this, null, -2, CommonWheelSelectedDialog.Type.Gender);
        dialog.show(getSupportFragmentManager(), "CommonWheelSelectedDialog_gender");
        dialog.setSelection(tv_modify_sex.getText().toString().trim());
        dialog.setOnSureListener(new BaseWheelFragment.OnSureListener() {
            @Override
            public void doSure(String gender) {
                tv_modify_sex.setText(gender);
            }
        });
    }


    private void ageSelected() {
        // Mirrors genderSelected, using the age wheel and its own fragment tag.
        CommonWheelSelectedDialog dialog = CommonWheelSelectedDialog.newInstance(this,
                null, -2, CommonWheelSelectedDialog.Type.Age);
        dialog.show(getSupportFragmentManager(), "CommonWheelSelectedDialog_age");
        dialog.setSelection(tv_modify_age.getText().toString().trim());
        dialog.setOnSureListener(new BaseWheelFragment.OnSureListener() {
            @Override
            public void doSure(String age) {
                tv_modify_age.setText(age);
            }
        });
    }

    //服务器上传个人资料方法
    public void modifyInfo() {
        // Reads the four views rather than server data, so values edited on screen and values
        // loaded at startup are sent alike.
        nickname = tv_modify_nickname.getText().toString().trim();
        sex = tv_modify_sex.getText().toString().trim();
        age = tv_modify_age.getText().toString().trim();
        sign = tv_modify_sign.getText().toString().trim();
        // The indicator shown here is dismissed by onSuccess or onError.
        Tools.showProgress(this);
        requestModifyServer(nickname, sex, sign, age);

    }

    private void requestModifyServer(String nick, String gender, String signature, String user_age) {
        // Keys are the server's field names. The avatar is not part of this form and goes through
        // upLoadHeadimg instead.
        Map<String, String> params = new HashMap<>();
        params.put("nick", nick);
        params.put("gender", gender);
        params.put("signature", signature);
        params.put("age", user_age);
        // Passing this as the callback routes the result to this activity's onSuccess and onError,
        // which serve only this request.
        new VolleyUtils(this, AppConfig.MODIFY_INFO_URL, Request.Method.POST, params, this, Tools.getParamsHeaders());
    }

    @Override
    public void onSuccess(String response) {
        try {
            // Dismissed before parsing so the indicator closes even when the body is not valid
            // JSON.
            Tools.kProgressHUD.dismiss();
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getInt("code") != 0) {
                Toast.makeText(this, "资料修改成功", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "" + jsonObject.getString("message"), Toast.LENGTH_LONG).show();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error) {
        Tools.kProgressHUD.dismiss();
        // Any Volley failure closes the indicator and shows the generic net_info message; the
        // edits stay on screen so the user can try again.
        Toast.makeText(this, R.string.net_info, Toast.LENGTH_SHORT).show();
    }


    public void upLoadHeadimg(File avatarFlie) {
        // The file goes in the multipart field avatar, with the same headers as the text requests.
        MultipartRequestParams params = new MultipartRequestParams();
        params.put("avatar", avatarFlie);
        // Uploads go through the shared request queue.
        RequestQueue mRequestQueue = VolleyRequest.getRequestQueue(this);
        mRequestQueue.add(new MultipartRequest(Request.Method.POST, params,
                Tools.getParamsHeaders(), AppConfig.MODIFY_HEADIMG_URL, new Response.Listener<Object>() {
            @Override
            public void onResponse(Object response) {
                try {
                    Log.e("TAG", response.toString());
                    Tools.kProgressHUD.dismiss();
                    // The response arrives as an Object and is parsed from its trimmed string
                    // form.
                    JSONObject jsonObject = new JSONObject(response.toString().trim());
                    if (jsonObject.getInt("code") != 0) {
                        Toast.makeText(ModifyInfoActivity.this, "头像上传成功", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(ModifyInfoActivity.this, "" + jsonObject.getString("message"), Toast.LENGTH_LONG).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("TAG", error.toString());
                // A failure only logs and closes the indicator, with no message to the user; the
                // new thumbnail stays displayed.
                Tools.kProgressHUD.dismiss();
            }
        }));

    }


    //初始化界面数据方法
    public void requestUserInfoServer() {
        // Sends an empty parameter map, so only the shared headers accompany the GET.
        Map<String, String> params = new HashMap<>();
        Tools.requestServer(this, AppConfig.MINE_INFO_URL, Request.Method.GET, params, Tools.getParamsHeaders(), new VolleyResultCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    Log.e("tag",response);
                    JSONObject jsonObject = new JSONObject(response);
                    // Nick, gender, signature, age and the avatar are filled in, so a save sends
                    // them back unchanged.
                    if (jsonObject.getInt("code") != 0) {
                        // Every value is read from the data object. A missing key throws
                        // JSONException, which leaves the views set before it filled and the later
                        // ones unchanged.
                        ImageLoader.getInstance().displayImage(jsonObject.getJSONObject("data").getString("avatarUrl"), iv_modify_info_head_img, App.normalOption);
                        tv_modify_nickname.setText(jsonObject.getJSONObject("data").getString("nick"));       // 用户昵称
                        tv_modify_sex.setText(jsonObject.getJSONObject("data").getString("gender"));          // 用户性别
                        tv_modify_sign.setText(jsonObject.getJSONObject("data").getString("signature"));        // 用户个性签名
                        tv_modify_age.setText(jsonObject.getJSONObject("data").getString("age"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // A load failure leaves the views as the layout set them and shows the same
                // network message as a failed save.
                Toast.makeText(ModifyInfoActivity.this, R.string.net_info, Toast.LENGTH_SHORT).show();
            }
        });
    }


}
