/*
 * Shows a registration screen with two tabs, phone and email, each backed by its own fragment
 * displayed in the flt_info_list container. initData starts on the phone tab. After that,
 * onViewClicked restyles the tab headers and asks showFragment for the matching position, and
 * createFragment supplies the fragment for that position. Tab styling and fragment choice are
 * always changed together, so the highlighted header matches the visible fragment.
 */
package com.ixvato.jqk;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.base.BaseFragment;
import com.ixvato.jqk.fragment.RegisterByEmailFragment;
import com.ixvato.jqk.fragment.RegisterByPhoneFragment;

public class RegisterActivity extends BaseActivity {
    /**
     * Positions passed to showFragment and matched in createFragment; the two values must stay
     * distinct.
     */
    private static final int PHONE_INDEX_ID = 0;
    private static final int EMAIL_INDEX_ID = 1;

    @InjectView(R.id.imageView)
    ImageView imageView;
    @InjectView(R.id.tv_register_by_phone)
    TextView tvRegisterByPhone;
    @InjectView(R.id.view_register_by_phone)
    View viewRegisterByPhone;
    @InjectView(R.id.rlt_register_by_phone)
    RelativeLayout rltRegisterByPhone;
    @InjectView(R.id.tv_register_by_email)
    TextView tvRegisterByEmail;
    @InjectView(R.id.view_register_by_email)
    View viewRegisterByEmail;
    @InjectView(R.id.rlt_register_by_email)
    RelativeLayout rltRegisterByEmail;
    @InjectView(R.id.llt_register_style)
    LinearLayout lltRegisterStyle;
    @InjectView(R.id.flt_info_list)
    FrameLayout fltInfoList;

    private RegisterByPhoneFragment mRegisterByPhoneFragment;//手机注册
    private RegisterByEmailFragment mRegisterByEmailFragment;//邮箱注册

    @Override
    protected void setLayout() {
        setContentView(R.layout.activity_register);
    }

    @Override
    public void showSuccess(String message) {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Relies on the header views having been bound already; the phone tab is styled first so
        // the header agrees with the fragment shown next.
        selectPhoneTab();
        showFragment(R.id.flt_info_list, PHONE_INDEX_ID);
    }

    @Override
    protected Fragment createFragment(int position) {
        // Each fragment is built once and kept in its field, so switching back and forth reuses
        // the same instance; a position other than 0 or 1 matches neither branch and returns null.
        BaseFragment fragment = null;
        if (PHONE_INDEX_ID == position) {
            if (mRegisterByPhoneFragment == null){
                mRegisterByPhoneFragment = new RegisterByPhoneFragment();
            }
            fragment = mRegisterByPhoneFragment;
        } else if (EMAIL_INDEX_ID == position) {
            if (mRegisterByEmailFragment == null){
                mRegisterByEmailFragment = new RegisterByEmailFragment();
            }
            fragment = mRegisterByEmailFragment;
        }
        return fragment;
    }

    @Override
    public void tokenFailed() {

    }

    @OnClick({R.id.rlt_register_by_phone, R.id.rlt_register_by_email})
    public void onViewClicked(View view) {
        // Ids other than the two tab containers match no case and are ignored.
        switch (view.getId()) {
            case R.id.rlt_register_by_phone:
                selectPhoneTab();
                showFragment(R.id.flt_info_list, PHONE_INDEX_ID);
                break;
            case R.id.rlt_register_by_email:
                selectEmailTab();
                showFragment(R.id.flt_info_list, EMAIL_INDEX_ID);
                break;
        }
    }
    public void selectPhoneTab(){
        // The first colour marks the selected header and its companion view is shown; the other
        // header gets the second colour and its companion view becomes INVISIBLE, which keeps its
        // space so the header row does not shift.
        tvRegisterByPhone.setTextColor(Color.parseColor("#e9712e"));
        viewRegisterByPhone.setVisibility(View.VISIBLE);
        tvRegisterByEmail.setTextColor(Color.parseColor("#666666"));
        viewRegisterByEmail.setVisibility(View.INVISIBLE);
    }
    //点击两个按钮时的变化效果体现在这两个方法里面
    public void selectEmailTab(){
        // Mirror of selectPhoneTab with the roles of the phone and email views swapped.
        tvRegisterByEmail.setTextColor(Color.parseColor("#e9712e"));
        viewRegisterByEmail.setVisibility(View.VISIBLE);
        tvRegisterByPhone.setTextColor(Color.parseColor("#666666"));
        viewRegisterByPhone.setVisibility(View.INVISIBLE);
    }

}
