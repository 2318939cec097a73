/*
 * Shows a paged, pull-to-refresh list of friend-circle material loaded from the server for the id
 * passed in the fragment arguments, and shares a chosen item on request. initViews starts the
 * first load, pull-to-refresh resets to page 1, and load-more advances the page up to last_page.
 * All three go through requestFriendsNativationData, which rebuilds the adapter for a first-page
 * load and appends rows otherwise. EventBus events change the search keyword and reload, or start
 * a share of one item while this fragment is visible. The page, last_page, isLoader and keyWord
 * fields are shared by the listeners, the response callbacks and the visibility hook.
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

public class FriendsCircleGrowthFragment extends BaseFragment implements BaseView {

    /**
     * These three fields are filled by FriendsCircleGrowthFragment$$ViewInjector and set back to
     * null by its reset.
     */
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.fragment_rlv_growth)
    RecyclerView recyclerView;
    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;
    /**
     * page is the page being requested, starting at 1, and last_page is taken from the latest
     * response to cap load-more; id comes from the arguments (-1 if missing) and is sent with
     * every request and matched against search events.
     */
    private int page, last_page, id;
    /**
     * The adapter is built around this same list, so addAll followed by notifyDataSetChanged shows
     * appended rows; a first-page response replaces it with the server's list.
     */
    private List<FriendCircleMaterBean.ListBean.DataBean> dataBeanList = null;
    private FriendCircleMaterialAdapter friendCircleMaterialAdapter;
    private LinearLayoutManager layoutManager;
    /**
     * isInit is true from initViews until onDestroy; isLoader is set while a load-more request is
     * pending, sends its response to the append branch, and blocks visibility reloads.
     */
    private boolean isInit, isLoader;
    private WechatShareManager mShareManager;
    /**
     * keyWord is the search term sent with each request, null when there is none; keyWordTemp
     * holds the term used by the last visibility-triggered reload so a change can be detected.
     */
    private String keyWord = null;
    private String keyWordTemp = null;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friend_circle_growth,parent,false);
    }

    @Override
    protected void initViews(View root, Bundle savedInstanceState) {
        // The check prevents a second registration if initViews runs again, because EventBus
        // throws when a subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        page = 1;
        isInit = true;
        id = getArguments().getInt("id",-1);
        dataBeanList = new ArrayList<>();
        // Passes null because no refresh gesture is running; the first-page response creates the
        // layout manager and adapter.
        requestFriendsNativationData(null);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        // 设置 Footer 为 球脉冲 样式
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(
                getResources().getColor(R.color.colorMain)));

        mShareManager = WechatShareManager.getInstance(getContext());
    }

    @Override
    protected void initListeners(View view, Bundle savedInstanceState) {
        super.initListeners(view, savedInstanceState);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refresh) {
                // Going back to page 1 with isLoader false makes the response replace the list
                // instead of appending to it.
                page = 1;
                requestFriendsNativationData(refresh);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refresh) {
                // Example: with last_page 3 and page 3, page becomes 4, which is greater than 3,
                // so the footer closes with a toast and no request is made.
                ++page;
                if (page > last_page){
                    refresh.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                }else {
                    isLoader = true;
                    requestFriendsNativationData(refresh);
                }
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        isInit = false;
    }

    @SuppressLint("CheckResult")
    public void requestFriendsNativationData(final RefreshLayout refresh){
        showLoadingDialog("加载中...", "请稍候...");
        RetrofitManager.getInstance(activity.getApplicationContext()).getApiService(ShoubaServerce.class)
                .friendsPromoteOther(id,page,keyWord)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<FriendCircleMaterBean>() {
                    @Override
                    public void accept(FriendCircleMaterBean friendCircleMaterBean) {
                        hideLoadingDialog();
                        // A page-1 response with no load-more pending rebuilds the whole list and
                        // adapter; every other response is appended to the current list.
                        if (page == 1 && !isLoader){
                            // Only a non-null, empty data list shows the no-data layout; a null
                            // list hides it.
                            if (friendCircleMaterBean.getList().getData() != null && friendCircleMaterBean.getList().getData().size() == 0){
                                noDataLayout.setVisibility(View.VISIBLE);
                            } else {
                                noDataLayout.setVisibility(View.GONE);
                            }
                            dataBeanList = friendCircleMaterBean.getList().getData();
                            layoutManager = new LinearLayoutManager(activity,
                                    LinearLayoutManager.VERTICAL,false);
                            friendCircleMaterialAdapter = new FriendCircleMaterialAdapter(getContext(),
                                    R.layout.rlv_item_friend_circle,dataBeanList);
                            friendCircleMaterialAdapter.setType(2);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setAdapter(friendCircleMaterialAdapter);
                            if (refresh != null){
                                refresh.finishRefresh(2000);
                            }
                        }else {
                            isLoader = false;
                            // This branch needs dataBeanList and the adapter from an earlier
                            // first-page response.
                            dataBeanList.addAll(friendCircleMaterBean.getList().getData());
                            friendCircleMaterialAdapter.notifyDataSetChanged();
                            if (refresh != null){
                                refresh.finishLoadMore(2000);
                            }
                        }
                        // Updated after both branches, so the next load-more compares against the
                        // newest page count.
                        last_page = friendCircleMaterBean.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        hideLoadingDialog();
                        if (page == 1){
                            if (refresh !=null){
                                refresh.finishRefresh(2000);
                            }
                        }else {
                            // Rolling page back means the next load-more asks for the same page
                            // again; for example, a failed page 2 leaves page at 1.
                            --page;
                            if (refresh != null){
                                refresh.finishLoadMore(2000);
                            }
                        }
                        isLoader = false;
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,
                                MyApplication.getInstance(),FriendsCircleGrowthFragment.this));
                    }
                });
    }

    @Subscribe
    public void searchFriendsCircleListEvent(SearchFriendsCircleListEvent event){
        if (event != null){
            int position = event.getPosition();
            int id = event.getId();
            // Empty search text is stored as null, the same value as no keyword.
            if (TextUtils.isEmpty(event.getKeyWord())){
                keyWord = null;
            }else {
                keyWord = event.getKeyWord();
            }
            // The keyword is stored for every event, but a reload happens only when the event's
            // position is not 0 and its id matches this fragment's id.
            if (position !=0 && id == this.id){
                page = 1;
                requestFriendsNativationData(null);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            if (isInit && !isLoader){
                // keyWordTemp and keyWord both begin as null, so the first time the fragment
                // becomes visible it does not reload what initViews already loaded; it reloads
                // only after a search has changed the keyword.
                if (!TextUtils.equals(keyWordTemp,keyWord)){
                    page = 1;
                    requestFriendsNativationData(null);
                    keyWordTemp = keyWord;
                }
            }
        }else {
            // This hook can run before the views are injected, so the null check keeps it from
            // touching a missing layout; hiding the page ends any refresh or load-more animation.
            if (refreshLayout != null) {
                refreshLayout.finishRefresh(true);
                refreshLayout.finishLoadMore(true);
            }
        }
    }

    @Subscribe
    public void aKeyForwardEvent(AKeyForwardEvent event){
        if (event != null){
            int position = event.position;
            int type = event.type;
            // Type 2 is the type given to this fragment's adapter, and getUserVisibleHint limits
            // the share to the fragment on screen.
            if (dataBeanList != null && type == 2 && getUserVisibleHint()){
                // Records the shared item's id in a global constant before sharing starts.
                Constants.friend_material_id = event.dataBean.getId();
                FriendCircleMaterBean.ListBean.DataBean dataBean = event.dataBean;
                List<FriendCircleMaterBean.ListBean.DataBean.ImgsBean> imgs = dataBean.getImgs();
                // Only the first image is shared; with several images a toast is shown first, and
                // with none the content is shared as text only.
                if (imgs.size() >= 1){
                    if (imgs.size() > 1) {
                        Util.showTextToast(getContext(),"不支持多张图片分享！");
                    }
                    shareWXFriends(imgs.get(0).getPath(),dataBean.getContent());
                }else {
                    shareWXFriendsText(dataBean.getContent());
                }
            }
        }
    }

    public void shareWXFriends(final String path, final String text) {
        if (!Util.isWXAppInstalledAndSupported(activity)){
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
        }else {
            String[] permissionStr = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // Write access to external storage is requested first because sendFriendCircle saves
            // the image to the gallery before sharing it.
            PermissionUtils.requestPermissions(getContext(), 17, permissionStr, new PermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    sendFriendCircle(path,text);
                }
                @Override
                public void onPermissionDenied(String[] deniedPermissions) {
                    Toast.makeText(getContext(), "示例应用需要权限，请进入设置打开！", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    public void shareWXFriendsText(final String text) {
        if (!Util.isWXAppInstalledAndSupported(activity)){
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
        }else {
            mShareManager.shareByWebchat(mShareManager.getShareContentText(text), 1, "");
        }
    }

    private void sendFriendCircle(String imgPath , final String text) {
        // Copies the item text to the clipboard on the UI thread and shows a toast, so the text is
        // ready to paste beside the image.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", text);
                clipboardManager.setPrimaryClip(mClipData);
                Util.showTextToast(App.INSTANCE, "复制文本成功");
                hideLoadingDialog();
            }
        });

        // Glide loads the image into a bitmap asynchronously; the share starts only when
        // onResourceReady delivers the bitmap.
        Glide.with(App.INSTANCE)
                .load(imgPath)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {

                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The bitmap is saved to the gallery first, and its local path is passed
                        // with the picture-and-text content to the share call.
                        String iamgeLocalPath = mShareManager.saveImageToGallery(resource);
                        mShareManager.shareByWebchat(mShareManager.getShareContentPictureWithText(resource), 1, iamgeLocalPath);
                    }
                });
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showError(String msg) {
        // Errors from failed requests arrive here as text made by HttpFailResponse.exceptionInfo
        // and are shown as a toast.
        Util.showTextToast(App.INSTANCE, msg);
    }

    @Override
    public void showSuccess(String msg) {

    }
}
