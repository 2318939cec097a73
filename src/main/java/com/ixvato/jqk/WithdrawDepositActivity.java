/*
 * Screen for withdrawing the wallet balance to a bank card. On start it asks the server whether a
 * payment password exists: with none, a dialog sends the user to SetPaymentPwdActivity; with one,
 * it loads the balance, fee rate and bank details and enables the confirm button, or disables it
 * when the reply has a false status. As the amount is typed, a filter limits it to two decimals
 * and a watcher shows the fee. Confirming opens a password pad; finishing it sends the amount in
 * hundredths with the hashed password, and on success the screen returns RESULT_OK and closes.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.ConfirmWithdrawsInfo;
import com.ixvato.jqk.httplib.bean.MyWalletWithdrawsBean;
import com.ixvato.jqk.httplib.bean.PayPasswordsBean;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.Md5Utils;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.interf.OnPasswordInputFinish;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.Util;
import com.ixvato.jqk.view.PasswordView;

import io.reactivex.functions.Consumer;

import java.math.BigDecimal;

public class WithdrawDepositActivity extends BaseActivity {
    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.tv_title)
    TextView titleText;
    @InjectView(R.id.tv_withdraw_deposit_all)
    TextView withdrawAllText;
    @InjectView(R.id.btn_confirm_withdraw_deposit)
    Button confirmButton;
    @InjectView(R.id.passwordview)
    PasswordView passwordView;
    @InjectView(R.id.et_input_money)
    EditText moneyInput;
    @InjectView(R.id.llt_withdraw_deposit)
    LinearLayout withdrawLinearLayout;
    @InjectView(R.id.rlt_withdraw_deposit)
    RelativeLayout withdrawContainer;
    @InjectView(R.id.tv_money)
    TextView moneyText;
    @InjectView(R.id.tv_name)
    TextView nameText;
    @InjectView(R.id.tv_bank_card_id)
    TextView cardIdText;
    @InjectView(R.id.tv_bank)
    TextView bankText;
    @InjectView(R.id.tv_fee)
    TextView feeText;
    @InjectView(R.id.rlt_bank_card_code)
    RelativeLayout bankCardCodeLayout;
    @InjectView(R.id.rlt_bank)
    RelativeLayout bankLayout;
    @InjectView(R.id.view)
    View divider;
    @InjectView(R.id.viewr)
    View dividerRight;
    /**
     * Wallet balance in hundredths of the displayed unit, as the division by 100.0 in
     * onViewClicked shows; -1 means no server reply has arrived yet, and withdraw-all does nothing
     * in that state.
     */
    private long balance = -1;
    /**
     * Fee rate as a decimal string from the server; it stays empty until initData succeeds, and
     * both fee calculations are skipped while it is empty.
     */
    private String fee = "";
    /**
     * Server flag read in initBalanceData: 0 leads to the set-password prompt and 1 to loading the
     * wallet; any other value leaves the screen unloaded.
     */
    private int isExistPassword;

    /**
     * The password check comes first because the wallet details in initData are only requested
     * once the server reports a payment password. The loading dialog is dismissed in both
     * callbacks, and the balance stored here is later replaced by the one initData receives.
     */
    @SuppressLint("CheckResult")
    private void initBalanceData() {
        showLoadingDialog("加载中","请稍候...");
        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class).getPayPasswords()
                .compose(RxUtil.<PayPasswordsBean>rxSchedulerHelper())
                .subscribe(new Consumer<PayPasswordsBean>() {
                    @Override
                    public void accept(PayPasswordsBean payPasswordsBean) {
                        dismissLoadingDialog();
                        balance = payPasswordsBean.getData().getBalance();
                        isExistPassword = payPasswordsBean.getData().getIs_exist_password();
                        if (isExistPassword == 0) {
                            tipClick();
                        } else if (isExistPassword == 1) {
                            initData();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoadingDialog();
                        String errorMsg = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), WithdrawDepositActivity.this);
                        showError(errorMsg);
                    }
                });
    }


    /**
     * Shows a centred prompt that a touch outside cannot cancel; its confirm text opens
     * SetPaymentPwdActivity with request code 1, and onActivityResult closes this screen when that
     * returns RESULT_OK.
     */
    public void tipClick() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View view = View.inflate(this, R.layout.dialog_order2, null);
        final TextView confirmText = view.findViewById(R.id.tv_confirm);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setView(view);
        Window mWindow = dialog.getWindow();
        mWindow.setGravity(Gravity.CENTER);
        mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The size is applied after show(), once the dialog window exists with its attributes; the
        // width is 80% of the display width, e.g. 864 px on a 1080 px wide display.
        dialog.show();
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.width = (int) (display.getWidth() * 0.8);
        dialog.getWindow().setAttributes(lp);
        confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(WithdrawDepositActivity.this, SetPaymentPwdActivity.class);
                startActivityForResult(intent, 1);
                dialog.dismiss();
            }
        });
    }


    /**
     * On a true status it shows the bank rows and dividers, enables the confirm button and stores
     * balance and fee; on a false status or a request error it hides them and disables the button
     * with the frozen-account label, so the user cannot proceed.
     */
    @SuppressLint("CheckResult")
    private void initData() {
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .myWalletWithdraws()
                .compose(RxUtil.<MyWalletWithdrawsBean>rxSchedulerHelper())
                .subscribe(new Consumer<MyWalletWithdrawsBean>() {
                    @Override
                    public void accept(MyWalletWithdrawsBean myWalletWithdrawsBean) {
                        if (myWalletWithdrawsBean.isStatus()) {
                            bankCardCodeLayout.setVisibility(View.VISIBLE);
                            bankLayout.setVisibility(View.VISIBLE);
                            confirmButton.setText("确定提现");
                            confirmButton.setClickable(true);
                            confirmButton.setEnabled(true);
                            divider.setVisibility(View.VISIBLE);
                            dividerRight.setVisibility(View.VISIBLE);
                            balance = myWalletWithdrawsBean.getData().getBalance();
                            fee = myWalletWithdrawsBean.getData().getFee();
                            // fenToYuan formats the hundredths count for display; the same string
                            // is what withdraw-all writes into the amount field.
                            moneyText.setText(PriceSubstringUtil.fenToYuan(balance));
                            nameText.setText(myWalletWithdrawsBean.getData().getBank().getName());
                            cardIdText.setText(myWalletWithdrawsBean.getData().getBank().getCard_num());
                            bankText.setText(myWalletWithdrawsBean.getData().getBank().getBank_name());
                        } else {
                            bankCardCodeLayout.setVisibility(View.GONE);
                            bankLayout.setVisibility(View.GONE);
                            confirmButton.setText("账户已冻结，无法提现");
                            confirmButton.setClickable(false);
                            confirmButton.setEnabled(false);
                            divider.setVisibility(View.GONE);
                            dividerRight.setVisibility(View.GONE);
                            Util.showTextToast(App.INSTANCE, myWalletWithdrawsBean.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        String errorMsg = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), WithdrawDepositActivity.this);
                        showError(errorMsg);
                        bankCardCodeLayout.setVisibility(View.GONE);
                        bankLayout.setVisibility(View.GONE);
                        confirmButton.setText("账户已冻结，无法提现");
                        confirmButton.setClickable(false);
                        confirmButton.setEnabled(false);
                        divider.setVisibility(View.GONE);
                        dividerRight.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Sets the title, starts the server check and installs the cursor, fee and decimal-limit
     * handling on the amount field.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        titleText.setText("提现");
        initBalanceData();
        // Tapping the field moves the cursor to the end of any existing text so that further
        // typing appends.
        moneyInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(moneyInput.getText().toString())) {
                    moneyInput.setSelection(moneyInput.getText().toString().length());
                }
            }
        });
        moneyInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // A lone "." is cleared rather than parsed; setText re-enters this watcher with
                // empty text, which resets the fee label through the last branch.
                if (s.toString().length() == 1 && s.toString().equals(".")) {
                    moneyInput.setText("");
                    feeText.setText("¥0.00");
                } else if (!TextUtils.isEmpty(fee) && !TextUtils.isEmpty(s)) {
                    // The fee is amount times rate divided by 1000, truncated to two decimals:
                    // with rate "6", typing 100 gives 0.6 and shows ¥0.60, while 1.5 gives 0.009
                    // and shows ¥0.00 because ROUND_DOWN never rounds up.
                    double moneyNumber = Double.parseDouble(s.toString().trim());
                    double feeNumber = Double.parseDouble(fee);
                    double afterFee = moneyNumber * feeNumber / 1000;
                    feeText.setText("¥" + BigDecimal.valueOf(afterFee).setScale(2, BigDecimal.ROUND_DOWN));
                } else if (TextUtils.isEmpty(s)) {
                    feeText.setText("¥0.00");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        moneyInput.setFilters(new InputFilter[]{lengthFilter});
    }

    /**
     * Assigned when the activity is constructed, so it exists before initView() installs it through
     * setFilters. setFilters replaces any filters declared in the layout.
     */
    private InputFilter lengthFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // Returning null keeps the typed text, and returning a shorter subsequence keeps only
            // that part. An empty source, as for a deletion, is always allowed.
            CharSequence ss = null;
            if ("".equals(source.toString())) {
                return ss;
            }
            String dTemp = dest.toString();
            // The check looks at the text before the edit: when it already has digits after a dot,
            // diff is the number of those digits minus one. Example: with "12.34" present, typing
            // "5" gives diff 1 and subSequence(0, 0), so the key is dropped; with "12.3", diff is
            // 0 and the digit is accepted. "12." splits into one piece, so the first decimal is
            // always accepted.
            String[] splits = dTemp.split("\\.");
            if (splits.length > 1) {
                String dotValue = splits[1];
                int diff = dotValue.length() + 1 - 2;
                if (diff > 0) {
                    ss = source.subSequence(start, end - diff);
                }

            }
            return ss;
        }

    };

    @Override
    public void showSuccess(String successMsg) {

    }

    @Override
    public void showError(String errorMsg) {
        Util.showTextToast(this, errorMsg);
    }

    /**
     * Left empty: the base class's token-failure callback has no effect on this screen.
     */
    @Override
    public void tokenFailed() {

    }

    /**
     * Both pad callbacks restore the same state: pad hidden, confirm button shown, window alpha
     * back to 1 and pad cleared. Only inputFinish then passes the password read from the pad to
     * commitOrder.
     */
    @Override
    protected void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        passwordView.setHideViewCallBack(new PasswordView.HideViewCallBack() {
            @Override
            public void hideView() {
                passwordView.setVisibility(View.GONE);
                confirmButton.setVisibility(View.VISIBLE);
                Util.setBackgroundAlpha(WithdrawDepositActivity.this, 1f);
                passwordView.setPasswordEmpty();
            }
        });
        passwordView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {
                passwordView.setVisibility(View.GONE);
                confirmButton.setVisibility(View.VISIBLE);
                Util.setBackgroundAlpha(WithdrawDepositActivity.this, 1f);
                passwordView.setPasswordEmpty();
                String strPassword = passwordView.getStrPassword();
                commitOrder(strPassword);
            }
        });
    }

    /**
     * One handler for the three clickable views wired by the injector, told apart by id.
     */
    @OnClick({R.id.rlt_back, R.id.tv_withdraw_deposit_all, R.id.btn_confirm_withdraw_deposit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_withdraw_deposit_all:
                // Withdraw-all needs both the fee and a loaded balance: a zero balance shows an
                // insufficient-balance toast, -1 does nothing, and any other value fills the field
                // with the full balance and its fee. Example: balance 12345 with rate "6" gives
                // 123.45 * 6 / 1000 = 0.7407, shown as ¥0.74.
                if (!TextUtils.isEmpty(fee)) {
                    if (balance == 0) {
                        Util.showTextToast(WithdrawDepositActivity.this, "余额不足");
                    } else if (balance != -1) {
                        if (balance == 0) {
                            feeText.setText("¥0.00");
                        } else {
                            // setText also fires the TextWatcher, which computes the fee from the
                            // typed string before the lines below set it again from balance.
                            moneyInput.setText(PriceSubstringUtil.fenToYuan(balance));
                            if (!TextUtils.isEmpty(PriceSubstringUtil.fenToYuan(balance)))
                                moneyInput.setSelection(PriceSubstringUtil.fenToYuan(balance).length());
                            double balanceNumber = balance / 100.0;
                            double feeNumber = Double.parseDouble(fee);
                            double afterFee = balanceNumber * feeNumber / 1000;
                            feeText.setText("¥" + BigDecimal.valueOf(afterFee).setScale(2, BigDecimal.ROUND_DOWN));
                        }
                    }
                }
                break;
            case R.id.btn_confirm_withdraw_deposit:
                // Amounts of 0, 0.0 and 0.00 are rejected; any other text, including an empty
                // field, toggles the password pad, and the window is dimmed to alpha 0.4 while the
                // pad shows. An empty field is caught later in commitOrder.
                if (moneyInput.getText() == null) {
                    Util.showTextToast(WithdrawDepositActivity.this, "提现金额不能为空");
                } else {
                    String moneyStr = moneyInput.getText().toString().trim();
                    if (TextUtils.equals("0", moneyStr) || TextUtils.equals("0.0", moneyStr) || TextUtils.equals("0.00", moneyStr)) {
                        Util.showTextToast(WithdrawDepositActivity.this, "提现金额不能为0");
                    } else {
                        if (passwordView.getVisibility() == View.VISIBLE) {
                            passwordView.setVisibility(View.GONE);
                            passwordView.setPasswordEmpty();
                            confirmButton.setVisibility(View.VISIBLE);
                            Util.setBackgroundAlpha(WithdrawDepositActivity.this, 1f);
                        } else {
                            passwordView.setVisibility(View.VISIBLE);
                            confirmButton.setVisibility(View.GONE);
                            Util.setBackgroundAlpha(WithdrawDepositActivity.this, 0.4f);
                        }
                    }
                }
                break;
            case R.id.rlt_back:
                finish();
                break;
        }
    }

    /**
     * Sends the withdrawal with the password as its MD5 hash from Md5Utils and the amount as a
     * count of hundredths. On success the screen returns RESULT_OK to its caller and closes; a
     * false status or an error only shows a toast and leaves the input for another try.
     */
    @SuppressLint("CheckResult")
    private void commitOrder(String password) {
        if (TextUtils.isEmpty(moneyInput.getText())) {
            Util.showTextToast(WithdrawDepositActivity.this, "提现金额不能为空");
        } else {
            // The amount is rounded rather than truncated, because a product such as 0.29 * 100
            // comes out as 28.999999999999996 in double arithmetic and must still send 29.
            double d = Double.parseDouble(moneyInput.getText().toString().trim()) * 100;
            showLoadingDialog("加载中...", "请稍候...");
            RetrofitManager.getInstance(WithdrawDepositActivity.this).getApiService(ShoubaServerce.class)
                    .confirmWithdraws(Md5Utils.md5(password), Math.round(d), 1)
                    .compose(RxUtil.<ConfirmWithdrawsInfo>rxSchedulerHelper())
                    .subscribe(new Consumer<ConfirmWithdrawsInfo>() {
                        @Override
                        public void accept(ConfirmWithdrawsInfo confirmWithdrawsInfo) {
                            dismissLoadingDialog();
                            if (confirmWithdrawsInfo.isStatus()) {
                                Util.showTextToast(WithdrawDepositActivity.this, "提现成功");
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                Util.showTextToast(WithdrawDepositActivity.this, "提现失败");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            dismissLoadingDialog();
                            String errorMsg = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), WithdrawDepositActivity.this);
                            showError(errorMsg);
                        }
                    });
        }
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_withdraw_deposit);
    }

    /**
     * Only touches that no child view consumed reach here; on a press with a focused view attached
     * to a window, the password pad is collapsed, and the event still goes to the default
     * handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (WithdrawDepositActivity.this.getCurrentFocus() != null) {
                if (WithdrawDepositActivity.this.getCurrentFocus().getWindowToken() != null) {
                    passwordView.setVisibility(View.GONE);
                    passwordView.setPasswordEmpty();
                    confirmButton.setVisibility(View.VISIBLE);
                    Util.setBackgroundAlpha(this, 1f);
                }
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Hides the soft keyboard through the decor view's window token; the null check covers a
     * missing input service.
     */
    private void hintKbOne() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    /**
     * Request code 1 is the payment-password setup started by tipClick; when it reports success,
     * this screen passes RESULT_OK on and closes instead of loading wallet data.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
