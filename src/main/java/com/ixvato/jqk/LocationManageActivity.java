/*
 * Shows the user's receiving addresses, loaded from the server through ShoubaServerce, and reacts
 * to per-row actions that arrive as DefaultEditDeletAddressEvent over EventBus: set as default,
 * edit, delete after a confirm dialog, or pick an address and return it to the caller. Each event
 * stores address_id and position in fields, and the dialog's onClick later reads them to run the
 * delete. Adding and editing both open AddLocationActivity for a result; a RESULT_OK return and a
 * successful set-default both call initData, which rebuilds the list and its adapter. Network
 * calls go through RxUtil.rxSchedulerHelper, and the load and delete calls show a loading dialog
 * until the result or the error arrives.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.adapter.ReceiverLocationAdapter;
import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.dialog.CommonAlertDialog;
import com.ixvato.jqk.eventbus.DefaultEditDeletAddressEvent;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.LocationManage;
import com.ixvato.jqk.httplib.bean.ResponseInfo;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.Util;

import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 收货地址管理
 */
public class LocationManageActivity extends BaseActivity implements CommonAlertDialog.setOnClickListener {

    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.rlv_receiver_list)
    RecyclerView receiverList;
    @InjectView(R.id.btn_add_address)
    Button addAddressButton;
    @InjectView(R.id.llt_all)
    RelativeLayout emptyLayout;

    /**
     * Request code for the add and edit screens, matched in onActivityResult.
     */
    private static final int ADDRESS_CODE = 102;
    private LinearLayoutManager layoutManager;
    private ReceiverLocationAdapter mReceiverLocationAdapter;
    /**
     * Stays -1 when the launching intent lacks the "addAdress" extra; only the value 0 turns off
     * returning a picked address in case 3.
     */
    private int addAdress = -1;
    private CommonAlertDialog commonAlertDialog;
    /**
     * Set by the most recent row event and read later by onClick when the delete is confirmed, so
     * a newer event replaces the address and row that the dialog will act on.
     */
    private int address_id;
    private int position;
    /**
     * Holds the list from the last successful load; deleteAddress removes entries from it by
     * index.
     */
    private List<LocationManage.ListBean> listBeanList;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_add_take_goods_address);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tvTitle.setText("收货地址");
        // EventBus throws if the same subscriber registers twice, so registration is guarded in
        // case initViews runs again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        Intent intent = getIntent();
        if (null != intent) {
            addAdress = intent.getIntExtra("addAdress", -1);
        }
        // One dialog instance is reused for every delete; this activity is its click listener, so
        // its buttons arrive in onClick(int).
        commonAlertDialog = new CommonAlertDialog(this, this);
        commonAlertDialog.setVieTile("确定删除该地址？");
        commonAlertDialog.setVieLeftText("取消");
        commonAlertDialog.setVieRightText("确定");
        initData();
    }

    @SuppressLint("CheckResult")
    private void initData() {
        showLoading("加载中", "请稍候...");
        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class).locationManage()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<LocationManage>() {
                    @Override
                    public void accept(LocationManage locationManage) {
                        dismissLoading();
                        if (locationManage.isStatus()) {
                            listBeanList = locationManage.getList();
                            // A null list and an empty list both show the empty layout and hide
                            // the RecyclerView.
                            if (listBeanList == null || listBeanList.size() == 0) {
                                emptyLayout.setVisibility(View.VISIBLE);
                                receiverList.setVisibility(View.GONE);
                            } else {
                                emptyLayout.setVisibility(View.GONE);
                                receiverList.setVisibility(View.VISIBLE);
                            }
                            // A new layout manager and adapter are built on every successful load,
                            // including an empty one, so each reload replaces the rows that were
                            // shown before.
                            layoutManager = new LinearLayoutManager(LocationManageActivity.this);
                            mReceiverLocationAdapter = new ReceiverLocationAdapter(LocationManageActivity.this,
                                    R.layout.rlv_item_receiver_location, listBeanList);
                            receiverList.setLayoutManager(layoutManager);
                            receiverList.setAdapter(mReceiverLocationAdapter);
                        } else {
                            // When the server reports failure, the current list and the visibility
                            // of both views stay as they were.
                            Util.showTextToast(App.INSTANCE, locationManage.getError_msg());

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), LocationManageActivity.this));
                    }
                });
    }


    /**
     * Also reached through the listeners set up by the generated injector; ids not listed in the
     * switch are ignored.
     */
    @OnClick({R.id.rlt_back, R.id.btn_add_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.btn_add_address:
                startActivityForResult(new Intent(getApplicationContext(),
                        AddLocationActivity.class), ADDRESS_CODE);
                break;
        }
    }

    @Override
    public void tokenFailed() {
    }

    @Override
    public void showError(String errMsg) {
        Util.showTextToast(App.INSTANCE, errMsg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields and the click bindings through the generated
        // LocationManageActivity$$ViewInjector.
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initViews so that no more address events reach a destroyed
        // activity.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Type 0 sets the default, 1 opens the edit screen, 2 asks for delete confirmation and 3
     * returns the address to the caller; any other type only updates address_id and position.
     */
    @Subscribe
    public void defaultAddress(DefaultEditDeletAddressEvent event) {
        if (null != event) {
            int type = event.type;
            LocationManage.ListBean listBean = event.listBean;
            address_id = listBean.getId();
            position = event.position;
            switch (type) {
                case 0://设为默认地址
                    setDeafultAddress(address_id);
                    break;
                case 1://编辑
                    editAddress(address_id);
                    break;
                case 2://删除
                    // Only shows the dialog; the delete itself runs in onClick once the second
                    // button is pressed.
                    commonAlertDialog.tipClick();
                    break;
                case 3://选择地址
                    // Any value other than 0, including the default -1, returns the whole ListBean
                    // as the "address" extra with RESULT_OK and closes the screen.
                    if (addAdress != 0) {
                        Intent intent = new Intent();
                        intent.putExtra("address", listBean);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                    break;
            }
        }
    }

    @Override
    public void showSuccess(String msg) {

    }

    /**
     * On success, removes the row at position from the local list instead of reloading, then
     * refreshes the adapter; the empty layout appears once the last entry is gone.
     */
    @SuppressLint("CheckResult")
    public void deleteAddress(int address_id, int position) {
        showLoading("加载中", "请稍候...");
        RetrofitManager.getInstance(mContext).getApiService(ShoubaServerce.class).deleteLocation(address_id)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) {
                        dismissLoading();
                        if (responseInfo.isStatus()) {
                            // Removal is by index, so position must still match the list; for
                            // example, deleting row 2 of 3 leaves 2 entries and keeps the list
                            // visible.
                            listBeanList.remove(position);
                            mReceiverLocationAdapter.notifyDataSetChanged();
                            if (listBeanList != null && listBeanList.size() == 0) {
                                emptyLayout.setVisibility(View.VISIBLE);
                                receiverList.setVisibility(View.GONE);
                            }
                        } else {
                            Util.showTextToast(App.INSTANCE, responseInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), LocationManageActivity.this));
                    }
                });
    }

    public void editAddress(int addressId) {
        Intent intent = new Intent(LocationManageActivity.this, AddLocationActivity.class);
        intent.putExtra("id", addressId);
        intent.putExtra("type", "edit");
        // Add and edit both use ADDRESS_CODE, so their results go through the same reload branch
        // in onActivityResult.
        startActivityForResult(intent, ADDRESS_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns from the add and edit screens keep the current list without
        // a reload.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case ADDRESS_CODE:
                    initData();
                    break;
            }
        }
    }

    /**
     * The position parameter is the dialog button index, not the row; 0 only closes the dialog,
     * and 1 deletes using the address_id and the row field set by the last event.
     */
    @Override
    public void onClick(int position) {
        if (position == 0) {
            commonAlertDialog.dismiss();
        } else if (position == 1) {
            deleteAddress(address_id, this.position);
            commonAlertDialog.dismiss();
        }
    }

    @SuppressLint("CheckResult")
    public void setDeafultAddress(int addressId) {
        // No loading dialog is shown here; on success the whole list is reloaded so it reflects
        // the new default address, and on failure the server's error message is shown.
        RetrofitManager.getInstance(mContext).getApiService(ShoubaServerce.class).setDefaultAdress(addressId, "1")
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) {
                        if (responseInfo.isStatus()) {
                            initData();
                        } else {
                            Util.showTextToast(App.INSTANCE, responseInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), LocationManageActivity.this));
                    }
                });
    }
}
