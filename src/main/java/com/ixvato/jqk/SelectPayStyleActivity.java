/*
 * Lets the user pick WeChat Pay or Alipay and starts a payment for an amount or a meeting-room
 * order passed in the launching Intent. initData reads the extras and decides between a plain
 * payment and a room-booking payment. onViewClicked records the chosen method in payStyle and, for
 * the pay button, calls one of four request methods. Each asks the server for signed order data
 * through Retrofit and RxJava. The WeChat paths pass that data to wxApi.sendReq. The Alipay paths
 * run PayTask on a worker thread and post the result to mHandler, which shows a toast and closes
 * the screen on success.
 */
package com.ixvato.jqk;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.ixvato.jqk.alipay.PayResult;
import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.constants.Constants;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.RechargeBean;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.Util;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.functions.Consumer;

import java.util.Map;

/**
 * 选择支付方式
 */
public class SelectPayStyleActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.iv_wechat)
    ImageView ivWechat;
    @InjectView(R.id.iv_pay_wechat)
    ImageView ivPayWechat;
    @InjectView(R.id.rlt_pay_wechat)
    RelativeLayout rltPayWechat;
    @InjectView(R.id.iv_alipay)
    ImageView ivAlipay;
    @InjectView(R.id.iv_pay_alipay)
    ImageView ivPayAlipay;
    @InjectView(R.id.rlt_pay_alipay)
    RelativeLayout rltPayAlipay;
    @InjectView(R.id.btn_pay)
    Button btnPay;
    @InjectView(R.id.tv_pay_money)
    TextView tvPayMoney;
    @InjectView(R.id.tv_my_booking)
    TextView tvMyBooking;
    @InjectView(R.id.rlt_pay_money)
    RelativeLayout rltPayMoney;

    /**
     * Amount as a decimal string from the "goods_price" extra. It is shown in tvPayMoney and, for
     * plain payments, converted to cents before the request.
     */
    private String price;
    /**
     * Stays -1 until a method row is tapped. It is set to 1 for WeChat and 2 for Alipay in
     * onViewClicked, and checked when the pay button is tapped.
     */
    private int payStyle = -1;
    /**
     * Created and registered in onCreate. Only the two WeChat paths use it, to hand over the
     * signed PayReq.
     */
    private IWXAPI wxApi;
    /**
     * initData replaces the "" default with null when the "meeting_room" extra is missing.
     * TextUtils.isEmpty treats null as empty too.
     */
    private String meeting_room = "";
    private int order_id = -1;
    /**
     * Set to 1 in initData only when both a room and an order id arrived. It selects the booking
     * request instead of the plain recharge.
     */
    private int type = -1;//-1：普通付款，1：会议室预定订单

    /**
     * The what value for Alipay result messages. mHandler ignores every other value.
     */
    private static final int SDK_PAY_FLAG = 1;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_select_pay_style);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.inject looks up the annotated views in the activity's current content view,
        // so that view must already be set before this line runs.
        ButterKnife.inject(this);

        //获取微信api实例
        wxApi = WXAPIFactory.createWXAPI(this, null);
        // Registers the app id with the WeChat SDK. This happens before any sendReq call in the
        // WeChat paths can run.
        wxApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");
    }

    /**
     * getStringExtra returns null when "goods_price" is absent. That null later reaches new
     * Double(price) in the plain payment paths and throws there.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("付款");
        //获取提供的付款项、金额
        price = getIntent().getStringExtra("goods_price");

        meeting_room = getIntent().getStringExtra("meeting_room");
        order_id = getIntent().getIntExtra("order_id", -1);

        // Stores the "type" extra, or 0 when it is absent, in a static on Constants. It outlives
        // this screen and is separate from the type field.
        Constants.PAY_TYPE_IN = getIntent().getIntExtra("type", 0);
        // Example: meeting_room "A1" with order_id 7 gives type 1. A missing room, or an order_id
        // left at -1, keeps type at -1 and the plain recharge path.
        if (!TextUtils.isEmpty(meeting_room) && order_id != -1) {
            type = 1;
        }

        tvPayMoney.setText(price);
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }

    /**
     * The two method rows only toggle the check images and payStyle. Payment starts only from
     * btn_pay.
     */
    @OnClick({R.id.rlt_pay_wechat, R.id.rlt_pay_alipay, R.id.btn_pay, R.id.rlt_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.rlt_pay_wechat:
                // The chosen row shows the selected image and the other row reverts to the empty
                // circle, so at most one row appears checked.
                ivPayWechat.setImageResource(R.mipmap.selected);
                ivPayAlipay.setImageResource(R.drawable.shape_circle6);
                payStyle = 1;
                break;
            case R.id.rlt_pay_alipay:
                ivPayWechat.setImageResource(R.drawable.shape_circle6);
                ivPayAlipay.setImageResource(R.mipmap.selected);
                payStyle = 2;
                break;
            case R.id.btn_pay:
                // Stops with a toast when no row has been tapped, so payStyle is 1 or 2 below this
                // check.
                if (payStyle == -1) {
                    Util.showTextToast(this, "请选择支付方式");
                    return;
                }

                if (payStyle == 1) {

                    // type picks the request: -1 charges price through recharge, and 1 pays the
                    // stored meeting-room order.
                    if (type == -1) {
                        payWechat();
                    } else {
                        payWechatBookingRoom();
                    }

                } else if (payStyle == 2) {
                    if (type == -1) {
                        payAli();
                    } else {
                        payAliBookingRoom();
                    }

                }
                break;
        }
    }

    /**
     * Requests a signed Alipay order for price, then runs the Alipay payment off the main thread.
     */
    private void payAli() {
        // Converts yuan to whole cents: "12.5" becomes 1250.0, and Math.round then gives the
        // nearest whole cent. price must be a decimal string, or the Double constructor throws.
        Double newPrice = new Double(price) * 100;
        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                .recharge("alipay", "app", Math.round(newPrice))
                .compose(RxUtil.<RechargeBean>rxSchedulerHelper())
                .subscribe(new Consumer<RechargeBean>() {
                    @Override
                    public void accept(RechargeBean bean) {
                        // getSign() supplies the order string that is passed unchanged to payV2.
                        String orderInfo = bean.getData().getSign();   // 订单信息
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(SelectPayStyleActivity.this);
                                // payV2 returns its result map only after the Alipay flow ends, so
                                // it runs on a new Thread and not in this callback.
                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                Log.i("msp", result.toString());

                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                // The result goes to mHandler instead of being handled here,
                                // because the toast, setResult and finish must run on the thread
                                // that created mHandler.
                                mHandler.sendMessage(msg);
                            }
                        };

                        new Thread(payRunnable).start();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Network or server failures are turned into a message and passed to
                        // showError.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), SelectPayStyleActivity.this));
                    }
                });
    }

    /**
     * Same Alipay flow as payAli, but the request identifies the order by meeting_room and
     * order_id instead of an amount. price is not read here.
     */
    private void payAliBookingRoom() {
        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                .payMeetingroomOrder(meeting_room, order_id, "alipay", "app", 1)
                .compose(RxUtil.<RechargeBean>rxSchedulerHelper())
                .subscribe(new Consumer<RechargeBean>() {
                    @Override
                    public void accept(RechargeBean bean) {
                        String orderInfo = bean.getData().getSign();   // 订单信息
                        Runnable payRunnable = new Runnable() {
                            @Override
                            public void run() {
                                PayTask alipay = new PayTask(SelectPayStyleActivity.this);
                                Map<String, String> result = alipay.payV2(orderInfo, true);
                                Log.i("msp", result.toString());

                                Message msg = new Message();
                                msg.what = SDK_PAY_FLAG;
                                msg.obj = result;
                                mHandler.sendMessage(msg);
                            }
                        };

                        new Thread(payRunnable).start();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), SelectPayStyleActivity.this));
                    }
                });
    }

    /**
     * The no-argument constructor binds this handler to the thread that constructs the activity,
     * normally the main thread. Its messages come from the two Alipay worker threads.
     */
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the map that payV2 returned. PayResult reads the status and
                    // result values from it.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(SelectPayStyleActivity.this, "支付成功", Toast.LENGTH_SHORT).show();

                        // Only status "9000" returns RESULT_OK to the caller and closes the
                        // screen. "8000" and any other status keep the user here to retry or pick
                        // another method.
                        setResult(RESULT_OK);
                        finish();
                    } else if (TextUtils.equals(resultStatus, "8000")){
                        Toast.makeText(SelectPayStyleActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(SelectPayStyleActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 微信支付
     */
    private void payWechat() {
        // Same yuan-to-cents conversion as payAli. This recharge call adds a fourth argument of 1.
        Double newPrice = new Double(price) * 100;
        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                .recharge("wechatpay", "app", Math.round(newPrice), 1)
                .compose(RxUtil.<RechargeBean>rxSchedulerHelper())
                .subscribe(new Consumer<RechargeBean>() {
                    @Override
                    public void accept(RechargeBean bean) {
                        // When isStatus() is false, nothing is shown and nothing is sent to
                        // WeChat. Unlike the Alipay paths, this activity neither reads a result
                        // nor finishes after sendReq.
                        if (bean.isStatus()) {
                            PayReq payReq = new PayReq();
                            payReq.appId = bean.getData().getAppid();
                            payReq.partnerId = bean.getData().getPartnerid();
                            payReq.prepayId = bean.getData().getPrepayid();
                            payReq.packageValue = bean.getData().getPackageX();
                            payReq.nonceStr = bean.getData().getNoncestr();
                            payReq.timeStamp = bean.getData().getTimestamp();
                            payReq.sign = bean.getData().getSign();
                            wxApi.sendReq(payReq);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), SelectPayStyleActivity.this));
                    }
                });
    }

    /**
     * Booking-order counterpart of payWechat. It identifies the order by meeting_room and order_id
     * instead of price, then builds the same PayReq from the response.
     */
    private void payWechatBookingRoom() {
        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                .payMeetingroomOrder(meeting_room, order_id, "wechatpay", "app", 1)
                .compose(RxUtil.<RechargeBean>rxSchedulerHelper())
                .subscribe(new Consumer<RechargeBean>() {
                    @Override
                    public void accept(RechargeBean bean) {
                        if (bean.isStatus()) {
                            PayReq payReq = new PayReq();
                            payReq.appId = bean.getData().getAppid();
                            payReq.partnerId = bean.getData().getPartnerid();
                            payReq.prepayId = bean.getData().getPrepayid();
                            payReq.packageValue = bean.getData().getPackageX();
                            payReq.nonceStr = bean.getData().getNoncestr();
                            payReq.timeStamp = bean.getData().getTimestamp();
                            payReq.sign = bean.getData().getSign();
                            wxApi.sendReq(payReq);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), SelectPayStyleActivity.this));
                    }
                });
    }
}
