/*
 * Shows a paged list of friend-circle posts for one category id taken from the fragment arguments,
 * fetched from the server with the current page and an optional search keyword. Pull-to-refresh,
 * search events and becoming visible with a changed keyword all reset page to 1 and rebuild the
 * adapter. Load-more increments page and appends results until it passes last_page, which the
 * previous response reported. The fields page, last_page, isLoader and keyWord are shared between
 * these listeners and the request callbacks. Forward events from the event bus for posts in this
 * list share the post's first image with its text, or the text alone, through the share manager.
 */
package com.ixvato.jqk.fragment;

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
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FriendsCircleDynamicFragment extends BaseFragment implements BaseView {

    /**
     * These three fields are filled by FriendsCircleDynamicFragment$$ViewInjector.inject from the
     * layout ids and set back to null by its reset.
     */
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.fragment_rlv_dynamic)
    RecyclerView recyclerView;
    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;

    private LinearLayoutManager layoutManager;

    private FriendCircleMaterialAdapter friendCircleMaterialAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;

    /**
     * page starts at 1 and is the page sent with the next request. last_page stays 0 until the
     * first successful response sets it.
     */
    private int page;
    private int last_page;
    /**
     * Read from the arguments with -1 as default, sent with every request and compared with the id
     * carried by search events.
     */
    private int id;
    /**
     * A null keyWord means no filter. keyWordTemp holds the keyword that was current at the last
     * reload triggered by becoming visible.
     */
    private String keyWord = null;
    private String keyWordTemp = null;

    /**
     * Replaced by the response list when page 1 loads and appended to on later pages; the adapter
     * is built on this same list object, so addAll followed by notifyDataSetChanged shows the new
     * rows.
     */
    private List<FriendCircleMaterBean.ListBean.DataBean> dataBeanList;
    /**
     * isInit is true from initData until onDestroy. isLoader is true while a load-more request is
     * pending, and it blocks reloads when the fragment becomes visible.
     */
    private boolean isInit;
    private boolean isLoader;

    private WechatShareManager mShareManager;

    @Override
    protected void initData(View rootView, final Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when it is not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        page = 1;
        isInit = true;
        // getArguments() must not be null here, so the fragment has to be created with an
        // arguments bundle.
        id = getArguments().getInt("id", -1);
        dataBeanList = new ArrayList<>();

        // No refresh layout is passed because no pull animation is running that would need
        // stopping.
        requestFriendsNativationData(null);

        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));

        mShareManager = WechatShareManager.getInstance(getContext());
    }

    @Subscribe
    public void aKeyForwardEvent(AKeyForwardEvent aKeyForwardEvent) {
        // contains compares by equals, so an event whose post belongs to another fragment's list
        // is ignored.
        if (aKeyForwardEvent != null) {
            int position = aKeyForwardEvent.position;
            int type = aKeyForwardEvent.type;
            // Only events with type 4, the type set on this fragment's adapter, for a post in
            // this fragment's list are handled.
            if (dataBeanList != null && type == 4 && dataBeanList.contains(aKeyForwardEvent.dataBean)) {
                // The post id is kept in a static shared field before sharing starts.
                Constants.friend_material_id = aKeyForwardEvent.dataBean.getId();

                FriendCircleMaterBean.ListBean.DataBean dataBean = aKeyForwardEvent.dataBean;
                List<FriendCircleMaterBean.ListBean.DataBean.ImgsBean> img = dataBean.getImgs();
                // One image shares that image with the text; several images show a toast and share
                // only the first; no images shares the text alone.
                if (img.size() >= 1) {
                    if (img.size() > 1) {
                        Util.showTextToast(getContext(), "不支持多张图片分享！");
                    }
                    shareWXFriends(img.get(0).getPath(), dataBean.getContent());
                } else {
                    shareWXFriendsText(dataBean.getContent());
                }
            }
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_friend_circle_dynamic, container, false);
        return view;
    }

    @Override
    protected void initListeners(View rootView, final Bundle savedInstanceState) {
        super.initListeners(rootView, savedInstanceState);
        // With page reset to 1 and isLoader false, the success handler takes the replace branch
        // and rebuilds the adapter.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                requestFriendsNativationData(refreshlayout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(final RefreshLayout refreshlayout) {
                // Example: with last_page 3 and page 3, page becomes 4, which is more than 3, so
                // the footer stops and no request is sent; page stays at 4 until a refresh resets
                // it.
                page++;
                if (page > last_page) {
                    refreshlayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    // After this, page is at least 2, so the success handler appends.
                    isLoader = true;
                    requestFriendsNativationData(refreshlayout);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so events stop reaching this fragment after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
        isInit = false;
    }

    @SuppressLint("CheckResult")
    public void requestFriendsNativationData(final RefreshLayout refreshLayout) {
        // Each success or failure callback below calls hideLoading for this dialog.
        showLoading("加载中...", "请稍候...");
        // id, page and keyWord are read when the request is built, so callers set page before
        // calling. The response goes to one of the two consumers that follow.
        RetrofitManager.getInstance(activity.getApplicationContext()).getApiService(ShoubaServerce.class).friendsPromoteOther(id, page, keyWord)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<FriendCircleMaterBean>() {
                    @Override
                    public void accept(FriendCircleMaterBean friendCircleMaterBean) throws Exception {
                        hideLoading();
                        // The replace branch runs for page 1 outside a load-more, which covers the
                        // first load, refresh, search and visibility reloads.
                        if (page == 1 && !isLoader) {
                            // The empty-state layout is shown only for a non-null, empty list; a
                            // null list leaves it hidden.
                            if (friendCircleMaterBean.getList().getData() != null && friendCircleMaterBean.getList().getData().size() == 0) {
                                noDataLayout.setVisibility(View.VISIBLE);
                            } else {
                                noDataLayout.setVisibility(View.GONE);
                            }
                            // A new layout manager and adapter are created on each first-page
                            // load, both working on the list just received.
                            dataBeanList = friendCircleMaterBean.getList().getData();
                            layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
                            friendCircleMaterialAdapter = new FriendCircleMaterialAdapter(getContext(), R.layout.rlv_item_friend_circle, dataBeanList);
                            // Type 4 is the value aKeyForwardEvent checks before it handles a
                            // forward.
                            friendCircleMaterialAdapter.setType(4);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setAdapter(friendCircleMaterialAdapter);
                            // The layout is null when the request came from initData, a search
                            // event or a visibility change.
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(2000);
                            }
                        } else {
                            // Appends to the list the adapter already holds, then asks the adapter
                            // to redraw.
                            isLoader = false;
                            dataBeanList.addAll(friendCircleMaterBean.getList().getData());
                            friendCircleMaterialAdapter.notifyDataSetChanged();
                            friendCircleMaterialAdapter.notifyDataSetChanged();
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        // Updated after every success; onLoadMore compares page against it.
                        last_page = friendCircleMaterBean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        // The page number decides which animation to stop. A failed load-more
                        // steps the page counter back so the same page is requested again.
                        if (page == 1) {
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(2000);
                            }
                        } else {
                            page--;
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        // Cleared on failure as well, so a failed load-more does not keep blocking
                        // visibility reloads.
                        isLoader = false;
                        // HttpFailResponse turns the throwable into a message, and showError shows
                        // it as a toast.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), FriendsCircleDynamicFragment.this));
                    }
                });
    }

    @Subscribe
    public void searchFriendsCircleListEvent(SearchFriendsCircleListEvent event) {
        if (event != null) {
            int position = event.getPosition();
            int id = event.getId();
            // An empty keyword is stored as null, so it matches a null keyWordTemp in
            // setUserVisibleHint. The keyword is stored even when the event does not reload this
            // fragment, and later requests use it.
            if (TextUtils.isEmpty(event.getKeyWord())) {
                keyWord = null;
            } else {
                keyWord = event.getKeyWord();
            }
            // An immediate reload happens only for a nonzero position whose id equals this
            // fragment's id.
            if (position != 0 && id == this.id) {
                page = 1;
                requestFriendsNativationData(null);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) { // 可见
            // Example: a search with position 0 sets keyWord to "a" without reloading. When the
            // fragment is shown, keyWordTemp null differs from "a", so page 1 reloads and
            // keyWordTemp becomes "a". Showing it again with the same keyword does nothing.
            if (isInit && !isLoader) {
                if (TextUtils.equals(keyWordTemp, keyWord)) {
                } else {
                    page = 1;
                    requestFriendsNativationData(null);
                    keyWordTemp = keyWord;
                }
            }
        } else {
            // While hidden, any refresh or load-more animation still running is stopped.
            if (refreshLayout != null) {
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
            }
        }
    }

    @Override
    public void showError(String error) {
        Util.showTextToast(App.INSTANCE, error);
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showSuccess(String object) {

    }

    /***
     * 分享朋友圈
     *
     * @param url
     * @param content
     */
    public void shareWXFriends(final String url, final String content) {
        // Both share paths stop with a toast when the chat app is not installed or supported.
        if (!Util.isWXAppInstalledAndSupported(activity)) {
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
            return;
        }
        // The storage permission is needed because sendFriendCircle saves the image to the gallery
        // before sharing it.
        PermissionUtils.requestPermissions(getContext(), 17, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new PermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                sendFriendCircle(url, content);
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions) {
                Toast.makeText(getContext(), "健轻客创客需要权限，请进入设置打开！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /***
     * 分享朋友圈文本
     * @param content
     */
    public void shareWXFriendsText(String content) {
        if (!Util.isWXAppInstalledAndSupported(activity)) {
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
            return;
        }
        // Uses the same second argument, 1, as the image share, with an empty path because no
        // image file exists.
        mShareManager.shareByWebchat(mShareManager.getShareContentText(content), 1, "");
    }

    private void sendFriendCircle(String url, final String content) {

        // The post text goes to the clipboard on the UI thread, and the loading dialog is hidden
        // there too.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                //将文本内容设置到剪切板中
                cmb.setPrimaryClip(ClipData.newPlainText("Label", content));
                Util.showTextToast(App.INSTANCE, "复制文本成功");
                hideLoading();
            }
        });

        // Glide loads the bitmap asynchronously; only when it is ready is the image saved and
        // shared with the saved path. If loading fails, nothing is shared, though the text has
        // already been copied.
        Glide.with(App.INSTANCE).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                // 保存图片到手机
                String path = mShareManager.saveImageToGallery(resource);
                mShareManager.shareByWebchat(mShareManager.getShareContentPictureWithText(resource), 1, path);
            }
        });

    }
}
