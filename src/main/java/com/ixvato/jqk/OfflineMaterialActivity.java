package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixvato.jqk.adapter.DownloadMaterialAdapter;
import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.bean.DownloadMaterialBean;
import com.ixvato.jqk.bean.DownofferlineMaterBean;
import com.ixvato.jqk.bean.OfflineMaterialBean;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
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
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

/**
 * 线下物料: a paged list of materials; 下载 shows a material's files and downloads them.
 */
public class OfflineMaterialActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.rlv_offline_material)
    RecyclerView recyclerView;
    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * A page-1 response replaces this list outright and a new adapter is built around it. Later
     * pages add to the same list object, so the adapter always holds the current one.
     */
    private List<OfflineMaterialBean.ListBean.DataBean> dataList = new ArrayList<>();
    /**
     * Null until the first page-1 response. The append path calls notifyDataSetChanged on it,
     * which relies on last_page staying 0 until then so that load-more cannot reach the append
     * path first.
     */
    private CommonAdapter<OfflineMaterialBean.ListBean.DataBean> adapter;
    /**
     * The 1-based page last requested; the error handler moves it back after a failed load-more.
     */
    private int page;
    private int last_page;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_offline_material);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        tvTitle.setText("线下物料");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        refreshLayout.setRefreshHeader(new BezierRadarHeader(mContext).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(mContext).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
        // Starting at 1 sends the first response down the page-1 path, which builds the adapter
        // and sets last_page.
        page = 1;
        // The loading dialog is shown only for this first load, yet both handlers of
        // requestOfflineMaterial dismiss it on every response.
        showLoadingDialog("加载中...", "请稍候...");
        requestOfflineMaterial();
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestOfflineMaterial();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is advanced before the check. With last_page 3: page 2 becomes 3 and is
                // requested; page 3 becomes 4, which is past 3, so a toast appears instead.
                page++;
                if (page > last_page) {
                    refreshLayout.finishLoadMore();
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    requestOfflineMaterial();
                }
            }
        });
    }

    @OnClick(R.id.rlt_back)
    public void onViewClicked() {
        finish();
    }

    @SuppressLint("CheckResult")
    public void requestOfflineMaterial() {
        RetrofitManager.getInstance(mContext.getApplicationContext()).getApiService(ShoubaServerce.class)
                .offlineMaterial(page)
                .compose(RxUtil.<OfflineMaterialBean>rxSchedulerHelper())
                .subscribe(new Consumer<OfflineMaterialBean>() {
                    @Override
                    public void accept(OfflineMaterialBean bean) {
                        dismissLoadingDialog();
                        // Refreshes and the first load both arrive here with page 1.
                        if (page == 1) {
                            dataList = bean.getList().getData();
                            refreshLayout.finishRefresh();
                            // When the first page is empty, the list area is swapped for
                            // noDataLayout.
                            boolean empty = dataList.size() == 0;
                            noDataLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
                            refreshLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
                            // Each row shows its title and its cover through Glide, with the logo
                            // as both placeholder and error image.
                            adapter = new CommonAdapter<OfflineMaterialBean.ListBean.DataBean>(mContext, R.layout.rlv_item_offline_material, dataList) {
                                @Override
                                protected void convert(ViewHolder holder, final OfflineMaterialBean.ListBean.DataBean dataBean, int position) {
                                    holder.setText(R.id.tv_title, dataBean.getTitle());
                                    Glide.with(mContext).load(dataBean.getCover()).centerCrop()
                                            .placeholder(R.mipmap.zhi_logo_new).error(R.mipmap.zhi_logo_new)
                                            .into((ImageView) holder.getView(R.id.iv_cover));
                                    // The listener is reset on every bind and captures that row's
                                    // dataBean, so a recycled row downloads the material it
                                    // currently shows.
                                    holder.setOnClickListener(R.id.tv_download, new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            requestMaterialFiles(dataBean);
                                        }
                                    });
                                }
                            };
                            recyclerView.setAdapter(adapter);
                        } else {
                            // Later pages are appended to the list the adapter already holds.
                            dataList.addAll(bean.getList().getData());
                            adapter.notifyDataSetChanged();
                            refreshLayout.finishLoadMore();
                        }
                        // Updated after every successful response; onLoadMore compares page
                        // against it.
                        last_page = bean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoadingDialog();
                        // A failed first page only ends the refresh as failed. A failed later page
                        // also moves page back: for example, page 3 failing returns it to 2, so
                        // the next load-more asks for page 3 again.
                        if (page == 1) {
                            refreshLayout.finishRefresh(false);
                        } else {
                            page--;
                            refreshLayout.finishLoadMore(false);
                        }
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), OfflineMaterialActivity.this));
                    }
                });
    }

    /**
     * Lists the material's files in a dialog whose 下载 button starts the download.
     */
    @SuppressLint("CheckResult")
    private void requestMaterialFiles(final OfflineMaterialBean.ListBean.DataBean material) {
        // Dismissed first in both handlers, before any early return.
        showLoadingDialog("加载中...", "请稍候...");
        RetrofitManager.getInstance(mContext.getApplicationContext()).getApiService(ShoubaServerce.class)
                .showDownOfflineMaterial(material.getId())
                .compose(RxUtil.<DownloadMaterialBean>rxSchedulerHelper())
                .subscribe(new Consumer<DownloadMaterialBean>() {
                    @Override
                    public void accept(DownloadMaterialBean bean) {
                        dismissLoadingDialog();
                        // Held as final so the dialog's button downloads exactly the list shown. A
                        // null or empty list gives a toast and no dialog.
                        final List<DownloadMaterialBean.DataBean.FilesBean> files = bean.getData().getFiles();
                        if (files == null || files.size() == 0) {
                            Util.showTextToast(App.INSTANCE, "暂无可下载的文件");
                            return;
                        }
                        // The inflated root is cast straight to RecyclerView, so
                        // dialog_download_material's root view must be one.
                        RecyclerView filesView = (RecyclerView) View.inflate(mContext, R.layout.dialog_download_material, null);
                        filesView.setLayoutManager(new LinearLayoutManager(mContext));
                        filesView.setAdapter(new DownloadMaterialAdapter(mContext, R.layout.rlv_item_download_material, files));
                        // The 取消 button has a null listener, so it only closes the dialog. 下载
                        // passes the material's id and the files shown to downloadMaterial.
                        new AlertDialog.Builder(mContext)
                                .setTitle(material.getTitle())
                                .setView(filesView)
                                .setNegativeButton("取消", null)
                                .setPositiveButton("下载", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        downloadMaterial(material.getId(), files);
                                    }
                                })
                                .show();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoadingDialog();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), OfflineMaterialActivity.this));
                    }
                });
    }

    /**
     * Records the download with the server, then hands each file to the system downloader, which
     * saves it under Download and shows its progress in the notifications.
     */
    @SuppressLint("CheckResult")
    private void downloadMaterial(int id, final List<DownloadMaterialBean.DataBean.FilesBean> files) {
        // No loading dialog here. The server's answer must come back before any file is queued.
        RetrofitManager.getInstance(mContext.getApplicationContext()).getApiService(ShoubaServerce.class)
                .downOfflineMaters(id)
                .compose(RxUtil.<DownofferlineMaterBean>rxSchedulerHelper())
                .subscribe(new Consumer<DownofferlineMaterBean>() {
                    @Override
                    public void accept(DownofferlineMaterBean bean) {
                        // When the server refuses, its error_msg is shown and nothing is
                        // downloaded.
                        if (!bean.isStatus()) {
                            showError(bean.getError_msg());
                            return;
                        }
                        // Each file gets one request. A file with an empty url is skipped. Each
                        // file is saved in the public Downloads folder under the last path segment
                        // of its url, so a url whose path ends in b.pdf is saved as b.pdf.
                        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                        for (DownloadMaterialBean.DataBean.FilesBean file : files) {
                            if (TextUtils.isEmpty(file.getUrl())) {
                                continue;
                            }
                            Uri uri = Uri.parse(file.getUrl());
                            downloadManager.enqueue(new DownloadManager.Request(uri)
                                    .setTitle(file.getTitle())
                                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment()));
                        }
                        // Shown once, after the loop has queued every request.
                        Util.showTextToast(App.INSTANCE, "开始下载，可在通知栏查看进度");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), OfflineMaterialActivity.this));
                    }
                });
    }

    /**
     * Every request in this activity reports its errors through this toast.
     */
    @Override
    public void showError(String msg) {
        Util.showTextToast(App.INSTANCE, msg);
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }
}
