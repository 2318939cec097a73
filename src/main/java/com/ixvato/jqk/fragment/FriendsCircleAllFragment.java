/*
 * Shows a paged, searchable list of friend-circle material items and lets the user share one of
 * them. requestFriendsNativationData fetches the current page and keyword from the server. A
 * first-page load replaces the list and builds a new adapter, and a load-more appends to the list.
 * The pull-to-refresh and load-more listeners, the search event and visibility changes all drive
 * it by setting page and keyWord first. The one-key forward event picks an item and routes it to
 * an image-with-text or a text-only share; the image path goes through a storage permission
 * request, a clipboard copy and a bitmap load.
 */
package com.ixvato.jqk.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.InjectView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.ixvato.jqk.MyApplication;
import com.ixvato.jqk.R;
import com.ixvato.jqk.adapter.FriendCircleMaterialAdapter;
import com.ixvato.jqk.base.BaseFragment;
import com.ixvato.jqk.base.BaseView;
import com.ixvato.jqk.bean.FriendCircleMaterBean;
import com.ixvato.jqk.constants.Constants;
import com.ixvato.jqk.eventbus.AKeyForwardEvent;
import com.ixvato.jqk.eventbus.SearchFriendsCircleListEvent;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.qimo.PermissionUtils;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.Util;
import com.ixvato.jqk.widget.wxutils.WechatShareManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FriendsCircleAllFragment extends BaseFragment implements BaseView {

    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.fragment_rlv_all)
    RecyclerView recyclerView;
    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;
    /**
     * Page to request next; page 1 with isLoader false rebuilds the list, and other pages append
     * to it.
     */
    private int page;
    /**
     * Last page number reported by the server; it stays 0 until the first response arrives, so a
     * load-more before then finds nothing more to load.
     */
    private int last_page;
    /**
     * Set once initView has run and cleared in onDestroy; setUserVisibleHint reloads only while it
     * is true, since the views and list exist only then.
     */
    private boolean isInit;
    /**
     * True while a load-more request is in flight; it makes the response append instead of
     * rebuild, lets a failure roll page back, and blocks visibility-triggered reloads.
     */
    private boolean isLoader;
    private String keyWord = null;
    /**
     * Keyword as of the last reload made by setUserVisibleHint, compared with keyWord to decide
     * whether becoming visible needs a new load.
     */
    private String keyWordTemp = null;
    /**
     * Backing list shared with the adapter; load-more appends to this same list, so it must stay
     * the instance the adapter was built with.
     */
    List<FriendCircleMaterBean.ListBean.DataBean> friendCircleList;
    private FriendCircleMaterialAdapter friendCircleMaterialAdapter;
    private LinearLayoutManager layoutManager;
    private WechatShareManager mShareManager;

    /**
     * Copies the text to the clipboard on the main thread, which also dismisses the loading
     * dialog, and separately loads the image as a bitmap; when the bitmap arrives it is saved to
     * the gallery and shared with the saved path. Nothing orders the two steps, so the copy toast
     * can appear before the share starts.
     */
    private void sendFriendCircle(String imageUrl, final String content) {

        mActivity.runOnUiThread(new Runnable() {//使用该方法在主线程显示
            @Override
            public void run() {
                ClipboardManager cm = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("Label", content));
                Util.showTextToast(App.INSTANCE, "复制文本成功");
                dismissLoadingDialog();
            }
        });


        Glide.with(App.INSTANCE).load(imageUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // Saving needs the storage permission, which is why this method is reached only
                // from the granted callback in shareWXFriends.
                String path = mShareManager.saveImageToGallery(resource);
                mShareManager.shareByWebchat(mShareManager.getShareContentPictureWithText(resource), 1, path);
            }
        });
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friend_circle_all, container, false);
    }

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {

        // EventBus throws on registering the same subscriber twice, so the check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Page 1 with isLoader still false makes the first response take the rebuild branch.
        page = 1;

        isInit = true;

        friendCircleList = new ArrayList<>();
        // Passing null means no refresh animation has to be finished when the response arrives.
        requestFriendsNativationData(null);


        refreshLayout.setRefreshHeader(new BezierRadarHeader(mActivity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(mActivity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));

        mShareManager = WechatShareManager.getInstance(getContext());
    }

    @Override
    protected void initListener(View rootView, Bundle savedInstanceState) {
        super.initListener(rootView, savedInstanceState);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Resetting page to 1 with isLoader false makes the response replace the list and
                // adapter instead of appending.
                page = 1;
                requestFriendsNativationData(refreshLayout);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // page is advanced before the check. For example, with last_page 3, page 2 becomes
                // 3 and loads, while page 3 becomes 4, exceeds last_page and only closes the
                // footer after 1000 ms with a toast.
                page++;

                if (page <= last_page) {
                    // Marks the request as a load-more so the response appends and a failure rolls
                    // page back.
                    isLoader = true;

                    requestFriendsNativationData(refreshLayout);
                } else {
                    refreshLayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the register in initView so the destroyed fragment stops receiving events.
        EventBus.getDefault().unregister(this);

        isInit = false;
    }

    @SuppressLint("CheckResult")
    public void requestFriendsNativationData(RefreshLayout refreshLayout) {
        // Every call shows the loading dialog, and both the success and the failure consumer
        // dismiss it.
        showLoadingDialog("加载中...", "请稍候...");

        // Sends page and keyWord as they are at call time, so callers set them first.
        RetrofitManager.getInstance(mActivity.getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .friendsPromoteAll(page, keyWord)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<FriendCircleMaterBean>() {
                    @Override
                    public void accept(FriendCircleMaterBean bean) throws Exception {
                        dismissLoadingDialog();
                        // A first-page load that is not a load-more rebuilds everything: the
                        // no-data view follows the result size, and a new layout manager and
                        // adapter are attached around the new list.
                        if (page == 1 && !isLoader) {

                            // Only a non-null empty list shows the no-data view; a null list hides
                            // it, the same as a non-empty one.
                            if (bean.getList().getData() != null && bean.getList().getData().size() == 0) {
                                noDataLayout.setVisibility(View.VISIBLE);
                            } else {
                                noDataLayout.setVisibility(View.GONE);
                            }
                            friendCircleList = bean.getList().getData();

                            layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);

                            friendCircleMaterialAdapter = new FriendCircleMaterialAdapter(getContext(), R.layout.rlv_item_friend_circle, friendCircleList);
                            friendCircleMaterialAdapter.setType(0);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setAdapter(friendCircleMaterialAdapter);

                            // refreshLayout is null when the load came from initView, a search or
                            // a visibility change, so there is no animation to finish; 2000 is a
                            // delay in milliseconds.
                            if (refreshLayout != null)
                                refreshLayout.finishRefresh(2000);

                        } else {
                            isLoader = false;

                            // Appends into the list the adapter already holds and then notifies
                            // it; this relies on a first-page load having created the adapter.
                            friendCircleList.addAll(bean.getList().getData());

                            friendCircleMaterialAdapter.notifyDataSetChanged();

                            if (refreshLayout != null)
                                refreshLayout.finishLoadMore(2000);
                        }

                        // Updated after both branches so the next load-more compares against the
                        // latest total.
                        last_page = bean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoadingDialog();
                        // Which animation to end depends on page: page 1 ends the refresh, and any
                        // later page ends the load-more.
                        if (page == 1) {
                            if (refreshLayout != null)
                                refreshLayout.finishRefresh(2000);
                        } else {
                            if (refreshLayout != null)
                                refreshLayout.finishLoadMore(2000);
                        }

                        // A failed load-more hands its page back so the next load-more asks for it again.
                        if (isLoader) {
                            // For example, if page 3 fails it goes back to 2, and the next
                            // load-more increments it to 3 again.
                            page--;
                        }

                        // Cleared on failure so the next first-page load rebuilds instead of
                        // appending.
                        isLoader = false;

                        // HttpFailResponse turns the throwable into a message, which showError
                        // displays as a toast.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), FriendsCircleAllFragment.this));
                    }
                });
    }

    @Subscribe
    public void aKeyForwardEvent(AKeyForwardEvent event) {

        if (event != null) {

            int position = event.position;
            int type = event.type;

            // Only type 0 events are handled here, and only once the list exists; the chosen
            // item's id is stored in Constants.friend_material_id before sharing.
            if (friendCircleList != null && type == 0) {

                Constants.friend_material_id = event.dataBean.getId();

                FriendCircleMaterBean.ListBean.DataBean dataBean = event.dataBean;

                List<FriendCircleMaterBean.ListBean.DataBean.ImgsBean> imgs = dataBean.getImgs();

                // With at least one image, only the first is shared along with the text, after a
                // toast when there are more; with none, the text is shared alone. For example,
                // three images share imgs.get(0) and warn, and zero images take the text-only
                // path.
                if (imgs.size() >= 1) {
                    if (imgs.size() > 1) {
                        Util.showTextToast(getContext(), "不支持多张图片分享！");
                    }

                    shareWXFriends(imgs.get(0).getPath(), dataBean.getContent());

                } else {
                    shareWXFriendsText(dataBean.getContent());
                }


            }
        }

    }

    @Subscribe
    public void searchFriendsCircleListEvent(SearchFriendsCircleListEvent event) {

        if (event != null) {

            int position = event.getPosition();
            // Blank or null keywords become null, so a cleared search compares equal to an initial
            // null keyWordTemp.
            if (TextUtils.isEmpty(event.getKeyWord())) {
                keyWord = null;
            } else {
                keyWord = event.getKeyWord();
            }

            // The keyword is stored for every position, but only position 0 reloads now; for other
            // positions setUserVisibleHint picks up the change when this fragment becomes visible.
            if (position == 0) {
                page = 1;
                requestFriendsNativationData(null);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // Reloads only if the keyword differs from the one last loaded this way. page is reset
            // to 1 only when a reload happens.
            if (isInit && !isLoader) {
                if (!TextUtils.equals(keyWordTemp, keyWord)) {
                    page = 1;
                    requestFriendsNativationData(null);
                    keyWordTemp = keyWord;
                }
            }

        } else {
            // When the fragment is hidden, any running header or footer animation is closed so it
            // is not left spinning.
            if (refreshLayout != null) {
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
            }
        }
    }


    public void shareWXFriends(final String imageUrl, final String content) {

        // If the check fails, the user is told to install the app and nothing is shared.
        if (!Util.isWXAppInstalledAndSupported(mActivity)) {
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
        } else {

            // Storage permission is requested because sendFriendCircle saves the image to the
            // gallery; the share goes on only from the granted callback, and a denial shows just a
            // toast.
            PermissionUtils.requestPermissions(getContext(), 0x11, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    new PermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {

                            sendFriendCircle(imageUrl, content);
                        }

                        @Override
                        public void onPermissionDenied(String[] deniedPermissions) {
                            Toast.makeText(getContext(), "示例应用需要权限，请进入设置打开！", Toast.LENGTH_SHORT).show();

                        }
                    });

        }

    }

    public void shareWXFriendsText(String content) {

        if (!Util.isWXAppInstalledAndSupported(mActivity)) {
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
        } else {
            // Text-only shares skip the permission request, since nothing is saved to storage.
            mShareManager.shareByWebchat(mShareManager.getShareContentText(content), 1, "");
        }

    }


    @Override
    public void showSuccess(String success) {

    }

    @Override
    public void showError(String msg) {
        // Uses the application-wide context to show the toast.
        Util.showTextToast(App.INSTANCE, msg);
    }

    @Override
    public void tokenFailed() {

    }
}
