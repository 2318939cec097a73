/*
 * Shows the signed-in user's profile header and a grid of study-center entries, loaded by two
 * independent requests that initView starts together. requestPersonalInformation fills the avatar,
 * name, invite code and level label and stores the user id in Constants.user_id.
 * requestHomePageData fills the grid or shows the empty layout. Views are bound in onCreateView,
 * and onDestroyView clears the shared CompositeDisposable before unbinding, so no response handler
 * writes to unbound views.
 */
package com.ixvato.jqk.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.ixvato.jqk.MyApplication;
import com.ixvato.jqk.R;
import com.ixvato.jqk.adapter.StudyCenterAdapter;
import com.ixvato.jqk.base.BaseFragment;
import com.ixvato.jqk.base.BaseView;
import com.ixvato.jqk.constants.Constants;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.MakerCenterHomeInfo;
import com.ixvato.jqk.httplib.bean.UserInfos;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.ToastUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;

public class StudyFragment extends BaseFragment implements BaseView {


    @InjectView(R.id.tv_nickyname)
    TextView nicknameTextView;
    @InjectView(R.id.tv_type)
    TextView typeTextView;
    @InjectView(R.id.tv_invite_code)
    TextView inviteCodeTextView;
    @InjectView(R.id.layout_civ_headview)
    RelativeLayout headViewLayout;
    @InjectView(R.id.rlv_study_center)
    RecyclerView studyCenterRecyclerView;
    @InjectView(R.id.llt_all)
    LinearLayout allLayout;
    @InjectView(R.id.civ_headview)
    CircleImageView headImage;
    private StudyCenterAdapter studyCenterAdapter;
    private List<MakerCenterHomeInfo.ListBean> list;
    /**
     * Holds both request subscriptions so onDestroyView can cancel them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_study, container, false);
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // The two requests are independent and can complete in either order; each calls
        // dismissLoading when it ends.
        requestPersonalInformation();
        requestHomePageData();

    }


    /*
    *
    * 填充布局
    * */
    public void initHomePageView(MakerCenterHomeInfo mList) {
        /*
        * 判断是否有数据
        * */
        list = mList.getList();
        // The emptiness check is made before the last entry is dropped, so a one-entry list takes
        // this branch and shows an empty grid. Example: 7 entries from the server become 6 cells
        // in the 3-column grid, which is two full rows.
        if (list != null && list.size() != 0) {
            // Removes the last entry from the response's list itself, so the adapter receives one
            // entry fewer than the server sent.
            list.remove(list.size() - 1);
            allLayout.setVisibility(View.GONE);
            studyCenterRecyclerView.setVisibility(View.VISIBLE);
            // Each call creates a new layout manager and adapter, replacing any earlier ones.
            studyCenterRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
            studyCenterAdapter = new StudyCenterAdapter(getContext(), R.layout.rlv_item_study_center, list);
            studyCenterRecyclerView.setAdapter(studyCenterAdapter);
        } else {
            allLayout.setVisibility(View.VISIBLE);
            studyCenterRecyclerView.setVisibility(View.GONE);
        }

    }

    /**
     * type
     *
     * @param levelId 0 普通用户
     *                1 准代理
     *                2 市代理
     *                3 省代理
     *                4 总代理
     *                5 董事
     */
    public void initLevel(int levelId) {
        // The label is made visible for every level, but only levels 0 through 5 set text; any
        // other value leaves the previous text in place.
        typeTextView.setVisibility(View.VISIBLE);
        if (levelId == 0) {
            typeTextView.setText("普通用户");
        } else if (levelId == 1) {
            typeTextView.setText("准代理");
        } else if (levelId == 2) {
            typeTextView.setText("市代理");
        } else if (levelId == 3) {
            typeTextView.setText("省代理");
        } else if (levelId == 4) {
            typeTextView.setText("总代理");
        } else if (levelId == 5) {
            typeTextView.setText("董事");
        }
    }

    /*******
     * Butter Knife and view inject.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection runs after super.onCreateView returns and assigns the @InjectView fields from
        // the new view. Any code that reads those fields depends on this having happened.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unlike dispose, clear leaves the container usable, so requests added after the view is
        // created again are still tracked.
        disposables.clear();
        // Clears the bound view references. Pending requests are cancelled first.
        ButterKnife.reset(this);
    }

    /**
     * 加载首页的数据
     */
    @SuppressLint("CheckResult")
    public void requestHomePageData() {
        showLoading("加载中...", "请稍候...");
        //获取Api
        RetrofitManager manager = RetrofitManager.getInstance(activity.getApplicationContext());
        disposables.add(manager.getApiService(ShoubaServerce.class)
                .makerCenterHomepage()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<MakerCenterHomeInfo>() {
                               @Override
                               public void accept(MakerCenterHomeInfo
                                                          makerCenterHomeInfo) {
                                   // The grid is filled before the dialog is dismissed. A response
                                   // with a null or empty list shows allLayout instead.
                                   initHomePageView(makerCenterHomeInfo);
                                   dismissLoading();
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                dismissLoading();
                                // Errors from either request go through HttpFailResponse, with
                                // this fragment passed as the view, and then to showError's toast.
                                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), StudyFragment.this));
                            }
                        }));
    }

    /*
    * 获取个人信息
    * */
    @SuppressLint("CheckResult")
    public void requestPersonalInformation() {
        showLoading("加载中...", "请稍候...");
        //获取Api
        RetrofitManager manager = RetrofitManager.getInstance(activity.getApplicationContext());
        disposables.add(manager.getApiService(ShoubaServerce.class)
                .getUserInfos()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<UserInfos>() {
                               @Override
                               public void accept(UserInfos userInfos) {
                                   String username;
                                   String invitation_code;
                                   UserInfos.DataBean.UserBean user = userInfos.getData().getUser();
                                   username = user.getUsername();
                                   invitation_code = user.getInvitation_code();

                                   initLevel(userInfos.getData().getUser().getLevel_id());
                                   // Glide loads the avatar URL into headImage and falls back to
                                   // the zhi_logo_new mipmap when loading fails.
                                   Glide.with(activity).load(user.getHeadimg())
                                           .error(R.mipmap.zhi_logo_new)
                                           .into(headImage);
                                   // A null or empty name or invite code leaves its text view
                                   // unchanged instead of blanking it.
                                   if (!TextUtils.isEmpty(username)) {
                                       nicknameTextView.setText(username);
                                   }
                                   if (!TextUtils.isEmpty(invitation_code)) {
                                       inviteCodeTextView.setText(invitation_code);
                                   }

                                   // Writes the id to the static Constants.user_id, which outlives
                                   // this fragment and is visible to any other code that reads it.
                                   Constants.user_id = user.getId();

                                   dismissLoading();
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // On failure only the loading dialog is dismissed and a toast is
                                // shown; the header keeps whatever it showed before.
                                dismissLoading();
                                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), StudyFragment.this));
                            }
                        }));
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtils.showShort(errorMsg);
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }
}
