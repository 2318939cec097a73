/*
 * Shows a paged list of material items fetched by the "id" argument, the current page and an
 * optional search keyword. Pull-to-refresh reloads page 1, and load-more requests the next page up
 * to the last page the server reported. Search events arriving over EventBus, and the fragment
 * becoming visible after a keyword change, also reload page 1. The page, isLoader and last_page
 * fields are shared between the listeners and the response callbacks, which decide from them
 * whether to replace or append the list. An AKeyForwardEvent for an item in the current list
 * shares it via WechatShareManager, as the first image with its text or as text alone.
 */
package com.ixvato.jqk.fragment;

import android.Manifest;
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

public class FriendsMaterialPropagandaFragment extends BaseFragment implements BaseView {

    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.fragment_rlv_dynamic)
    RecyclerView recyclerView;
    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;
    /**
     * The list object comes straight from the last page-1 response and is also the list the
     * adapter holds, so items appended here show up after notifyDataSetChanged.
     */
    private List<FriendCircleMaterBean.ListBean.DataBean> dataBeanList;
    private FriendCircleMaterialAdapter friendCircleMaterialAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    private boolean isInit;//是否是由ViewPager调用并初始化好,并且区分是否是第一次去请求
    private int id;//打开页面的标记参数
    private String keyWord = null;//搜索关键字
    private String keyWordTemp = null;//上次请求时的关键字，关键字未变时不重复请求
    /**
     * 1-based page of the request in flight. Refresh, search and a reload on becoming visible all
     * reset it to 1; load-more advances it.
     */
    private int page;
    /**
     * Set while a load-more request is in flight. setUserVisibleHint skips its reload while it is
     * true, and the success and failure callbacks clear it.
     */
    private boolean isLoader;
    /**
     * Taken from every successful response and used by the load-more listener as the upper bound
     * for page. It stays 0 until the first response arrives.
     */
    private int last_page;
    private WechatShareManager mShareManager;
    private LinearLayoutManager layoutManager;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup view, Bundle bundle) {
        return inflater.inflate(R.layout.fragment_friend_circle_dynamic, view, false);
    }

    @Override
    protected void initView(View view, Bundle bundle) {
        // EventBus throws when a subscriber registers twice, so the check keeps a repeated
        // initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        page = 1;
        isInit = true;
        // Defaults to -1 when the argument is missing. Search events must carry this same id to
        // trigger a reload.
        id = getArguments().getInt("id", -1);
        dataBeanList = new ArrayList<>();
        // The first load sends keyWord as null, because no search has arrived yet.
        requestFriendsNativationData(null);

        //初始化下拉刷新
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        //设置 Footer 为 球脉冲
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));

        mShareManager = WechatShareManager.getInstance(getContext());


    }

    @Subscribe
    public void aKeyForwardEvent(AKeyForwardEvent event) {
        if (event != null) {
            int position = event.position;
            int type = event.type;
            // Ignores events for items that are not in this fragment's list, with membership
            // decided by the bean's equals. Only type 5 is handled, the same type this fragment's
            // adapter is given.
            if (dataBeanList != null && dataBeanList.contains(event.dataBean)) {
                if (type == 5) {
                    // Stores the shared item's id in a global Constants field before sharing
                    // starts.
                    Constants.friend_material_id = event.dataBean.getId();
                    FriendCircleMaterBean.ListBean.DataBean dataBean = event.dataBean;
                    List<FriendCircleMaterBean.ListBean.DataBean.ImgsBean> imgs = dataBean.getImgs();
                    // With two or more images, only the first is shared, after a toast. With no
                    // images, the share falls back to text only.
                    if (imgs.size() >= 1) {
                        if (imgs.size() > 1) {
                            Util.showTextToast(App.INSTANCE, "不支持多张图片分享！");
                        }
                        FriendCircleMaterBean.ListBean.DataBean.ImgsBean imgsBean = imgs.get(0);
                        shareWXFriends(imgsBean.getPath(), dataBean.getContent());
                    } else {
                        shareWXFriendsText(dataBean.getContent());
                    }
                }

            }
        }

    }

    @Override
    protected void initListeners(View view, Bundle bundle) {
        super.initListeners(view, bundle);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 while isLoader is false makes the success callback replace the
                // list rather than append to it.
                page = 1;
                requestFriendsNativationData(refreshLayout);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the check. For example, with last_page 3 and page 3, page
                // becomes 4 and the footer closes after 1000 ms with a toast, and no request is
                // sent.
                page = page + 1;
                if (page > last_page) {
                    refreshLayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    isLoader = true;
                    requestFriendsNativationData(refreshLayout);
                }
            }
        });
    }

    @Override
    public void showError(String s) {
        Util.showTextToast(App.INSTANCE, s);
    }

    @Override
    public void showSuccess(String s) {

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //释放EventBus
        EventBus.getDefault().unregister(this);
        //复位加载数据的状态
        isInit = false;
    }

    /**
     * @desc 请求朋友圈素材列表
     */
    public void requestFriendsNativationData(final RefreshLayout refreshLayout) {
        // Each request shows a loading dialog, and both callbacks hide it.
        showLoading("加载中...", "请稍候...");

        RetrofitManager.getInstance(activity.getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .friendsPromoteOther(id, page, keyWord)
                .compose(RxUtil.<FriendCircleMaterBean>rxSchedulerHelper()).subscribe(new Consumer<FriendCircleMaterBean>() {
            @Override
            public void accept(FriendCircleMaterBean bean) {
                hideLoading();
                // Replace branch: the fragment builds a new layout manager and a new adapter over
                // the response's own list each time, rather than updating the old adapter.
                if (page == 1 && isLoader == false) {
                    // An empty data list shows noDataLayout over the list. Any other result hides
                    // it.
                    if (bean.getList().getData() != null && bean.getList().getData().size() == 0) {
                        noDataLayout.setVisibility(View.VISIBLE);
                    } else {
                        noDataLayout.setVisibility(View.GONE);
                    }
                    dataBeanList = bean.getList().getData();
                    layoutManager = new LinearLayoutManager(activity);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    friendCircleMaterialAdapter = new FriendCircleMaterialAdapter(getContext(), R.layout.rlv_item_friend_circle, dataBeanList);
                    friendCircleMaterialAdapter.setType(5);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(friendCircleMaterialAdapter);
                    if (refreshLayout != null) {
                        // The argument is a delay in milliseconds before the header closes.
                        refreshLayout.finishRefresh(2000);
                    }

                } else {
                    // Append branch, used for every page after 1. It clears isLoader and adds the
                    // new items to the same list object the adapter holds.
                    isLoader = false;
                    dataBeanList.addAll(bean.getList().getData());
                    friendCircleMaterialAdapter.notifyDataSetChanged();
                    friendCircleMaterialAdapter.notifyDataSetChanged();
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore(2000);
                    }
                }
                // Updated after either branch, so the next load-more compares against the latest
                // total.
                last_page = bean.getList().getLast_page();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                hideLoading();
                // A failed page 1 only closes the header. For a later page, page steps back so the
                // next load-more asks for the same page again; for example, a failed page 3 leaves
                // page at 2.
                if (page == 1) {
                    if (refreshLayout != null) {
                        refreshLayout.finishRefresh(2000);
                    }
                } else {
                    page = page - 1;
                    if (refreshLayout != null) {
                        refreshLayout.finishLoadMore(2000);
                    }
                }
                isLoader = false;
                // HttpFailResponse turns the throwable into a message, which showError displays as
                // a toast.
                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), FriendsMaterialPropagandaFragment.this));
            }
        });

    }

    /**
     * @desc 监听搜索的post事件
     * @param event
     */
    @Subscribe
    public void searchFriendsCircleListEvent(SearchFriendsCircleListEvent event) {
        if (event != null) {
            int position = event.getPosition();
            int id = event.getId();
            // An empty keyword is stored as null, the same value the first load sends.
            if (TextUtils.isEmpty(event.getKeyWord())) {
                keyWord = null;
            } else {
                keyWord = event.getKeyWord();
            }
            // Events with position 0 only update keyWord without a request. Other positions reload
            // page 1, but only when the event's id matches this fragment's id, which the local
            // variable shadows.
            if (position != 0) {
                if (id == this.id) {
                    page = 1;
                    requestFriendsNativationData(null);
                }
            }
        }
    }

    /**
     * @desc ViewPager需要此方法
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only after initView has run, with no load-more in flight, and when keyWord
        // differs from the one used at the last such reload. For example, a position-0 search sets
        // keyWord to "abc"; on becoming visible, keyWordTemp (null) differs, so page 1 is
        // requested and keyWordTemp becomes "abc".
        if (isVisibleToUser) {
            if (isInit) {
                if (isLoader == false) {
                    if (!TextUtils.equals(keyWordTemp, keyWord)) {
                        page = 1;
                        requestFriendsNativationData(null);
                        keyWordTemp = keyWord;
                    }
                }
            }
        } else {
            // Closes any running header or footer animation when the page is hidden. The null
            // check covers hints that arrive before views are injected.
            if (refreshLayout != null) {
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
            }
        }
    }

    /**
     * @desc 分享朋友圈
     */
    public void shareWXFriends(final String url, final String text) {
        boolean installedAndSupported = Util.isWXAppInstalledAndSupported(activity);
        if (!installedAndSupported) {
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
        } else {
            // Storage permission is requested first because sendFriendCircle saves the image to
            // the gallery before sharing.
            PermissionUtils.requestPermissions(getContext(), 17, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    sendFriendCircle(url, text);
                }

                @Override
                public void onPermissionDenied(String[] deniedPermissions) {
                    Toast.makeText(getContext(), "健轻客创客需要权限，请进入设置打开！", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Copies the text to the clipboard on the UI thread, then loads the image at url as a bitmap
     * through Glide. The save-and-share step runs only once the bitmap is ready.
     */
    private void sendFriendCircle(final String url, final String text) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setPrimaryClip(ClipData.newPlainText("Label", text));
                Util.showTextToast(App.INSTANCE, "复制文本成功");
                hideLoading();
            }
        });
        Glide.with(App.INSTANCE).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {

            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                // The saved file's path is passed along with the bitmap-based share content.
                String imagePath = mShareManager.saveImageToGallery(bitmap);//保存图片后获得路径
                mShareManager.shareByWebchat(mShareManager.getShareContentPictureWithText(bitmap), 1, imagePath);//1：分享到朋友圈

            }
        });


    }

    /**
     * Text-only share to the same target, with an empty image path since no image is saved.
     */
    public void shareWXFriendsText(String text) {
        boolean installedAndSupported = Util.isWXAppInstalledAndSupported(activity);
        if (!installedAndSupported) {
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
        } else {
            mShareManager.shareByWebchat(mShareManager.getShareContentText(text), 1, "");
        }
    }


}
