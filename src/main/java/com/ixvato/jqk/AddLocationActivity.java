/*
 * Form for adding or editing one shipping address. initView decides the mode from the intent; in
 * edit mode loadAddress fetches the record and fills the text fields, country, default flag and
 * region. Clicks are routed through onViewClicked: the tabs change country and refresh the screen
 * via showCountry, the region row runs a chained province, city and district picker over the
 * shared Constants.areaDataBean, and the default row flips isDefault. save validates the inputs,
 * then chooses one of six API calls by country, by whether a district was picked and by whether id
 * is -1, and closes with RESULT_OK on success.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.bean.GetEditAddressBean;
import com.ixvato.jqk.constants.Constants;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.AreaDataBean;
import com.ixvato.jqk.httplib.bean.ResponseInfo;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.Util;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 新增/编辑收货地址. With "type"="edit" the address "id" is loaded and updated; otherwise a new one
 * is added. RESULT_OK tells LocationManageActivity to reload.
 */
public class AddLocationActivity extends BaseActivity {

    /** country 1 is an address at home (province, city, district); any other value is abroad. */
    private static final int HOME = 1;
    /**
     * Stored when the foreign tab is tapped; every check in this class compares only against HOME,
     * so a loaded country with any other value is also handled as abroad.
     */
    private static final int ABROAD = 2;

    @InjectView(R.id.tv_title)
    TextView titleText;
    @InjectView(R.id.et_consignee)
    EditText consigneeEdit;
    @InjectView(R.id.et_phone)
    EditText phoneEdit;
    @InjectView(R.id.tv_domestic)
    TextView domesticText;
    @InjectView(R.id.tv_foreign)
    TextView foreignText;
    @InjectView(R.id.rlt_region)
    RelativeLayout regionLayout;
    @InjectView(R.id.tv_region)
    TextView regionText;
    @InjectView(R.id.et_address)
    EditText addressEdit;
    @InjectView(R.id.iv_default)
    ImageView defaultIcon;

    /** -1 while adding. */
    private int id = -1;
    /**
     * Starts at HOME so a new form shows the region row until the foreign tab is chosen.
     */
    private int country = HOME;
    /**
     * Held as 0 or 1 by the toggle and sent to the server as is.
     */
    private int isDefault = 0;
    /**
     * The region fields stay at 0 and null until a picker chain completes or an edited home record
     * is loaded; save uses province == null to detect that no region was chosen.
     */
    private int provinceId;
    private String province;
    private int cityId;
    private String city;
    /** Null when the city has no districts. */
    private String district;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_add_location);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Comparing with the constant first means a missing "type" extra (null) simply falls into
        // add mode.
        if ("edit".equals(getIntent().getStringExtra("type"))) {
            titleText.setText("编辑收货地址");
            // If the extra is absent the id stays -1, and save will then send an add request
            // instead of an update.
            id = getIntent().getIntExtra("id", -1);
            loadAddress();
        } else {
            titleText.setText("新增收货地址");
        }
        // Runs right away with the default country; loadAddress calls it again once the record
        // arrives, because the request finishes later.
        showCountry();
    }

    @OnClick({R.id.rlt_back, R.id.tv_domestic, R.id.tv_foreign, R.id.rlt_region, R.id.llt_default, R.id.btn_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_domestic:
                country = HOME;
                showCountry();
                break;
            case R.id.tv_foreign:
                country = ABROAD;
                showCountry();
                break;
            case R.id.rlt_region:
                pickRegion();
                break;
            case R.id.llt_default:
                // 1 - isDefault flips the flag: 0 becomes 1, and 1 becomes 0.
                isDefault = 1 - isDefault;
                defaultIcon.setImageResource(isDefault == 1 ? R.mipmap.selected : R.mipmap.unselected);
                break;
            case R.id.btn_save:
                save();
                break;
        }
    }

    /**
     * Highlights the selected tab and dims the other, and hides the region row abroad, since
     * foreign addresses are sent without province or city.
     */
    private void showCountry() {
        domesticText.setTextColor(Color.parseColor(country == HOME ? "#e9712e" : "#333333"));
        foreignText.setTextColor(Color.parseColor(country == HOME ? "#333333" : "#e9712e"));
        regionLayout.setVisibility(country == HOME ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("CheckResult")
    private void loadAddress() {
        showLoading("加载中", "请稍候...");
        // Fetches the saved record by id. When status is false the error message is shown and the
        // form is left as it was. Otherwise the fields, country and default flag are copied in.
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class).editAddress(id)
                .compose(RxUtil.<GetEditAddressBean>rxSchedulerHelper())
                .subscribe(new Consumer<GetEditAddressBean>() {
                    @Override
                    public void accept(GetEditAddressBean bean) {
                        dismissLoading();
                        if (!bean.isStatus()) {
                            showError(bean.getError_msg());
                            return;
                        }
                        GetEditAddressBean.DataBean data = bean.getData();
                        consigneeEdit.setText(data.getConsignee());
                        phoneEdit.setText(data.getPhone());
                        addressEdit.setText(data.getAddress());
                        // Taken from the server unchanged; showCountry at the end redraws the tabs
                        // to match it.
                        country = data.getCountry();
                        isDefault = data.getIs_default();
                        defaultIcon.setImageResource(isDefault == 1 ? R.mipmap.selected : R.mipmap.unselected);
                        // Region values are copied only for a home record; a foreign record leaves
                        // them unset, so switching to the home tab afterwards requires a new pick.
                        if (country == HOME) {
                            // An empty district from the server is turned into null so that
                            // setRegion's label and save's choice of request treat it as no
                            // district.
                            setRegion(data.getProvince_id(), data.getProvince(), data.getCity_id(), data.getCity(),
                                    TextUtils.isEmpty(data.getDistrict()) ? null : data.getDistrict());
                        }
                        showCountry();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), AddLocationActivity.this));
                    }
                });
    }

    /** Province, then city, then (when the city has any) district, each from its own picker. */
    @SuppressLint("CheckResult")
    private void pickRegion() {
        // When the area tree is not cached, it is fetched once and stored in the shared static
        // field, then pickRegion calls itself, which now takes the picker branch below.
        if (Constants.areaDataBean == null) {
            // MainActivity loads the regions at start; this covers a failed or unfinished load.
            showLoading("加载中", "请稍候...");
            RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class).getAreaData()
                    .compose(RxUtil.<AreaDataBean>rxSchedulerHelper())
                    .subscribe(new Consumer<AreaDataBean>() {
                        @Override
                        public void accept(AreaDataBean data) {
                            dismissLoading();
                            Constants.areaDataBean = data;
                            pickRegion();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            dismissLoading();
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), AddLocationActivity.this));
                        }
                    });
            return;
        }
        final List<AreaDataBean.ListBean> provinces = Constants.areaDataBean.getList();
        // The first callback argument is used as an index into provinces; the other three are
        // ignored.
        Util.pickOption(this, provinces, (p, o2, o3, v) -> {
            final AreaDataBean.ListBean provinceBean = provinces.get(p);
            // The city picker opens only after a province is chosen. The region fields are written
            // only in the innermost callbacks, so a chain that stops midway leaves the previous
            // region in place.
            Util.pickOption(this, provinceBean.getCity(), (c, o5, o6, v2) -> {
                final AreaDataBean.CityBean cityBean = provinceBean.getCity().get(c);
                final List<AreaDataBean.AreaBean> districts = cityBean.getDistrict();
                // A city with a null or empty district list ends the chain at the city, and null
                // is stored as the district.
                if (districts == null || districts.isEmpty()) {
                    setRegion(provinceBean.getId(), provinceBean.getName(), cityBean.getId(), cityBean.getName(), null);
                } else {
                    Util.pickOption(this, districts, (d, o8, o9, v3) -> setRegion(provinceBean.getId(), provinceBean.getName(),
                            cityBean.getId(), cityBean.getName(), districts.get(d).getName()));
                }
            });
        });
    }

    /**
     * The label joins the names with no separator: province "A", city "B" and a null district
     * display "AB"; with district "C" they display "ABC".
     */
    private void setRegion(int provinceId, String province, int cityId, String city, String district) {
        this.provinceId = provinceId;
        this.province = province;
        this.cityId = cityId;
        this.city = city;
        this.district = district;
        regionText.setText(province + city + (district == null ? "" : district));
    }

    @SuppressLint("CheckResult")
    private void save() {
        // The checks run in this order: name, phone, region (home only), address. The first one
        // that fails shows a toast and returns without sending anything.
        String name = consigneeEdit.getText().toString().trim();
        String phone = phoneEdit.getText().toString().trim();
        String address = addressEdit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Util.showTextToast(App.INSTANCE, "请输入收货人姓名");
            return;
        }
        // The server takes the phone as a number.
        long phoneNumber;
        try {
            // Long.parseLong rejects an empty string, inner spaces, letters and values with more
            // than 19 digits, but it does accept a leading sign. For example "13800000000" gives
            // 13800000000L, while "138 0000" throws and shows the toast.
            phoneNumber = Long.parseLong(phone);
        } catch (NumberFormatException e) {
            Util.showTextToast(App.INSTANCE, "请输入正确的手机号码");
            return;
        }
        // Only home addresses need a region, because it is hidden and never sent abroad.
        if (country == HOME && province == null) {
            Util.showTextToast(App.INSTANCE, "请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            Util.showTextToast(App.INSTANCE, "请输入详细地址");
            return;
        }
        ShoubaServerce api = RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class);
        Flowable<ResponseInfo> request;
        // id == -1 picks add over update in every branch. The foreign calls carry no region, and
        // the two home branches differ only in whether district is sent. The update calls take
        // provinceId, cityId and country in a different order from the add calls, so each call
        // must keep to its own signature.
        if (country != HOME) {
            request = id == -1 ? api.addForeignLocation(name, phoneNumber, country, address, isDefault)
                    : api.updateForeignLocation(id, name, phoneNumber, country, address, isDefault);
        } else if (district == null) {
            request = id == -1 ? api.addLocation(name, phoneNumber, country, provinceId, province, cityId, city, address, isDefault)
                    : api.updateLocation(id, name, phoneNumber, provinceId, cityId, country, province, city, address, isDefault);
        } else {
            request = id == -1 ? api.addLocation(name, phoneNumber, country, provinceId, province, cityId, city, district, address, isDefault)
                    : api.updateLocation(id, name, phoneNumber, provinceId, cityId, country, province, city, district, address, isDefault);
        }
        // The loading dialog opens only after validation has passed, so a rejected form never
        // leaves it showing.
        showLoading("保存中", "请稍候...");
        request.compose(RxUtil.<ResponseInfo>rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo info) {
                        dismissLoading();
                        if (info.isStatus()) {
                            Util.showTextToast(App.INSTANCE, "保存成功");
                            // The result is set before finish so that the caller receives
                            // RESULT_OK.
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showError(info.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), AddLocationActivity.this));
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
