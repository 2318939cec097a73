/*
 * Collects the identity details for certification: the country, a region taken from the cached
 * area tree (home only), a real name and an ID number. showCountry keeps the tabs, the region row
 * and the ID hint in step with country. submit validates the inputs, then posts either the home
 * form with the region fields or the foreign form with only the name and number, both as
 * TYPE_PERSON, and closes with RESULT_OK on success. The region state is written only by setRegion
 * at the end of the picker chain.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.base.BaseActivity;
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
 * 实名认证: the agent application itself, sent after the terms are accepted. RESULT_OK tells
 * ApplyAgentActivity that it was submitted.
 */
public class ApplyCertificationActivity extends BaseActivity {

    /** country 1 is at home (province, city, district); any other value is abroad. */
    private static final int HOME = 1;
    /**
     * Stored when the foreign tab is tapped; the checks compare only against HOME.
     */
    private static final int ABROAD = 2;
    /** 1 is a person, whose ID card is checked; companies (2) also need licence pictures. */
    private static final int TYPE_PERSON = 1;

    @InjectView(R.id.tv_title)
    TextView titleText;
    @InjectView(R.id.tv_domestic)
    TextView domesticText;
    @InjectView(R.id.tv_foreign)
    TextView foreignText;
    @InjectView(R.id.rlt_region)
    RelativeLayout regionLayout;
    @InjectView(R.id.tv_region)
    TextView regionText;
    @InjectView(R.id.et_name)
    EditText nameEdit;
    @InjectView(R.id.et_id_card)
    EditText idCardEdit;

    /**
     * Defaults to HOME, so the region row is shown and an 18-character ID is required until the
     * foreign tab is chosen.
     */
    private int country = HOME;
    /**
     * These stay 0 and null until a picker chain completes; submit uses province == null to block
     * a home submission with no region.
     */
    private int provinceId;
    private String province;
    private int cityId;
    private String city;
    /** Null when the city has no districts. */
    private String area;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_apply_certification);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleText.setText("实名认证");
        // No intent extras are read; the screen always starts empty with the default country
        // applied.
        showCountry();
    }

    @OnClick({R.id.rlt_back, R.id.tv_domestic, R.id.tv_foreign, R.id.rlt_region, R.id.btn_submit})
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
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void showCountry() {
        domesticText.setTextColor(Color.parseColor(country == HOME ? "#e9712e" : "#333333"));
        foreignText.setTextColor(Color.parseColor(country == HOME ? "#333333" : "#e9712e"));
        regionLayout.setVisibility(country == HOME ? View.VISIBLE : View.GONE);
        // The hint follows the country, and matches the wording of submit's empty-field toast.
        idCardEdit.setHint(country == HOME ? "身份证号码" : "证件号码");
    }

    /** Province, then city, then (when the city has any) district, each from its own picker. */
    @SuppressLint("CheckResult")
    private void pickRegion() {
        // When the area tree is not cached, it is fetched and stored in the shared static field,
        // and pickRegion then calls itself to open the picker.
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
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ApplyCertificationActivity.this));
                        }
                    });
            return;
        }
        final List<AreaDataBean.ListBean> provinces = Constants.areaDataBean.getList();
        // p is used as an index into provinces; the city picker is built from that province's
        // list.
        Util.pickOption(this, provinces, (p, o2, o3, v) -> {
            final AreaDataBean.ListBean provinceBean = provinces.get(p);
            Util.pickOption(this, provinceBean.getCity(), (c, o5, o6, v2) -> {
                final AreaDataBean.CityBean cityBean = provinceBean.getCity().get(c);
                final List<AreaDataBean.AreaBean> districts = cityBean.getDistrict();
                // A city without districts completes the choice at once with a null area.
                if (districts == null || districts.isEmpty()) {
                    setRegion(provinceBean, cityBean, null);
                } else {
                    Util.pickOption(this, districts, (d, o8, o9, v3) -> setRegion(provinceBean, cityBean, districts.get(d).getName()));
                }
            });
        });
    }

    /**
     * Reads ids and names straight from the beans. Province "A", city "B" and area "C" display
     * "ABC"; with a null area the label is "AB".
     */
    private void setRegion(AreaDataBean.ListBean provinceBean, AreaDataBean.CityBean cityBean, String area) {
        provinceId = provinceBean.getId();
        province = provinceBean.getName();
        cityId = cityBean.getId();
        city = cityBean.getName();
        this.area = area;
        regionText.setText(province + city + (area == null ? "" : area));
    }

    @SuppressLint("CheckResult")
    private void submit() {
        // The checks run in this order: region (home only), name, ID present, ID length (home
        // only). The first one that fails shows a toast and returns.
        String name = nameEdit.getText().toString().trim();
        String idCard = idCardEdit.getText().toString().trim();
        if (country == HOME && province == null) {
            Util.showTextToast(App.INSTANCE, "请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(name)) {
            Util.showTextToast(App.INSTANCE, "请输入真实姓名");
            return;
        }
        if (TextUtils.isEmpty(idCard)) {
            Util.showTextToast(App.INSTANCE, country == HOME ? "请输入身份证号码" : "请输入证件号码");
            return;
        }
        // Only the length is checked, after trimming: "12345" fails, and any 18 characters,
        // letters included, pass. Abroad, any non-empty number is accepted.
        if (country == HOME && idCard.length() != 18) {
            Util.showTextToast(App.INSTANCE, "请输入18位身份证号码");
            return;
        }
        ShoubaServerce api = RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class);
        // area can be null when the city had no districts, and it is passed on as null. The
        // foreign request carries no region at all.
        Flowable<ResponseInfo> request = country == HOME
                ? api.submitCompleteInformation(TYPE_PERSON, country, provinceId, province, cityId, city, area, name, idCard)
                : api.submitCompleteInformationForeign(TYPE_PERSON, country, name, idCard);
        showLoading("提交中", "请稍候...");
        request.compose(RxUtil.<ResponseInfo>rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo info) {
                        dismissLoading();
                        if (info.isStatus()) {
                            Util.showTextToast(App.INSTANCE, "提交成功，请等待审核");
                            // Set before finish so that the calling screen receives RESULT_OK.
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
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ApplyCertificationActivity.this));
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
