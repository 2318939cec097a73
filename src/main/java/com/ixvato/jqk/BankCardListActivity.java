/*
 * Shows the user's bound bank card, or leaves the screen in its no-card state. initData requests
 * the card from the server's getBankCard call and fills the name and number when both a bank code
 * and a card number are present. The card's id is stored and passed to ChangeBankCardActivity when
 * the user chooses to change the card. Data is reloaded in initView, on every onResume, and on a
 * RESULT_OK return from the change or bind screen.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.BankCardList;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;

import io.reactivex.functions.Consumer;

public class BankCardListActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.tv_title)
    TextView titleText;
    @InjectView(R.id.iv_bank_card)
    ImageView bankCardImage;
    @InjectView(R.id.tv_bank_name)
    TextView bankNameText;
    @InjectView(R.id.tv_bank_card_id)
    TextView bankCardIdText;
    @InjectView(R.id.tv_change_bank_card)
    TextView changeBankCardText;
    @InjectView(R.id.btn_bind)
    Button bindButton;
    @InjectView(R.id.rlt_bank_card_info)
    RelativeLayout bankCardInfoLayout;
    @InjectView(R.id.llt_no_card)
    LinearLayout noCardLayout;

    private String bankCardId = null;
    private String bankName = null;
    /**
     * Card id taken from the last successful load; it stays -1 until a card with a bank code and
     * number has been loaded, and that is the value sent if change is tapped before then.
     */
    private int id = -1;

    @Override
    public void showError(String message) {

    }

    @Override
    public void showSuccess(String response) {

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        titleText.setText("银行卡列表");
        initData();
    }

    /**
     * Loads the card and fills the views. The loading dialog is closed on success and on failure.
     */
    @SuppressLint("CheckResult")
    private void initData() {
        // The dialog is dismissed first in both the success and the error consumer, so it closes
        // before any view is touched.
        showLoadingDialog("加载中...","请稍候...");
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class).getBankCard()
                .compose(RxUtil.<BankCardList>rxSchedulerHelper())
                .subscribe(new Consumer<BankCardList>() {
                    @Override
                    public void accept(BankCardList bankCardList) throws Exception {
                        dismissLoadingDialog();
                        // Card details are shown only when both bank_code and card_num are
                        // non-empty. Otherwise no visibility is changed, so the screen keeps
                        // whatever state it already had.
                        if (!TextUtils.isEmpty(bankCardList.getData().getBank_code())
                                && !TextUtils.isEmpty(bankCardList.getData().getCard_num())) {
                            bankCardInfoLayout.setVisibility(View.VISIBLE);
                            bindButton.setVisibility(View.GONE);
                            noCardLayout.setVisibility(View.GONE);
                            // Falls back to the bank code when the response carries no bank name.
                            // Example: name "" and code "ICBC" shows "ICBC".
                            if (TextUtils.isEmpty(bankCardList.getData().getBank_name())) {
                                bankNameText.setText(bankCardList.getData().getBank_code());
                            } else {
                                bankNameText.setText(bankCardList.getData().getBank_name());
                            }

                            bankCardIdText.setText(bankCardList.getData().getCard_num());
                            // Saved so that a later tap on change can tell ChangeBankCardActivity
                            // which card to replace.
                            id = bankCardList.getData().getId();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoadingDialog();
                        // The throwable is turned into a message by HttpFailResponse with the
                        // application and this activity as context, and that message is passed to
                        // showError.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,MyApplication.getInstance(),BankCardListActivity.this));
                    }
                });

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_bank_card_list);
    }

    /**
     * One request code serves both change and bind, so either result triggers the same reload.
     */
    private static final int NO_BANK_LIST_CODE = 300;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, and other request codes, trigger no reload. When
        // returning, onResume runs after this callback and calls initData again.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case NO_BANK_LIST_CODE:
                    initData();
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume keeps the card current after any return to this screen, not
        // only after a result.
        initData();
    }

    @OnClick({R.id.rlt_back, R.id.tv_change_bank_card, R.id.btn_bind})
    public void onViewClicked(View view) {
        // The intent is built before the switch, so it also exists for the back case, where it
        // goes unused.
        Intent intent = new Intent(this, ChangeBankCardActivity.class);
        switch (view.getId()) {
            case R.id.tv_change_bank_card:
                //跳转更换银行卡界面
                intent.putExtra("click", "更换");
                // The "click" extra tells the next screen which action was chosen: "更换" (change)
                // here, "绑定" (bind) below, with the stored card id sent only for change.
                intent.putExtra("id", id);
                startActivityForResult(intent, NO_BANK_LIST_CODE);
                break;
            case R.id.btn_bind:
                intent.putExtra("click", "绑定");
                // Bind sends no id, because no card is expected to exist yet.
                startActivityForResult(intent, NO_BANK_LIST_CODE);
                break;
            case R.id.rlt_back:
                finish();
                break;
        }
    }
}
