/*
 * Shows and edits the signed-in user's profile: it loads name, avatar, signature, sex, birthday,
 * phone and email from the server, changes sex and birthday through wheel pickers, and opens other
 * screens for nickname, signature, phone, email and payment password. Which rows appear depends on
 * the stored "levelId" and "isDistribution" values; for distribution level-1 users and levels 2 to
 * 5 it also loads two server-backed switches for loss trading and automatic withdrawal. A new
 * avatar goes from permission check, choice dialog, gallery or camera, crop and saved file, to
 * UploadCloudService started and bound here, whose result arrives as a local broadcast that
 * refreshes the image and tears the service down. Logout clears stored keys, closes every activity
 * and opens the login screen.
 */
package com.ixvato.jqk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.bean.JsonBean;
import com.ixvato.jqk.bean.UploadHeadUrlInfo;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.MyInfos;
import com.ixvato.jqk.httplib.bean.ResponseInfo;
import com.ixvato.jqk.httplib.bean.UserShopInfos;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.manager.ActivityManager;
import com.ixvato.jqk.service.UploadCloudService;
import com.ixvato.jqk.util.ApkManageUtil;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.EPermissionUtil;
import com.ixvato.jqk.util.FileTools;
import com.ixvato.jqk.util.ImageCompressUtil;
import com.ixvato.jqk.util.MLog;
import com.ixvato.jqk.util.NetWorkUtils;
import com.ixvato.jqk.util.SpUtils;
import com.ixvato.jqk.util.Util;
import com.ixvato.jqk.view.MyClickButton;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PersonalInfoActivity extends BaseActivity {
    private static final int UPDATA_INFO = 0x66;  //跳转修改用户信息界面，然后返回回调
    /**
     * Request codes for the permission request and the three image steps. They must stay distinct
     * from one another, from UPDATA_INFO and from the literal 1111 used for the bank-card screen,
     * because onActivityResult dispatches on them.
     */
    private static final int REQUEST_PERMISSION_CODE = 0;
    private static final int CHOOSE_PICTURE = 1;
    private static final int COVER_REQUEST_CUT = 2;
    private static final int TAKING_PICTURE = 3;
    /**
     * File name in the external storage root: takePhoto asks the camera to write there, and the
     * TAKING_PICTURE result crops that same file.
     */
    private static final String COVER_NAME = "cover.jpg";
    /**
     * These fields are assigned by PersonalInfoActivity$$ViewInjector.inject from the ids in each
     * annotation and nulled by its reset; they are null until ButterKnife.inject runs in onCreate.
     */
    @InjectView(R.id.rlt_change_headview)
    RelativeLayout rltChangeHeadview;//换头像
    @InjectView(R.id.rlt_nicky_name)
    RelativeLayout rltNickyName;//nickyname
    @InjectView(R.id.rlt_sex)
    RelativeLayout rltSex;//设置性别
    @InjectView(R.id.rlt_birthday)
    RelativeLayout rltBirthday;//设置生日
    @InjectView(R.id.rlt_phone)
    RelativeLayout rltPhone;//设置手机
    @InjectView(R.id.rlt_email)
    RelativeLayout rltEmail;//设置邮箱
    @InjectView(R.id.rlt_change_pwd)
    RelativeLayout rltChangePwd; //设置支付密码
    @InjectView(R.id.rlt_allow_loss_transaction)
    RelativeLayout rltAllowLossTransaction;
    @InjectView(R.id.rlt_allow_auto_withdraw)
    RelativeLayout rltAllowAutoWithdraw;
    @InjectView(R.id.rlt_basic)
    RelativeLayout rltBasic;//基本信息
    @InjectView(R.id.rlt_personal_sign)
    RelativeLayout rltPersonalSign;//个性签名
    @InjectView(R.id.rlt_version)
    RelativeLayout rltVersion;//版本
    @InjectView(R.id.rlt_sign)
    RelativeLayout rltSign;
    @InjectView(R.id.btn_quit)
    Button btnQuit;//退出登录
    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;//返回
    @InjectView(R.id.civ_headview)
    CircleImageView headView; //headview
    @InjectView(R.id.tv_nickyname)
    TextView tvNickyname;//nickyname
    @InjectView(R.id.tv_sex)
    TextView tvSex;//性别
    @InjectView(R.id.tv_birthday)
    TextView tvBirthday;//生日
    @InjectView(R.id.tv_phone)
    TextView tvPhone;//手机号
    @InjectView(R.id.tv_personal_sign)
    TextView tvPersonalSign; //个人签名
    @InjectView(R.id.tv_version)
    TextView tvVersion; //版本号
    /**
     * Loss-trading switch: checked means type 0 is sent to the server, unchecked type 1.
     */
    @InjectView(R.id.slideswitch_allow_loss_trading)
    MyClickButton slideSwitchOne;

    /**
     * Automatic-withdrawal switch: checked sends 1 and unchecked sends 0, the opposite mapping of
     * slideSwitchOne.
     */
    @InjectView(R.id.slideswitch_automatic_withdrawal_is_allowed)
    MyClickButton slideSwitchTwo;
    @InjectView(R.id.tv_email)
    TextView emailTv;
    @InjectView(R.id.tv_my_booking)
    TextView tvMyBooking;
    /**
     * Divider lines between rows; initView hides them together with the rows they separate,
     * depending on levelId.
     */
    @InjectView(R.id.view1)
    View divider1;
    @InjectView(R.id.view2)
    View divider2;
    @InjectView(R.id.view3)
    View divider3;
    @InjectView(R.id.view4)
    View divider4;
    @InjectView(R.id.view5)
    View divider5;
    @InjectView(R.id.view6)
    View divider6;
    @InjectView(R.id.view7)
    View divider7;
    @InjectView(R.id.tv_singe)
    TextView tvSinge;
    @InjectView(R.id.view8)
    View divider8;
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    private LocalBroadcastManager localBroadcastManager;
    /**
     * Registered in initView through registerReceiver and unregistered in onDestroy; it listens
     * only to the two upload-result actions.
     */
    private LocalReceiver localReceiver;
    private boolean isDistribution;
    private String mNickyName;
    private String mDesc;
    /**
     * Non-null only while the upload service is bound. destroyConn sets it back to null, and that
     * null is what stops the receiver and onDestroy from unbinding a second time.
     */
    private ServiceConnection mServiceConn;
    private boolean isUpUserHandimg; // 上传用户头像
    /**
     * tempFile tracks the camera capture file; tempFile2 tracks the saved crop result, and the old
     * crop file is deleted before a new one is saved.
     */
    private File tempFile;
    private File tempFile2;
    /**
     * Grant results gathered across permission callbacks; once their number reaches
     * mRequestPermissionCount the outcome is judged.
     */
    private List<Integer> mRequestPermissionResult = new ArrayList<>();
    private int mRequestPermissionCount;
    /**
     * Absolute path of the most recent saved crop. The service connection uploads it, and the
     * handler shows it after a success broadcast.
     */
    private String path = "";
    /**
     * Bank-card flag taken from getIs_bank in initDataConfig. It stays 0 until that call succeeds,
     * and 0 makes the withdraw switch show the bind-card dialog instead of calling the server.
     */
    private int isBank;

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_personal_info);
    }

    /**
     * Kept as a field so the custom layout's finish and cancel buttons can call returnData and
     * dismiss on the picker that contains them.
     */
    private TimePickerView pvCustomTime;

    @Override
    protected void initView(Bundle savedInstanceState) {
        changeStatusTextColor();
        registerReceiver();
        tvTitle.setText("个人信息");
        //版本
        try {
            // The version name comes from the package manager; if the package lookup fails the
            // error is only logged and the layout's own text stays.
            tvVersion.setText("版本：" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        isDistribution = SpUtils.getBoolean(MyApplication.getInstance(), "isDistribution", false);
        // Missing levelId reads as 0. Worked cases: 0 hides phone, email, password and both switch
        // rows; 1 without distribution hides the same; 1 with distribution shows them, hides sex,
        // birthday and signature, and loads the switches; 2 to 5 does the same after turning both
        // switches off. Any other value, e.g. 6, leaves the layout defaults and loads no switch
        // state.
        int levelId = SpUtils.getInt(this, "levelId", 0);
        if (levelId == 0)  //隐藏  手机，邮箱，修改登陆密码，是否允许亏损，是否允许自动提现
        {
            rltPhone.setVisibility(View.GONE);
            rltEmail.setVisibility(View.GONE);
            rltChangePwd.setVisibility(View.GONE);
            rltAllowLossTransaction.setVisibility(View.GONE);
            rltAllowAutoWithdraw.setVisibility(View.GONE);
            divider4.setVisibility(View.GONE);//分割线4
            divider5.setVisibility(View.GONE);//分割线5
            divider6.setVisibility(View.GONE);//分割线6
            divider7.setVisibility(View.GONE);//分割线7
        } else if (levelId == 1 && !isDistribution) { //a级代理 非分销 隐藏：手机 邮箱 修改登陆密码 是否允许亏损 是否允许自动提现
            rltPhone.setVisibility(View.GONE);
            rltEmail.setVisibility(View.GONE);
            rltChangePwd.setVisibility(View.GONE);
            rltAllowLossTransaction.setVisibility(View.GONE);
            rltAllowAutoWithdraw.setVisibility(View.GONE);
            divider4.setVisibility(View.GONE);//分割线4
            divider5.setVisibility(View.GONE);//分割线5
            divider6.setVisibility(View.GONE);//分割线6
            divider7.setVisibility(View.GONE);//分割线7
        } else if (levelId == 1 && isDistribution) {//显示  手机，邮箱，修改登陆密码，是否允许亏损，是否允许自动提现
            rltPhone.setVisibility(View.VISIBLE);
            rltEmail.setVisibility(View.VISIBLE);
            rltChangePwd.setVisibility(View.VISIBLE);
            rltAllowLossTransaction.setVisibility(View.VISIBLE);
            rltAllowAutoWithdraw.setVisibility(View.VISIBLE);
            rltSex.setVisibility(View.GONE);//隐藏性别
            rltBirthday.setVisibility(View.GONE);//隐藏生日
            rltPersonalSign.setVisibility(View.GONE);//隐藏个性签名
            divider2.setVisibility(View.GONE);//分割线2
            divider3.setVisibility(View.GONE);//分割线3
            divider8.setVisibility(View.GONE);//分割线8

            initDataConfig();
        } else if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {
            rltPhone.setVisibility(View.VISIBLE);
            rltEmail.setVisibility(View.VISIBLE);
            rltChangePwd.setVisibility(View.VISIBLE);
            rltAllowLossTransaction.setVisibility(View.VISIBLE);
            rltAllowAutoWithdraw.setVisibility(View.VISIBLE);
            rltSex.setVisibility(View.GONE);//隐藏性别
            rltBirthday.setVisibility(View.GONE);//隐藏生日
            rltPersonalSign.setVisibility(View.GONE);//隐藏个性签名
            // Both switches are set off first, so they read off until initDataConfig's response
            // sets their server state.
            slideSwitchOne.setOncheck(false);
            slideSwitchTwo.setOncheck(false);
            divider2.setVisibility(View.GONE);//分割线2
            divider3.setVisibility(View.GONE);//分割线3
            divider8.setVisibility(View.GONE);//分割线8
            initDataConfig();
        }
        // Profile data is loaded here and again in every onResume, so changes made on screens
        // opened with plain startActivity also show up.
        initData();
        // Fills the sex options once per creation; calling it again would add duplicate entries to
        // options1Items.
        initDataList();

    }


    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    changeHeadImg(path);
                    break;
            }
        }
    };

    /**
     * The parameter path shadows the field of the same name. The disk cache is skipped because
     * each upload reuses local file paths, so a cached copy could show the previous image.
     */
    private void changeHeadImg(String path) {
        Glide.with(App.INSTANCE)
                .load(path)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.mipmap.zhi_logo_new)
                .into(headView);
        Util.showTextToast(App.INSTANCE, "头像上传完成");
        isUpUserHandimg = false;
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        //允许亏损交易
        slideSwitchOne.setOnCheckedChangeListener(new MyClickButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyClickButton myClickButton, boolean isChecked) {
                // Checked maps to 0 and unchecked to 1. initDataConfig checks this switch when
                // profit_rate is 0, so the displayed state and the sent value agree.
                int type;
                if (isChecked) {
                    type = 0;
                    Util.showTextToast(PersonalInfoActivity.this, "允许亏损交易");
                } else {
                    type = 1;
                    Util.showTextToast(PersonalInfoActivity.this, "不允许亏损交易");
                }
                allowLossTrading(type);
            }
        });
        // 自动提现允许
        slideSwitchTwo.setOnCheckedChangeListener(new MyClickButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyClickButton myClickButton, boolean isChecked) {
                // When isBank is 0 the bind-card dialog opens, and dismissing it turns this switch
                // back off. When isBank is 1, checked sends 1 and unchecked sends 0. Any other
                // isBank value leads to no action.
                int i = 1;
                if (isBank == 0) {
                    tipClicks();
                } else if (isBank == 1) {
                    if (isChecked) {
                        i = 1;
                        Util.showTextToast(PersonalInfoActivity.this, "允许自动提现");
                    } else {
                        i = 0;
                        Util.showTextToast(PersonalInfoActivity.this, "不允许自动提现");
                    }
                    automaticWithdrawalAllowed(i);
                }

            }

        });

    }

    @SuppressLint("CheckResult")
    private void allowLossTrading(int type) {
        showLoadingDialog("加载中", "请稍候...");
        RetrofitManager.getInstance(this)
                .getApiService(ShoubaServerce.class)
                .allowLossTrading(type)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) {
                        dismissLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PersonalInfoActivity.this));
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void automaticWithdrawalAllowed(int i) {
        showLoadingDialog("加载中", "请稍候...");
        RetrofitManager.getInstance(this)
                .getApiService(ShoubaServerce.class)
                .automaticWithdrawalAllowed(i)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) {
                        dismissLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PersonalInfoActivity.this));
                    }
                });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields and click listeners through
        // PersonalInfoActivity$$ViewInjector; any code that dereferences a view field must run
        // after this call.
        ButterKnife.inject(this);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so cancelling the gallery, camera, crop or an edit screen
        // changes nothing here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CHOOSE_PICTURE:
                    if (data != null) {
                        Uri uri = data.getData();
                        // The gallery returns a content URI; it is sent to a square crop whose
                        // result comes back as COVER_REQUEST_CUT.
                        Intent intent = FileTools.cropSquareByPhoto(uri);
                        startActivityForResult(intent, COVER_REQUEST_CUT);
                    }
                    break;
                case COVER_REQUEST_CUT: // 图片裁剪
                    if (data != null) {
                        backFormCutImage(data);
                    }
                    break;
                case TAKING_PICTURE: // 拍照
                    if (FileTools.hasSdcard()) {
                        // The camera wrote to COVER_NAME in external storage. An earlier tracked
                        // capture file is deleted only when it is a different file, so at most one
                        // capture file is tracked.
                        File captured = new File(Environment.getExternalStorageDirectory(), COVER_NAME);
                        if (tempFile != null && tempFile.exists() && !tempFile.equals(captured)) {
                            tempFile.delete();
                        }
                        tempFile = captured;
                        Intent intent = FileTools.cropSquareByCamera(this, tempFile);
                        startActivityForResult(intent, COVER_REQUEST_CUT);
                    } else {
                        Util.showTextToast(this, "未找到存储卡，无法存储照片！");
                    }
                    break;
                // The nickname and signature editors are started with UPDATA_INFO; a successful
                // return reloads the profile.
                case UPDATA_INFO:
                    initData();
                    break;
                // 1111 is the bank-card screen opened from tipClicks; reloading the config
                // refreshes isBank and both switches after a card is bound.
                case 1111:
                    initDataConfig();
                    break;
            }
        }
    }

    @SuppressLint("CheckResult")
    private void initData() {
        showLoading();
        RetrofitManager.getInstance(this)
                .getApiService(ShoubaServerce.class)
                .getMyInfos()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MyInfos>() {
                    @Override
                    public void accept(MyInfos myInfos) {
                        dismissLoading();
                        Glide.with(PersonalInfoActivity.this)
                                .load(myInfos.getData().getHeadimg())
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .error(R.mipmap.zhi_logo_new)
                                .into(headView);


                        mDesc = myInfos.getData().getDesc();
                        // An empty signature shows placeholder text on screen while mDesc keeps
                        // the empty value, so the signature editor opens with no text.
                        if (TextUtils.isEmpty(myInfos.getData().getDesc())) {
                            tvPersonalSign.setText("这家伙很懒，什么都没留下");
                        } else {
                            tvPersonalSign.setText(myInfos.getData().getDesc());
                        }

                        mNickyName = myInfos.getData().getUsername();
                        tvNickyname.setText(mNickyName);
                        // Sex codes 0, 1 and 2 match the option order built in initDataList and
                        // the codes sent by requestUpdateSex; any other code leaves the previous
                        // text.
                        if (myInfos.getData().getSex() == 0) {
                            tvSex.setText("未知");
                        } else if (myInfos.getData().getSex() == 1) {
                            tvSex.setText("男");
                        } else if (myInfos.getData().getSex() == 2) {
                            tvSex.setText("女");
                        }
                        tvBirthday.setText(myInfos.getData().getBirthday());
                        // Appending "" turns the value into a String for setText. The phone row's
                        // click handler reads this text to choose between binding and changing the
                        // phone.
                        tvPhone.setText(myInfos.getData().getPhone() + "");
                        emailTv.setText(myInfos.getData().getEmail() + "");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PersonalInfoActivity.this));
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    @OnClick({R.id.rlt_change_headview, R.id.rlt_nicky_name, R.id.rlt_sex, R.id.rlt_birthday,
            R.id.rlt_phone, R.id.rlt_change_pwd,
            R.id.rlt_email, R.id.rlt_allow_loss_transaction, R.id.rlt_allow_auto_withdraw,
            R.id.rlt_personal_sign, R.id.rlt_version, R.id.btn_quit, R.id.rlt_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_change_headview:
                // The avatar flow needs a network connection for the upload. On API 23 and up the
                // runtime permissions are checked first; older versions go straight to the choice
                // dialog.
                if (NetWorkUtils.isNetworkConnected(this)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        checkPermission();
                    } else {
                        tipClick();
                    }
                } else {
                    Util.showTextToast(this, "当前无网络连接");
                }
                break;
            case R.id.rlt_nicky_name://昵称
                Intent nickyIntent = new Intent(this, ChangeNickyNameActivity.class);
                nickyIntent.putExtra("nicky_name", mNickyName);
                // Started for result with UPDATA_INFO so that onActivityResult reloads the profile
                // after an edit.
                startActivityForResult(nickyIntent, UPDATA_INFO);
                break;
            case R.id.rlt_sex://性别
                showPickerView();
                break;
            case R.id.rlt_birthday://生日
                showTimePickerView();
                break;
            case R.id.rlt_phone://手机号
                // Empty phone text means no phone is bound, so the bind screen opens; otherwise
                // the change screen opens.
                if (TextUtils.isEmpty(tvPhone.getText())) {
                    startActivity(new Intent(this, BindPhoneActivity.class));
                } else {
                    startActivity(new Intent(this, ChangePhoneActivity.class));
                }
                break;
            case R.id.rlt_email:
                startActivity(new Intent(this, BindingEmailActivity.class));
                break;
            case R.id.rlt_change_pwd:
                startActivity(new Intent(this, SetPaymentPwdActivity.class));
                break;

            case R.id.rlt_personal_sign:
                Intent desIntent = new Intent(this, ChangePersonalSignActivity.class);
                desIntent.putExtra("personal_sign", mDesc);
                startActivityForResult(desIntent, UPDATA_INFO);
                break;
            case R.id.btn_quit:
                exit();
                break;
            case R.id.rlt_back:
                finish();
                break;
        }
    }


    @SuppressLint("CheckResult")
    private void exit() {
        showLoadingDialog("退出账号中", "请稍候...");
        RetrofitManager.getInstance(this)
                .getApiService(ShoubaServerce.class)
                .logOut()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) {
                        dismissLoading();
                        if (responseInfo.isStatus()) {
                            MyApplication.isKFSDK = false;
                            // Removes the push alias and the stored level, distribution, business
                            // phone and user keys, so the next login starts from the defaults read
                            // in initView.
                            JPushInterface.deleteAlias(PersonalInfoActivity.this, 0);
                            SpUtils.delete(PersonalInfoActivity.this, "levelId");
                            SpUtils.delete(PersonalInfoActivity.this, "isDistribution");
                            SpUtils.delete(PersonalInfoActivity.this, "Business_phone");
                            SpUtils.delete(PersonalInfoActivity.this, "isuser");
                            // Every tracked activity is closed before the login screen starts, so
                            // pressing back cannot return to a signed-in screen.
                            ActivityManager.getInstance().removeAllActivity();
                            Intent intent = new Intent(PersonalInfoActivity.this, LoginActivity.class);
                            startActivity(intent);
                        } else {
                            Util.showTextToast(App.INSTANCE, responseInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PersonalInfoActivity.this));
                    }
                });
    }

    /**
     * Index order 0, 1, 2 matches the server sex codes used in initData and requestUpdateSex, so
     * the picker index and the code stay in step.
     */
    private void initDataList() {
        options1Items.add(new JsonBean("未知"));
        options1Items.add(new JsonBean("男"));
        options1Items.add(new JsonBean("女"));
    }

    private OptionsPickerView<JsonBean> mOptionsPickerBuilder;
    /**
     * Sole data source for the sex picker; onOptionsSelect indexes into it with options1.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<JsonBean> options1Items2 = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Builds a new picker on each click. The chosen text is shown at once, before the server
     * confirms the change, and is then sent as a code by requestUpdateSex.
     */
    private void showPickerView() {// 弹出条件选择器
        mOptionsPickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String picker = options1Items.get(options1).getPickerViewText();
                tvSex.setText(picker);
                requestUpdateSex(picker);
            }

        })
                .setDividerColor(Color.GRAY)
                .setOutSideCancelable(true)
                .setTitleBgColor(Color.WHITE)
                .setSubmitText("完成")
                .setLineSpacingMultiplier(2)
                .setSubmitColor(Color.parseColor("#333333"))
                .setCancelColor(Color.parseColor("#333333"))
                .setContentTextSize(16)
                .setTextColorCenter(Color.parseColor("#e9712e"))
                .setTextColorOut(Color.parseColor("#333333"))
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int option2, int options3) {

                    }
                })
                .build();
        mOptionsPickerBuilder.setPicker(options1Items);// 添加数据源.
        mOptionsPickerBuilder.show();
    }

    @SuppressLint("CheckResult")
    private void requestUpdateSex(String picker) {
        int sex = 0;
        if (TextUtils.equals("男", picker)) {
            sex = 1;
        } else if (TextUtils.equals("女", picker)) {
            sex = 2;
        }
        RetrofitManager.getInstance(mContext.getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .updateSex(sex)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) {
                        dismissLoading();
                        if (responseInfo.isStatus()) {
                            Util.showTextToast(App.INSTANCE, "修改成功");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PersonalInfoActivity.this));
                    }
                });
    }

    private void showTimePickerView() {
        // The picker opens on today's date, and the range runs from 1900-01-01 to today.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();


        // Reading year, month and day and writing them back leaves endDate on today's date,
        // because Calendar.MONTH is zero-based on both get and set; for example 5 March reads
        // month 2, and set(…, 2, 5) is 5 March again.
        String str1 = endDate.get(Calendar.YEAR) + "";
        String str2 = endDate.get(Calendar.MONTH) + "";
        String str3 = endDate.get(Calendar.DAY_OF_MONTH) + "";
        endDate.set(Integer.valueOf(str1), Integer.valueOf(str2), Integer.valueOf(str3));
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The date is shown and sent as the same yyyy-MM-dd text, e.g. "2001-03-05".
                tvBirthday.setText(getTime(date));
                requestUpdateBirthDay(getTime(date));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own buttons: finish calls returnData,
                        // which passes the wheel's date to the OnTimeSelectListener above, and
                        // then closes; cancel only closes.
                        final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        TextView ivCancel = v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(16)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setLineSpacingMultiplier(2)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(Color.GRAY)
                .setTextColorCenter(Color.parseColor("#e9712e"))
                .setTextColorOut(Color.parseColor("#333333"))
                .build();
        pvCustomTime.show();
    }

    @SuppressLint("SimpleDateFormat")
    private String getTime(Date date) {//可根据需要自行截取数据显示
        // A new formatter is built on each call and uses the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Both actions end the upload attempt. Success posts message 1 so that changeHeadImg runs
     * through the handler; failure only shows a toast. In both cases the service is then unbound
     * and stopped if still connected.
     */
    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "com.hanzi.alfa.uploadfile.success"://上传头像成功的广播
                    handler.sendEmptyMessage(1);
                    break;
                case "com.hanzi.alfa.uploadfile.failed"://上传头像失败的广播
                    Util.showTextToast(App.INSTANCE, "上传头像失败");
                    isUpUserHandimg = false;
                    break;
            }
            if (mServiceConn != null) {
                destroyConn();
            }
        }
    }

    /**
     * Unbinds and then stops the upload service. If unbindService throws, for example because the
     * connection is no longer bound, the rest is skipped and mServiceConn stays set; the exception
     * is only logged.
     */
    private void destroyConn() {
        try {
            unbindService(mServiceConn);
            Intent i = new Intent(this, UploadCloudService.class);
            mServiceConn = null;
            stopService(i);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void takePhoto() {
        // The capture intent is started only when some activity can handle it. The output file is
        // set only when storage is present; without it, the TAKING_PICTURE result branch shows its
        // no-storage toast.
        if (ApkManageUtil.isIntentExisting(this, MediaStore.ACTION_IMAGE_CAPTURE)) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (FileTools.hasSdcard()) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(new File(Environment
                                .getExternalStorageDirectory(), COVER_NAME)));
            }
            startActivityForResult(intent, TAKING_PICTURE);
        } else {
            Util.showTextToast(this, "调用系统拍照出错，请重试！");
        }
    }

    /**
     * 从相册中选择
     */
    private void choosePhoto() {
        // The result comes back as CHOOSE_PICTURE with the picked image's URI in data.getData().
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");//相片类型
        startActivityForResult(intent, CHOOSE_PICTURE);
    }

    /**
     * 上传头像下的返回数据
     *
     * @param data
     */
    private void backFormCutImage(Intent data) {
        // The crop result carries a Bitmap under the "data" extra. The previous crop file is
        // deleted before this one is saved, path is then updated, and the upload starts only when
        // saving succeeded.
        Bitmap bmp = data.getParcelableExtra("data");
        if (bmp == null) {
            Util.showTextToast(this, getString(R.string.img_cut_error));
        } else {
            if (tempFile2 != null && tempFile2.exists()) {
                tempFile2.delete();
            }
            tempFile2 = FileTools.saveBitmapToFile(bmp);
            if (tempFile2 != null) {
                path = tempFile2.getAbsolutePath();
                startUploadImageService();
            } else {
                Util.showTextToast(this, "保存裁剪图片失败，请重试");
            }
        }
    }

    /**
     * 开启上传头像的服务
     */
    private void startUploadImageService() {
        // The service is started before it is bound with flags 0, so it is already running when
        // bindService connects and it keeps running after unbind until destroyConn stops it. The
        // upload itself starts in onServiceConnected.
        Intent uploadImgIntent = new Intent(this, UploadCloudService.class);
        startService(uploadImgIntent);
        try {
            mServiceConn = new UploadImageServiceConnection();
            bindService(uploadImgIntent, mServiceConn, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 申请权限
     */
    private void checkPermission() {
        // checkSelfPermissionStrings yields the permissions not yet granted; none left means the
        // dialog opens at once. Otherwise the count is saved and old results are cleared so the
        // callback can tell when this request is complete.
        List<String> permissionList = new ArrayList<>();//权限列表。
        permissionList.add(Manifest.permission.CAMERA);
        permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String[] strings = EPermissionUtil.checkSelfPermissionStrings(this, permissionList);
        if (strings == null || strings.length <= 0) {
            tipClick();
        } else {
            mRequestPermissionCount = strings.length;
            // 清除上一次申请的结果
            mRequestPermissionResult.clear();
            ActivityCompat.requestPermissions(this, strings, REQUEST_PERMISSION_CODE);
        }
    }

    /**
     * 弹框选择 拍照/从相册中选择
     */
    public void tipClick() {
        // A centred dialog with a transparent background that offers camera or gallery. The width
        // is set after show() to 80% of the display, e.g. 864 px on a 1080 px wide screen; each
        // choice dismisses the dialog after starting its intent.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View contentView = View.inflate(this, R.layout.dialog_personal_infos, null);
        LinearLayout take_phone_photo = contentView.findViewById(R.id.llt_take_photo);//拍照
        LinearLayout local_photo = contentView.findViewById(R.id.llt_photo_album);//从相册中选择

        dialog.setCanceledOnTouchOutside(true);
        dialog.setView(contentView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // 获取Dialog的window窗口的属性，方法比较固定
        WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.width = (int) (d.getWidth() * 0.8);//修改dialog的宽度
        // 设置生效
        dialog.getWindow().setAttributes(p);
        take_phone_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();//拍照
                dialog.dismiss();
            }
        });
        local_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePhoto();//从相册中选择
                dialog.dismiss();

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only this class's request code with a non-empty result array counts. Results are added
        // until their number equals the count saved in checkPermission; for example, two requested
        // permissions need two results, and any denial shows the settings hint instead of the
        // dialog.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MLog.d("onRequestPermissionsResult", "onRequestPermissionsResult() permissionsCount:" + permissions.length);
        if (requestCode == REQUEST_PERMISSION_CODE && grantResults.length > 0) {
            for (int result : grantResults) {
                mRequestPermissionResult.add(result);
            }
            if (mRequestPermissionResult.size() == mRequestPermissionCount) {
                if (EPermissionUtil.isAllPermissionGranted(mRequestPermissionResult)) {
                    tipClick();
                } else {
                    Util.showTextToast(this, "应用申请相机、读写SD卡等 权限拒绝 ，请在设置 > 权限设置 中允许");
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Unregisters the upload receiver and, if the upload service is still bound, unbinds and
        // stops it.
        super.onDestroy();
        if (localBroadcastManager != null && localReceiver != null) {
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
        if (mServiceConn != null) {
            destroyConn();
        }
    }

    /**
     * 上传头像的服务连接
     */
    private class UploadImageServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Util.showTextToast(App.INSTANCE, "开始上传头像");
            UploadCloudService.UploadFileBinder uploadFileBinder = (UploadCloudService.UploadFileBinder) service;
            List<String> oldPaths = new ArrayList<>();
            oldPaths.add(path);
            List<String> newPaths = new ArrayList<>();//新的地址
            int size = oldPaths.size();
            for (int i = 0; i < size; i++) {
                String oldPath = oldPaths.get(i);
                int length = oldPath.length();
                String headName = oldPath.substring(0, length - 4);
                String lastWord = oldPath.substring(length - 4);
                String newPath = headName + lastWord;
                newPaths.add(newPath);
                ImageCompressUtil.compressImage(oldPath, newPath);
            }
            uploadFileBinder.startUpload(newPaths, "headpic");//第二个参数说明图片上传的什么类型
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }

    @Override
    public void showError(String error) {
        Util.showTextToast(this, error);
    }

    @Override
    public void showSuccess(String success) {

    }

    @Override
    public void tokenFailed() {

    }

    /**
     * 更换状态栏字体颜色
     */
    private void changeStatusTextColor() {
        // Sets the status bar background to black on API 21 and up; older versions keep their
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.BLACK);
        }

    }

    /**
     * Shown when the withdraw switch is used without a bound card. An outside touch does not close
     * it. Confirm opens the bank-card screen for result 1111, and any dismissal turns the withdraw
     * switch off, so the switch reads off until a card is bound and the config is reloaded.
     */
    public void tipClicks() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View contentView = View.inflate(this, R.layout.dialog_order3, null);
        TextView confirmText = contentView.findViewById(R.id.tv_confirm);//确定

        dialog.setCanceledOnTouchOutside(false);
        dialog.setView(contentView);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // 获取Dialog的window窗口的属性，方法比较固定
        WindowManager m = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display d = m.getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        p.width = (int) (d.getWidth() * 0.8);//修改dialog的宽度
        // 设置生效
        dialog.getWindow().setAttributes(p);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalInfoActivity.this, ChangeBankCardActivity.class).putExtra("click", "绑定");
                startActivityForResult(intent, 1111);
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                slideSwitchTwo.setOncheck(false);
            }

        });
    }

    @SuppressLint("CheckResult")
    public void initDataConfig() {
        RetrofitManager.getInstance(this)
                .getApiService(ShoubaServerce.class)
                .getUserShopInfos()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<UserShopInfos>() {
                    @Override
                    public void accept(UserShopInfos userShopInfos) {
                        // profit_rate 0 turns the loss switch on, and a nonzero auto_withdraw
                        // turns the withdraw switch on.
                        if (userShopInfos.isStatus()) {
                            int profitRate = userShopInfos.getList().getProfit_rate();
                            int autoWithdraw = userShopInfos.getList().getAuto_withdraw();
                            if (profitRate == 0) {
                                slideSwitchOne.setOncheck(true);
                            } else {
                                slideSwitchOne.setOncheck(false);
                            }
                            if (autoWithdraw == 0) {
                                slideSwitchTwo.setOncheck(false);
                            } else {
                                slideSwitchTwo.setOncheck(true);
                            }
                            isBank = userShopInfos.getList().getIs_bank();

                        } else {
                            showError(userShopInfos.getError_msg());
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PersonalInfoActivity.this));
                    }
                });

    }

    //注册头像上传状态的广播
    private void registerReceiver() {
        // Uses local broadcasts, which stay inside this app's process; the receiver is kept in
        // fields so onDestroy can unregister it.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.hanzi.alfa.uploadfile.success");
        intentFilter.addAction("com.hanzi.alfa.uploadfile.failed");
        localReceiver = new LocalReceiver();
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    // 上传用户头像
    @SuppressLint("CheckResult")
    private void requestUpdataHeadUrl(String net_path) {
        // net_path  图片地址
        if (TextUtils.isEmpty(net_path)) {
            Util.showTextToast(App.INSTANCE, "上传失败");
        } else {
            //上传的文件
            int i = net_path.lastIndexOf("/");
            int index = net_path.lastIndexOf(".");
            String extension = net_path.substring(index + 1, net_path.length());
            String substring = net_path.substring(i + 1, net_path.length());
            showLoadingDialog("上传中", "请稍等...");
            RetrofitManager.getInstance(mContext.getApplicationContext())
                    .getApiService(ShoubaServerce.class)
                    .updataHeadUrl("image/" + extension, substring, 100, 100, "cloud", "headpic")
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<UploadHeadUrlInfo>() {
                        @Override
                        public void accept(UploadHeadUrlInfo uploadHeadUrlInfo) {
                            dismissLoading();
                            // 刷新头像
                            Glide.with(PersonalInfoActivity.this)
                                    .load(net_path)
                                    .centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .placeholder(R.mipmap.zhi_logo_new)
                                    .error(R.mipmap.zhi_logo_new)
                                    .into(headView);

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            dismissLoading();
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PersonalInfoActivity.this));
                        }
                    });
        }
    }

    @SuppressLint("CheckResult")
    private void requestUpdateBirthDay(String birthDay) {
        RetrofitManager.getInstance(mContext.getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .updateBirthDay(birthDay)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) {
                        dismissLoading();
                        if (responseInfo.isStatus()) {
                            Util.showTextToast(App.INSTANCE, "修改成功");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PersonalInfoActivity.this));
                    }
                });
    }


}
