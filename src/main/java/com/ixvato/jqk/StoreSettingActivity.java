/*
 * Shows the shop's settings and lets the user edit them. initView sets the title and calls
 * initData, which fetches the shop info, keeps it in shopInfo and fills the phone, description and
 * city rows. Tapping phone or description opens an editor for result with the current value; a
 * RESULT_OK return reloads everything through initData and does not read the returned intent.
 * Tapping the city row runs pickCity, which first makes sure the shared Constants.areaDataBean
 * region list is present, then chains a province picker into a city picker and saves the choice
 * through updateCity. Every request opens a loading dialog that its success and error consumers
 * both dismiss.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.constants.Constants;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.AreaDataBean;
import com.ixvato.jqk.httplib.bean.ResponseInfo;
import com.ixvato.jqk.httplib.bean.UserShopInfos;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.Util;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 商城设置: the shop's phone and description (edited in ChangePhonenumberActivity and
 * ChangeSignatureActivity) and its city (picked here).
 */
public class StoreSettingActivity extends BaseActivity {

    /**
     * Both editor launches use this code, and onActivityResult does not need to tell them apart
     * because either result triggers the same full reload.
     */
    private static final int REQUEST_EDIT = 1;

    @InjectView(R.id.tv_title)
    TextView titleText;
    @InjectView(R.id.tv_shop_phone)
    TextView shopPhoneText;
    @InjectView(R.id.tv_shop_desc)
    TextView shopDescText;
    @InjectView(R.id.tv_shop_city)
    TextView shopCityText;

    /** Null until the shop configs have loaded. */
    private UserShopInfos.ListBean shopInfo;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_store_setting);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleText.setText("商城设置");
        initData();
    }

    @SuppressLint("CheckResult")
    private void initData() {
        // Dismissed in both consumers, so the dialog closes whether the request succeeds or fails.
        showLoading("加载中", "请稍候...");
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class).getUserShopInfos()
                .compose(RxUtil.<UserShopInfos>rxSchedulerHelper())
                .subscribe(new Consumer<UserShopInfos>() {
                    @Override
                    public void accept(UserShopInfos infos) {
                        dismissLoading();
                        // When the response has status false, shopInfo and the row texts keep
                        // their previous values and only the error message is shown.
                        if (!infos.isStatus()) {
                            showError(infos.getError_msg());
                            return;
                        }
                        shopInfo = infos.getList();
                        shopPhoneText.setText(shopInfo.getPhone());
                        shopDescText.setText(shopInfo.getDesc());
                        // Province and city are joined with no separator, so province 广东 and city
                        // 深圳 show as 广东深圳; a null province leaves the row empty.
                        shopCityText.setText(shopInfo.getProvince() == null ? "" : shopInfo.getProvince() + shopInfo.getCity());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), StoreSettingActivity.this));
                    }
                });
    }

    @OnClick({R.id.rlt_back, R.id.rlt_shop_phone, R.id.rlt_shop_desc, R.id.rlt_shop_city})
    public void onViewClicked(View view) {
        // The ids are the four rows bound in the injector; any other id falls through the switch
        // and does nothing.
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.rlt_shop_phone:
                // Until the first load succeeds shopInfo is null, so the editor receives a null
                // phone extra.
                startActivityForResult(new Intent(this, ChangePhonenumberActivity.class)
                        .putExtra("phone", shopInfo == null ? null : shopInfo.getPhone()), REQUEST_EDIT);
                break;
            case R.id.rlt_shop_desc:
                startActivityForResult(new Intent(this, ChangeSignatureActivity.class)
                        .putExtra("desc", shopInfo == null ? null : shopInfo.getDesc()), REQUEST_EDIT);
                break;
            case R.id.rlt_shop_city:
                pickCity();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit leaves the screen as it is; a saved edit refetches all the shop info
        // rather than patching one row.
        if (requestCode == REQUEST_EDIT && resultCode == RESULT_OK) {
            initData();
        }
    }

    @SuppressLint("CheckResult")
    private void pickCity() {
        // The regions sit in the static Constants.areaDataBean, so once a load has succeeded later
        // taps skip this branch.
        if (Constants.areaDataBean == null) {
            // MainActivity loads the regions at start; this covers a failed or unfinished load.
            showLoading("加载中", "请稍候...");
            RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class).getAreaData()
                    .compose(RxUtil.<AreaDataBean>rxSchedulerHelper())
                    .subscribe(new Consumer<AreaDataBean>() {
                        @Override
                        public void accept(AreaDataBean data) {
                            dismissLoading();
                            // The list is stored before pickCity is called again, so the second
                            // pass skips this branch and opens the picker.
                            Constants.areaDataBean = data;
                            pickCity();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            dismissLoading();
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), StoreSettingActivity.this));
                        }
                    });
            return;
        }
        // The picker positions p and c index into these lists, and the city list is taken from the
        // chosen province.
        final List<AreaDataBean.ListBean> provinces = Constants.areaDataBean.getList();
        // The callback gets the selected position as its first argument; the other three are
        // ignored. The city picker opens only from inside this callback, that is, after a province
        // is chosen.
        Util.pickOption(this, provinces, (p, o2, o3, v) -> {
            final AreaDataBean.ListBean province = provinces.get(p);
            Util.pickOption(this, province.getCity(), (c, o5, o6, v2) -> updateCity(province, province.getCity().get(c)));
        });
    }

    @SuppressLint("CheckResult")
    private void updateCity(final AreaDataBean.ListBean province, final AreaDataBean.CityBean city) {
        showLoading("保存中", "请稍候...");
        // Sends both the names and the ids of the chosen province and city.
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .updataAddress(province.getName(), province.getId(), city.getName(), city.getId())
                .compose(RxUtil.<ResponseInfo>rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo info) {
                        dismissLoading();
                        if (info.isStatus()) {
                            // The row is set from the chosen beans, with no refetch, and shopInfo
                            // is left unchanged; a failed save keeps the old text.
                            shopCityText.setText(province.getName() + city.getName());
                        } else {
                            showError(info.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), StoreSettingActivity.this));
                    }
                });
    }

    @Override
    public void showError(String msg) {
        // Toasts are shown on App.INSTANCE rather than on this activity.
        Util.showTextToast(App.INSTANCE, msg);
    }

    /**
     * showSuccess and tokenFailed do nothing on this screen.
     */
    @Override
    public void showSuccess(String msg) {
    }

    @Override
    public void tokenFailed() {
    }
}
