/*
 * Lets the user write a material text, choose its category and attach pictures, then submits it as
 * a new material or as an edit of an existing one. Each picked picture is decoded, saved to a file
 * and compressed, then handed to UploadImgLocalService over a bound connection. The service's
 * local broadcast adds the uploaded url and id to loadImgBeanList and unbinds, so a non-null
 * uploadConnection marks an upload in progress and blocks both adding and submitting. In edit mode
 * the existing text, category and pictures are fetched first. submit checks the text and category,
 * sends the upload ids, and on success posts UploadCheckEvent and finishes with RESULT_OK.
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
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.adapter.LoadImgListAdapter;
import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.bean.FriendCircleMaterialTopBean;
import com.ixvato.jqk.bean.GetMaterialDetailBean;
import com.ixvato.jqk.bean.LoadImgBean;
import com.ixvato.jqk.bean.UploadBeans;
import com.ixvato.jqk.eventbus.UploadCheckEvent;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.ResponseInfo;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.listener.OnItemClickListener;
import com.ixvato.jqk.qimo.PermissionUtils;
import com.ixvato.jqk.service.UploadImgLocalService;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.FileTools;
import com.ixvato.jqk.util.ImageCompressUtil;
import com.ixvato.jqk.util.Util;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 上传素材 / 重新编辑 ("edit" with the material "id"): text, a category from "type" and up to 9
 * pictures, which are uploaded as they are added and sent by their upload ids.
 */
public class UploadMaterialDetailActivity extends BaseActivity {

    /**
     * Request codes that onActivityResult tells apart.
     */
    private static final int CHOOSE_TYPE_CODE = 1;
    private static final int CHOOSE_PICTURE = 2;
    /**
     * Add-photo is refused once the list holds this many pictures.
     */
    private static final int MAX_PICTURES = 9;

    @InjectView(R.id.tv_title)
    TextView titleText;
    @InjectView(R.id.et_content)
    EditText contentEdit;
    @InjectView(R.id.tv_type)
    TextView typeText;
    @InjectView(R.id.rlv_img_list)
    RecyclerView imgRecyclerView;

    /**
     * The category list from the "type" extra. It is passed on to the type chooser, and in edit
     * mode it turns the loaded cat_id into a name.
     */
    private List<FriendCircleMaterialTopBean.ListBean> typeList;
    private boolean edit;
    /**
     * The material id from the "id" extra, or -1 when it is absent; only edit mode sends it.
     */
    private int id;
    /**
     * Chosen category; 0 until one is chosen.
     */
    private int cat_id;
    /**
     * The pictures shown and submitted, in order. Each one carries the url that is displayed and
     * the upload id that is sent, and the adapter is given this same list through setData after
     * each change.
     */
    private List<LoadImgBean> loadImgBeanList = new ArrayList<>();
    private LoadImgListAdapter loadImgListAdapter;
    /**
     * Set while a picture is uploading.
     */
    private ServiceConnection uploadConnection;

    /**
     * Registered in initView and removed in onDestroy. The success and failure cases both end in
     * unbindUpload, which clears uploadConnection so the user can add or submit again.
     */
    private BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter admits only the success and failure actions, so anything other than
            // success is treated as a failure.
            if ("com.hanzi.alfa.uploadfile.successs".equals(intent.getAction())) {
                List<String> ids = intent.getStringArrayListExtra("file_id_list");
                List<String> urls = intent.getStringArrayListExtra("file_url_list");
                // The id and url lists are read in pairs by index, so they must have the same
                // length and order.
                for (int i = 0; i < ids.size(); i++) {
                    loadImgBeanList.add(new LoadImgBean(urls.get(i), ids.get(i)));
                }
                loadImgListAdapter.setData(loadImgBeanList);
            } else {
                Util.showTextToast(App.INSTANCE, "上传图片失败");
            }
            unbindUpload();
        }
    };

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_upload_material_detail);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The list from this extra is shown in no picker here; it only goes to the type chooser
        // and to the name lookup in edit mode.
        typeList = (List<FriendCircleMaterialTopBean.ListBean>) getIntent().getSerializableExtra("type");
        edit = getIntent().getBooleanExtra("edit", false);
        id = getIntent().getIntExtra("id", -1);
        titleText.setText(edit ? "编辑素材" : "上传素材");

        loadImgListAdapter = new LoadImgListAdapter(this);
        // The adapter is given the activity's own list; later additions go to that list and are
        // followed by another setData.
        loadImgListAdapter.setData(loadImgBeanList);
        loadImgListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The preview receives the whole picture list and the tapped position.
                startActivity(new Intent(UploadMaterialDetailActivity.this, BigPicpPreviewActivity.class)
                        .putExtra("picStrList", (Serializable) loadImgBeanList)
                        .putExtra("position", position)
                        .putExtra("type", 1));
            }
        });
        imgRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        imgRecyclerView.setAdapter(loadImgListAdapter);

        // The receiver is registered before any upload can start, so results arrive while the
        // activity is alive.
        IntentFilter filter = new IntentFilter("com.hanzi.alfa.uploadfile.successs");
        filter.addAction("com.hanzi.alfa.uploadfile.faileds");
        LocalBroadcastManager.getInstance(this).registerReceiver(uploadReceiver, filter);

        // A new material starts empty; edit mode fills the text, category and pictures from the
        // server.
        if (edit) {
            requestMaterialDetail();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops a late upload broadcast from touching the list; unbindUpload
        // then drops any binding still held.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(uploadReceiver);
        unbindUpload();
        super.onDestroy();
    }

    @OnClick({R.id.rlt_back, R.id.rlt_type, R.id.tv_add_photo, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.rlt_type:
                startActivityForResult(new Intent(this, UploadMaterialTypeActivity.class)
                        .putExtra("type", (Serializable) typeList), CHOOSE_TYPE_CODE);
                break;
            case R.id.tv_add_photo:
                // Only one upload runs at a time; the button is refused while a connection is
                // bound.
                if (uploadConnection != null) {
                    Util.showTextToast(this, "图片上传中，请稍候");
                } else if (loadImgBeanList.size() >= MAX_PICTURES) {
                    Util.showTextToast(this, "不可超过9张图片");
                } else {
                    // 17 is the request code handed to PermissionUtils; the picker opens only once
                    // storage access is granted.
                    PermissionUtils.requestPermissions(this, 17, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            new PermissionUtils.OnPermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), CHOOSE_PICTURE);
                                }

                                @Override
                                public void onPermissionDenied(String[] deniedPermissions) {
                                    Util.showTextToast(App.INSTANCE, "应用申请读写SD卡权限被拒绝，请在设置 > 权限设置 中允许");
                                }
                            });
                }
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled chooser or picker comes back without data and changes nothing.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == CHOOSE_TYPE_CODE) {
            // cat_id falls back to 0 when the extra is missing, and submit treats 0 as no
            // category.
            cat_id = data.getIntExtra("cat_id", 0);
            typeText.setText(data.getStringExtra("name"));
        } else if (requestCode == CHOOSE_PICTURE) {
            uploadPicture(data.getData());
        }
    }

    /**
     * Saves the picked picture as a shrunk JPEG and hands it to the upload service; the result
     * comes back as a local broadcast.
     */
    private void uploadPicture(Uri uri) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(uri));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // A missing stream and a failed decode both leave bitmap null and end in the same toast.
        File file = bitmap == null ? null : FileTools.saveBitmapToFile(bitmap);
        if (file == null) {
            Util.showTextToast(this, "读取图片失败，请重试");
            return;
        }
        // Compresses in place, since the source and destination are the same path.
        ImageCompressUtil.compressImage(file.getPath(), file.getPath());
        final List<String> paths = Collections.singletonList(file.getPath());
        // Assigned before bindService so the add and submit checks see the upload as running at
        // once; the upload itself starts only when the service connects.
        uploadConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                Util.showTextToast(App.INSTANCE, "开始上传图片");
                ((UploadImgLocalService.UploadFileBinder) service).startUpload(paths, "material");
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {

            }
        };
        // BIND_AUTO_CREATE starts the service if it is not running; the binding lasts until
        // unbindUpload.
        bindService(new Intent(this, UploadImgLocalService.class), uploadConnection, BIND_AUTO_CREATE);
    }

    /**
     * Does nothing when no upload is bound, so onDestroy and the receiver can both call it.
     */
    private void unbindUpload() {
        if (uploadConnection != null) {
            unbindService(uploadConnection);
            uploadConnection = null;
        }
    }

    @SuppressLint("CheckResult")
    private void requestMaterialDetail() {
        showLoadingDialog("加载中...", "请稍候...");
        RetrofitManager.getInstance(mContext.getApplicationContext()).getApiService(ShoubaServerce.class)
                .getUploaMaterialDetail(id)
                .compose(RxUtil.<GetMaterialDetailBean>rxSchedulerHelper())
                .subscribe(new Consumer<GetMaterialDetailBean>() {
                    @Override
                    public void accept(GetMaterialDetailBean bean) {
                        dismissLoadingDialog();
                        // The loaded cat_id replaces any category already chosen. Its name is
                        // found by matching it against typeList, and with no match the type text
                        // stays unchanged.
                        GetMaterialDetailBean.DataBean data = bean.getData();
                        contentEdit.setText(data.getContent());
                        cat_id = data.getCat_id();
                        for (FriendCircleMaterialTopBean.ListBean type : typeList) {
                            if (type.getId() == cat_id) {
                                typeText.setText(type.getName());
                            }
                        }
                        // Existing pictures keep their server ids as upload ids, so an unchanged
                        // resubmission sends them back as they were.
                        if (data.getImgs() != null) {
                            for (GetMaterialDetailBean.DataBean.ImgsBean img : data.getImgs()) {
                                loadImgBeanList.add(new LoadImgBean(img.getPath(), String.valueOf(img.getId())));
                            }
                        }
                        // The loaded pictures are appended to the list, so pictures added before
                        // the response stay.
                        loadImgListAdapter.setData(loadImgBeanList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoadingDialog();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), UploadMaterialDetailActivity.this));
                    }
                });
    }

    /**
     * Sends the material for review; the material lists reload on UploadCheckEvent.
     */
    @SuppressLint("CheckResult")
    private void submit() {
        String content = contentEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Util.showTextToast(this, "请输入素材内容");
            return;
        }
        // 0 is the unset value, so a category id of 0 from the chooser is rejected too.
        if (cat_id == 0) {
            Util.showTextToast(this, "请选择素材类型");
            return;
        }
        // Submitting waits for the pending picture, so its id is not left out.
        if (uploadConnection != null) {
            Util.showTextToast(this, "图片上传中，请稍候");
            return;
        }
        // Upload ids are sent in list order; an empty list submits the text only.
        List<Integer> upload_ids = new ArrayList<>();
        for (LoadImgBean img : loadImgBeanList) {
            upload_ids.add(img.getUploadId());
        }
        UploadBeans uploadBeans = new UploadBeans(content, cat_id, upload_ids);
        ShoubaServerce api = RetrofitManager.getInstance(mContext.getApplicationContext()).getApiService(ShoubaServerce.class);
        // Edit mode sends the material id to the edit endpoint; otherwise a new material is
        // created.
        Flowable<ResponseInfo> request = edit ? api.editUploadMaterial(uploadBeans, id) : api.putUploadMaterial(uploadBeans);
        showLoadingDialog("提交中...", "请稍候...");
        request.compose(RxUtil.<ResponseInfo>rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo info) {
                        dismissLoadingDialog();
                        if (info.isStatus()) {
                            Util.showTextToast(App.INSTANCE, "提交成功，请等待审核");
                            // Posted before finishing so the material lists reload after the
                            // submission.
                            EventBus.getDefault().post(new UploadCheckEvent());
                            // RESULT_OK tells the caller that the submission went through.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showError(info.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoadingDialog();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), UploadMaterialDetailActivity.this));
                    }
                });
    }

    @Override
    public void showError(String msg) {
        Util.showTextToast(App.INSTANCE, msg);
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }
}
