/*
 * Drives a delivery-confirmation screen: it loads the account balance, the default shipping
 * address and the selected stock items, then asks the server for a shipping quote. A quote flagged
 * as over the monthly limit reveals a reason box and an image-upload area. Images go through
 * camera or gallery, a square crop, then a started-and-bound upload service that reports back by
 * local broadcast. Quantity changes arrive from the list adapter through update, which rebuilds
 * the sku-to-count map and re-quotes. The deliver button opens a payment dialog that either shows
 * the password pad, whose completion calls commitOrder, or sends the user to recharge.
 */
package com.ixvato.jqk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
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
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.adapter.ConfirmDeliveryAdapter;
import com.ixvato.jqk.adapter.LoadImgListAdapter;
import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.bean.LoadImgBean;
import com.ixvato.jqk.bean.StartExpressBean;
import com.ixvato.jqk.bean.StartGoodsExpressBean;
import com.ixvato.jqk.delagate.DividerItemDecoration;
import com.ixvato.jqk.dialog.CustomDialog;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.ConfirmDeliverGoodsBean;
import com.ixvato.jqk.httplib.bean.DeliverGoodsExpressBean;
import com.ixvato.jqk.httplib.bean.ExpressBean;
import com.ixvato.jqk.httplib.bean.LocationManage;
import com.ixvato.jqk.httplib.bean.PayPasswordsBean;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.Md5Utils;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.interf.OnPasswordInputFinish;
import com.ixvato.jqk.listener.OnItemClickListener;
import com.ixvato.jqk.service.UploadImgLocalService;
import com.ixvato.jqk.util.ApkManageUtil;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.EPermissionUtil;
import com.ixvato.jqk.util.FileTools;
import com.ixvato.jqk.util.ImageCompressUtil;
import com.ixvato.jqk.util.MLog;
import com.ixvato.jqk.util.NetWorkUtils;
import com.ixvato.jqk.util.Util;
import com.ixvato.jqk.view.PasswordView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implementing the adapter's callback interface lets ConfirmDeliveryAdapter call update(...) on
 * this activity whenever an item's quantity or selection changes.
 */
public class ConfirmDeliveryActivity extends BaseActivity implements ConfirmDeliveryAdapter.IProductSelectCallback {

    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_phone)
    TextView tvPhone;
    @InjectView(R.id.tv_status)
    TextView tvStatus;
    @InjectView(R.id.llt_info)
    LinearLayout lltInfo;
    @InjectView(R.id.tv_location)
    TextView tvLocation;
    @InjectView(R.id.rlv_confirm_delivery)
    RecyclerView rlvConfirmDelivery;
    @InjectView(R.id.tv_express)
    TextView tvExpress;
    @InjectView(R.id.tv_carriage)
    TextView tvCarriage;
    @InjectView(R.id.tv_remaining)
    TextView tvRemaining;
    @InjectView(R.id.tv_go_recharge)
    TextView tvGoRecharge;
    @InjectView(R.id.tv_deliver_goods)
    TextView tvDeliverGoods;
    @InjectView(R.id.llt_add_location)
    LinearLayout lltAddLocation;
    @InjectView(R.id.rlt_location)
    RelativeLayout rltLocation;
    @InjectView(R.id.rlt_info_detail)
    RelativeLayout rltInfoDetail;
    /**
     * Overlay password pad. Every path that hides it (input finished, hide callback, outside
     * touch, second tap on confirm) also resets the window alpha to 1.0 and clears the entered
     * digits, so it never reopens with old input.
     */
    @InjectView(R.id.passwordview)
    PasswordView passwordView;



    /**
     * Request code for the address picker; its result is handled in the LOCAL_MANGER_CODE branch
     * of onActivityResult.
     */
    private static final int LOCAL_MANGER_CODE = 105;
    /**
     * Replaced wholesale by the server's list in initListData, and the same list object is handed
     * to ConfirmDeliveryAdapter.
     */
    private List<ConfirmDeliverGoodsBean.ListBean> listBeanList = new ArrayList<>();
    private String stock_ids = "";
    /**
     * -1 means no address is known yet. It blocks delivery and refresh, and makes both quote
     * methods return without a request.
     */
    private int id = -1;//收货地址id
    /**
     * Goods list sent with initExpressData's quote request: filled with count 1 per item on first
     * load, then overwritten with mGoodsBeanList2's contents by update.
     */
    private List<DeliverGoodsExpressBean.GoodsBean> mGoodsBeanList = new ArrayList<>();
    /**
     * Rebuilt from map on every update call and used by initExpressData2, so it always mirrors the
     * current selection.
     */
    private List<DeliverGoodsExpressBean.GoodsBean> mGoodsBeanList2 = new ArrayList<>();
    /**
     * Keyed by sku id as a decimal string, with the quantity as a string value. It is the single
     * source commitOrder reads, so it must stay parseable by Integer.parseInt.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * -1 until initBalanceData or a quote response fills them. Both are shown through
     * PriceSubstringUtil.fenToYuan and compared directly when choosing the payment path.
     */
    private long balance = -1;
    private long price = -1;
    /**
     * Set in onViewClicked just before the dialog is built: 0 when the balance covers the price
     * (password pad), 1 otherwise (recharge screen).
     */
    private int type = -1;

    @InjectView(R.id.llt_mark)
    LinearLayout lltMark;
    @InjectView(R.id.tv1)
    TextView tv1;
    @InjectView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @InjectView(R.id.rlt_beyond_infos)
    RelativeLayout rltBeyondInfos;
    @InjectView(R.id.tv2)
    TextView tv2;
    @InjectView(R.id.et_reason)
    EditText etReason;
    @InjectView(R.id.tv_num)
    TextView tvNum;
    @InjectView(R.id.rlt_reason)
    RelativeLayout rltReason;
    @InjectView(R.id.tv3)
    TextView tv3;
    @InjectView(R.id.rlt_upload_photos)
    RelativeLayout rltUploadPhotos;
    /**
     * Copied from each quote response. Only the value 1 triggers the over-limit UI and the extra
     * reason and image requirements in onViewClicked and commitOrder.
     */
    private int isOver;//是否超限
    private ConfirmDeliveryAdapter mConfirmDeliveryAdapter;
    /**
     * Number of permissions requested in the current round; results are appended to
     * mRequestPermissionResult until its size reaches this count.
     */
    private int mRequestPermissionCount;
    private List<Integer> mRequestPermissionResult = new ArrayList<>();
    @InjectView(R.id.rlv_img_list)
    RecyclerView rlvImgList;
    @InjectView(R.id.iv_add_photo)
    ImageView ivAddPhoto;


    private static final int REQUEST_PERMISSION_CODE = 0;

    /**
     * tempFile points at the camera's output file and tempFile2 at the saved crop. Each is deleted
     * before being replaced, so only one of each is kept on disk.
     */
    private File tempFile;
    private File tempFile2;

    /**
     * Request codes that route the results of the gallery pick, the crop, the camera and the
     * address editor in onActivityResult. COVER_NAME is the camera output file in the external
     * storage root, used by both takePhoto and the TAKING_PICTURE branch.
     */
    private static final int CHOOSE_PICTURE = 1;
    private static final int COVER_REQUEST_CUT = 2;
    private static final String COVER_NAME = "cover.jpg";
    private static final int TAKING_PICTURE = 3;
    /**
     * Absolute path of the latest saved crop. It is set before the upload service is started,
     * because UploadImageServiceConnection reads it when the binding completes.
     */
    private String path = "";
    private static final int UPDATA_INFO = 102;


    private LinearLayoutManager layoutManager;
    private List<LoadImgBean> loadImgBeanList = new ArrayList<>();
    private LoadImgListAdapter loadImgListAdapter;
    @InjectView(R.id.edit_beizhu)
    EditText editBeizhu;
    @InjectView(R.id.tv_overseas_tip)
    TextView tvOverseasTip;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private ServiceConnection mServiceConn;
    /**
     * Created on the activity's thread, so messages posted by LocalReceiver run changeHeadImg
     * there. Only what == 1 is acted on.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    changeHeadImg(path);
                    break;
                default:
                    break;
            }
        }
    };
    private boolean isUpUserHandimg;
    /**
     * Parallel lists from the upload-success broadcast: entry i of fileIds belongs with entry i of
     * fileUrls.
     */
    private ArrayList<String> fileIds;
    private ArrayList<String> fileUrls;

    /**
     * Kept so onDestroy can unregister the same receiver instance it registered.
     */
    private LocalBroadcastManager localBroadcastManager;
    private LocalReceiver localReceiver;


    //上传图片成功后
    private void changeHeadImg(String path) {
        MLog.e("上传成功");
        // Appends one LoadImgBean per uploaded file, pairing url i with id i; fileUrls must hold
        // at least as many entries as fileIds. The whole list is then handed to the adapter again,
        // so previous images stay in place.
        for (int i = 0; i < fileIds.size(); i++) {
            loadImgBeanList.add(new LoadImgBean(fileUrls.get(i), fileIds.get(i)));
        }

        loadImgListAdapter.setData(loadImgBeanList);
        Util.showTextToast(App.INSTANCE, "图片上传成功");

        //上传成功后
        isUpUserHandimg = false;

    }

    private void choosePhoto() {
        // ACTION_PICK with an image type returns the chosen content Uri under CHOOSE_PICTURE,
        // which onActivityResult sends on to cropping.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, CHOOSE_PICTURE);
    }

    private void takePhoto() {
        // Checks first that some app can handle the capture intent, so startActivityForResult is
        // never called with nothing to receive it.
        if (!ApkManageUtil.isIntentExisting(this, MediaStore.ACTION_IMAGE_CAPTURE)) {
            Util.showTextToast(this, "调用系统拍照出错，请重试！");
            return;
        }

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The output file is set only when external storage is present. Without it, the
        // TAKING_PICTURE branch shows the no-card toast instead of cropping.
        if (FileTools.hasSdcard()) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(new File(Environment
                            .getExternalStorageDirectory(), COVER_NAME)));
        }
        startActivityForResult(intent, TAKING_PICTURE);
    }

    private void backFormCutImage(Intent data) {

        // The crop returns its result as a Bitmap in the "data" extra. A null bitmap means there
        // is nothing to save or upload.
        Bitmap bitmap = data.getParcelableExtra("data");

        if (bitmap == null) {
            Util.showTextToast(this, getString(R.string.img_cut_error));
        } else {

            if ((tempFile2 != null) && tempFile2.exists()) {
                tempFile2.delete();
            }

            // path must be assigned before startUploadImageService, because the service connection
            // uploads whatever path holds when it connects.
            tempFile2 = FileTools.saveBitmapToFile(bitmap);
            if (tempFile2 != null) {
                path = tempFile2.getAbsolutePath();
                startUploadImageService();//上传图片
            } else {
                Util.showTextToast(this, "保存裁剪图片失败，请重试");
            }
        }
    }

    /**
     * Only the permissions not yet granted are requested. For example, with camera granted and
     * storage missing, the array has length 1 and mRequestPermissionCount becomes 1; with none
     * missing, the picker opens at once.
     */
    private void checkPermission() {
        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.CAMERA);
        list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String[] permissionStrings = EPermissionUtil.checkSelfPermissionStrings(this, list);
        if (permissionStrings != null && permissionStrings.length > 0) {
            mRequestPermissionCount = permissionStrings.length;
            // 清除上一次申请的结果
            mRequestPermissionResult.clear();
            ActivityCompat.requestPermissions(this, permissionStrings, REQUEST_PERMISSION_CODE);
        } else {
            // 已授予权限
            tipClick();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        MLog.d("onRequestPermissionsResult", "onRequestPermissionsResult() permissionsCount:" + permissions.length);

        // Results are counted cumulatively across callbacks for this request code. The picker
        // opens only once as many results as were requested have arrived and all of them are
        // grants; any denial shows the settings toast instead.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            // 回调在有授予权限情况下permissions.length == grantResults.length
            if (grantResults.length > 0) {
                // 遍历请求的所有授予结果
                // 多数为请求一种授权，此时数组只有一个权限授予结果信息
                for (int granResult : grantResults) {
                    mRequestPermissionResult.add(granResult);
                }
                if (mRequestPermissionResult.size() == mRequestPermissionCount) {
                    // 全部授予权限
                    if (EPermissionUtil.isAllPermissionGranted(mRequestPermissionResult)) {

                        tipClick();

                    } else {
                        Util.showTextToast(this, "应用申请相机、读写SD卡等 权限拒绝 ，请在设置 > 权限设置 中允许");
                    }
                }
            }
        }
    }

    public void tipClick() {
        // Builds the take-photo / album chooser. Its window is resized after show to full screen
        // width and 35% of screen height, e.g. a 1920 px tall display gives a 672 px dialog.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View inflate = View.inflate(this, R.layout.dialog_personal_infos, null);
        LinearLayout llt_take_photo = inflate.findViewById(R.id.llt_take_photo);
        LinearLayout llt_photo_album = inflate.findViewById(R.id.llt_photo_album);
        TextView tv_title = inflate.findViewById(R.id.tv_title);
        tv_title.setText("上传图片");
        //设置点击外部可取消
        dialog.setCanceledOnTouchOutside(true);

        dialog.setView(inflate);
        // show一定要在getWindow之前
        dialog.show();

        //设置dialog的宽高
        Display d = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); // 获取屏幕宽、高用
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.height = (int) (d.getHeight() * 0.35); // 高度设置为屏幕的0.35
        p.width = d.getWidth();  // 宽度设置为屏幕宽度
        dialog.getWindow().setAttributes(p); // 设置生效

        // Each option starts its intent and then dismisses the chooser. The result still comes
        // back to this activity through onActivityResult.
        llt_take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                takePhoto();
                dialog.dismiss();

            }
        });
        llt_photo_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                choosePhoto();
                dialog.dismiss();

            }
        });
    }

    private void startUploadImageService() {

        Intent service = new Intent(this, UploadImgLocalService.class);
        startService(service);
        try {

            mServiceConn = new UploadImageServiceConnection();
            bindService(service, mServiceConn, 0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private class UploadImageServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            Util.showTextToast(App.INSTANCE, "开始上传图片");
            UploadImgLocalService.UploadFileBinder fileBinder = (UploadImgLocalService.UploadFileBinder) service;

            List<String> imgStringList = new ArrayList<>();
            imgStringList.add(path);

            int size = imgStringList.size();

            List<String> compressFileList = new ArrayList<>();
            for (int i = 0; i < size; i++) {

                String imgPath = imgStringList.get(i);
                //压缩
                int length = imgPath.length();
                // The name is split into everything before the last four characters and the last
                // four, then joined again. For "/sdcard/a.jpg" this gives "/sdcard/a" + ".jpg", so
                // the compression target is the same path as the source.
                String fileName = imgPath.substring(0, length - 4);
                //后四位是  .jpg
                String postfix = imgPath.substring(length - 4);

                fileName = fileName + postfix;

                compressFileList.add(fileName);
                ImageCompressUtil.compressImage(imgPath, fileName);
            }
            // Uploads the compressed paths under the "headpic" tag. The outcome comes back through
            // the local broadcasts handled by LocalReceiver, not through this call.
            fileBinder.startUpload(compressFileList, "headpic");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    /**
     * The three requests run independently and may finish in any order. The shipping quote needs
     * both the address id and the goods list, so both the address and the list callbacks call
     * initExpressData, and only the later of the two gets past its guard.
     */
    private void initData() {
        initBalanceData();//初始化账户余额
        initAdressData();//初始化收货地址
        initListData();//初始化商品列表
    }

    @SuppressLint("CheckResult")
    private void initBalanceData() {

        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                .getPayPasswords()
                .compose(RxUtil.<PayPasswordsBean>rxSchedulerHelper()).subscribe(new Consumer<PayPasswordsBean>() {
            @Override
            public void accept(PayPasswordsBean obj) {
                balance = obj.getData().getBalance();
            }

        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ConfirmDeliveryActivity.this));
            }
        });

    }

    @SuppressLint("CheckResult")
    private void initListData() {
        //初始化列表数据
        showLoadingDialog("加载中...", "请稍候...");

        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                .confirmDeliverGoods(stock_ids)
                .compose(RxUtil.<ConfirmDeliverGoodsBean>rxSchedulerHelper()).subscribe(new Consumer<ConfirmDeliverGoodsBean>() {
            @Override
            public void accept(ConfirmDeliverGoodsBean obj) {
                dismissLoadingDialog();

                listBeanList.clear();
                // The server list replaces the field, so the adapter created below holds the new
                // list object, not the cleared old one.
                listBeanList = obj.getList();
                for (int i = 0; i < listBeanList.size(); i++) {
                    // Every item starts with quantity 1, both in the goods list used for the quote
                    // and in the map that update and commitOrder read.
                    mGoodsBeanList.add(new DeliverGoodsExpressBean.GoodsBean(listBeanList.get(i).getSku_id(),1));
                    map.put(listBeanList.get(i).getSku_id()+"",1+"");
                }
                // Vertical scrolling is turned off in this layout manager, so the items lay out in
                // full and scroll with the surrounding page.
                LinearLayoutManager layoutManager = new LinearLayoutManager(ConfirmDeliveryActivity.this) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                };

                rlvConfirmDelivery.setLayoutManager(layoutManager);
                rlvConfirmDelivery.addItemDecoration(new DividerItemDecoration(ConfirmDeliveryActivity.this, 1));
                mConfirmDeliveryAdapter = new ConfirmDeliveryAdapter(ConfirmDeliveryActivity.this, R.layout.rlv_item_confirm_delivery, listBeanList, ConfirmDeliveryActivity.this);
                rlvConfirmDelivery.setAdapter(mConfirmDeliveryAdapter);
                // This quote request is sent only if the address callback has already set id;
                // otherwise the address callback triggers it later.
                initExpressData(null);
            }

        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                dismissLoadingDialog();
                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ConfirmDeliveryActivity.this));
            }
        });

    }

    @SuppressLint("CheckResult")
    private void initAdressData() {

        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                .locationManage()
                .compose(RxUtil.<LocationManage>rxSchedulerHelper()).subscribe(new Consumer<LocationManage>() {
            @Override
            public void accept(LocationManage obj) {

                List<LocationManage.ListBean> listBeans = obj.getList();
                if (listBeans !=null && listBeans.size()!=0){
                    lltAddLocation.setVisibility(View.GONE);
                    rltInfoDetail.setVisibility(View.VISIBLE);
                    for (int i = 0; i < listBeans.size(); i++) {
                        if (listBeans.get(i).getIs_default() == 1) {
                            LocationManage.ListBean listBean = listBeans.get(i);
                            id = listBean.getId();
                            tvName.setText(listBean.getConsignee());
                            tvPhone.setText(listBean.getPhone() + "");
                            if (listBean.getCountry() != 1) {
                                tvLocation.setText(listBean.getAddress());
                            } else {
                                tvLocation.setText(listBean.getProvince() + listBean.getCity() + listBean.getDistrict() + listBean.getAddress());
                            }
                        }
                    }
                    initExpressData(null);
                }else {
                    // An empty or missing list shows the add-address prompt instead of the detail
                    // panel, and id stays -1.
                    lltAddLocation.setVisibility(View.VISIBLE);
                    rltInfoDetail.setVisibility(View.GONE);
                }



            }

        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ConfirmDeliveryActivity.this));
            }
        });

    }

    @SuppressLint("CheckResult")
    private void initExpressData(final RefreshLayout refreshLayout) {
        if (id != -1 && mConfirmDeliveryAdapter != null) {
            mConfirmDeliveryAdapter.setData(id);
        }

        //加载数据
        if (id==-1 || mGoodsBeanList.size() == 0) {
            return;
        }
        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                .getExpress(
                        new DeliverGoodsExpressBean( id + "", mGoodsBeanList)
                ).compose(RxUtil.<ExpressBean>rxSchedulerHelper()).subscribe(new Consumer<ExpressBean>() {
            @Override
            public void accept(ExpressBean obj) {
                // The raw price is kept for the balance comparison; only the displayed text goes
                // through fenToYuan.
                price =  obj.getData().getExpress_price();
                isOver = obj.getData().getIs_over();
                tvExpress.setText("¥" + PriceSubstringUtil.fenToYuan(obj.getData().getExpress_price()));
                if (isOver == 1) {

                    Util.showTextToast(ConfirmDeliveryActivity.this,"有商品超出限制数量");
                    rltBeyondInfos.setVisibility(View.VISIBLE);
                    rltReason.setVisibility(View.VISIBLE);
                    rltUploadPhotos.setVisibility(View.VISIBLE);

                    String formatText = "当前订单有商品已超过当月自提数量：";

                    tv1.setText(formatText);
                    StringBuffer sb = new StringBuffer();
                    // Only the first entry of over_goods is shown: its name in red through
                    // Html.fromHtml, followed by the purchased count and the monthly limit.
                    sb.append("<font color='#FF0000'>").append(obj.getData().getOver_goods().get(0).getName()).append("</font>")
                            .append("  当前总自提数量").append(obj.getData().getOver_goods().get(0).getBuy_num())
                            .append("件，每月限制数").append(obj.getData().getOver_goods().get(0).getLimit_num()).append("件");
                    tvGoodsName.setText(Html.fromHtml(sb.toString()));

                    if(refreshLayout !=null){
                        refreshLayout.finishRefresh(2000);
                    }

                } else {
                    rltBeyondInfos.setVisibility(View.GONE);
                    rltReason.setVisibility(View.GONE);
                    rltUploadPhotos.setVisibility(View.GONE);

                   if(refreshLayout !=null){
                       refreshLayout.finishRefresh(2000);
                   }
                }

            }

        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                if(refreshLayout !=null){
                    refreshLayout.finishRefresh(2000);
                }
                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ConfirmDeliveryActivity.this));
            }
        });

    }

    @SuppressLint("CheckResult")
    private void initExpressData2() {
        //加载数据
        if (id==-1 || mGoodsBeanList2.size() == 0) {
            return;
        }
        showLoadingDialog("加载中...","请稍候...");
        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                .getExpress(
                        new DeliverGoodsExpressBean( id + "", mGoodsBeanList2)
                ).compose(RxUtil.<ExpressBean>rxSchedulerHelper()).subscribe(new Consumer<ExpressBean>() {
            @Override
            public void accept(ExpressBean obj) {
                dismissLoadingDialog();
                price =  obj.getData().getExpress_price();
                tvExpress.setText("¥" + PriceSubstringUtil.fenToYuan(price));
                isOver = obj.getData().getIs_over();
                if (isOver == 1) {
                    Util.showTextToast(ConfirmDeliveryActivity.this,"有商品超出限制数量");
                    rltBeyondInfos.setVisibility(View.VISIBLE);
                    rltReason.setVisibility(View.VISIBLE);
                    rltUploadPhotos.setVisibility(View.VISIBLE);

                    String formatText = "当前订单有商品已超过当月自提数量：";

                    tv1.setText(formatText);
                    StringBuffer sb = new StringBuffer();
                    sb.append("<font color='#FF0000'>").append(obj.getData().getOver_goods().get(0).getName()).append("</font>")
                            .append("  当前总自提数量").append(obj.getData().getOver_goods().get(0).getBuy_num())
                            .append("件，每月限制数").append(obj.getData().getOver_goods().get(0).getLimit_num()).append("件");
                    tvGoodsName.setText(Html.fromHtml(sb.toString()));

                } else {

                    rltBeyondInfos.setVisibility(View.GONE);
                    rltReason.setVisibility(View.GONE);
                    rltUploadPhotos.setVisibility(View.GONE);

                }

            }

        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {

                dismissLoadingDialog();
                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ConfirmDeliveryActivity.this));
            }
        });

    }

    @SuppressLint("CheckResult")
    private void commitOrder(String pswd) {
        // Builds the order from map rather than from the goods lists; HashMap iteration order is
        // not fixed, so the item order sent can vary. For example, {"7":"2","8":"1"} becomes
        // Goods(7,2) and Goods(8,1).
        List<StartGoodsExpressBean.Goods> list = new ArrayList<>();
        String remark = editBeizhu.getText().toString().trim();
        Set<Map.Entry<String, String>> entries = map.entrySet();
        for (Map.Entry<String, String> e: entries) {
            String key = e.getKey();//{"8":1,"7":2,"6":1}
            String value = e.getValue();
            list.add(new StartGoodsExpressBean.Goods(Integer.parseInt(key),Integer.parseInt(value)));
        }

        StartGoodsExpressBean startGoodsExpressBean = null;
        //上传超限原因和图片
        if (isOver == 1) {
            List<Integer> upload_id_list = new ArrayList<>();
            // Upload ids are taken in the order the images appear in the strip.
            for (int i = 0; i < loadImgBeanList.size(); i++) {
                upload_id_list.add(loadImgBeanList.get(i).getUploadId());
            }

            String reason = etReason.getText().toString().trim();
            if (TextUtils.isEmpty(remark)) {
                startGoodsExpressBean = new StartGoodsExpressBean(
                        list,
                        String.valueOf(id), Md5Utils.md5(pswd),"8" ,
                        reason,
                        upload_id_list);
            } else {
                startGoodsExpressBean = new StartGoodsExpressBean(
                        list,
                        String.valueOf(id), Md5Utils.md5(pswd),"8",
                        remark,
                        reason,
                        upload_id_list);
            }
        } else {
            if (TextUtils.isEmpty(remark)) {
                startGoodsExpressBean = new StartGoodsExpressBean(
                        list,
                        String.valueOf(id), Md5Utils.md5(pswd),"8");
            } else {
                startGoodsExpressBean = new StartGoodsExpressBean(
                        list,
                        String.valueOf(id), Md5Utils.md5(pswd),"8",
                        remark);
            }
        }

        showLoadingDialog("加载中", "请稍候...");
        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                .startExpress(startGoodsExpressBean)

                .compose(RxUtil.<StartExpressBean>rxSchedulerHelper()).subscribe(new Consumer<StartExpressBean>() {
            @Override
            public void accept(StartExpressBean obj) {
                dismissLoadingDialog();
                // On success, opens the order detail screen with the returned order id under
                // "datas_detail2", sets RESULT_OK for the caller, and closes this screen.
                Intent intent = new Intent(ConfirmDeliveryActivity.this, MyDeliverOrderDetailActivity.class);
                intent.putExtra("datas_detail2", Integer.valueOf(obj.getData().getOrder_id()));
                startActivity(intent);
                //需要更新列表

                setResult(RESULT_OK);
                ConfirmDeliveryActivity.this.finish();

            }

        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                dismissLoadingDialog();
                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ConfirmDeliveryActivity.this));
            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvTitle.setText("确认发货");
        registerReceiver();

        // The launching intent must carry a non-empty "stock_ids" extra; its last character is
        // dropped, e.g. "3,5," becomes "3,5".
        stock_ids = getIntent().getStringExtra("stock_ids").substring(0, getIntent().getStringExtra("stock_ids").length() - 1);
        initData();

        // The uploaded-image strip scrolls horizontally and shares loadImgBeanList with its
        // adapter, so changeHeadImg only has to push the list again.
        layoutManager = new LinearLayoutManager(this, OrientationHelper.HORIZONTAL, false);

        loadImgListAdapter = new LoadImgListAdapter(this);

        rlvImgList.setLayoutManager(layoutManager);
        loadImgListAdapter.setData(loadImgBeanList);
        rlvImgList.setAdapter(loadImgListAdapter);

        //密码控件
        passwordView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {

                passwordView.setVisibility(View.GONE);
                Util.setBackgroundAlpha(ConfirmDeliveryActivity.this, 1.0f);
                passwordView.setPasswordEmpty();

                String strPassword = passwordView.getStrPassword();
                commitOrder(strPassword);

            }
        });
        etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Counts characters against 100 without truncating; for 120 characters the label
                // is capped at "100/100" and a toast is shown.
                if (TextUtils.isEmpty(s)) {
                    tvNum.setText("0/100");
                } else if (s.toString().length() <= 100) {
                    tvNum.setText(s.toString().length() + "/100");
                } else {
                    tvNum.setText("100/100");
                    Util.showTextToast(ConfirmDeliveryActivity.this, "字数已超上限");
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Only pull-down refresh is used here; its handler re-requests the shipping quote.
        refreshLayout.setEnableLoadMore(false);//关闭上拉加载
        refreshLayout.setRefreshHeader(new BezierRadarHeader(mContext).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        // Tapping an image opens the preview screen with the whole list, the tapped position, and
        // type 1.
        loadImgListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //大图预览,图片详情
                Intent intent = new Intent(ConfirmDeliveryActivity.this, BigPicpPreviewActivity.class);
                intent.putExtra("picStrList", (Serializable) loadImgBeanList);
                intent.putExtra("position", position);
                intent.putExtra("type", 1);
                startActivity(intent);

            }
        });

        ivAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Adding a photo requires a network connection and fewer than 9 images. Runtime
                // permission checks run only on Android M and above.
                if (NetWorkUtils.isNetworkConnected(ConfirmDeliveryActivity.this)) {
                    if (loadImgBeanList.size() < 9) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            checkPermission();
                        } else {
                            // 6.0以下系统不需要动态授权
                            tipClick();
                        }
                    } else {
                        Util.showTextToast(ConfirmDeliveryActivity.this, "不可超过9张图片");
                    }
                    return;
                } else {
                    Util.showTextToast(ConfirmDeliveryActivity.this, "当前无网络连接");
                    return;
                }

            }
        });

        //密码框的点击回调
        passwordView.setHideViewCallBack(new PasswordView.HideViewCallBack() {
            @Override
            public void hideView() {

                passwordView.setVisibility(View.GONE);
                Util.setBackgroundAlpha(ConfirmDeliveryActivity.this, 1.0f);
                //清空密码
                passwordView.setPasswordEmpty();

            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {//下拉刷新
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Without an address there is nothing to quote, so the refresh is just finished
                // after the toast.
                if (id == -1) {
                    Util.showTextToast(ConfirmDeliveryActivity.this,"请添加收货地址！");
                    if(refreshlayout != null){
                        refreshlayout.finishRefresh(2000);
                    }
                } else {
                    initExpressData(refreshlayout);
                }
            }
        });

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_confirm_delivery);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case CHOOSE_PICTURE:
                    // A gallery pick goes straight to the square crop, whose result returns under
                    // COVER_REQUEST_CUT.
                    Intent intent = FileTools.cropSquareByPhoto(data.getData());
                    this.startActivityForResult(intent, COVER_REQUEST_CUT);
                    break;
                case TAKING_PICTURE:
                    if (FileTools.hasSdcard()) {

                        File captured = new File(Environment
                                .getExternalStorageDirectory(), COVER_NAME);
                        // A previous camera file is deleted only if it is a different file from
                        // the one just captured, so the fresh photo is never removed before
                        // cropping.
                        if ((tempFile != null) && tempFile.exists() && !tempFile.equals(captured)) {
                            tempFile.delete();
                        }

                        tempFile = captured;
                        this.startActivityForResult(
                                FileTools.cropSquareByCamera(this, tempFile), COVER_REQUEST_CUT);
                    } else {
                        Util.showTextToast(this, "未找到存储卡，无法存储照片！");
                    }
                    break;
                case COVER_REQUEST_CUT:
                    backFormCutImage(data);
                    break;

                case LOCAL_MANGER_CODE:
                    if (data != null) {
                        lltAddLocation.setVisibility(View.GONE);
                        rltInfoDetail.setVisibility(View.VISIBLE);
                        // The picked address replaces id and the labels; for a non-1 country the
                        // overseas tip is also shown. The quote is then re-requested for the new
                        // address.
                        LocationManage.ListBean listBean = (LocationManage.ListBean) data.getSerializableExtra("address");
                        id = listBean.getId();
                        tvName.setText(listBean.getConsignee());
                        tvPhone.setText(listBean.getPhone() + "");
                        if (listBean.getCountry() != 1) {
                            tvOverseasTip.setVisibility(View.VISIBLE);
                            tvLocation.setText(listBean.getAddress());
                        } else {
                            tvOverseasTip.setVisibility(View.GONE);
                            tvLocation.setText(listBean.getProvince() + listBean.getCity() + listBean.getDistrict() + listBean.getAddress());
                        }
                        initExpressData(null);
                    }

                    break;
                case UPDATA_INFO:
                    // Re-runs all three initial requests.
                    initData();
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields and the @OnClick handler after the base class's onCreate.
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (localBroadcastManager != null && localReceiver != null) {
            localBroadcastManager.unregisterReceiver(localReceiver);
        }
        if (mServiceConn != null) {

            destroyConn();
        }
    }

    /**
     * Unbinds first, then clears mServiceConn so the callers' null checks skip later calls, then
     * stops the started service. Exceptions such as unbinding a connection that is not bound are
     * only printed.
     */
    private void destroyConn() {
        try {

            this.unbindService(mServiceConn);
            Intent intent = new Intent(this, UploadImgLocalService.class);
            mServiceConn = null;
            stopService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 按下时隐藏密码框
        if (event.getAction() == MotionEvent.ACTION_DOWN && getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            passwordView.setVisibility(View.GONE);
            Util.setBackgroundAlpha(this, 1.0f);
            passwordView.setPasswordEmpty();
        }
        return super.onTouchEvent(event);
    }


    @Override
    public void update(ConfirmDeliverGoodsBean.ListBean selectedGoods, boolean isAdd) {

        if (selectedGoods==null) {
            map.remove(selectedGoods.getSku_id());
        }else {

            if (isAdd) {
                map.remove(selectedGoods.getSku_id()+"");
            }else {
                map.put(selectedGoods.getSku_id()+"", selectedGoods.getCount()+"");
            }
        }

        mGoodsBeanList2.clear();
        Set<Map.Entry<String, String>> entries = map.entrySet();
        for (Map.Entry<String, String> e: entries) {
            String key = e.getKey();//{"8":1,"7":2,"6":1}
            String value = e.getValue();
            mGoodsBeanList2.add(new DeliverGoodsExpressBean.GoodsBean(Integer.parseInt(key),Integer.parseInt(value)));
        }
        mGoodsBeanList.clear();
        mGoodsBeanList.addAll(mGoodsBeanList2);

        if (mGoodsBeanList2.size() == 0) {
            tvExpress.setText("¥0.00");
        }else{
            initExpressData2();
        }

    }

    @Override
    public void update(List<ConfirmDeliverGoodsBean.ListBean> datas) {

    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showError(String msg) {

        Util.showTextToast(App.INSTANCE, msg);

    }

    @Override
    public void tokenFailed() {

    }


    @OnClick({R.id.rlt_back, R.id.tv_deliver_goods, R.id.rlt_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_deliver_goods:
                //确认发货
                if (id == -1) {
                    Util.showTextToast(this,"请添加收货地址！");
                    return;
                }
                // An empty shipping label means no quote has loaded yet, so tapping only
                // re-requests the quote and does not open payment.
                if (TextUtils.equals(tvExpress.getText(),"")){
                    initExpressData(null);
                }else{

                if (mGoodsBeanList.size() == 0) {
                    Util.showTextToast(this, "请至少选择一件发货商品");
                    return;
                }

                // Over-limit orders need a non-empty reason and at least one uploaded image before
                // payment is offered.
                if (isOver == 1) {
                    //超限额自提
                    if (TextUtils.isEmpty(etReason.getText())) {
                        Util.showTextToast(this, "请填写自提申请原因");
                        return;
                    }
                    if (loadImgBeanList.size() == 0) {
                        Util.showTextToast(this, "请至少上传一张图片");
                        return;
                    }
                }

                // For example, balance 500 and price 800 give type 1 (recharge). If neither value
                // has loaded, both are -1 and the comparison gives type 0.
                if (balance >= price) {
                    type = 0;
                } else {
                    type = 1;
                }

                // The dialog shows the balance and the amount to pay through fenToYuan, and
                // receives type so the layout can reflect the chosen path.
                customDialog = new CustomDialog.Builder(this).style(R.style.MyDialogStyle).heightDimenRes(R.dimen.dialog_loginerror_height).widthDimenRes(0)
                        .cancelTouchout(true)
                        .view(R.layout.dialog_pay_style, "(余额¥" + PriceSubstringUtil.fenToYuan(balance) + ")","需要支付¥" + PriceSubstringUtil.fenToYuan(price), type)
                        .addViewOnclick(R.id.iv_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                customDialog.dismiss();
                            }
                        }).addViewOnclick(R.id.rlt_pay_style, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                        .addViewOnclick(R.id.btn_confirm_pay, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // Type 0 toggles the password pad and dims the background to 0.8
                                // while it shows; type 1 opens RechargeActivity. The payment
                                // dialog is dismissed in both cases.
                                if (type == 0) {
                                    if (passwordView.isShown()) {
                                        passwordView.setVisibility(View.GONE);
                                        passwordView.setPasswordEmpty();
                                        Util.setBackgroundAlpha(ConfirmDeliveryActivity.this, 1.0f);
                                    } else {
                                        passwordView.setVisibility(View.VISIBLE);
                                        Util.setBackgroundAlpha(ConfirmDeliveryActivity.this, 0.8f);
                                    }


                                } else if (type == 1) {
                                    //余额不足,跳转充值页面
                                    Intent intent = new Intent(ConfirmDeliveryActivity.this, RechargeActivity.class);
                                    startActivity(intent);
                                }

                                customDialog.dismiss();

                            }
                        }).build();
                // The window is placed at the bottom with its animation style before show, so the
                // settings apply when it appears.
                Window window = customDialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.mystyle);    //添加动画
                customDialog.show();}
                break;
            case R.id.rlt_location:
                //跳转地址管理页面
                Intent intent = new Intent(ConfirmDeliveryActivity.this, LocationManageActivity.class);
                startActivityForResult(intent, LOCAL_MANGER_CODE);
                break;
        }
    }

    /**
     * A field rather than a local, because the listeners passed to the builder refer to
     * customDialog before build() has returned.
     */
    CustomDialog customDialog = null;

    /**
     * Uses LocalBroadcastManager, so only broadcasts sent within this app process through the same
     * manager reach the receiver; it listens for the upload success and failure actions.
     */
    private void registerReceiver() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.hanzi.alfa.uploadfile.successs");
        filter.addAction("com.hanzi.alfa.uploadfile.faileds");
        localReceiver = new LocalReceiver();
        localBroadcastManager.registerReceiver(localReceiver, filter);
    }

    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            // On success the id and url lists are stored and changeHeadImg is run through the
            // handler. Either outcome then unbinds and stops the upload service, so each upload
            // starts a fresh service.
            switch (intent.getAction()) {
                case "com.hanzi.alfa.uploadfile.successs":
                    //返回 file_id   file_url 集合
                    fileIds = intent.getStringArrayListExtra("file_id_list");
                    fileUrls = intent.getStringArrayListExtra("file_url_list");
                    handler.sendEmptyMessage(1);
                    break;
                case "com.hanzi.alfa.uploadfile.faileds":
                    Util.showTextToast(App.INSTANCE, "上传图片失败");
                    isUpUserHandimg = false;
                    break;
            }
            if (mServiceConn != null) {

                destroyConn();
            }


        }
    }

}
