/*
 * Lets the user bind a first bank-card or PayPal account, or replace an existing one, with banks
 * picked from a server list. initData reads the "id" and "click" extras to choose the flow and
 * starts requests through RetrofitManager's ShoubaServerce API, whose responses fill the shared
 * fields and labels. The switch and the picker change those labels and the chosen bank name. The
 * confirm click reads that state to pick one of three submit calls, each of which finishes with
 * RESULT_OK on success. Request failures go through HttpFailResponse to a toast.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.BankList;
import com.ixvato.jqk.httplib.bean.BankUserInfo;
import com.ixvato.jqk.httplib.bean.CreateBankCard;
import com.ixvato.jqk.httplib.bean.ResponseInfo;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.Util;
import com.ixvato.jqk.view.MyClickButton;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ChangeBankCardActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.rlt_name)
    RelativeLayout rltName;
    @InjectView(R.id.tv_bank)
    TextView tvBank;
    @InjectView(R.id.rlt_select_bank)
    RelativeLayout rltSelectBank;
    @InjectView(R.id.rlt_bank_card)
    RelativeLayout rltBankCard;
    @InjectView(R.id.btn_confirm_add)
    Button btnConfirmAdd;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.et_bank_card_id)
    EditText etBankCardId;
    @InjectView(R.id.view)
    View viewDivider;
    @InjectView(R.id.tv_is_bank)
    TextView tvIsBank;
    @InjectView(R.id.rlt_show_bank)
    RelativeLayout rltShowBank;
    @InjectView(R.id.slideswitch_bank_list)
    MyClickButton switchBankList;
    @InjectView(R.id.tv_is_paypal)
    TextView tvIsPaypal;

    private OptionsPickerView<String> mOptionsPickerBuilder;  // 选项选择器
    /**
     * Bank names shown by the picker. They are rebuilt from mListBeanList on each bank-list
     * response, so picker indices match list indices.
     */
    private List<String> options1Items = new ArrayList<>();
    /**
     * The last bank list from the server. The confirm click searches it by name to find the bank
     * code.
     */
    private List<BankList.ListBean> mListBeanList = new ArrayList<>();
    /**
     * Account id from the "id" extra, -1 when absent. getBankInfos and the second and third
     * submits send it.
     */
    private int id = -1;
    /**
     * True for the bind flow and false for the replace flow, and it decides between
     * commitBankCardInfo and the label-driven submits. It also stays true when "click" matches
     * neither flow, because initData leaves it unchanged then.
     */
    private boolean isFirstBind = true;
    /**
     * bank and cardId are captured from the views on each confirm click. bankCode is resolved from
     * the bank name at that point and keeps its previous value if no list entry matches.
     */
    private String bank = "";
    private String cardId = "";
    private String bankCode = "";

    /**
     * Calls bankCard and shows the rlt_show_bank row only when the response's isIs_paypal flag is
     * true, hiding it otherwise.
     */
    @SuppressLint("CheckResult")
    private void bindBankCard() {
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .bankCard().compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<CreateBankCard>() {
                    @Override
                    public void accept(CreateBankCard createBankCard) throws Exception {
                        if (createBankCard.getData().isIs_paypal()) {
                            rltShowBank.setVisibility(View.VISIBLE);
                        } else {
                            rltShowBank.setVisibility(View.GONE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ChangeBankCardActivity.this));
                    }
                });
    }

    /**
     * Bind-flow submit: sends 0, the resolved bankCode and cardId through the three-argument
     * putBankCardInfo, with no account id or holder name.
     */
    @SuppressLint("CheckResult")
    private void commitBankCardInfo() {
        RetrofitManager
                .getInstance(this)
                .getApiService(ShoubaServerce.class)
                .putBankCardInfo(0,bankCode, cardId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) throws Exception {
                        setResult(RESULT_OK);
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ChangeBankCardActivity.this));
                    }
                });
    }

    /**
     * Replace-flow bank submit: sends id, the trimmed holder name from tvName, bankCode and cardId
     * through the seven-argument putBankCardInfo, with the remaining arguments fixed to "0".
     */
    @SuppressLint("CheckResult")
    private void commitBankCardInfo2() {
        RetrofitManager
                .getInstance(this)
                .getApiService(ShoubaServerce.class)
                .putBankCardInfo(id, "0", tvName.getText().toString().trim(), bankCode, "0", "0", cardId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) throws Exception {
                        setResult(RESULT_OK);
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ChangeBankCardActivity.this));
                    }
                });
    }

    /**
     * Replace-flow PayPal submit: sends only id, 1 and cardId, so no bank code or holder name is
     * included.
     */
    @SuppressLint("CheckResult")
    private void commitBankCardInfo3() {
        // Like the other two submits, this one sets RESULT_OK before finishing.
        RetrofitManager
                .getInstance(this)
                .getApiService(ShoubaServerce.class)
                .putBankCardInfo(id, 1, cardId)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) throws Exception {
                        setResult(RESULT_OK);
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ChangeBankCardActivity.this));
                    }
                });
    }

    /**
     * Loads the existing account for id and mirrors it in the form. is_paypal 0 puts the form in
     * bank mode: switch on, picker row shown, bank labels, and the bank name or empty text. 1 puts
     * it in PayPal mode, and any other value leaves those views as they are. The name and card
     * number are filled in every case. The label text set here is what the confirm click checks
     * later.
     */
    @SuppressLint("CheckResult")
    private void getBankInfos() {
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .getBankCardInfo(id).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<BankUserInfo>() {
                    @Override
                    public void accept(BankUserInfo bankUserInfo) throws Exception {
                        if (bankUserInfo.getData().getIs_paypal() == 0) {
                            if (TextUtils.isEmpty(bankUserInfo.getData().getBank_name())) {
                                tvBank.setText("");
                            } else {
                                tvBank.setText(bankUserInfo.getData().getBank_name());
                            }
                            switchBankList.setOncheck(true);
                            rltSelectBank.setVisibility(View.VISIBLE);
                            tvIsBank.setText("银行卡");
                            tvIsPaypal.setText("银行卡号");
                        } else if (bankUserInfo.getData().getIs_paypal() == 1) {

                            tvIsBank.setText("PayPal");
                            tvIsPaypal.setText("PayPal");
                            rltSelectBank.setVisibility(View.GONE);
                            switchBankList.setOncheck(false);
                        }
                        tvName.setText(bankUserInfo.getData().getName());
                        etBankCardId.setText(bankUserInfo.getData().getCard_num());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ChangeBankCardActivity.this));
                    }
                });
    }

    /**
     * Shows a loading dialog and dismisses it on both success and failure. The response replaces
     * mListBeanList, and options1Items is cleared before it is refilled, so repeated calls such as
     * each switch to bank mode don't stack duplicate names.
     */
    @SuppressLint("CheckResult")
    private void getBankList() {
        showLoadingDialog("加载中", "请稍候...");
        RetrofitManager
                .getInstance(this)
                .getApiService(ShoubaServerce.class)
                .getBankList()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<BankList>() {
                    @Override
                    public void accept(BankList bankList) throws Exception {
                        dismissLoadingDialog();
                        mListBeanList = bankList.getList();

                        options1Items.clear();
                        for (int i = 0; i < mListBeanList.size(); i++) {
                            options1Items.add(mListBeanList.get(i).getBank_name());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoadingDialog();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ChangeBankCardActivity.this));
                    }
                });
    }

    /**
     * 隐藏键盘
     */
    private void hintKbOne() {
        // getSystemService may return null, hence the check. The decor view's token identifies
        // this activity's window.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Builds a new picker on every call from the current options1Items, so a list that hasn't
     * arrived yet gives an empty picker. Selecting only writes the bank name into tvBank, and the
     * bank code is looked up from that name at confirm time.
     */
    private void showPickerView() {// 弹出条件选择器
        //条件选择器
        mOptionsPickerBuilder = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String bankName = options1Items.get(options1);
                tvBank.setText(bankName);
            }
        })
                .setDividerColor(Color.GRAY)
                .setOutSideCancelable(true)
                .setTitleBgColor(Color.WHITE)
                .setSubmitText("完成")
                .setLineSpacingMultiplier(2)
                .setSubmitColor(Color.parseColor("#333333"))
                .setCancelColor(Color.parseColor("#333333"))
                .setContentTextSize(16)
                .setTextColorCenter(Color.parseColor("#e9712e"))
                .setTextColorOut(Color.parseColor("#333333"))
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int optionsOne, int optionsTwo, int optionsThree) {
                    }
                })
                .build();
        // A single list gives a one-column picker, so the select callback reads only options1.
        mOptionsPickerBuilder.setPicker(options1Items);
        mOptionsPickerBuilder.show();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        id = getIntent().getIntExtra("id", -1);
        String click = getIntent().getStringExtra("click");
        // Replace flow: loads the isIs_paypal flag, the current account and the bank list, and
        // clears isFirstBind. Bind flow: hides the name row and divider, loads the flag and the
        // bank list but no existing account, and sets isFirstBind.
        if ("更换".equals(click)) {
            tvTitle.setText("更换银行卡");
            bindBankCard();
            getBankInfos();
            getBankList();
            isFirstBind = false;
        } else if ("绑定".equals(click)) {
            tvTitle.setText("银行卡列表");
            rltName.setVisibility(View.GONE);
            viewDivider.setVisibility(View.GONE);
            bindBankCard();
            getBankList();
            isFirstBind = true;

        }
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        // The switch sets the mode. On shows the picker row, sets the bank labels and fetches the
        // bank list again. Off hides the picker row and sets both labels to "PayPal", the text the
        // confirm click checks.
        switchBankList.setOnCheckedChangeListener(new MyClickButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyClickButton checkButton, boolean ischeck) {
                if (ischeck) {
                    rltSelectBank.setVisibility(View.VISIBLE);
                    tvIsBank.setText("银行卡");
                    tvIsPaypal.setText("银行卡号");
                    getBankList();
                } else {
                    rltSelectBank.setVisibility(View.GONE);
                    tvIsBank.setText("PayPal");
                    tvIsPaypal.setText("PayPal");
                }
            }
        });
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_change_bank_card);
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showError(String msg) {
        // The toast uses the application-wide App.INSTANCE context.
        Util.showTextToast(App.INSTANCE, msg);
    }

    @Override
    public void showSuccess(String msg) {

    }

    @OnClick({R.id.rlt_back, R.id.rlt_select_bank, R.id.btn_confirm_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.rlt_select_bank:
                showPickerView();
                hintKbOne();
                break;
            case R.id.btn_confirm_add:
                // Both values are read fresh on each click; cardId is trimmed and bank is not.
                bank = tvBank.getText().toString();
                cardId = etBankCardId.getText().toString().trim();

                // In the replace flow the tvIsPaypal label, set by getBankInfos or the switch,
                // selects the request. If it holds neither "PayPal" nor "银行卡号", nothing is sent.
                if (!isFirstBind) {// 更换
                    if ("PayPal".equals(tvIsPaypal.getText().toString())) {
                        commitBankCardInfo3();
                    } else if ("银行卡号".equals(tvIsPaypal.getText().toString())) {
                        if (!TextUtils.isEmpty(bank)) {
                            // The loop has no break, so if two entries share a name the last one's
                            // code is used. With no match, bankCode keeps its earlier value.
                            for (int i = 0; i < mListBeanList.size(); i++) {
                                if (bank.equals(mListBeanList.get(i).getBank_name())) {
                                    bankCode = mListBeanList.get(i).getBank_code();
                                }
                            }
                            commitBankCardInfo2();
                        } else {
                            // When no bank name was chosen in bank mode, "Paypal" is sent as the
                            // bank code.
                            bankCode = "Paypal";
                            commitBankCardInfo2();
                        }
                    }
                } else {
                    // The bind flow needs both a bank name and a card number before any request.
                    // For example, a blank card field shows the toast and returns without
                    // submitting.
                    if (TextUtils.isEmpty(bank) || TextUtils.isEmpty(cardId)) {
                        Util.showTextToast(getApplicationContext(), "请选择银行和输入卡号");
                        return;
                    }
                    for (int i = 0; i < mListBeanList.size(); i++) {
                        if (bank.equals(mListBeanList.get(i).getBank_name())) {
                            bankCode = mListBeanList.get(i).getBank_code();
                        }
                    }
                    commitBankCardInfo();
                }
                break;
        }
    }
}
