/*
 * Runs the first step of a real-name verification flow. The user types a name and an ID number and
 * picks two images from the gallery; each picked image is shrunk to a 200×200 thumbnail and saved
 * to a file whose path is kept in a field. When Tools.isAuthenticate returns 2, the form is
 * instead prefilled from SharedPreferences, and the two stored image URLs are downloaded and saved
 * the same way. Confirming runs the checks in a fixed order and, if all pass, hands the text and
 * both file paths to IdentifyTwoActivity. A local broadcast receiver, registered in onCreate and
 * removed in onDestroy, closes this screen when IDENTIFY_SUCCESS_BROADCAST arrives.
 */
package com.zenrenia.wankai.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.zenrenia.wankai.App;
import com.zenrenia.wankai.R;
import com.zenrenia.wankai.config.Contants;
import com.zenrenia.wankai.utils.IDCard;
import com.zenrenia.wankai.utils.SharedPreferencesUtil;
import com.zenrenia.wankai.utils.Tools;

import java.io.IOException;
import java.text.ParseException;

public class IdentifyOneActivity extends Activity implements View.OnClickListener {

    @BindView(R.id.rl_identify_img)
    RelativeLayout rl_identify_img;
    @BindView(R.id.tv_identify_img)
    TextView tv_identify_img;
    @BindView(R.id.iv_identify_img)
    ImageView iv_identify_img;
    @BindView(R.id.et_identify_num)
    EditText et_identify_num;
    @BindView(R.id.et_identify_name)
    EditText et_identify_name;
    @BindView(R.id.btn_identify_one_confirm)
    Button btn_identify_one_confirm;
    @BindView(R.id.tb_left_rl_back)
    RelativeLayout tb_left_rl_back;
    @BindView(R.id.tb_center_tv)
    TextView tb_center_tv;
    @BindView(R.id.iv_identify_head_img)
    ImageView iv_identify_head_img;
    @BindView(R.id.rl_identify_head_img)
    RelativeLayout rl_identify_head_img;


    /**
     * Read again from the edit texts on every confirm, so edits made after a failed check are
     * picked up.
     */
    private String identify_name = "";
    private String identify_num = "";
    /**
     * Paths of the saved image files. Each stays empty until a gallery pick or a prefill download
     * has saved a file, and identifyConfirm stops while either is empty.
     */
    private String IDENTIFY_IMG_PATH = "";
    private String IDENTIFY_HEAD_IMG_PATH = "";
    /**
     * Kept so that onDestroy unregisters the same receiver instance that getBroadcast registered.
     */
    private BroadcastReceiver mIdentifySuccessReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must come after setContentView, because it looks up views in the
        // content just set. The title bar, listeners and prefill all use the bound fields, so they
        // run after the bind.
        setContentView(initView());
        ButterKnife.bind(this);
        Tools.setComTitleBar(this, tb_left_rl_back, tb_center_tv, "实名认证", null, "", null);
        initListener();
        initData();
        getBroadcast();
    }

    public View initView() {
        return Tools.inflateView(R.layout.activity_identify_one, this);
    }

    public void initListener() {
        btn_identify_one_confirm.setOnClickListener(this);
        rl_identify_img.setOnClickListener(this);
        rl_identify_head_img.setOnClickListener(this);

    }

    private void initData() {
        // The form is prefilled only when isAuthenticate returns 2; otherwise the fields and both
        // paths start empty.
        if (Tools.isAuthenticate(IdentifyOneActivity.this) == 2) {
            et_identify_name.setText(SharedPreferencesUtil.getInstance(IdentifyOneActivity.this).getStringValue("fullName", ""));
            et_identify_num.setText(SharedPreferencesUtil.getInstance(IdentifyOneActivity.this).getStringValue("idCard", ""));
            iv_identify_head_img.setVisibility(View.VISIBLE);
            String ImgIdentifyHeadUrl = SharedPreferencesUtil.getInstance(IdentifyOneActivity.this).getStringValue("avatar", "");
            // The download runs asynchronously, and IDENTIFY_HEAD_IMG_PATH stays empty until
            // onLoadingComplete saves the bitmap. A confirm tapped before then is rejected, and a
            // failed or cancelled load leaves the path unchanged.
            ImageLoader.getInstance().displayImage(ImgIdentifyHeadUrl, iv_identify_head_img, App.normalOption,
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
                                // The file name is the bitmap's byte count followed by a fixed
                                // suffix; for example, a byte count of 160000 gives
                                // "160000identifyGoodsHead.jpg". An IOException is only printed,
                                // and the path keeps its previous value.
                                IDENTIFY_HEAD_IMG_PATH = Tools.saveFile(loadedImage, loadedImage.getByteCount() + "identifyGoodsHead.jpg");
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onLoadingCancelled(String imageUri, View view) {

                        }
                    });
            iv_identify_img.setVisibility(View.VISIBLE);
            String ImgIdentifyUrl = SharedPreferencesUtil.getInstance(IdentifyOneActivity.this).getStringValue("idCardImg", "");
            // Same asynchronous download-and-save as above, this time feeding IDENTIFY_IMG_PATH.
            ImageLoader.getInstance().displayImage(ImgIdentifyUrl, iv_identify_img, App.normalOption, new ImageLoadingListener() {
                @Override
                public void onLoadingStarted(String imageUri, View view) {

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

                }

                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    try {
                        IDENTIFY_IMG_PATH = Tools.saveFile(loadedImage, loadedImage.getByteCount() + "identifyGoods.jpg");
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

    /**
     * Registers a receiver with the app-local LocalBroadcastManager that finishes this activity on
     * IDENTIFY_SUCCESS_BROADCAST. IdentifyThreeActivity sends this action from its response
     * handler, so this earlier screen closes when that handler broadcasts.
     */
    private void getBroadcast() {
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Contants.IDENTIFY_SUCCESS_BROADCAST);
        mIdentifySuccessReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                IdentifyOneActivity.this.finish();
            }
        };
        broadcastManager.registerReceiver(mIdentifySuccessReceiver, intentFilter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in onCreate. Without it, LocalBroadcastManager would
        // keep holding the receiver and, through it, this finished activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mIdentifySuccessReceiver);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onClick(View view) {
        // The two image areas open the system gallery picker with different request codes, so that
        // onActivityResult can tell which image came back. The button runs the checks.
        switch (view.getId()) {
            case R.id.rl_identify_head_img:
                Intent intentHeadLocal = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intentHeadLocal, Contants.MEDIA_HEAD_ALBUM);
                break;

            case R.id.rl_identify_img:
                Intent intentLocal = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intentLocal, Contants.MEDIA_ALBUM);
                break;

            case R.id.btn_identify_one_confirm:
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
     * Checks stop at the first failure and show one toast. The order is: empty name, empty number,
     * IDCard.IDCardValidate, IDENTIFY_IMG_PATH, then IDENTIFY_HEAD_IMG_PATH. For example, if the
     * name and a valid number are filled but no image has been saved, the fourth check fails and
     * no screen opens.
     */
    public void identifyConfirm() throws ParseException {

        identify_name = et_identify_name.getText().toString().trim();
        identify_num = et_identify_num.getText().toString().trim();


        if (TextUtils.isEmpty(identify_name)) {
            Toast.makeText(this, "请填写真实姓名", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(identify_num)) {
            Toast.makeText(this, "请填写身份证号", Toast.LENGTH_SHORT).show();
        } else if (!TextUtils.isEmpty(IDCard.IDCardValidate(identify_num))) {
            Toast.makeText(this, IDCard.IDCardValidate(identify_num), Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(IDENTIFY_IMG_PATH)) {
            Toast.makeText(this, "请上传图片", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(IDENTIFY_HEAD_IMG_PATH)) {
            Toast.makeText(this, "请上传图片", Toast.LENGTH_SHORT).show();
        } else {
            // The extra keys used here match those that IdentifyThreeActivity reads in its
            // initData.
            Intent intent = new Intent(this, IdentifyTwoActivity.class);
            intent.putExtra("identify_name", identify_name);
            intent.putExtra("identify_num", identify_num);
            intent.putExtra("identify_img_path", IDENTIFY_IMG_PATH);
            intent.putExtra("identify_head_img_path", IDENTIFY_HEAD_IMG_PATH);
            startActivity(intent);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled pick, leave the image views and paths
        // as they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request code 103 updates iv_identify_img and IDENTIFY_IMG_PATH.
                case 103:
                    try {
                        // A null data intent throws here and is caught below, as is any decode or
                        // save failure; in each case the previous path is kept.
                        Uri uri = data.getData();
                        if (uri != null) {
                            // ThumbnailUtils scales and center-crops the sampled decode to exactly
                            // 200×200 before it is shown and saved. The saved file is therefore
                            // the thumbnail, not the picked original.
                            Bitmap bmp = Tools.decodeSampled(this.getContentResolver(), uri, 200);
                            Bitmap bitmap = ThumbnailUtils.extractThumbnail(bmp, 200, 200);
                            iv_identify_img.setVisibility(View.VISIBLE);
                            iv_identify_img.setImageBitmap(bitmap);
                            // The suffix "1.jpg" here and "2.jpg" below keep the two saves apart
                            // by name. The byte-count prefix alone is identical for two thumbnails
                            // of the same size and pixel format.
                            IDENTIFY_IMG_PATH = Tools.saveFile(bitmap, bitmap.getByteCount() + "1.jpg");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                // Request code 111 updates the head image view and IDENTIFY_HEAD_IMG_PATH in the
                // same way.
                case 111:
                    try {
                        Uri uri = data.getData();
                        if (uri != null) {
                            Bitmap bmp = Tools.decodeSampled(this.getContentResolver(), uri, 200);
                            Bitmap bitmap = ThumbnailUtils.extractThumbnail(bmp, 200, 200);
                            iv_identify_head_img.setVisibility(View.VISIBLE);
                            iv_identify_head_img.setImageBitmap(bitmap);
                            IDENTIFY_HEAD_IMG_PATH = Tools.saveFile(bitmap, bitmap.getByteCount() + "2.jpg");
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
