/*
 * Runs a screen that either collects an invite code or shows the user's agent application state.
 * initData picks the mode from the parent_id extra. In center mode, isLogin checks the session,
 * and for a valid user inviteStatues fetches the state and shows one of four panels. The apply
 * buttons start ApplyAgentActivity with REQUEST_CODE, and a RESULT_OK coming back sets result_ok
 * so that the next status refresh closes the screen. requestInviteCode submits the typed code and
 * closes the screen on success.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.InviteStatuesInfo;
import com.ixvato.jqk.httplib.bean.IsLoginInfo;
import com.ixvato.jqk.httplib.bean.ResponseInfo2;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.SpUtils;
import com.ixvato.jqk.util.Util;

import io.reactivex.functions.Consumer;

/**
 * 分销中心
 */

public class DistributionCenterActivity extends BaseActivity {

    /**
     * Used both as the request code for ApplyAgentActivity and as the marker stored in result_ok.
     * It is compared in onActivityResult and in inviteStatues.
     */
    private static final int REQUEST_CODE = 201;

    @InjectView(R.id.tv_title)
    TextView titleTv;
    @InjectView(R.id.edit_invite_code)
    EditText editInviteCode;
    @InjectView(R.id.layout_second_code)
    LinearLayout layoutSecondCode;
    @InjectView(R.id.layout_invite_code)
    RelativeLayout layoutInviteCode;
    /**
     * Read from the launching intent, with -1 when the extra is absent. Only 0 selects the
     * invite-code form.
     */
    private int parent_id;
    @InjectView(R.id.layout_invite_daili)
    LinearLayout layoutInviteDaili;
    @InjectView(R.id.layout_invite_wait)
    LinearLayout layoutInviteWait;
    /**
     * Stays 0 until onActivityResult sees RESULT_OK for REQUEST_CODE. Once set, every successful
     * status response in inviteStatues ends with finish().
     */
    private int result_ok;
    @InjectView(R.id.tv_username)
    TextView userNameTv;
    @InjectView(R.id.layout_invite_refused)
    LinearLayout layoutRefused;

    /**
     * The progress dialog is dismissed on both success and error. A response whose status flag is
     * false changes nothing else and shows no message.
     */
    @SuppressLint("CheckResult")
    private void inviteStatues() {
        showProgressDialog("加载中", "请稍候");
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class).inviteStatus()
                .compose(RxUtil.rxSchedulerHelper()).subscribe(new Consumer<InviteStatuesInfo>() {
            @Override
            public void accept(InviteStatuesInfo inviteStatuesInfo) throws Exception {
                dismissProgressDialog();
                if (inviteStatuesInfo.isStatus()) {
                    // The raw is_passed value is stored under the key ispreess before the panels
                    // change, so it is saved even when finish() follows.
                    SpUtils.putInt(DistributionCenterActivity.this, "ispreess", inviteStatuesInfo.getData().getIs_passed());
                    // is_passed picks the panel: -1 apply, 2 waiting, 0 refused, and any other
                    // value the layoutSecondCode panel. Each branch hides the other three. For
                    // example, is_passed 1 falls through to the last branch.
                    if(inviteStatuesInfo.getData().getIs_passed() == -1){
                        layoutInviteDaili.setVisibility(View.VISIBLE);
                        layoutSecondCode.setVisibility(View.GONE);
                        layoutInviteWait.setVisibility(View.GONE);
                        layoutRefused.setVisibility(View.GONE);
                    }else if(inviteStatuesInfo.getData().getIs_passed() == 2){
                        layoutInviteWait.setVisibility(View.VISIBLE);
                        // The referrer name is HTML-escaped before it is wrapped in the color tag,
                        // so a character such as < shows as text instead of being parsed by
                        // Html.fromHtml. String.valueOf turns a null name into the text null.
                        String name = "<font color='#e9712e'>" + TextUtils.htmlEncode(String.valueOf(inviteStatuesInfo.getData().getUsername())) + "</font>";
                        String str = "快联系你的推荐人"+name+", 把你的审核通过吧。";
                        userNameTv.setText(Html.fromHtml(str));
                        layoutInviteDaili.setVisibility(View.GONE);
                        layoutSecondCode.setVisibility(View.GONE);
                        layoutRefused.setVisibility(View.GONE);
                    }else if(inviteStatuesInfo.getData().getIs_passed() == 0){
                        layoutSecondCode.setVisibility(View.GONE);
                        layoutInviteDaili.setVisibility(View.GONE);
                        layoutInviteWait.setVisibility(View.GONE);
                        layoutRefused.setVisibility(View.VISIBLE);
                    }else{
                        layoutSecondCode.setVisibility(View.VISIBLE);
                        layoutInviteDaili.setVisibility(View.GONE);
                        layoutInviteWait.setVisibility(View.GONE);
                        layoutRefused.setVisibility(View.GONE);
                    }
                   // Reached only after an application has returned RESULT_OK. At this point the
                   // refreshed state has been saved and shown, and the screen then closes.
                   if(result_ok==REQUEST_CODE){
                       finish();
                   }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                dismissProgressDialog();
                String error = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),DistributionCenterActivity.this);
                showError(error);
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // parent_id 0 shows the invite-code form without any network call. Any other value,
        // including the -1 default, shows the center and starts the login check.
        parent_id = getIntent().getIntExtra("parent_id",-1);

        if(parent_id ==0){
            layoutSecondCode.setVisibility(View.GONE);
            layoutInviteCode.setVisibility(View.VISIBLE);
            //填写受邀码
            titleTv.setText("填写邀请码");
        }else{
            layoutInviteCode.setVisibility(View.GONE);
            titleTv.setText("分销中心");
            isLogin();
        }

    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_distribution_center);
    }

    /**
     * Only a true status with a nonzero is_user leads to inviteStatues; any other answer leaves
     * the panels as initData set them. On a request error, the stored isuser flag is reset to 0,
     * MainActivity is started and the error is toasted, while this activity stays open.
     */
    @SuppressLint("CheckResult")
    public  void isLogin() {
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class).isLogin()
                .compose(RxUtil.rxSchedulerHelper()).subscribe(new Consumer<IsLoginInfo>() {
            @Override
            public void accept(IsLoginInfo isLoginInfo) throws Exception {
                if (isLoginInfo.isStatus() && isLoginInfo.getData().getIs_user()!=0) {
                    inviteStatues();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                SpUtils.putInt(DistributionCenterActivity.this,"isuser",0);
                startActivity(new Intent(getApplicationContext(),MainActivity.class));
                String error = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),DistributionCenterActivity.this);
                showError(error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for REQUEST_CODE is handled; other combinations are ignored. The screen
        // is switched to center mode as initData does for a nonzero parent_id, and isLogin runs
        // again to fetch the new status.
        switch (resultCode) {
            case RESULT_OK ://申请代理结果
                switch (requestCode){
                    case REQUEST_CODE:
                    // inviteStatues compares result_ok with REQUEST_CODE to decide whether to
                    // finish.
                    result_ok = REQUEST_CODE;
                    layoutInviteCode.setVisibility(View.GONE);
                    titleTv.setText("分销中心");
                     isLogin();
                     break;
                 }
             break;
        }

    }

    @Override
    public void showSuccess(String data) {

    }

    @Override
    public void showError(String error) {
        Util.showTextToast(App.INSTANCE,error);
    }

    @Override
    public void tokenFailed() {

    }


    /**
     * One handler serves all seven ids registered by the injector. The three apply buttons open
     * ApplyAgentActivity for a result with REQUEST_CODE, so their outcome returns through
     * onActivityResult. The back button and the waiting panel's button just close the screen.
     */
    @OnClick({R.id.tv_to_apply, R.id.rlt_back, R.id.edit_invite_code_delete, R.id
            .tv_invite_code,R.id.tv_to_apply_daili,R.id.tv_to_apply_wait,R.id.tv_to_apply_refused})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_to_apply://申请成为代理商
                startActivityForResult(new Intent(getApplication(), ApplyAgentActivity.class),
                        REQUEST_CODE);
                break;
            case R.id.rlt_back:
                finish();
                break;

            case R.id.edit_invite_code_delete://填写受邀码清空：
                editInviteCode.setText("");
                editInviteCode.setHint("请输入邀请码");
                break;
            case R.id.tv_invite_code://填写受邀码提交邀请
                requestInviteCode();

                break;

            case R.id.tv_to_apply_daili://申请代理商
                startActivityForResult(new Intent(getApplication(), ApplyAgentActivity.class),REQUEST_CODE);
                break;
            case R.id.tv_to_apply_wait://等待推荐通过，推荐界面
                finish();
                break;
            case R.id.tv_to_apply_refused://审核失败，重新申请
                startActivityForResult(new Intent(getApplication(), ApplyAgentActivity.class),REQUEST_CODE);
                break;
        }
    }

    @SuppressLint("CheckResult")
    public void requestInviteCode(){
        // The code is trimmed, so input of only spaces counts as empty. It is rejected with a
        // toast before any dialog or request.
        String invitation_code = editInviteCode.getText().toString().trim();
        if (TextUtils.isEmpty(invitation_code)) {
            Util.showTextToast(App.INSTANCE,"邀请码不能为空");
            return;
        }
        showProgressDialog("提交中...", "请稍等...");

        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce
                .class).inviteCode(invitation_code).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo2>() {
            @Override
            public void accept(ResponseInfo2 responseInfo2) throws Exception {
                dismissProgressDialog();
                // A false status only dismisses the dialog. The screen stays open with no message,
                // so the code can be edited and submitted again.
                if(responseInfo2.isStatus()){
                    Util.showTextToast(App.INSTANCE,"提交邀请码成功");
                    finish();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                dismissProgressDialog();
                String error = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),DistributionCenterActivity.this);
                showError(error);
            }
        });
    }

}
