/*
 * Shows a paged, searchable list of uploaded materials in a pull-to-refresh RecyclerView, and lets
 * an item be shared to WeChat or opened again for editing. initView reads id, the tab list and the
 * current tab from the arguments, registers on EventBus and loads page 1. Refresh and load-more
 * change page and then call requestFriendsNativationData, which rebuilds the adapter on page 1,
 * appends on later pages and stores last_page. The search and check events reload page 1, and
 * uploadMaterialEvent acts on an item by its title. page, last_page, keyWord and dataBeanList are
 * shared by all of these paths.
 */
package com.ixvato.jqk.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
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
import com.ixvato.jqk.UploadMaterialDetailActivity;
import com.ixvato.jqk.adapter.UploadMaterialAdapter;
import com.ixvato.jqk.base.BaseFragment;
import com.ixvato.jqk.base.BaseView;
import com.ixvato.jqk.bean.FriendCircleMaterialTopBean;
import com.ixvato.jqk.bean.UploadMaterialListBean;
import com.ixvato.jqk.constants.Constants;
import com.ixvato.jqk.eventbus.SearchFriendsCircleListEvent;
import com.ixvato.jqk.eventbus.UploadCheckEvent;
import com.ixvato.jqk.eventbus.UploadMaterialEvent;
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

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UploadMaterialFragment extends BaseFragment implements BaseView{

    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @InjectView(R.id.fragment_rlv_dynamic)
    RecyclerView recyclerView;
    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;
    /**
     * Counted from 1. It is set to 1 in initView, on refresh and by the reload events, raised by
     * load-more, and stepped back when a later page fails.
     */
    private int page;
    /**
     * Set from each successful response. It is 0 until then, so a load-more before the first
     * success gives 2 > 0, steps back to 1 and only shows the toast.
     */
    private int last_page;
    /**
     * Search word sent with both list calls. It is null when the last search event had an empty
     * keyword.
     */
    private String keyWord = null;

    private WechatShareManager mShareManager;
    private LinearLayoutManager layoutManager;
    private UploadMaterialAdapter uploadMaterialAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * The list the adapter shows. It is replaced on page 1 and appended to on later pages.
     */
    private List<UploadMaterialListBean.ListBean.DataBean> dataBeanList;

    private String keyWordTemp = null;
    /**
     * Read from the arguments, or -1 if absent. 0 selects the list call without an id, and the
     * search event must carry this same id to reload.
     */
    private int id;
    /**
     * Compared with the event type in uploadMaterialEvent, so only the fragment for the matching
     * tab acts on an item.
     */
    private int currSelectTab;
    /**
     * Tab list taken from the arguments. It is searched for id to set the adapter type and is
     * passed on to the edit screen.
     */
    private List<FriendCircleMaterialTopBean.ListBean> listBeanListTemp = new ArrayList<>();
    /**
     * Raised when id is found in the tab list during a page-1 load. While it is still 0, the
     * adapter type is set to 0.
     */
    private int count=0;


    /**
     * Runs only after shareWXFriends has been granted storage permission. It copies the text to
     * the clipboard on the UI thread, then loads the image at str and shares it.
     */
    private void sendFriendCircle(String str, final String str_content) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 构建剪贴板控件
                ClipboardManager cm = (ClipboardManager)mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("Label", str_content);
                cm.setPrimaryClip(mClipData);
                Util.showTextToast(App.INSTANCE, "复制文本成功");
            }
        });
        // Glide loads the bitmap asynchronously. When it is ready, the image is saved to the
        // gallery and shared together with the saved path, separately from the clipboard copy
        // above.
        Glide.with(App.INSTANCE).load(str).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                String url = mShareManager.saveImageToGallery(resource);
                mShareManager.shareByWebchat(mShareManager.getShareContentPictureWithText(resource), 1, url);
            }
        });

    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // EventBus throws if an object is registered twice, so the check keeps a repeated initView
        // from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        page = 1;
        // The arguments must be present. A missing id becomes -1, which is not 0 and so takes the
        // id-based call.
        id = getArguments().getInt("id", -1);
        listBeanListTemp = (List<FriendCircleMaterialTopBean.ListBean>) getArguments().getSerializable("type");
        currSelectTab = getArguments().getInt("currTab", 0);
        dataBeanList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // null because there is no refresh animation to end on the first load.
        requestFriendsNativationData(null);
        smartRefreshLayout.setRefreshHeader(new BezierRadarHeader(mActivity).setEnableHorizontalDrag(true));
        smartRefreshLayout.setRefreshFooter(new BallPulseFooter(mActivity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
        // Needed by both share paths. It is only used once an item event arrives.
        mShareManager = WechatShareManager.getInstance(getContext());
    }



    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_friend_circle_dynamic, container, false);
    }


    @Override
    protected void initListeners(View view, Bundle savedInstanceState) {
        super.initListeners(view, savedInstanceState);
        // Resetting to 1 makes the response rebuild the list and adapter instead of appending.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                requestFriendsNativationData(refreshLayout);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the bound check and stepped back when no request is made.
                // For example, with last_page 3 a pull on page 3 gives 4 and the toast, and page
                // goes back to 3.
                page = page + 1;
                if (page > last_page) {
                    page = page - 1;
                    refreshLayout.finishLoadMore(1000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    requestFriendsNativationData(refreshLayout);
                }

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so the destroyed fragment stops receiving events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Loads the current page with the current keyWord. refreshLayout is null for the first load
     * and for event-driven loads; otherwise it is the layout whose refresh or load-more animation
     * is ended. The subscription is not kept.
     */
    @SuppressLint("CheckResult")
    public void requestFriendsNativationData(final RefreshLayout refreshLayout) {
        showLoading("加载中...", "请稍候...");
        io.reactivex.Flowable<UploadMaterialListBean> observable = null;
        // Only an id of exactly 0 uses the call without an id. Any other value, including -1, uses
        // the id-based call, which takes its arguments in a different order.
        if (id == 0) {
            observable = RetrofitManager.getInstance(this.mActivity.getApplicationContext())
                    .getApiService(ShoubaServerce.class)
                    .getUploaMaterialList(page, keyWord);
        } else {
            observable = RetrofitManager.getInstance(this.mActivity.getApplicationContext())
                    .getApiService(ShoubaServerce.class)
                    .getUploaMaterialList(id, keyWord, page);
        }
        observable.compose(RxUtil.<UploadMaterialListBean>rxSchedulerHelper())
                .subscribe(new Consumer<UploadMaterialListBean>() {
                    @Override
                    public void accept(UploadMaterialListBean materialFriendLIstBen) throws Exception {
                        dismissLoading();
                        // page is read when the reply arrives, so the branch follows its value at
                        // that moment.
                        if (page == 1) {
                            // An empty list shows the no-data layout. A null list takes the else
                            // branch and shows the recycler, which is then given an empty list.
                            if (materialFriendLIstBen.getList().getData() != null && materialFriendLIstBen.getList().getData().size() == 0) {
                                noDataLayout.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            } else {
                                noDataLayout.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.VISIBLE);
                            }
                            // Empties the previous list object before the field is pointed at the
                            // response's list, or at an empty list when the response has none. The
                            // new adapter holds that list, and later pages append to it.
                            dataBeanList.clear();
                            dataBeanList = materialFriendLIstBen.getList().getData();
                            if (dataBeanList == null) {
                                dataBeanList = new ArrayList<>();
                            }
                            uploadMaterialAdapter = new UploadMaterialAdapter(getContext(), R.layout.rlv_item_friend_circle, dataBeanList);
                            // adapter type is the 1-based position of this tab's id, or 0 if it is not found
                            for (int i = 0; i < listBeanListTemp.size(); i++) {
                                if (listBeanListTemp.get(i).getId()==id){
                                    uploadMaterialAdapter.setType(i+1);
                                    count++;
                                    break;
                                }
                            }
                            if (count==0){
                                uploadMaterialAdapter.setType(0);
                            }
                            // A new adapter is set on every page-1 load.
                            recyclerView.setAdapter(uploadMaterialAdapter);
                            if (refreshLayout != null) {
                                // The argument delays the end of the animation by 2000 ms.
                                refreshLayout.finishRefresh(2000);
                            }
                        } else {
                            // Appends to the same list object the adapter holds, so
                            // notifyDataSetChanged shows the new rows.
                            dataBeanList.addAll(materialFriendLIstBen.getList().getData());
                            uploadMaterialAdapter.notifyDataSetChanged();
                            if (refreshLayout != null) {
                                refreshLayout.finishLoadMore(2000);
                            }
                        }
                        // Bounds later load-more pulls.
                        last_page = materialFriendLIstBen.getList().getLast_page();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        // A page-1 failure only ends the refresh. A later page is stepped back so
                        // the next pull retries it: a failed load of page 3 leaves page at 2, and
                        // the next pull asks for 3 again.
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
                        // Turns the throwable into a message, which showError shows as a toast.
                        String errorInfo = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),UploadMaterialFragment.this);
                        showError(errorInfo);
                    }
                });

    }

    /**
     * The keyword is stored on every event, even when nothing is reloaded, so it also applies to
     * this fragment's next refresh or load-more. A reload of page 1 happens only when position is
     * not 0 and the event's id equals this fragment's id.
     */
    @Subscribe
    public void searchFriendsCircleListEvent(SearchFriendsCircleListEvent event) {
        if (event != null) {
            int position = event.getPosition();
            int typeId = event.getId();
            if (TextUtils.isEmpty(event.getKeyWord())) {
                keyWord = null;
            } else {
                keyWord = event.getKeyWord();
            }
            if (position != 0 && typeId == id) {
                page = 1;
                requestFriendsNativationData(null);
            }
        }
    }

    /**
     * Shows error messages from loads as a toast.
     */
    @Override
    public void showError(String errorMsg) {
        Util.showTextToast(App.INSTANCE, errorMsg);
    }

    @Override
    public void showSuccess(String successMsg) {

    }

    @Override
    public void tokenFailed() {

    }

    /**
     * Any non-null event reloads page 1 with the current keyWord.
     */
    @Subscribe
    public void uploadCheckEvent(UploadCheckEvent event) {
        if (event != null) {
            page = 1;
            requestFriendsNativationData(null);
        }
    }

    /**
     * Acts only when the event type equals currSelectTab, so fragments for other tabs ignore it.
     * The title chooses between forwarding and editing; any other title does nothing.
     */
    @Subscribe
    public void uploadMaterialEvent(UploadMaterialEvent event) {
        if (event != null) {
            int po = event.position;
            int currType = event.type;
            // This local id is the item's id. It hides the field id within this method and is what
            // the edit screen receives.
            int id = event.dataBean.getId();
            String title = event.title;
            if (dataBeanList != null) {
                if (currType == currSelectTab) {
                    if (TextUtils.equals("一键转发", title)) {
                        // Stores the item id in a static field before sharing starts.
                        Constants.friend_material_id = event.dataBean.getId();
                        UploadMaterialListBean.ListBean.DataBean dataBean = event.dataBean;
                        List<UploadMaterialListBean.ListBean.DataBean.ImgsBean> imgs = dataBean.getImgs();
                        // With at least one image, the first image's path is shared with the
                        // content text. With none, only the text is shared.
                        if (imgs.size() >= 1) {
                            shareWXFriends(imgs.get(0).getPath(), dataBean.getContent());
                        } else {
                            shareWXFriendsText(dataBean.getContent());
                        }
                    } else if (TextUtils.equals("重新编辑", title)) {
                        // Opens the edit screen with the edit flag, the item id and the tab list.
                        startActivity(new Intent(getContext(), UploadMaterialDetailActivity.class).
                                putExtra("edit", true).putExtra("id", id).putExtra("type", (Serializable) listBeanListTemp));
                    }
                }
            } else {
                // dataBeanList is null only before initView has run.
                Util.showTextToast(getContext(), "数据异常，请刷新重试！");
            }
        }
    }

    /**
     * Checks that WeChat is installed, then asks for storage write permission, because
     * sendFriendCircle saves the image to the gallery. When permission is granted it hands over to
     * sendFriendCircle; when it is denied, a toast is shown.
     */
    public void shareWXFriends(final String url, final String string) {
        if (!Util.isWXAppInstalledAndSupported(mActivity)) {
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
        } else {
            PermissionUtils.requestPermissions(getContext(), 17, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.OnPermissionListener() {
                @Override
                public void onPermissionGranted() {
                    sendFriendCircle(url, string);
                }
                @Override
                public void onPermissionDenied(String[] deniedPermissions) {
                    Toast.makeText(getContext(), "示例应用需要权限，请进入设置打开！", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
    /**
     * Text-only share. Nothing is saved, so no permission is requested and an empty path is
     * passed.
     */
    public void shareWXFriendsText(final String string) {
        if (!Util.isWXAppInstalledAndSupported(mActivity)) {
            Toast.makeText(getContext(), "请先安装微信", Toast.LENGTH_LONG).show();
        } else {
            mShareManager.shareByWebchat(mShareManager.getShareContentText(string), 1,"");
        }
    }

}
