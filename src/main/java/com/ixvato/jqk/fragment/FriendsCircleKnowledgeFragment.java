/*
 * Shows a paged list of friend-circle material fetched from `friendsPromoteOther` for the category
 * id passed in the fragment arguments, with pull-to-refresh, load-more and keyword search, and
 * shares an item through `WechatShareManager` when an event asks for it. `initData` registers with
 * EventBus, loads page 1 and installs the refresh header and footer, and `initListener` wires
 * refresh and load-more to `requestFriendsNativationData`. That method's success callback either
 * rebuilds the adapter for a first page or appends to the existing list. The fields `page`,
 * `isLoader`, `last_page`, `dataBeanList` and `keyWord` are shared across the listeners, the
 * network callbacks and the two EventBus handlers. `setUserVisibleHint` reloads only when the
 * keyword has changed since the last visible reload.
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
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FriendsCircleKnowledgeFragment extends BaseFragment implements BaseView {


    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @InjectView(R.id.fragment_rlv_knowledge)
    RecyclerView recyclerView;


    /**
     * Category id read from the arguments key "id" (-1 if absent); it is sent with every request
     * and compared with the id in search events.
     */
    private int id;

    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;

    private FriendCircleMaterialAdapter friendCircleMaterialAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;

    /**
     * Backs the adapter: a first-page load replaces it with the response's own list, and later
     * pages `addAll` into it, so the adapter and this field must refer to the same list for
     * `notifyDataSetChanged` to show appended items.
     */
    private List<FriendCircleMaterBean.ListBean.DataBean> dataBeanList;

    /**
     * 1-based page to request; load-more increments it before requesting and a failed load-more
     * decrements it again.
     */
    private int page;

    private WechatShareManager mShareManager;


    /**
     * True between `initData` and `onDestroy`; `setUserVisibleHint` only reloads while it is set.
     */
    private boolean isInit;

    private LinearLayoutManager layoutManager;

    /**
     * Set only by load-more; while true, the success callback appends instead of rebuilding, and
     * `setUserVisibleHint` skips its reload.
     */
    private boolean isLoader;

    /**
     * Current search keyword, with null meaning none; `keyWordTemp` holds the keyword of the last
     * reload triggered by becoming visible, and both start null so the first visibility does not
     * reload.
     */
    private String keyWord = null;
    private String keyWordTemp = null;


    /**
     * Last page number from the latest successful response; it is 0 before any response arrives,
     * so an early load-more (page 1 becomes 2, which is greater than 0) only shows the no-more
     * toast.
     */
    private int last_page;

    /**
     * Runs two independent steps: on the UI thread it copies `words` to the clipboard, toasts and
     * hides loading; meanwhile Glide loads `imgUrl` as a bitmap, which is saved to the gallery,
     * and both the bitmap and the saved path are passed to `shareByWebchat`. The clipboard step
     * does not wait for the image.
     */
    private void sendFriendCircle(final String imgUrl, final String words) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", words));
                Util.showTextToast(App.INSTANCE, "复制文本成功");
                hideLoading();
            }
        });

        Glide.with(App.INSTANCE)
                .load(imgUrl)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        String picpath = mShareManager.saveImageToGallery(resource);

                        mShareManager.shareByWebchat(mShareManager.getShareContentPictureWithText(resource), 1, picpath);
                    }
                });

    }


    @Override
    protected void initData(View view, Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, hence the check before
        // registering.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        page = 1;
        isInit = true;
        // Requires an arguments bundle; a fragment created without one fails here.
        id = getArguments().getInt("id", -1);
        dataBeanList = new ArrayList<>();
        // Passes null because there is no refresh gesture in progress to finish.
        requestFriendsNativationData(null);
        BezierRadarHeader header = new BezierRadarHeader(activity);
        header.setEnableHorizontalDrag(true);
        refreshLayout.setRefreshHeader(header);
        BallPulseFooter footer = new BallPulseFooter(activity);
        footer.setSpinnerStyle(SpinnerStyle.Scale);
        footer.setAnimatingColor(getResources().getColor(R.color.colorMain));
        refreshLayout.setRefreshFooter(footer);

        mShareManager = WechatShareManager.getInstance(getContext());


    }

    /**
     * Acts only on events whose item is in this fragment's list (by `equals`) and whose type is 3.
     * It records the item id in `Constants.friend_material_id`, shares the first image with the
     * text when there are images (toasting if there are more than one), and otherwise shares the
     * text alone.
     */
    @Subscribe
    public void aKeyForwardEvent(AKeyForwardEvent event) {
        if (event != null) {
            int position = event.position;
            int type = event.type;
            if (dataBeanList != null && dataBeanList.contains(event.dataBean)) {
                if (type == 3) {
                    Constants.friend_material_id = event.dataBean.getId();
                    FriendCircleMaterBean.ListBean.DataBean dataBean = event.dataBean;
                    List<FriendCircleMaterBean.ListBean.DataBean.ImgsBean> listBeans = dataBean.getImgs();
                    if (listBeans.size() >= 1) {
                        if (listBeans.size() > 1) {
                            Util.showTextToast(getContext(), "不支持多张图片分享！");
                        }
                        shareWXFriends(listBeans.get(0).getPath(), dataBean.getContent());
                    } else {
                        shareWXFriendsText(dataBean.getContent());
                    }
                }
            }
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friend_circle_knowledge, container, false);
    }

    @Override
    protected void initListener(View view, Bundle savedInstanceState) {
        super.initListener(view, savedInstanceState);
        // A refresh resets to page 1 with `isLoader` left false, so the success callback rebuilds
        // the adapter.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                requestFriendsNativationData(refreshlayout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // With `last_page` 3: page 2 becomes 3 and is requested, while page 3 becomes 4,
                // which is past the end, so the footer is closed and a no-more toast is shown
                // instead of a request.
                page++;
                if (page > last_page) {
                    refreshlayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    isLoader = true;
                    requestFriendsNativationData(refreshlayout);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in `initData`.
        EventBus.getDefault().unregister(this);
        isInit = false;
    }

    @SuppressLint("CheckResult")
    public void requestFriendsNativationData(final RefreshLayout refreshLayout) {
        // The loading dialog is hidden in both the success and the error callback.
        showLoading("加载中...", "请稍候...");
        RetrofitManager
                .getInstance(this.activity.getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .friendsPromoteOther(id, page, keyWord)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<FriendCircleMaterBean>() {
                    @Override
                    public void accept(FriendCircleMaterBean friendCircleMaterBean) {
                        hideLoading();
                        // This is a first-page load when page is 1 and no load-more is pending. An
                        // empty data list shows the no-data layout, while a non-empty or null list
                        // hides it. A new layout manager and an adapter of type 3 are then
                        // installed over the fresh list.
                        if (page == 1 && !isLoader) {
                            if (friendCircleMaterBean.getList().getData() != null
                                    && friendCircleMaterBean.getList().getData().size() == 0) {
                                noDataLayout.setVisibility(View.VISIBLE);
                            } else {
                                noDataLayout.setVisibility(View.GONE);
                            }
                            dataBeanList = friendCircleMaterBean.getList().getData();
                            layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);

                            friendCircleMaterialAdapter = new FriendCircleMaterialAdapter(
                                    getContext(),
                                    R.layout.rlv_item_friend_circle,
                                    dataBeanList);
                            friendCircleMaterialAdapter.setType(3);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setAdapter(friendCircleMaterialAdapter);
                            if (refreshLayout != null) {
                                refreshLayout.finishRefresh(2000);
                            }
                        } else {
                            // Load-more path: clears the flag and appends into the same list the
                            // adapter holds.
                            isLoader = false;
                            dataBeanList.addAll(friendCircleMaterBean.getList().getData());
                            friendCircleMaterialAdapter.notifyDataSetChanged();
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        // Updated after each success so load-more knows where the pages end.
                        last_page = friendCircleMaterBean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoading();
                        // On failure of page 1 only the refresh animation is closed; otherwise
                        // page is rolled back, e.g. a failed page 3 returns to 2, so the next
                        // load-more asks for 3 again.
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
                        // Cleared so a failed load-more does not block later visibility reloads or
                        // force the append path.
                        isLoader = false;
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(
                                throwable,
                                MyApplication.getInstance(),
                                FriendsCircleKnowledgeFragment.this));
                    }
                });
    }

    /**
     * The keyword is stored for every event, but only an event with a nonzero position and an id
     * equal to this fragment's `this.id` reloads page 1 now; the local `id` shadows the field.
     * Other fragments keep the keyword and reload later in `setUserVisibleHint`, when it differs
     * from `keyWordTemp`.
     */
    @Subscribe
    public void searchFriendsCircleListEvent(SearchFriendsCircleListEvent event) {
        if (event != null) {
            int position = event.getPosition();
            int id = event.getId();
            if (TextUtils.isEmpty(event.getKeyWord())) {
                keyWord = null;
            } else {
                keyWord = event.getKeyWord();
            }
            if (position != 0 && id == this.id) {
                page = 1;
                requestFriendsNativationData(null);
            }
        }
    }

    /**
     * When the fragment becomes visible, it reloads page 1 only if initialized, not loading more,
     * and the keyword differs from the last visible reload. When it becomes hidden, any refresh or
     * load-more animation still running is finished.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isInit) {
                if (!isLoader) {
                    if (!TextUtils.equals(keyWordTemp, keyWord)) {
                        page = 1;
                        requestFriendsNativationData(null);
                        keyWordTemp = keyWord;
                    }
                }
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
            }
        }
    }

    /**
     * Stops with a toast if WeChat is not installed or supported. Otherwise it asks for
     * external-storage write permission, which `sendFriendCircle` needs to save the image before
     * sharing, and shows a toast if the permission is denied.
     */
    public void shareWXFriends(final String imagePath, final String content) {
        boolean isWXAppInstalledAndSupported = Util.isWXAppInstalledAndSupported(activity);
        if (!isWXAppInstalledAndSupported) {
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
            return;
        }
        PermissionUtils.requestPermissions(getContext(), 17, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}
                , new PermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        sendFriendCircle(imagePath, content);
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions) {
                        Toast.makeText(getContext(), "示例应用需要权限，请进入设置打开！", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Text-only sharing saves no file, so no permission is requested and an empty picture path is
     * passed.
     */
    public void shareWXFriendsText(final String content) {
        boolean isWXAppInstalledAndSupported = Util.isWXAppInstalledAndSupported(activity);
        if (!isWXAppInstalledAndSupported) {
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
            return;
        }

        mShareManager.shareByWebchat(mShareManager.getShareContentText(content), 1, "");
    }

    /**
     * Errors from `requestFriendsNativationData` arrive here already turned into a message by
     * `HttpFailResponse` and are shown as a toast.
     */
    @Override
    public void showError(String msg) {
        Util.showTextToast(App.INSTANCE, msg);
    }

    /**
     * Token failure triggers no action in this fragment.
     */
    @Override
    public void tokenFailed() {

    }

    @Override
    public void showSuccess(String msg) {

    }
}
