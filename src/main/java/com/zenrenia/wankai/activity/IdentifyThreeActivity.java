/*
 * Runs the final step of the verification flow. It takes the name, number, two image paths, nick,
 * city and address passed in the intent, and lets the user pick one more image, which is prefilled
 * from a stored URL when Tools.isAuthenticate returns 2. Everything is uploaded in one multipart
 * POST to AppConfig.AUTHENTICATION_URL, with a progress indicator shown first and dismissed in
 * both listeners. When the response code is non-zero, it broadcasts IDENTIFY_SUCCESS_BROADCAST,
 * sets Contants.isAuthentication and finishes, and IdentifyOneActivity closes through its
 * receiver. Otherwise it only shows the server message.
 */
package com.zenrenia.wankai.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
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
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zenrenia.wankai.App;
import com.zenrenia.wankai.R;
import com.zenrenia.wankai.config.AppConfig;
import com.zenrenia.wankai.config.Contants;
import com.zenrenia.wankai.utils.SharedPreferencesUtil;
import com.zenrenia.wankai.utils.StatusBarUtils;
import com.zenrenia.wankai.utils.Tools;
import com.zenrenia.wankai.volley.upload.MultipartRequest;
import com.zenrenia.wankai.volley.upload.MultipartRequestParams;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;

import org.json.JSONException;
import org.json.JSONObject;

public class IdentifyThreeActivity extends Activity implements View.OnClickListener {


    @BindView(R.id.rl_identify_license_img)
    RelativeLayout rl_identify_license_img;
    @BindView(R.id.iv_identify_license_img)
    ImageView iv_identify_license_img;

    @BindView(R.id.btn_identify_three)
    Button btn_identify_three;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;


    /**
     * All of these except IDENTIFY_LICENSE_IMG_PATH are copied from the starting intent in
     * initData and sent unchanged; the license path is the only one this screen sets itself.
     */
    private String identify_name = "";
    private String identify_num = "";
    private String IDENTIFY_IMG_PATH = "";
    private String IDENTIFY_HEAD_IMG_PATH = "";
    private String identify_nick = "";
    private String identify_city = "";
    private String identify_address = "";
    private String IDENTIFY_LICENSE_IMG_PATH = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding needs the layout to be set first, and initView and initData both use the bound
        // fields.
        setContentView(R.layout.activity_identify_three);
        ButterKnife.bind(this);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.colorPrimaryDark);
        Tools.setComTitleBar(this, tb_left_rl_back, tb_center_tv, "实名认证", null, "", null);
        initView();
        initData();

    }

    public void initView() {
        rl_identify_license_img.setOnClickListener(this);
        btn_identify_three.setOnClickListener(this);

    }

    public void initData() {
        // Expects the starting intent to carry extras; each missing key falls back to an empty
        // string.
        identify_name = getIntent().getExtras().getString("identify_name", "");
        identify_num = getIntent().getExtras().getString("identify_num", "");
        IDENTIFY_IMG_PATH = getIntent().getExtras().getString("identify_img_path", "");
        IDENTIFY_HEAD_IMG_PATH = getIntent().getExtras().getString("identify_head_img_path", "");
        identify_nick = getIntent().getExtras().getString("identify_nick", "");
        identify_city = getIntent().getExtras().getString("identify_city", "");
        identify_address = getIntent().getExtras().getString("identify_address", "");

        // The prefilled image is downloaded asynchronously, and IDENTIFY_LICENSE_IMG_PATH stays
        // empty until onLoadingComplete saves it. Confirming before then shows the upload prompt.
        if (Tools.isAuthenticate(IdentifyThreeActivity.this) == 2) {
            iv_identify_license_img.setVisibility(View.VISIBLE);
            String ImgIdentifyGoodsLicenseUrl = SharedPreferencesUtil.getInstance(IdentifyThreeActivity.this).getStringValue("corpLicense", "");
            ImageLoader.getInstance().displayImage(ImgIdentifyGoodsLicenseUrl, iv_identify_license_img, App.normalOption,
                    new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String imageUri, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                            try {
                                // The name is the byte count plus "identifyLicense.jpg"; for
                                // example, 160000 gives "160000identifyLicense.jpg". A save error
                                // is printed, and the path keeps its previous value.
                                IDENTIFY_LICENSE_IMG_PATH = Tools.saveFile(loadedImage, loadedImage.getByteCount() + "identifyLicense.jpg");
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });
        }

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_identify_license_img:
                Intent intentLocal = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Contants.MEDIA_LICENSE_ALBUM tags the gallery result so that onActivityResult
                // can recognise it.
                startActivityForResult(intentLocal, Contants.MEDIA_LICENSE_ALBUM);
                break;
            case R.id.btn_identify_three:
                try {
                    identifyConfirm();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only the license path is checked here; the other values are used exactly as the earlier
     * screens passed them. Tools.showProgress runs before the request is queued, and both
     * listeners in requestIdentifyServer call Tools.kProgressHUD.dismiss().
     */
    public void identifyConfirm() throws ParseException {


        if (TextUtils.isEmpty(IDENTIFY_LICENSE_IMG_PATH)) {
            Toast.makeText(this, "请上传图片", Toast.LENGTH_SHORT).show();
        } else {

            Tools.showProgress(this);
            // Arguments map by position: IDENTIFY_IMG_PATH becomes the avatar part and
            // IDENTIFY_HEAD_IMG_PATH the file part. City and address are joined with no separator,
            // so "X" and "Y" become "XY" in corpAddress.
            requestIdentifyServer(identify_name, identify_num, new File(IDENTIFY_IMG_PATH)
                    , new File(IDENTIFY_HEAD_IMG_PATH),
                    identify_nick, identify_city + identify_address, new File(IDENTIFY_LICENSE_IMG_PATH), new File(""));

        }

    }

    /**
     * Puts each value under a fixed part name and queues a POST, with Tools.getParamsHeaders, on
     * the Volley queue from VolleyRequest. The method returns at once, and Volley delivers the
     * outcome to the listeners on the main thread.
     */
    public void requestIdentifyServer(String fullName, String idCard, File avatar, File file, String corpName, String corpAddress, File lsFile, File mpFile) {

        Log.e("tag", IDENTIFY_IMG_PATH + "==" + IDENTIFY_HEAD_IMG_PATH + "==" + IDENTIFY_LICENSE_IMG_PATH + corpName + "==" + corpAddress);

        MultipartRequestParams params = new MultipartRequestParams();
        params.put("fullName", fullName);
        params.put("idCard", idCard);
        params.put("avatar", avatar);
        params.put("file", file);
        params.put("corpName", corpName);
        params.put("corpAddress", corpAddress);
        params.put("lsFile", lsFile);
        params.put("mpFile", mpFile);

        RequestQueue mRequestQueue = VolleyRequest.getRequestQueue(this);
        mRequestQueue.add(new MultipartRequest(Request.Method.POST,
                params, Tools.getParamsHeaders(),
                AppConfig.AUTHENTICATION_URL, new Response.Listener() {
            @Override
            public void onResponse(Object object) {
                try {
                    Log.e("TAG", object.toString());
                    // The indicator is dismissed before parsing, so a body that is not valid JSON
                    // still clears it before the JSONException is printed.
                    Tools.kProgressHUD.dismiss();
                    JSONObject jsonObject = new JSONObject(object.toString());

                    // A non-zero code takes the branch that broadcasts, sets the flag and closes
                    // this screen. A code of 0 only shows the message and keeps the form open. A
                    // missing code or message field throws JSONException, and then nothing is
                    // shown.
                    if (jsonObject.getInt("code") != 0) {

                        Toast.makeText(IdentifyThreeActivity.this, "" + jsonObject.getString("message"),
                                Toast.LENGTH_SHORT).show();

                        LocalBroadcastManager.getInstance(IdentifyThreeActivity.this).sendBroadcast(new Intent(Contants.IDENTIFY_SUCCESS_BROADCAST));
                        Contants.isAuthentication = true;
                        IdentifyThreeActivity.this.finish();
                    } else {
                        Toast.makeText(IdentifyThreeActivity.this, jsonObject.getString("message"),
                                Toast.LENGTH_SHORT).show();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("TAG", "0");
                Tools.kProgressHUD.dismiss();
            }
        }));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 112 is handled; anything else leaves the image as it
        // was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 112:
                    try {
                        // A null data intent, a decode failure or a save failure throws into the
                        // catch below, and the previous path is kept.
                        Uri uri = data.getData();
                        if (uri != null) {
                            Bitmap bmp = Tools.decodeSampled(this.getContentResolver(), uri, 200);
                            Bitmap bitmap = ThumbnailUtils.extractThumbnail(bmp, 200, 200);
                            iv_identify_license_img.setVisibility(View.VISIBLE);
                            iv_identify_license_img.setImageBitmap(bitmap);
                            // The saved file is the 200×200 center-cropped thumbnail, not the
                            // picked original, and its name is the byte count plus "3.jpg".
                            IDENTIFY_LICENSE_IMG_PATH = Tools.saveFile(bitmap, bitmap.getByteCount() + "3.jpg");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
        }
    }


}
