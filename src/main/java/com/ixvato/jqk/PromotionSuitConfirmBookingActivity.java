/*
 * Shows a screen that confirms a promotion kit purchase. It loads the kit's goods and total price
 * for the id passed in the intent and shows them in a list that does not scroll. On submit it
 * opens a bottom payment dialog. If the balance covers the price, the dialog's confirm button
 * reveals a PasswordView; when input finishes, commitOrder sends the MD5 of the password with the
 * id and an optional remark. A successful payment posts UpdateMainTabEvent, opens the order detail
 * and finishes this screen. The fields balance, price and type are shared by the load callback,
 * the click handler and the dialog's listeners.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.adapter.PromotionSuitConfirmBookingAdapter;
import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.dialog.CustomDialog;
import com.ixvato.jqk.eventbus.UpdateMainTabEvent;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.ConfirmBookingPromotionBean;
import com.ixvato.jqk.httplib.bean.PayInfo;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.Md5Utils;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.interf.OnPasswordInputFinish;
import com.ixvato.jqk.util.Util;
import com.ixvato.jqk.view.PasswordView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PromotionSuitConfirmBookingActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.rlv_confirm_booking_good)
    RecyclerView rlvConfirmBookingGood;
    @InjectView(R.id.et_remark)
    EditText etRemark;
    @InjectView(R.id.tv_price_balance)
    TextView tvPriceBalance;
    @InjectView(R.id.tv_total_prices)
    TextView tvTotalPrices;
    @InjectView(R.id.tv_submit_order)
    TextView tvSubmitOrder;
    @InjectView(R.id.passwordview)
    PasswordView passwordView;

    /**
     * Promotion id read from the "id" extra. Both loading and paying use it, and it stays -1 when
     * the extra is missing.
     */
    private int id = -1;
    /**
     * Read from the "name" extra; initGoodsData chooses the upgrade hint from the substrings it
     * contains.
     */
    private String name = "";
    private List<ConfirmBookingPromotionBean.ListBean> mListBeanList = new ArrayList<>();

    /**
     * Both amounts are in fen. They are compared directly in onViewClicked and pass through
     * PriceSubstringUtil.fenToYuan only for display; each stays -1 until its extra or the load
     * response sets it.
     */
    private long balance = -1;
    private long price = -1;
    /**
     * 0 when the balance covers the price, 1 otherwise. It is set on every submit click and read
     * later by the dialog's confirm button.
     */
    private int type = -1;
    private int is_exist_password = -1;

    /**
     * Kept in a field so the dialog's own button listeners can dismiss it; every submit click
     * replaces it.
     */
    CustomDialog dialog = null;

    @SuppressLint("CheckResult")
    private void commitOrder(String pwd) {
        String remark = etRemark.getText().toString();

        if(TextUtils.isEmpty(remark)){
            // Both the success and the error callback dismiss this loading dialog first, so it
            // closes however the request ends.
            showLoadingDialog("加载中...", "请稍候...");
            RetrofitManager.getInstance(getApplicationContext())
                    .getApiService(ShoubaServerce.class)
                    .confirmPromotionKit(Md5Utils.md5(pwd), id)
                    .compose(RxUtil.<PayInfo>rxSchedulerHelper())
                    .subscribe(new Consumer<PayInfo>() {
                        @Override
                        public void accept(PayInfo payInfo) {
                            dismissLoadingDialog();
                            // A false status means the server refused the payment, not that the
                            // network failed. Its error_msg is shown as a toast and the screen
                            // stays open, so the user can try again.
                            if(payInfo.isStatus()){
                                Util.showTextToast(PromotionSuitConfirmBookingActivity.this,"付款成功");

                                // Posted before this screen leaves, so main-tab subscribers can
                                // refresh after the purchase.
                                EventBus.getDefault().post(new UpdateMainTabEvent());

                                Intent intent = new Intent(PromotionSuitConfirmBookingActivity.this,MyOrderDetailActivity.class);
                                // The order id comes back as a string and is passed on as an int
                                // "id" extra.
                                intent.putExtra("id",Integer.parseInt(payInfo.getData().getOrder_id()));

                                startActivity(intent);
                                // Finishing this screen means going back from the order detail
                                // does not return to a confirmation that has already been paid.
                                finish();
                            }else{
                                Util.showTextToast(PromotionSuitConfirmBookingActivity.this,payInfo.getError_msg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            dismissLoadingDialog();
                            // HttpFailResponse turns transport failures into a message, which
                            // showError displays as a toast.
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,
                                    MyApplication.getInstance(),
                                    PromotionSuitConfirmBookingActivity.this));
                        }
                    });
        }else{
            showLoadingDialog("加载中...", "请稍候...");
            RetrofitManager.getInstance(getApplicationContext())
                    .getApiService(ShoubaServerce.class)
                    .confirmPromotionKit(Md5Utils.md5(pwd), id, remark)
                    .compose(RxUtil.<PayInfo>rxSchedulerHelper())
                    .subscribe(new Consumer<PayInfo>() {
                        @Override
                        public void accept(PayInfo payInfo) {
                            dismissLoadingDialog();
                            if(payInfo.isStatus()){
                                Util.showTextToast(PromotionSuitConfirmBookingActivity.this,"付款成功");

                                EventBus.getDefault().post(new UpdateMainTabEvent());

                                Intent intent = new Intent(PromotionSuitConfirmBookingActivity.this,MyOrderDetailActivity.class);
                                intent.putExtra("id",Integer.parseInt(payInfo.getData().getOrder_id()));

                                startActivity(intent);
                                finish();
                            }else{
                                Util.showTextToast(PromotionSuitConfirmBookingActivity.this,payInfo.getError_msg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            dismissLoadingDialog();
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,
                                    MyApplication.getInstance(),
                                    PromotionSuitConfirmBookingActivity.this));
                        }
                    });
        }

    }

    @SuppressLint("CheckResult")
    private void initGoodsData() {
        showLoadingDialog("加载中...", "请稍候...");
        RetrofitManager.getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .ConfirmBookingPromotion(id)
                .compose(RxUtil.<ConfirmBookingPromotionBean>rxSchedulerHelper())
                .subscribe(new Consumer<ConfirmBookingPromotionBean>() {
                    @Override
                    public void accept(ConfirmBookingPromotionBean cbpb) {
                        dismissLoadingDialog();

                        // The list reference is replaced rather than filled, and the adapter built
                        // below takes this new list.
                        mListBeanList = cbpb.getList();

                        // price keeps the raw fen value for the balance comparison, while the
                        // label below shows it converted.
                        price = cbpb.getData().getTotal_price();

                        tvTotalPrices.setText("¥"+ PriceSubstringUtil.fenToYuan(price));



                        // The checks run in this order and stop at the first match, so a name
                        // holding several titles gets the earliest one's message. A name that
                        // matches none leaves the label as it was.
                        if(name.contains("董事")){
                            tvPriceBalance.setText("购买后可升级成为董事");
                        }else if(name.contains("总代")){
                            tvPriceBalance.setText("购买后可升级成为总代理");
                        }else if(name.contains("省代")){
                            tvPriceBalance.setText("购买后可升级成为省代理");
                        }else if(name.contains("市代")){
                            tvPriceBalance.setText("购买后可升级成为市代理");
                        }
                        // A fresh adapter is attached on every successful load, since the list
                        // object itself changed.
                        rlvConfirmBookingGood.setAdapter(new PromotionSuitConfirmBookingAdapter(PromotionSuitConfirmBookingActivity.this,
                                R.layout.rlv_item_promotion_suit_confirm_booking,mListBeanList));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoadingDialog();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,
                                MyApplication.getInstance(),
                                PromotionSuitConfirmBookingActivity.this));
                    }
                });
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("确认进货");

        //屏蔽recyclerview的滚动
        rlvConfirmBookingGood.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        id = getIntent().getIntExtra("id",-1);
        name = getIntent().getStringExtra("name");
        // Stays -1 when the extra is missing, so the comparison in onViewClicked then selects type
        // 1 whenever price is 0 or more.
        balance = getIntent().getLongExtra("balance",-1);
        is_exist_password = getIntent().getIntExtra("is_exist_password",-1);

        initGoodsData();

        // When the password input completes, the overlay is hidden, the background dim from the
        // confirm button is undone with alpha 1, and the entered password goes to commitOrder.
        passwordView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                passwordView.setVisibility(View.GONE);
                passwordView.setPasswordEmpty();
                Util.setBackgroundAlpha(PromotionSuitConfirmBookingActivity.this, 1f);

                String strPassword = passwordView.getStrPassword();
                commitOrder(strPassword);
            }
        });
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        passwordView.setHideViewCallBack(new PasswordView.HideViewCallBack() {
            @Override
            public void hideView() {
                passwordView.setVisibility(View.GONE);
                Util.setBackgroundAlpha(PromotionSuitConfirmBookingActivity.this, 1f);
                passwordView.setPasswordEmpty();
            }
        });
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_promotion_suit_confirm_booking);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);

    }

    @OnClick({R.id.rlt_back, R.id.tv_submit_order})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_submit_order:


                // For example, a balance of 5000 and a price of 12000 give type 1, so confirming
                // opens RechargeActivity. A balance of 12000 and a price of 12000 give type 0,
                // because the comparison is inclusive.
                if(balance >= price){
                    //余额充足
                    type = 0;
                }else{
                    //余额不足
                    type = 1;
                }

                // The dialog is rebuilt on every click, and the layout receives the current
                // balance text, the amount due and the chosen type.
                dialog = new CustomDialog.Builder(this)
                        .style(R.style.MyDialogStyle)
                        .heightDimenRes(R.dimen.dialog_loginerror_height)
                        .widthDimenRes(0)
                        .cancelTouchout(true)
                        .view(R.layout.dialog_pay_style,"(余额¥"+ PriceSubstringUtil.fenToYuan(balance)+")","需要支付¥"+PriceSubstringUtil.fenToYuan(price),type)
                        .addViewOnclick(R.id.iv_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        })
                        .addViewOnclick(R.id.rlt_pay_style, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .addViewOnclick(R.id.btn_confirm_pay, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // type 0 toggles the password overlay. It is shown with the
                                // background dimmed to 0.8, or hidden and cleared if it is already
                                // visible. type 1 opens recharge instead, and the dialog is
                                // dismissed in every case.
                                if(type == 0){
                                    if(passwordView.isShown()){
                                        passwordView.setVisibility(View.GONE);
                                        passwordView.setPasswordEmpty();
                                        Util.setBackgroundAlpha(PromotionSuitConfirmBookingActivity.this,1f);
                                    }else{
                                        passwordView.setVisibility(View.VISIBLE);
                                        Util.setBackgroundAlpha(PromotionSuitConfirmBookingActivity.this,0.8f);
                                    }
                                }else if(type == 1){
                                    startActivity(new Intent(PromotionSuitConfirmBookingActivity.this,RechargeActivity.class));
                                }
                                dialog.dismiss();
                            }
                        })
                        .build();

                // The window is placed at the bottom with its own animation before show, so the
                // dialog slides in from the bottom edge.
                Window window = dialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.mystyle);
                dialog.show();

                break;
        }
    }

    @Override
    public void showError(String errorMsg) {
        Util.showTextToast(this,errorMsg);
    }

    @Override
    public void showSuccess(String successMsg) {

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View
            View v = getCurrentFocus();
            if (v != null && v.getWindowToken() != null) {
                passwordView.setVisibility(View.GONE);
                Util.setBackgroundAlpha(this,1f);
                passwordView.setPasswordEmpty();
            }
        }
        return super.onTouchEvent(event);
    }
}
