/*
 * Builds the distribution-partner screen from three independent requests: the user's referrer, the
 * count of partner applications waiting for review, and a paged list of second-level partners.
 * Every subscription goes into one CompositeDisposable, which is disposed in onDestroy. The
 * activity stays registered on EventBus from initView to onDestroy, so a WaitCheckNumEvent
 * re-fetches the waiting count. page and lastPage drive the list's refresh and load-more, and the
 * four clickable areas either close the screen or open PartnerDetailActivity with a label.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.bean.UnReadNumberInfo;
import com.ixvato.jqk.constants.Constants;
import com.ixvato.jqk.eventbus.WaitCheckNumEvent;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.PartnerJuniorsSecondBean;
import com.ixvato.jqk.httplib.bean.PartnerSuperiorsInfo;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.Util;
import com.ixvato.jqk.util.VeDate;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 分销伙伴：我的推荐人、伙伴申请（待审核数）、一阶合伙人、潜在客户，以及二阶合伙人列表
 */
public class MyPartnerActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.civ_headview_superior)
    CircleImageView civHeadviewSuperior;
    @InjectView(R.id.tv_superior_name)
    TextView tvSuperiorName;
    @InjectView(R.id.tv_superior_level)
    TextView tvSuperiorLevel;
    @InjectView(R.id.tv_superior_phone)
    TextView tvSuperiorPhone;
    @InjectView(R.id.tv_wait_check_num)
    TextView tvWaitCheckNum;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @InjectView(R.id.rlv_second_partner)
    RecyclerView rlvSecondPartner;
    @InjectView(R.id.layout_no_data)
    LinearLayout layoutNoData;

    /**
     * The 1-based page that requestSecondPartner asks for; refresh sets it to 1 and load-more
     * advances it.
     */
    private int page = 1;
    /**
     * 0 until the first list response arrives, so a load-more before then turns page 2 into a
     * no-more-data toast.
     */
    private int lastPage;
    /**
     * Holds every request of this screen so onDestroy can cancel any still running.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    /**
     * Set from the page-1 response and shared with mSecondPartnerAdapter; later pages addAll into
     * this same object.
     */
    private List<PartnerJuniorsSecondBean.ListBean.DataBean> mSecondPartnerList;
    private CommonAdapter<PartnerJuniorsSecondBean.ListBean.DataBean> mSecondPartnerAdapter;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_my_partner);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("分销伙伴");
        // Registered here and unregistered in onDestroy; without the matching unregister, EventBus
        // would keep a reference to the finished activity.
        EventBus.getDefault().register(this);
        rlvSecondPartner.setLayoutManager(new LinearLayoutManager(this));
        smartRefreshLayout.setRefreshHeader(new BezierRadarHeader(mContext).setEnableHorizontalDrag(true));
        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
        // The three requests run independently. Only the partner list shows the loading dialog,
        // and only its callbacks close it.
        requestSuperiors();
        requestUnReadNum();
        showLoadingDialog("加载中", "请稍候...");
        requestSecondPartner(null);
    }

    @Override
    protected void initListener(Bundle savedInstanceState) {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestSecondPartner(refreshLayout);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter advances before the check. With lastPage 2 and page 2, page becomes
                // 3, nothing is requested, and the footer ends after 1000 ms. page stays above
                // lastPage until a refresh resets it, so repeated pulls keep showing the toast.
                page++;
                if (page > lastPage) {
                    refreshLayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    requestSecondPartner(refreshLayout);
                }
            }
        });
    }

    /**
     * 审核了伙伴申请后刷新待审核数
     */
    @Subscribe
    public void waitCheckNumEvent(WaitCheckNumEvent event) {
        // Only the count is reloaded; the referrer and the partner list are not touched.
        requestUnReadNum();
    }

    @SuppressLint("CheckResult")
    private void requestSuperiors() {
        // Added to mDisposables so that onDestroy stops its callbacks from touching views once the
        // screen is gone.
        mDisposables.add(RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .getPartnerSuperiors()
                .compose(RxUtil.<PartnerSuperiorsInfo>rxSchedulerHelper())
                .subscribe(new Consumer<PartnerSuperiorsInfo>() {
                    @Override
                    public void accept(PartnerSuperiorsInfo partnerSuperiorsInfo) {
                        PartnerSuperiorsInfo.DataBean data = partnerSuperiorsInfo.getData();
                        // Null data means there is no referrer: only the name view changes, and
                        // the avatar, level and phone views stay as laid out.
                        if (data == null) {
                            tvSuperiorName.setText("暂无推荐人");
                            return;
                        }
                        loadHead(data.getHeadimg(), civHeadviewSuperior);
                        tvSuperiorName.setText(data.getUsername());
                        tvSuperiorLevel.setText(data.getLevel_name());
                        tvSuperiorPhone.setText(data.getPhone());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MyPartnerActivity.this));
                    }
                }));
    }

    @SuppressLint("CheckResult")
    private void requestUnReadNum() {
        mDisposables.add(RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .getUnReadnum()
                .compose(RxUtil.<UnReadNumberInfo>rxSchedulerHelper())
                .subscribe(new Consumer<UnReadNumberInfo>() {
                    @Override
                    public void accept(UnReadNumberInfo unReadNumberInfo) {
                        // Missing data counts as 0. A count of 0 hides the badge and any positive
                        // count shows it, so 3 shows "3".
                        int num = unReadNumberInfo.getData() == null ? 0 : unReadNumberInfo.getData().getNum();
                        tvWaitCheckNum.setText(String.valueOf(num));
                        tvWaitCheckNum.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MyPartnerActivity.this));
                    }
                }));
    }

    /**
     * 二阶合伙人：parent_id 为当前用户，服务端返回其下属的下属
     */
    @SuppressLint("CheckResult")
    private void requestSecondPartner(final RefreshLayout refreshLayout) {
        // Sends the page number with Constants.user_ids. Page 1 replaces the list and adapter;
        // later pages append.
        mDisposables.add(RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .getPartnerJuniorsSecond(page, Constants.user_ids)
                .compose(RxUtil.<PartnerJuniorsSecondBean>rxSchedulerHelper())
                .subscribe(new Consumer<PartnerJuniorsSecondBean>() {
                    @Override
                    public void accept(PartnerJuniorsSecondBean bean) {
                        dismissLoadingDialog();
                        if (page == 1) {
                            mSecondPartnerList = bean.getList().getData();
                            // isEmpty on the returned list decides the no-data layout, which is
                            // updated only on page 1.
                            layoutNoData.setVisibility(mSecondPartnerList.isEmpty() ? View.VISIBLE : View.GONE);
                            mSecondPartnerAdapter = new CommonAdapter<PartnerJuniorsSecondBean.ListBean.DataBean>(MyPartnerActivity.this, R.layout.rlv_item_subordinate_partner, mSecondPartnerList) {
                                @Override
                                protected void convert(ViewHolder holder, PartnerJuniorsSecondBean.ListBean.DataBean dataBean, int position) {
                                    loadHead(dataBean.getHeadimg(), (ImageView) holder.getView(R.id.civ_headview));
                                    holder.setText(R.id.tv_name, dataBean.getUsername());
                                    holder.setText(R.id.tv_level, dataBean.getLevel_name());
                                    holder.setText(R.id.tv_phone, dataBean.getPhone());
                                    holder.setText(R.id.tv_time, VeDate.getStrTime(dataBean.getCreated_at()));
                                }
                            };
                            rlvSecondPartner.setAdapter(mSecondPartnerAdapter);
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(2000);
                            }
                        } else {
                            // Later pages go into the list object the adapter was built over, and
                            // then the whole list is redrawn.
                            mSecondPartnerList.addAll(bean.getList().getData());
                            mSecondPartnerAdapter.notifyDataSetChanged();
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        // Taken from every successful response, so the next load-more compares
                        // against the latest page count.
                        lastPage = bean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoadingDialog();
                        // Which animation ends, refresh or load-more, depends on the page that
                        // failed.
                        if (refreshLayout != null) {
                            if (page == 1) {
                                refreshLayout.finishRefresh(2000);
                            } else {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        // A failed later page steps the counter back, so failing on page 3 leaves
                        // page at 2 and the next load-more asks for page 3 again; page 1 stays at
                        // 1.
                        if (page > 1) {
                            page--;
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), MyPartnerActivity.this));
                    }
                }));
    }

    /**
     * Shared by the referrer avatar and each list row: center-cropped, not written to the disk
     * cache, with R.mipmap.zhi_logo_new shown while loading and on error.
     */
    private void loadHead(String url, ImageView imageView) {
        Glide.with(this)
                .load(url)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.zhi_logo_new)
                .error(R.mipmap.zhi_logo_new)
                .into(imageView);
    }

    @OnClick({R.id.rlt_back, R.id.rlt_wait_check, R.id.tv_first_partner, R.id.tv_potential_customer})
    public void onViewClicked(View view) {
        // The intent is built before the switch, but the back case returns after finish, so that
        // intent is never started.
        Intent intent = new Intent(this, PartnerDetailActivity.class);
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                return;
            case R.id.rlt_wait_check:
                // All three entries open the same PartnerDetailActivity and differ only in the
                // "partner" string extra.
                intent.putExtra("partner", "待审核");
                break;
            case R.id.tv_first_partner:
                intent.putExtra("partner", "我的下属合伙人");
                break;
            case R.id.tv_potential_customer:
                intent.putExtra("partner", "潜在客户");
                break;
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Disposing cancels any request still in flight, so its success or error callback will not
        // run against this destroyed activity.
        mDisposables.dispose();
    }

    @Override
    public void showError(String msg) {
        Util.showTextToast(App.INSTANCE, msg);
    }

    /**
     * Left empty, as is tokenFailed, so nothing is shown through them.
     */
    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }
}
