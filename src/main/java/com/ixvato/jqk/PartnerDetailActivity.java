/*
 * Shows one of three paged lists, chosen by the "partner" intent extra: partners waiting for
 * review, first-level subordinate partners, or potential customers. initView picks the title and
 * starts the page-1 load. Pull-to-refresh resets page to 1 and load-more raises it, and both call
 * the same loader again. Each loader either replaces its list and adapter or appends to them, then
 * records lastPage. In review mode a ReviewStatusEvent stores the entry id and the approve or
 * reject choice and opens a confirmation dialog. Its confirm button sends the result and reloads
 * page 1.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvato.jqk.adapter.PotentialCustomerAdapter;
import com.ixvato.jqk.adapter.SubordinatePartnerAdapter;
import com.ixvato.jqk.adapter.WaitCheckAdapter;
import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.dialog.CommonAlertDialog;
import com.ixvato.jqk.eventbus.ReviewStatusEvent;
import com.ixvato.jqk.eventbus.WaitCheckNumEvent;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.PartnerCheckBean;
import com.ixvato.jqk.httplib.bean.PartnerJuniorsFirstBean;
import com.ixvato.jqk.httplib.bean.PartnerPotentialBean;
import com.ixvato.jqk.httplib.bean.ResponseInfo;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The activity is itself the click listener of both confirmation dialogs, so onClick tells them
 * apart through isThroughs.
 */
public class PartnerDetailActivity extends BaseActivity implements CommonAlertDialog.setOnClickListener {
    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.civ_headview_superior)
    CircleImageView civHeadviewSuperior;
    @InjectView(R.id.tv_my_boss_name)
    TextView tvMyBossName;
    /**
     * Mode key from the intent, compared against three exact strings. Any other value, null
     * included, starts no request, and refresh or load-more then do nothing but change page.
     */
    private String partner;
    @InjectView(R.id.tv_my_boss_level)
    TextView tvMyBossLevel;
    @InjectView(R.id.tv_my_boss_detail)
    TextView tvMyBossDetail;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @InjectView(R.id.rlv_partner_list)
    RecyclerView rlvPartnerList;

    @InjectView(R.id.rlt_mine_info)
    RelativeLayout rltMineInfo;
    @InjectView(R.id.tv_partner_list)
    TextView tvPartnerList;
    @InjectView(R.id.layout_no_data)//没有数据的时候
            RelativeLayout layoutNoData;
    @InjectView(R.id.tv_my_booking)//公司名称
            TextView tvMyBooking;
    @InjectView(R.id.tv_my_boss_phone)//手机号
            TextView tvMyBossPhone;
    @InjectView(R.id.layout_hehuoren_list)//合伙人列表
            LinearLayout layoutHehuorenList;

    private LinearLayoutManager layoutManager;
    /**
     * Page the loaders request; they read it when they are called. Their error paths step it back
     * by one after a failed load-more, so the same page is asked for again.
     */
    private int page = 1;//初始页
    /**
     * Last page reported by the most recent response, 0 until the first response arrives;
     * load-more compares the raised page against it.
     */
    private int lastPage;//总页
    /**
     * Rows of the review list. On page 1 this reference is replaced by the response's list and a
     * new adapter is built over it. Later pages append to that same list, so the adapter sees them
     * after notifyDataSetChanged.
     */
    private List<PartnerCheckBean.ListBean.DataBean> mWaitCheckBeanList = new ArrayList<>();//待审核
    private WaitCheckAdapter mWaitCheckAdapter;
    /**
     * Rows of the subordinate-partner list, replaced on page 1 and appended to on later pages,
     * like the review list.
     */
    private List<PartnerJuniorsFirstBean.ListBean.DataBeanX> mJuniorsFirstBeanList = new ArrayList<>();//下属合伙人bean
    private SubordinatePartnerAdapter mSubordinatePartnerAdapter;
    /**
     * Rows of the potential-customer list, handled the same way as the other two lists.
     */
    private List<PartnerPotentialBean.ListBean.DataBeanX> mSubordinatePartnerBeanList = new ArrayList<>();//潜在客户
    private PotentialCustomerAdapter mPotentialCustomerAdapter;

    @OnClick(R.id.rlt_back)
    public void onViewClicked() {
        finish();
    }

    private CommonAlertDialog commonAlertDialog;
    private CommonAlertDialog commonAlertDialogThrough;
    /**
     * Set by reviewStatusEvent; onClick reads it to know which of the two dialogs was answered.
     */
    private boolean isThroughs;//true  为通过审核、否则为不通过审核
    /**
     * Value sent with user_id by requestRefusedCertification; onClick sets it just before the
     * request.
     */
    private int is_preass; //1为通过审核 0为不通过审核

    /**
     * Loads one page of partners waiting for review. On page 1 the empty-state layout is shown
     * only when data is an empty list. A null list is replaced by a new empty one, wrapped in a
     * fresh WaitCheckAdapter, and the refresh animation is ended. On later pages rows are appended
     * and load-more is ended. refreshLayout is null for the first load and for the reload after a
     * review, so then only the loading dialog is closed.
     */
    @SuppressLint("CheckResult")
    private void initData(final RefreshLayout refreshLayout) {
        RetrofitManager.getInstance(this)//待审核接口
                .getApiService(ShoubaServerce.class)
                .getPartnerCheck(page)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<PartnerCheckBean>() {
                    @Override
                    public void accept(PartnerCheckBean mPartnerCheckBean) {
                        dismissLoadingDialog();
                        if (page == 1) {
                            if (mPartnerCheckBean.getList().getData() != null){
                                if (mPartnerCheckBean.getList().getData().size() == 0) {//没有数据的时候
                                    layoutNoData.setVisibility(View.VISIBLE);
                                } else {//有数据的时候
                                    layoutNoData.setVisibility(View.GONE);
                                }
                            }else{
                                // A null data list also hides the empty-state view; only an empty
                                // list shows it.
                                layoutNoData.setVisibility(View.GONE);
                            }
                            mWaitCheckBeanList = mPartnerCheckBean.getList().getData() != null ? mPartnerCheckBean.getList().getData() : new ArrayList<PartnerCheckBean.ListBean.DataBean>();
                            mWaitCheckAdapter = new WaitCheckAdapter(PartnerDetailActivity.this, R.layout.rlv_item_wait_check, mWaitCheckBeanList);
                            rlvPartnerList.setAdapter(mWaitCheckAdapter);
                            if (refreshLayout != null)//刷新
                                refreshLayout.finishRefresh(2000);
                        } else {
                            // Appends into the list the current adapter was built over, so no new
                            // adapter is needed.
                            mWaitCheckBeanList.addAll(mPartnerCheckBean.getList().getData());
                            mWaitCheckAdapter.notifyDataSetChanged();
                            if (refreshLayout != null)//加载更多
                                refreshLayout.finishLoadMore(2000);
                        }
                        // Recorded on both branches, so load-more checks the server's latest
                        // count. Example: with last_page 3, load-more can fetch pages 2 and 3 and
                        // refuses 4.
                        lastPage = mPartnerCheckBean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoadingDialog();
                        if (page == 1) {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(2000);
                            }
                        } else {
                            // Example: a failed request for page 2 sets page back to 1, so the
                            // next load-more asks for page 2 again.
                            page -= 1;
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        // The failure is turned into a message and shown as a toast through
                        // showError.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PartnerDetailActivity.this));
                    }
                });
    }

    /**
     * Id of the entry under review, taken from the latest ReviewStatusEvent that carried a
     * dataBean. An event without one keeps the previous id.
     */
    private int user_id;

    /**
     * Sends user_id and is_preass, so both must be set first, as onClick does. When the returned
     * status is true, it reloads page 1 of the review list and posts WaitCheckNumEvent so other
     * subscribers can update. A false status or an error only closes the loading dialog, and an
     * error also shows a toast.
     */
    @SuppressLint("CheckResult")
    public void requestRefusedCertification() {//提交审核结果
        showLoadingDialog("加载中", "请稍等...");
        RetrofitManager.getInstance(this)
                .getApiService(ShoubaServerce.class)
                .refusedCertification(user_id, is_preass)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo baseBean) {
                        dismissLoadingDialog();
                        if (baseBean.isStatus()) {
                            page = 1;
                            // Passing a null refreshLayout means no spinner is stopped; the list
                            // and its adapter are rebuilt from the server's page 1.
                            initData((RefreshLayout) null);
                            EventBus.getDefault().post(new WaitCheckNumEvent());//刷新界面
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoadingDialog();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PartnerDetailActivity.this));
                    }
                });
    }

    /**
     * Receives review choices through EventBus, on the thread that posted the event, since no
     * thread mode is given. It stores the approve or reject choice and the entry id, then opens
     * the matching dialog; nothing is sent until that dialog's confirm button is pressed. A null
     * event is ignored.
     */
    @Subscribe
    public void reviewStatusEvent(ReviewStatusEvent mReviewStatusEvent) {//审核通过或者不通过

        if (mReviewStatusEvent != null) {
            isThroughs = mReviewStatusEvent.isThrough;
            if (mReviewStatusEvent.dataBean != null) {
                user_id = mReviewStatusEvent.dataBean.getId();//该项的ID
            }
            if (isThroughs) {
                commonAlertDialogThrough.tipClick();//审核通过弹窗
            } else {
                commonAlertDialog.tipClick();//审核不通过弹窗
            }
        }
    }

    /**
     * Follows the same paging flow as initData, for first-level subordinate partners. It also
     * fills the header card from the response's data object: avatar, name, level name, phone and
     * description. The header is rewritten on every page, load-more pages included.
     */
    @SuppressLint("CheckResult")
    private void initData2(final RefreshLayout refreshLayout) {//下属合伙人
        RetrofitManager.getInstance(this)
                .getApiService(ShoubaServerce.class)
                .getPartnerJuniorsFirst(page)//下属一阶
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<PartnerJuniorsFirstBean>() {
                    @Override
                    public void accept(PartnerJuniorsFirstBean mPartnerJuniorsFirstBean) {
                        dismissLoadingDialog();
                        if (page == 1) {
                            if (mPartnerJuniorsFirstBean.getList().getData() != null){
                                if (mPartnerJuniorsFirstBean.getList().getData().size() == 0) {//没有数据的时候
                                    layoutNoData.setVisibility(View.VISIBLE);
                                } else {//有数据的时候
                                    layoutNoData.setVisibility(View.GONE);
                                }
                            }else{
                                layoutNoData.setVisibility(View.GONE);
                            }
                            mJuniorsFirstBeanList = mPartnerJuniorsFirstBean.getList().getData() != null ? mPartnerJuniorsFirstBean.getList().getData() : new ArrayList<PartnerJuniorsFirstBean.ListBean.DataBeanX>();
                            mSubordinatePartnerAdapter = new SubordinatePartnerAdapter(PartnerDetailActivity.this, R.layout.rlv_item_subordinate_partner, mJuniorsFirstBeanList);
                            rlvPartnerList.setAdapter(mSubordinatePartnerAdapter);
                            if (refreshLayout != null)//刷新
                                refreshLayout.finishRefresh(2000);
                        } else {
                            mJuniorsFirstBeanList.addAll(mPartnerJuniorsFirstBean.getList().getData());
                            mSubordinatePartnerAdapter.notifyDataSetChanged();
                            if (refreshLayout != null)//加载更多
                                refreshLayout.finishLoadMore(2000);
                        }
                        lastPage = mPartnerJuniorsFirstBean.getList().getLast_page();
                        // With DiskCacheStrategy.NONE the avatar is not kept in Glide's disk
                        // cache. The same logo serves as placeholder while loading and as the
                        // image on failure.
                        Glide.with(PartnerDetailActivity.this)
                                .load(mPartnerJuniorsFirstBean.getData().getHeadimg())
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .placeholder(R.mipmap.zhi_logo_new)
                                .error(R.mipmap.zhi_logo_new)
                                .into(civHeadviewSuperior);
                        tvMyBossName.setText(mPartnerJuniorsFirstBean.getData().getUsername());
                        tvMyBossLevel.setText(mPartnerJuniorsFirstBean.getData().getLevel_name());
                        // Joining with an empty string turns the phone value into a String,
                        // whatever type getPhone returns; a null becomes the text "null".
                        tvMyBossPhone.setText(mPartnerJuniorsFirstBean.getData().getPhone() + "");
                        // TextUtils.isEmpty is true for both null and "", so either case shows the
                        // fixed placeholder sentence.
                        if (TextUtils.isEmpty(mPartnerJuniorsFirstBean.getData().getDesc())) {
                            tvMyBossDetail.setText("这家伙很懒，什么都没留下...");
                        } else {
                            tvMyBossDetail.setText(mPartnerJuniorsFirstBean.getData().getDesc());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoadingDialog();
                        if (page == 1) {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(2000);
                            }
                        } else {
                            page -= 1;
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PartnerDetailActivity.this));
                    }
                });

    }

    /**
     * Follows the same flow as initData2, for potential customers, also refilling the header card
     * on every page.
     */
    @SuppressLint("CheckResult")
    private void initData3(final RefreshLayout refreshLayout) {//潜在客户
        RetrofitManager.getInstance(this)
                .getApiService(ShoubaServerce.class)
                .getPartnerPotential(page)//潜在客户
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<PartnerPotentialBean>() {
                    @Override
                    public void accept(PartnerPotentialBean mPartnerPotentialBean) {
                        dismissLoadingDialog();
                        if (page == 1) {
                            if (mPartnerPotentialBean.getList().getData() != null){
                                if (mPartnerPotentialBean.getList().getData().size() == 0){//没有数据的时候
                                    layoutNoData.setVisibility(View.VISIBLE);
                                }else{//有数据的时候
                                    layoutNoData.setVisibility(View.GONE);
                                }
                            }else{
                                layoutNoData.setVisibility(View.GONE);
                            }
                            mSubordinatePartnerBeanList = mPartnerPotentialBean.getList().getData() != null ? mPartnerPotentialBean.getList().getData() : new ArrayList<PartnerPotentialBean.ListBean.DataBeanX>();
                            mPotentialCustomerAdapter = new PotentialCustomerAdapter(PartnerDetailActivity.this, R.layout.rlv_item_potential_customer, mSubordinatePartnerBeanList);
                            rlvPartnerList.setAdapter(mPotentialCustomerAdapter);
                            if (refreshLayout != null)//刷新
                                refreshLayout.finishRefresh(2000);
                        } else {
                            mSubordinatePartnerBeanList.addAll(mPartnerPotentialBean.getList().getData());
                            mPotentialCustomerAdapter.notifyDataSetChanged();
                            if (refreshLayout != null)//加载更多
                                refreshLayout.finishLoadMore(2000);
                        }
                        lastPage = mPartnerPotentialBean.getList().getLast_page();
                        Glide.with(PartnerDetailActivity.this)
                                .load(mPartnerPotentialBean.getData().getHeadimg())
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .placeholder(R.mipmap.zhi_logo_new)
                                .error(R.mipmap.zhi_logo_new)
                                .into(civHeadviewSuperior);
                        tvMyBossName.setText(mPartnerPotentialBean.getData().getUsername());
                        // Here the level name comes from a nested level object rather than a flat
                        // level-name field.
                        tvMyBossLevel.setText(mPartnerPotentialBean.getData().getLevel().getName());
                        tvMyBossPhone.setText(mPartnerPotentialBean.getData().getPhone() + "");
                        if (TextUtils.isEmpty(mPartnerPotentialBean.getData().getDesc())) {
                            tvMyBossDetail.setText("这家伙很懒，什么都没留下...");
                        } else {
                            tvMyBossDetail.setText(mPartnerPotentialBean.getData().getDesc());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoadingDialog();
                        if (page == 1) {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(2000);
                            }
                        } else {
                            page -= 1;
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PartnerDetailActivity.this));
                    }
                });

    }

    /**
     * Reads the mode and registers for events only if not already registered, because EventBus
     * rejects a second registration. It builds both dialogs with this activity as listener, sets a
     * vertical layout manager and starts the page-1 load behind a loading dialog.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        partner = getIntent().getStringExtra("partner");
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Both dialogs must exist before any ReviewStatusEvent arrives, since reviewStatusEvent
        // calls them without a null check.
        commonAlertDialogThrough = new CommonAlertDialog(this, this);//点击通过审核
        //名称
        commonAlertDialogThrough.setVieTile("确认是否通过审核");
        //右边的按钮
        commonAlertDialogThrough.setVieRightText("确定通过");
        //左边的按钮
        commonAlertDialogThrough.setVieLeftText("取消通过");

        commonAlertDialog = new CommonAlertDialog(this, this);//点击不通过审核
        //名称
        commonAlertDialog.setVieTile("确认是否不通过审核");
        //右边的按钮
        commonAlertDialog.setVieRightText("确定不通过");
        //左边的按钮
        commonAlertDialog.setVieLeftText("取消不通过");

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rlvPartnerList.setLayoutManager(layoutManager);
        page = 1;//初始页
        showLoadingDialog("加载中", "请稍候...");
        // Review mode hides the header card and the list caption, since initData fills no header
        // fields.
        if ("待审核".equals(partner)) {
            //初始化待审核的数据，初始化adapter
            tvTitle.setText("待审核");
            rltMineInfo.setVisibility(View.GONE);
            tvPartnerList.setVisibility(View.GONE);
            initData((RefreshLayout) null);
        } else if ("我的下属合伙人".equals(partner)) {
            //初始化数据显示界面，初始化adapter
            tvTitle.setText("我的一阶合伙人");
            initData2(null);
        } else if ("潜在客户".equals(partner)) {
            //初始化数据显示界面，初始化adapter
            tvTitle.setText("我的潜在客户");
            initData3(null);
        }

        //刷新头布局
        smartRefreshLayout.setRefreshHeader(new BezierRadarHeader(mContext).setEnableHorizontalDrag(true));
        //加载底部
        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));

    }

    /**
     * Pull-to-refresh and load-more reuse the mode dispatch from initView, passing the layout so
     * the matching loader can end its animation.
     */
    @Override
    protected void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        //刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // The rows stay shown until the page-1 response replaces the list and its adapter,
                // so a failed refresh keeps them.
                page = 1;//初始页
                if ("待审核".equals(partner)) {
                    //待审核
                    initData(refreshLayout);
                } else if ("我的下属合伙人".equals(partner)) {
                    //我的一阶合伙人
                    initData2(refreshLayout);
                } else if ("潜在客户".equals(partner)) {
                    //我的潜在客户
                    initData3(refreshLayout);
                }
            }
        });
        //加载更多
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the check. Example: page 2 with lastPage 3 loads page 3,
                // while page 4 with lastPage 3 only stops the footer and shows a toast.
                page += 1;
                if (page > lastPage) {//当前页大于总页数的时候
                    // No request runs on this branch, so the footer is finished here directly.
                    refreshLayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    if ("待审核".equals(partner)) {
                        initData(refreshLayout);
                    } else if ("我的下属合伙人".equals(partner)) {
                        initData2(refreshLayout);
                    } else if ("潜在客户".equals(partner)) {
                        initData3(refreshLayout);
                    }
                }
            }
        });
    }

    @Override
    protected void initLayout() {
        // Sets the screen's layout, whose ids the view injector looks up.
        setContentView(R.layout.activity_partner_detail);
    }

    @Override
    public void showError(String errorMsg) {
        // Shows the message as a toast through the application-wide instance.
        Util.showTextToast(App.INSTANCE, errorMsg);
    }

    @Override
    public void showSuccess(String successMsg) {

    }

    @Override
    public void tokenFailed() {

    }

    /**
     * Position 0 is the left cancel button and 1 the right confirm button, going by the dialog
     * texts. Both dialogs share this listener, so isThroughs decides which one was open. Cancel
     * only closes the dialog, and any other position does nothing.
     */
    @Override//审核弹窗按钮的点击事件
    public void onClick(int position) {
        if (isThroughs) {//审核通过
            if (position == 0) {//取消通过
                //点击了弹窗上"取消通过"的按钮
                commonAlertDialogThrough.dismiss();
            } else if (position == 1) {//确定通过
                //点击了弹窗上"确定通过"的按钮
                commonAlertDialogThrough.dismiss();
                // Set before the request, because requestRefusedCertification reads is_preass when
                // it builds the call.
                is_preass = 1;//1为通过审核 0为不通过审核
                requestRefusedCertification();
            }
        } else {
            if (position == 0) {//取消不通过
                commonAlertDialog.dismiss();
            } else if (position == 1) {//确定不通过
                //点击了弹窗上"确定不通过"的按钮
                commonAlertDialog.dismiss();
                // Reject sends 0 with the same request that approve uses.
                is_preass = 0;
                requestRefusedCertification();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound only after super.onCreate returns, so the layout must hold every
        // injected id by then.
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so events stop reaching this screen once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
