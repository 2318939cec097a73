/*
 * Shows one tab of friend-circle material as a paged list that pull-to-refresh restarts, load-more
 * extends and search events reload. initData reads the tab id, tab list and selected tab from the
 * arguments and fetches page one. requestFriendsNativationData picks the all-items or per-id
 * endpoint, and its success callback either rebuilds the adapter for a first page or appends to
 * the list. page, last_page, isLoader and keyWord are shared by the listeners, event handlers and
 * callbacks, which read whatever values are current when they run. A forward event for the
 * selected tab copies an item's text to the clipboard and shares its first image, or only its
 * text.
 */
package com.ixvato.jqk.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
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
import com.ixvato.jqk.bean.FriendCircleMaterialTopBean;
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

public class FriendsCircleFragment extends BaseFragment implements BaseView {


    /**
     * Tab id from the arguments, defaulting to -1; 0 selects the all-items endpoint, and any other
     * value goes to the per-id endpoint and is matched against search events and the tab list.
     */
    private int id;

    /**
     * 1-based page to request; load-more increments it before requesting, and the error callback
     * undoes that.
     */
    private int page;

    /**
     * Starts at 0 until a response arrives, so a load-more before any success takes the
     * no-more-data branch.
     */
    private int last_page;

    private LinearLayoutManager layoutManager;

    /**
     * Backing list handed to the adapter; a first-page response replaces it and later pages append
     * to it.
     */
    List<FriendCircleMaterBean.ListBean.DataBean> dataBeans;

    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @InjectView(R.id.fragment_rlv_all)
    RecyclerView recyclerView;

    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;

    private FriendCircleMaterialAdapter friendCircleMaterialAdapter;

    /**
     * Keyword sent with every request; null means no filter, and an empty keyword from an event is
     * stored as null.
     */
    private String keyWord = null;

    /**
     * Keyword in force the last time a visible tab refetched; setUserVisibleHint refetches only
     * when keyWord differs from it.
     */
    private String keyWordTemp = null;

    /**
     * Set in initData and cleared in onDestroy, so setUserVisibleHint never requests before the
     * arguments and views are ready.
     */
    private boolean isInit;

    /**
     * True while a load-more request is pending; it forces the append branch in the callback and
     * blocks visibility refetches, and both callbacks clear it.
     */
    private boolean isLoader;

    /**
     * Tab list from the arguments; the index of the entry whose id equals this tab's id decides
     * the adapter type.
     */
    private List<FriendCircleMaterialTopBean.ListBean> listBeanListTemp = new ArrayList<>();

    /**
     * Tab index this fragment stands for; forward events carrying another type are ignored.
     */
    private int currSelectTab = 0;

    /**
     * Counts the rebuilds in which a matching tab entry was found; while it is nonzero, the type-0
     * fallback is skipped.
     */
    private int count = 0;

    private WechatShareManager mShareManager;

    @Override
    protected void initData(View view, Bundle savedInstanceState) {

        // The guard stops a repeated initData on the same instance from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        page = 1;
        isInit = true;
        dataBeans = new ArrayList<>();
        // Arguments must be set, and "type" must hold a non-null tab list, because the page-one
        // callback iterates it.
        id = this.getArguments().getInt("id",-1);
        listBeanListTemp = (List<FriendCircleMaterialTopBean.ListBean>) this.getArguments().getSerializable("type");
        currSelectTab = this.getArguments().getInt("currTab",0);
        // Passing null means the callback has no refresh animation to finish for this first load.
        requestFriendsNativationData(null);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(mActivity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(mActivity).setSpinnerStyle(SpinnerStyle.Scale)
                .setAnimatingColor(getResources().getColor(R.color.colorMain)));

        mShareManager = WechatShareManager.getInstance(getContext());

    }

    @Subscribe
    public void aKeyForwardEvent(AKeyForwardEvent event) {
        if (event != null) {
            int position = event.position;
            int type = event.type;
            // Every registered instance receives the event, so only the one whose currSelectTab
            // equals the event type handles it.
            if (dataBeans == null || type != currSelectTab) {
                return;
            }
            Constants.friend_material_id = event.dataBean.getId();
            FriendCircleMaterBean.ListBean.DataBean dataBean = event.dataBean;
            List<FriendCircleMaterBean.ListBean.DataBean.ImgsBean> imgs = dataBean.getImgs();
            // getImgs() must be non-null. With one or more images only the first path is shared,
            // and several images also show a toast first; with none, only the text is shared.
            if(imgs.size()>=1){
                if(imgs.size()>1){
                    Util.showTextToast(getContext(),"不支持多张图片分享！");
                    //分享
                    shareWXFriends(imgs.get(0).getPath(),dataBean.getContent());
                }else {
                    shareWXFriends(imgs.get(0).getPath(),dataBean.getContent());
                }


            }else {
                //分享
                shareWXFriendsText(dataBean.getContent());
            }
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friend_circle_all, container, false);
    }

    @Override
    protected void initListeners(View inflatedView, Bundle savedInstanceState) {
        super.initListeners(inflatedView, savedInstanceState);
        this.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts at page one with isLoader still false, so the callback
                // rebuilds the list.
                page = 1;
                requestFriendsNativationData(refreshlayout);
            }
        });
        this.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: with last_page 3 and page 3, page becomes 4 and exceeds it, so the
                // footer closes after 1000 ms with a no-more-data toast; page stays above
                // last_page until a refresh or search sets it back to 1.
                page++;
                if (page > last_page) {
                    refreshlayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    // Marks the request as an append, so the callback adds to dataBeans instead of
                    // replacing it.
                    isLoader = true;
                    requestFriendsNativationData(refreshlayout);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
        isInit = false;
    }

    @SuppressLint("CheckResult")
    public void requestFriendsNativationData(RefreshLayout refreshLayout) {
        // The loading dialog is dismissed first in both callbacks. id 0 calls
        // friendsPromoteAll(page, keyWord), and any other id calls friendsPromoteOther(id, page,
        // keyWord); the parameter shadows the field of the same name.
        this.showLoading("加载中...", "请稍候...");
        (id == 0 ? RetrofitManager.getInstance(mActivity.getApplicationContext()).getApiService(ShoubaServerce.class).friendsPromoteAll(page,keyWord)
                : RetrofitManager.getInstance(mActivity.getApplicationContext()).getApiService(ShoubaServerce.class).friendsPromoteOther(id,page,keyWord))
                .compose(RxUtil.rxSchedulerHelper()).subscribe(new Consumer<FriendCircleMaterBean>() {
            @Override
            public void accept(FriendCircleMaterBean bean) {
                dismissLoading();
                // Only a first page that is not a load-more rebuilds the list; every other
                // response appends.
                if (page == 1 && !isLoader) {
                    // Only a non-null empty list shows the no-data layout; a null list shows the
                    // recycler bound to a new empty list.
                    if (null != bean.getList().getData() && bean.getList().getData().size() == 0) {
                        noDataLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    } else {
                        noDataLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                    }
                    // Empties the previous list object, which the previous adapter still
                    // references, before the field is pointed at the response list.
                    dataBeans.clear();
                    dataBeans = bean.getList().getData() != null ? bean.getList().getData() : new ArrayList<FriendCircleMaterBean.ListBean.DataBean>();
                    layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
                    friendCircleMaterialAdapter = new FriendCircleMaterialAdapter(getContext(),R.layout.rlv_item_friend_circle,dataBeans);
                    recyclerView.setLayoutManager(layoutManager);
                    // The type is the 1-based position of this tab's id in the tab list. For
                    // example, a match at index 2 gives setType(3); with no match and count still
                    // 0, the type is 0.
                    for (int i = 0; i < listBeanListTemp.size(); i++) {
                        if (listBeanListTemp.get(i).getId() == id) {
                            friendCircleMaterialAdapter.setType(i+1);
                            count++;
                            break;
                        }
                    }
                    if (count == 0) {
                        friendCircleMaterialAdapter.setType(0);
                    }
                    recyclerView.setAdapter(friendCircleMaterialAdapter);
                    // Initial, search and visibility loads pass null here, so only pull-to-refresh
                    // gets its animation closed.
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh(2000);
                    }
                } else {
                    isLoader = false;
                    // This branch needs the response data to be non-null and an adapter left by an
                    // earlier first-page success.
                    dataBeans.addAll(bean.getList().getData());
                    friendCircleMaterialAdapter.notifyDataSetChanged();
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore(2000);
                    }
                }
                // Updated after either branch, so the next load-more compares against the newest
                // total.
                last_page = bean.getList().getLast_page();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                dismissLoading();
                // A failed later page rolls page back, so the next load-more asks for it again.
                // For example, page 3 fails and page returns to 2, so the next load-more requests
                // 3.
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
                isLoader = false;
                // HttpFailResponse turns the throwable into a message, which showError displays as
                // a toast.
                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), FriendsCircleFragment.this));
            }
        });
    }


    @Subscribe
    public void searchFriendsCircleListEvent(SearchFriendsCircleListEvent event) {
        if (event != null) {
            int position = event.getPosition();
            int id = event.getId();
            // keyWord changes on every instance, even one that does not reload now; that tab then
            // differs from keyWordTemp and refetches when it becomes visible.
            if (TextUtils.isEmpty(event.getKeyWord())) {
                this.keyWord = null;
            } else {
                this.keyWord = event.getKeyWord();
            }
            //position为0或者eventID=id时刷新数据
            if (position == 0) {
                // Reloads restart at page one and pass no layout, so no pull animation is
                // finished.
                page = 1;
                requestFriendsNativationData(null);
            } else if (position != 0 && id == this.id) {
                page = 1;
                requestFriendsNativationData(null);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Skipped before initData has run and while a load-more is pending.
            if (isInit && !isLoader) {
                // Page is reset to 1 only when the keyword changed and a request follows.
                //如果keyWord不一样请求网络
                if (!TextUtils.equals(keyWordTemp, keyWord)) {
                    page = 1;
                    requestFriendsNativationData(null);
                    // Example: keyWord "a" and keyWordTemp null trigger a fetch and keyWordTemp
                    // becomes "a", so showing the tab again with "a" does not refetch.
                    keyWordTemp = keyWord;
                }
            }
        } else {
            // Closes any running refresh or load-more animation when the tab is hidden.
            if (refreshLayout != null) {
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
            }
        }
    }

    public void shareWXFriends(String picUrl, String content){
        if (!Util.isWXAppInstalledAndSupported(mActivity)) {
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
        } else {
            // Storage write permission is requested with code 17 because sendFriendCircle saves
            // the image to the gallery; sharing runs only when it is granted.
            PermissionUtils.requestPermissions(getContext(), 17, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    sendFriendCircle(picUrl,content);
                }
                @Override
                public void onPermissionDenied(String[] deniedPermissions) {
                    Toast.makeText(getContext(),"示例应用需要权限，请进入设置打开！",Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public void shareWXFriendsText(String content){
        if (!Util.isWXAppInstalledAndSupported(mActivity)) {
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
        } else {
            //单纯的文本分享到微信朋友圈
            // The text-only share passes an empty image path.
            mShareManager.shareByWebchat(mShareManager.getShareContentText(content), 1, "");
        }
    }

    /**
     * 发送朋友圈
     */
    private void sendFriendCircle(final String picUrl, final String content) {
        // The clipboard copy and toast are queued on the UI thread, while the image load starts
        // independently.
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clipboard = (ClipboardManager) mActivity.getSystemService(mActivity.CLIPBOARD_SERVICE);
                //将文本内容放到系统剪贴板里。
                clipboard.setPrimaryClip(ClipData.newPlainText("Label", content));
                Util.showTextToast(App.INSTANCE, "复制文本成功");
                dismissLoading();
            }
        });
        //分享朋友圈
        Glide.with(App.INSTANCE).load(picUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                //保存图片到本地
                String imagePath = mShareManager.saveImageToGallery(resource);
                //图文分享到微信朋友圈
                mShareManager.shareByWebchat(mShareManager.getShareContentPictureWithText(resource), 1, imagePath);
            }
        });
    }

    @Override
    public void showSuccess(String s) {
    }

    @Override
    public void showError(String s) {
        // Errors are toasted on the application context, so they appear even when the fragment is
        // no longer visible.
        Util.showTextToast(App.INSTANCE, s);
    }

    @Override
    public void tokenFailed() {
    }

}
