/*
 * Tops up the user's balance. On start the server lists the allowed recharge types, and only their
 * rows are made visible. Tapping a row sets payType and its check icon, and the recharge button
 * turns the typed yuan amount into fen and sends it down the matching payment path. WeChat
 * receives a server-prepared PayReq, Alipay runs its SDK on a worker thread and reports back
 * through mHandler, and PayPal and the two card types open a server-given URL. For the card types
 * the order id is kept in yibaoOrderId, and onResume asks for that order's result once the user
 * comes back.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.ixvato.jqk.alipay.PayResult;
import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.bean.YibaoPostBean;
import com.ixvato.jqk.constants.Constants;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.PayInfo;
import com.ixvato.jqk.httplib.bean.PaypalBean;
import com.ixvato.jqk.httplib.bean.RechargeBean;
import com.ixvato.jqk.httplib.bean.RechargeStyleBean;
import com.ixvato.jqk.httplib.bean.YibaoPayBean;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.Util;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.Map;

/**
 * 余额充值：微信、支付宝、易宝（储蓄卡/信用卡）或 PayPal，可用方式由服务端给出
 */
public class RechargeActivity extends BaseActivity {

    /**
     * These texts are both the server's recharge type names, matched in rowOf, and the type sent
     * in the recharge requests.
     */
    private static final String WECHAT = "wechatpay";
    private static final String ALIPAY = "alipay";
    private static final String DEBIT = "overdraft";
    private static final String CREDIT = "credit";
    private static final String PAYPAL = "paypal";
    /**
     * The what code of the message the Alipay worker thread posts to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.et_recharge_money)
    EditText etRechargeMoney;
    @InjectView(R.id.tv_paypal_money)
    TextView tvPaypalMoney;
    @InjectView(R.id.rlt_pay_wechat)
    RelativeLayout rltPayWechat;
    @InjectView(R.id.iv_pay_wechat)
    ImageView ivPayWechat;
    @InjectView(R.id.rlt_pay_alipay)
    RelativeLayout rltPayAlipay;
    @InjectView(R.id.iv_pay_alipay)
    ImageView ivPayAlipay;
    @InjectView(R.id.rlt_pay_debit)
    RelativeLayout rltPayDebit;
    @InjectView(R.id.iv_pay_debit)
    ImageView ivPayDebit;
    @InjectView(R.id.rlt_pay_credit)
    RelativeLayout rltPayCredit;
    @InjectView(R.id.iv_pay_credit)
    ImageView ivPayCredit;
    @InjectView(R.id.rlt_pay_paypal)
    RelativeLayout rltPayPaypal;
    @InjectView(R.id.iv_pay_paypal)
    ImageView ivPayPaypal;

    /**
     * Created and registered in initView, then used by payWechat to hand the payment request to
     * WeChat.
     */
    private IWXAPI wxApi;
    /**
     * 选中的充值方式，即提交给 /api/user/recharges 的 type
     */
    private String payType;
    /**
     * PayPal 的结算币种，由汇率接口给出
     */
    private String currency;
    /**
     * 已跳转易宝收银台、回到本页时待查询结果的订单
     */
    private String yibaoOrderId;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_recharge);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("充值");
        // The WeChat API is set up before requestRechargeStyle, so it exists before any payment
        // row can be tapped.
        wxApi = WXAPIFactory.createWXAPI(this, null);
        wxApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
        requestRechargeStyle();
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        etRechargeMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit asks again for the PayPal conversion while PayPal is chosen, so the
                // shown foreign amount follows the typed text.
                if (PAYPAL.equals(payType)) {
                    requestPaypal();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // yibaoOrderId is set only after a card payment page has been opened. It is cleared after
        // one query so that later resumes don't ask again.
        if (yibaoOrderId != null) {
            requestYibaoResult(yibaoOrderId);
            yibaoOrderId = null;
        }
    }

    @SuppressLint("CheckResult")
    private void requestRechargeStyle() {
        showLoadingDialog("加载中", "请稍候...");
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .rechargeStyle()
                .compose(RxUtil.<RechargeStyleBean>rxSchedulerHelper())
                .subscribe(new Consumer<RechargeStyleBean>() {
                    @Override
                    public void accept(RechargeStyleBean rechargeStyleBean) {
                        dismissLoadingDialog();
                        // Only the rows named in data are made visible; with null data nothing
                        // changes.
                        if (rechargeStyleBean.getData() == null) {
                            return;
                        }
                        for (String type : rechargeStyleBean.getData()) {
                            View row = rowOf(type);
                            if (row != null) {
                                row.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoadingDialog();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), RechargeActivity.this));
                    }
                });
    }

    /**
     * Maps a server type name to its row. Names with no row give null, and requestRechargeStyle
     * skips them.
     */
    private View rowOf(String type) {
        switch (type) {
            case WECHAT:
                return rltPayWechat;
            case ALIPAY:
                return rltPayAlipay;
            case DEBIT:
                return rltPayDebit;
            case CREDIT:
                return rltPayCredit;
            case PAYPAL:
                return rltPayPaypal;
            default:
                return null;
        }
    }

    /**
     * 输入的金额（元）换算成分；为空或不是数字时返回 0
     */
    private long getAmount() {
        try {
            // Example: "12.5" gives 1250, and "12.345" gives 1234 because longValue drops the
            // fraction left after moving the point two places. "-3" gives -300, which the callers
            // reject with their <= 0 checks.
            return new BigDecimal(etRechargeMoney.getText().toString().trim()).movePointRight(2).longValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @SuppressLint("CheckResult")
    private void requestPaypal() {
        // Without a positive amount the conversion text is hidden and no request is made.
        if (getAmount() <= 0) {
            tvPaypalMoney.setVisibility(View.GONE);
            return;
        }
        // The request sends the typed text in yuan, not the fen value from getAmount.
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .getPaypal(etRechargeMoney.getText().toString().trim())
                .compose(RxUtil.<PaypalBean>rxSchedulerHelper())
                .subscribe(new Consumer<PaypalBean>() {
                    @Override
                    public void accept(PaypalBean paypalBean) {
                        // An answer that arrives after the user switched away from PayPal is
                        // ignored, so the text stays hidden. currency keeps the last value
                        // received and is what payPaypal sends.
                        if (paypalBean.getData() != null && PAYPAL.equals(payType)) {
                            currency = paypalBean.getData().getCurrency();
                            tvPaypalMoney.setText("约 " + currency + " " + paypalBean.getData().getAmount());
                            tvPaypalMoney.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), RechargeActivity.this));
                    }
                });
    }

    private void selectPayType(String type) {
        // Exactly one icon shows as selected; the others get the empty circle.
        payType = type;
        ivPayWechat.setImageResource(WECHAT.equals(type) ? R.mipmap.selected : R.drawable.shape_circle6);
        ivPayAlipay.setImageResource(ALIPAY.equals(type) ? R.mipmap.selected : R.drawable.shape_circle6);
        ivPayDebit.setImageResource(DEBIT.equals(type) ? R.mipmap.selected : R.drawable.shape_circle6);
        ivPayCredit.setImageResource(CREDIT.equals(type) ? R.mipmap.selected : R.drawable.shape_circle6);
        ivPayPaypal.setImageResource(PAYPAL.equals(type) ? R.mipmap.selected : R.drawable.shape_circle6);
        // Choosing PayPal starts a conversion request, and any other choice hides the conversion
        // text.
        if (PAYPAL.equals(type)) {
            requestPaypal();
        } else {
            tvPaypalMoney.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.rlt_back, R.id.rlt_pay_wechat, R.id.rlt_pay_alipay, R.id.rlt_pay_debit, R.id.rlt_pay_credit, R.id.rlt_pay_paypal, R.id.btn_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.rlt_pay_wechat:
                selectPayType(WECHAT);
                break;
            case R.id.rlt_pay_alipay:
                selectPayType(ALIPAY);
                break;
            case R.id.rlt_pay_debit:
                selectPayType(DEBIT);
                break;
            case R.id.rlt_pay_credit:
                selectPayType(CREDIT);
                break;
            case R.id.rlt_pay_paypal:
                selectPayType(PAYPAL);
                break;
            case R.id.btn_recharge:
                recharge();
                break;
        }
    }

    private void recharge() {
        // The checks run in order: amount, then type, then whatever the chosen type needs. Each
        // failing check only shows a toast.
        long amount = getAmount();
        if (amount <= 0) {
            Util.showTextToast(App.INSTANCE, "请输入充值金额");
        } else if (payType == null) {
            Util.showTextToast(App.INSTANCE, "请选择支付方式");
        } else if (WECHAT.equals(payType)) {
            if (Util.isWXAppInstalledAndSupported(this)) {
                payWechat(amount);
            } else {
                Util.showTextToast(App.INSTANCE, "请先安装微信");
            }
        } else if (ALIPAY.equals(payType)) {
            payAli(amount);
        } else if (PAYPAL.equals(payType)) {
            // currency is still null until a conversion answer has arrived, for example on a tap
            // right after choosing PayPal. A new request is started, and the user has to tap
            // again.
            if (currency == null) {
                Util.showTextToast(App.INSTANCE, "正在获取汇率，请稍候");
                requestPaypal();
            } else {
                payPaypal(amount);
            }
        } else {
            // Only DEBIT and CREDIT reach this branch, since selectPayType is the only writer of
            // payType and is only called with the five types.
            payYibao(amount);
        }
    }

    @SuppressLint("CheckResult")
    private void payWechat(long amount) {
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .recharge(WECHAT, "app", amount, 1)
                .compose(RxUtil.<RechargeBean>rxSchedulerHelper())
                .subscribe(new Consumer<RechargeBean>() {
                    @Override
                    public void accept(RechargeBean bean) {
                        if (bean.isStatus()) {
                            // The server returns a prepared order whose fields are copied
                            // unchanged into the PayReq.
                            PayReq payReq = new PayReq();
                            payReq.appId = bean.getData().getAppid();
                            payReq.partnerId = bean.getData().getPartnerid();
                            payReq.prepayId = bean.getData().getPrepayid();
                            payReq.packageValue = bean.getData().getPackageX();
                            payReq.nonceStr = bean.getData().getNoncestr();
                            payReq.timeStamp = bean.getData().getTimestamp();
                            payReq.sign = bean.getData().getSign();
                            // WXPayEntryActivity 支付成功后据此打开钱包
                            Constants.PAY_TYPE_IN = 0;
                            wxApi.sendReq(payReq);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), RechargeActivity.this));
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void payAli(long amount) {
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .recharge(ALIPAY, "app", amount)
                .compose(RxUtil.<RechargeBean>rxSchedulerHelper())
                .subscribe(new Consumer<RechargeBean>() {
                    @Override
                    public void accept(RechargeBean bean) {
                        if (!bean.isStatus()) {
                            Util.showTextToast(App.INSTANCE, "支付失败");
                            return;
                        }
                        // The server's sign field carries the whole order string that payV2 takes.
                        final String orderInfo = bean.getData().getSign();
                        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its
                        // result map travels in a Message to mHandler, which updates the screen.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Map<String, String> result = new PayTask(RechargeActivity.this).payV2(orderInfo, true);
                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        }).start();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), RechargeActivity.this));
                    }
                });
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unchecked")
        public void handleMessage(Message msg) {
            if (msg.what == SDK_PAY_FLAG) {
                // A status of 9000 shows success and closes the screen, 8000 shows a pending
                // notice, and any other status reports failure.
                String resultStatus = new PayResult((Map<String, String>) msg.obj).getResultStatus();
                if (TextUtils.equals(resultStatus, "9000")) {
                    Util.showTextToast(App.INSTANCE, "充值成功");
                    finish();
                } else if (TextUtils.equals(resultStatus, "8000")) {
                    Util.showTextToast(App.INSTANCE, "支付结果确认中");
                } else {
                    Util.showTextToast(App.INSTANCE, "支付失败");
                }
            }
        }
    };

    @SuppressLint("CheckResult")
    private void payPaypal(long amount) {
        // currency is the one from the last conversion answer. The URL the server returns is
        // opened with ACTION_VIEW by whichever app handles it.
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .recharge(PAYPAL, "app", amount, currency)
                .compose(RxUtil.<RechargeBean>rxSchedulerHelper())
                .subscribe(new Consumer<RechargeBean>() {
                    @Override
                    public void accept(RechargeBean bean) {
                        if (bean.isStatus() && !TextUtils.isEmpty(bean.getData().getUrl())) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getData().getUrl())));
                        } else {
                            Util.showTextToast(App.INSTANCE, "支付失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), RechargeActivity.this));
                    }
                });
    }

    /**
     * 易宝：先建充值单，再取收银台地址在浏览器中支付，回到本页后查询结果
     */
    @SuppressLint("CheckResult")
    private void payYibao(long amount) {
        // The loading dialog spans both requests. It is dismissed here only on failure, and
        // otherwise in requestYibao.
        showLoadingDialog("加载中", "请稍候...");
        final ShoubaServerce api = RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class);
        // payType is DEBIT or CREDIT here and is sent as the type; amount is in fen.
        api.yibaoPos(payType, "app", amount)
                .compose(RxUtil.<PayInfo>rxSchedulerHelper())
                .subscribe(new Consumer<PayInfo>() {
                    @Override
                    public void accept(PayInfo payInfo) {
                        if (payInfo.isStatus()) {
                            // The order must exist before its payment page can be asked for, so
                            // the second request uses this order id.
                            requestYibao(api, payInfo.getData().getOrder_id());
                        } else {
                            dismissLoadingDialog();
                            showError(payInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoadingDialog();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), RechargeActivity.this));
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void requestYibao(ShoubaServerce api, final String orderId) {
        api.getYibao(orderId)
                .compose(RxUtil.<YibaoPayBean>rxSchedulerHelper())
                .subscribe(new Consumer<YibaoPayBean>() {
                    @Override
                    public void accept(YibaoPayBean yibaoPayBean) {
                        dismissLoadingDialog();
                        if (yibaoPayBean.isStatus() && !TextUtils.isEmpty(yibaoPayBean.getData().getUrl())) {
                            // The order id is stored before leaving, so onResume checks the
                            // payment when the user returns.
                            yibaoOrderId = orderId;
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(yibaoPayBean.getData().getUrl())));
                        } else {
                            showError(yibaoPayBean.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoadingDialog();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), RechargeActivity.this));
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void requestYibaoResult(String orderId) {
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .getYibaooOrderPay(orderId)
                .compose(RxUtil.<YibaoPostBean>rxSchedulerHelper())
                .subscribe(new Consumer<YibaoPostBean>() {
                    @Override
                    public void accept(YibaoPostBean yibaoPostBean) {
                        // Only getIs_paid() == 1 counts as paid. Missing data or any other value
                        // shows that the payment is not finished and keeps the screen open for
                        // another try.
                        if (yibaoPostBean.getData() != null && yibaoPostBean.getData().getIs_paid() == 1) {
                            Util.showTextToast(App.INSTANCE, "充值成功");
                            finish();
                        } else {
                            Util.showTextToast(App.INSTANCE, "支付未完成");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), RechargeActivity.this));
                    }
                });
    }

    @Override
    public void showError(String msg) {
        // Every request error on this screen ends up as a toast.
        Util.showTextToast(App.INSTANCE, msg);
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }
}
