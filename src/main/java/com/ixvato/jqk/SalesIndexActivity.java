/*
 * Fetches a sales summary once when the screen opens and shows seven amounts as text with a yuan
 * sign. The initData(Bundle) override sets the title, then calls the no-argument initData, which
 * makes the request. Success fills the seven text views, and failure shows a toast. The back row
 * only closes the screen.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.SaleIndexBean;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.Util;

import io.reactivex.functions.Consumer;

public class SalesIndexActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.tv_title)
    TextView titleText;
    @InjectView(R.id.tv_inventory)
    TextView inventoryText;
    @InjectView(R.id.tv_stock)
    TextView stockText;
    @InjectView(R.id.tv_resale)
    TextView resaleText;
    @InjectView(R.id.tv_distribution)
    TextView distributionText;
    @InjectView(R.id.tv_sale_first)
    TextView firstSaleText;
    @InjectView(R.id.tv_sale_second)
    TextView secondSaleText;
    @InjectView(R.id.tv_anticipated_income)
    TextView anticipatedIncomeText;

    @OnClick(R.id.rlt_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_sales_index);
    }

    /**
     * Sets the title, then makes the single request. Unlike the order list, this screen has no
     * refresh, and it shows no loading dialog.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        titleText.setText("销售指数");
        initData();
    }

    @SuppressLint("CheckResult")
    private void initData() {
        // There is no paging or shared state here; each visit to the screen makes one request.
        RetrofitManager.getInstance(this)
                .getApiService(ShoubaServerce.class)
                .getSaleIndex()
                .compose(RxUtil.<SaleIndexBean>rxSchedulerHelper())
                .subscribe(new Consumer<SaleIndexBean>() {
                    @Override
                    public void accept(SaleIndexBean saleIndexBean) {
                        // Each amount is formatted by PriceSubstringUtil.fenToYuan and given a
                        // yuan sign prefix; the getter names are used exactly as the bean defines
                        // them.
                        inventoryText.setText("¥" + PriceSubstringUtil.fenToYuan(saleIndexBean.getData().getSkock_total_money()));
                        stockText.setText("¥" + PriceSubstringUtil.fenToYuan(saleIndexBean.getData().getMonth_replenish_money()));
                        resaleText.setText("¥" + PriceSubstringUtil.fenToYuan(saleIndexBean.getData().getMonth_retail_money()));
                        distributionText.setText("¥" + PriceSubstringUtil.fenToYuan(saleIndexBean.getData().getMonth_agency_money()));
                        firstSaleText.setText("¥" + PriceSubstringUtil.fenToYuan(saleIndexBean.getData().getFirst_total_sale_amount()));
                        secondSaleText.setText("¥" + PriceSubstringUtil.fenToYuan(saleIndexBean.getData().getSecond_total_sale_amount()));
                        anticipatedIncomeText.setText("¥" + PriceSubstringUtil.fenToYuan(saleIndexBean.getData().getTotal_earnings()));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On failure the texts keep their layout defaults, and the message is
                        // shown as a toast.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), SalesIndexActivity.this));
                    }
                });
    }

    @Override
    public void showError(final String msg) {
        // Both the error consumer and any BaseActivity callers reach this toast.
        Util.showTextToast(App.INSTANCE, msg);
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }
}
