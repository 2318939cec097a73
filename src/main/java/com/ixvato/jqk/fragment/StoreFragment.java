/*
 * Shows the store screen: a header with the owner's name, avatar, description and rank, an image
 * banner, a two-column goods grid, and entries for sharing, settings and material goods. initView
 * reads levelId, isuser and isDistribution through SpUtils and uses them to set which panels are
 * visible and whether distribution mode is on. It then starts the matching set of network
 * requests. Each request goes through RetrofitManager with RxUtil scheduling and writes its result
 * into the bound views or the shared images and datas lists; failures become a toast through
 * showError. Tapping a grid item opens the goods detail, and the share entry builds a link from
 * user_id, which the header request fills in.
 */
package com.ixvato.jqk.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvato.jqk.MaterialGoodsActivity;
import com.ixvato.jqk.MaterialOrderActivity;
import com.ixvato.jqk.MyApplication;
import com.ixvato.jqk.R;
import com.ixvato.jqk.StoreGoodsDetailActivity;
import com.ixvato.jqk.StoreSettingActivity;
import com.ixvato.jqk.adapter.StoreGoodsAdapter;
import com.ixvato.jqk.base.BaseFragment;
import com.ixvato.jqk.base.BaseView;
import com.ixvato.jqk.dialog.ShareDialog;
import com.ixvato.jqk.eventbus.PhoneEvent;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.BannerInfo;
import com.ixvato.jqk.httplib.bean.ShopGoods;
import com.ixvato.jqk.httplib.bean.ShopInfos;
import com.ixvato.jqk.httplib.bean.SuperiorsInfos;
import com.ixvato.jqk.httplib.bean.UserInfos;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.listener.OnItemClickListener;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.MLog;
import com.ixvato.jqk.util.SpUtils;
import com.ixvato.jqk.util.Util;
import com.ixvato.jqk.widget.wxutils.WechatShareManager;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.loader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 商城界面
 */

public class StoreFragment extends BaseFragment implements BaseView {

    @InjectView(R.id.iv_share)
    ImageView ivShare;
    @InjectView(R.id.llt_share)
    LinearLayout lltShare;
    @InjectView(R.id.iv_setting)
    ImageView ivSetting;
    @InjectView(R.id.llt_setting)
    LinearLayout lltSetting;
    @InjectView(R.id.rlt_setting)
    RelativeLayout rltSetting;
    @InjectView(R.id.civ_headview)
    CircleImageView civHeadview;
    @InjectView(R.id.tv_store_name)
    TextView tvStoreName;
    @InjectView(R.id.tv_store_message)
    TextView tvStoreMessage;
    @InjectView(R.id.banner)
    Banner banner;
    @InjectView(R.id.rlv_store_goods_list)
    RecyclerView rlvStoreGoodsList;
    @InjectView(R.id.view_line)
    View viewLine;
    @InjectView(R.id.textView)
    TextView textView;
    @InjectView(R.id.rlt_material_goods)
    RelativeLayout rltMaterialGoods;
    @InjectView(R.id.rlt_material_order)
    RelativeLayout rltMaterialOrder;
    @InjectView(R.id.layout_proprietary)
    LinearLayout layoutProprietary;
    @InjectView(R.id.tv_type)
    TextView tvType;
    /**
     * Created in initView after the requests are started; the goods callbacks call setData on it.
     */
    private StoreGoodsAdapter mStoreGoodsAdapter;
    private WechatShareManager mShareManager;
    /**
     * Banner image addresses, filled by initBanner or initBanner2. Both methods clear and reuse
     * this one list.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Goods shown in the grid. The item click handler indexes this list by adapter position, so it
     * must keep the order the adapter was given.
     */
    private List<ShopGoods.ListBean.DataBean> datas = new ArrayList<>();
    /**
     * Rank read from preferences in initView. When none is stored it is -1, which matches none of
     * the rank branches there.
     */
    private int levelId = -1;
    /**
     * 0 selects the generic store view; any other value shows the user's own store.
     */
    private int is_user;
    /**
     * Chooses the distribution or regular requests and is passed to the detail screen. It stays
     * false unless an initView branch sets it.
     */
    private boolean is_Distribution = false;
    /**
     * Share link, rebuilt on each share click and read by shareWX and shareWXFriends.
     */
    private String url;
    /**
     * Store owner id taken from the header response. It stays 0 until that response arrives and is
     * embedded in the share link.
     */
    private int user_id;
    /**
     * Subscriptions added here are cancelled together in onDestroyView.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();


    //banner图
    @SuppressLint("CheckResult")
    private void initBanner() {
        // Clearing first keeps a repeated call from appending to the previous covers.
        images.clear();
        mDisposables.add(RetrofitManager.getInstance(getContext())
                .getApiService(ShoubaServerce.class)
                .getBanner()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<BannerInfo>() {
                    @Override
                    public void accept(BannerInfo bannerInfo) throws Exception {
                        List<BannerInfo.BannerBean> list = bannerInfo.getList();
                        for (int i = 0; i < list.size(); i++) {
                            images.add(list.get(i).getCover());
                        }
                        // With no covers the banner is hidden, but it is still configured and
                        // started below with the empty list.
                        if (images.size() == 0) {
                            banner.setVisibility(View.GONE);
                        } else {
                            banner.setVisibility(View.VISIBLE);
                        }
                        // A single cover is duplicated, so [a] becomes [a, a]. ArrayList.addAll on
                        // itself copies the list once, giving exactly two entries.
                        if (images.size() == 1) {
                            images.addAll(images);
                        }
                        // Each entry is drawn by GlideImageLoader; autoplay is on and the
                        // indicator sits on the right.
                        banner.setImages(images)
                                .setImageLoader(new GlideImageLoader())
                                .isAutoPlay(true)
                                .setIndicatorGravity(BannerConfig.RIGHT)
                                .start();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // HttpFailResponse turns the throwable into a message, which showError
                        // displays as a toast.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), StoreFragment.this));

                    }
                }));
    }


    //商城banner图
    @SuppressLint("CheckResult")
    private void initBanner2() {
        // Same handling as initBanner, but against the getBanner2 endpoint; initView uses it in
        // distribution mode.
        images.clear();
        mDisposables.add(RetrofitManager.getInstance(getContext())
                .getApiService(ShoubaServerce.class)
                .getBanner2()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<BannerInfo>() {
                    @Override
                    public void accept(BannerInfo bannerInfo) throws Exception {
                        List<BannerInfo.BannerBean> list = bannerInfo.getList();
                        for (int i = 0; i < list.size(); i++) {
                            images.add(list.get(i).getCover());
                        }
                        if (images.size() == 0) {
                            banner.setVisibility(View.GONE);
                        } else {
                            banner.setVisibility(View.VISIBLE);
                        }
                        if (images.size() == 1) {
                            images.addAll(images);
                        }
                        banner.setImages(images)
                                .setImageLoader(new GlideImageLoader())
                                .isAutoPlay(true)
                                .setIndicatorGravity(BannerConfig.RIGHT)
                                .start();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), StoreFragment.this));

                    }
                }));
    }


    //商户信息
    @SuppressLint("CheckResult")
    private void initMyShopInfos() {
        // Fills the header from the user-info endpoint; initView uses it in distribution mode.
        mDisposables.add(RetrofitManager.getInstance(getContext())
                .getApiService(ShoubaServerce.class)
                .getUserInfos()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<UserInfos>() {
                    @Override
                    public void accept(UserInfos userinfos) throws Exception {
                        // When the response carries no user, the header keeps whatever it showed
                        // before.
                        if (userinfos.getData().getUser() != null) {
                            tvStoreName.setText(userinfos.getData().getUser().getUsername() + "的商城");
                            // Shows the rank label, and user_id is then kept for the share link.
                            initLevel(userinfos.getData().getUser().getLevel_id());
                            user_id = userinfos.getData().getUser().getId();
                            // The disk cache is off, so a changed avatar at the same address is
                            // fetched again. Both the placeholder and the error image fall back to
                            // the app logo.
                            Glide.with(getContext())
                                    .load(userinfos.getData().getUser().getHeadimg())
                                    .centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                                    .placeholder(R.mipmap.zhi_logo_new)
                                    .error(R.mipmap.zhi_logo_new)
                                    .into(civHeadview);
                            // A null or empty description shows the fixed placeholder sentence
                            // instead.
                            if (TextUtils.isEmpty(userinfos.getData().getUser().getDesc())) {
                                tvStoreMessage.setText("这家伙很懒，什么都没留下");
                            } else {
                                tvStoreMessage.setText(userinfos.getData().getUser().getDesc());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), StoreFragment.this));

                    }
                }));

    }


    //商户商品信息
    @SuppressLint("CheckResult")
    private void initShopGoods() {
        // Loads the regular goods list into the grid.
        RetrofitManager.getInstance(getContext())
                .getApiService(ShoubaServerce.class)
                .shopGoods()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ShopGoods>() {
                    @Override
                    public void accept(ShopGoods shopgoods) throws Exception {
                        // datas is cleared and refilled in response order before setData, so
                        // adapter positions match datas indices for the click handler.
                        datas.clear();
                        for (int i = 0; i < shopgoods.getList().getData().size(); i++) {
                            datas.add(shopgoods.getList().getData().get(i));
                        }
                        mStoreGoodsAdapter.setData(datas);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), StoreFragment.this));

                    }
                });

    }


    //分销商品信息
    @SuppressLint("CheckResult")
    private void initShopGoods2() {
        // Distribution-mode counterpart of initShopGoods, with the same refill of datas.
        RetrofitManager.getInstance(getContext())
                .getApiService(ShoubaServerce.class)
                .shopGoodsDistribution()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ShopGoods>() {
                    @Override
                    public void accept(ShopGoods shopgoods) throws Exception {
                        datas.clear();
                        for (int i = 0; i < shopgoods.getList().getData().size(); i++) {
                            datas.add(shopgoods.getList().getData().get(i));
                        }
                        mStoreGoodsAdapter.setData(datas);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), StoreFragment.this));

                    }
                });

    }


    //获取商家信息
    @SuppressLint("CheckResult")
    private void initShopInfos() {
        // Fills the header from the shop-info endpoint; initView uses it in the regular
        // (non-distribution) mode.
        mDisposables.add(RetrofitManager.getInstance(getContext())
                .getApiService(ShoubaServerce.class)
                .shopInfo()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ShopInfos>() {
                    @Override
                    public void accept(ShopInfos shopinfos) throws Exception {
                        tvStoreName.setText(shopinfos.getData().getUsername() + "的商城");
                        initLevel(shopinfos.getData().getLevel_id());
                        // Integer.valueOf converts the shop's id into user_id, which the share
                        // link then uses.
                        user_id = Integer.valueOf(shopinfos.getData().getId());
                        Glide.with(getContext())
                                .load(shopinfos.getData().getHeadimg())
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .placeholder(R.mipmap.zhi_logo_new)
                                .error(R.mipmap.zhi_logo_new)
                                .into(civHeadview);
                        if (TextUtils.isEmpty(shopinfos.getData().getDesc())) {
                            tvStoreMessage.setText("这家伙很懒，什么都没留下");
                        } else {
                            tvStoreMessage.setText(shopinfos.getData().getDesc());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), StoreFragment.this));

                    }
                }));

    }


    //上级信息
    @SuppressLint("CheckResult")
    private void initSuperiorsInfos() {
        // Fetches the superior's phone number and broadcasts it rather than showing it here.
        RetrofitManager.getInstance(getContext())
                .getApiService(ShoubaServerce.class)
                .superiorsInfo()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<SuperiorsInfos>() {
                    @Override
                    public void accept(SuperiorsInfos superiorsinfos) throws Exception {
                        String phone = superiorsinfos.getData().getPhone();
                        // Posted as a sticky event, so a subscriber that registers later still
                        // receives the latest phone number.
                        EventBus.getDefault().postSticky(new PhoneEvent(phone));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), StoreFragment.this));

                    }
                });

    }


    /**
     * 检测微信是否在安装
     */
    private boolean isWebchatAvaliable() {
        boolean installed;
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (Exception e) {

            installed = false;
        }
        return installed;
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Preference defaults are levelId -1, isuser 0 and isDistribution false, so with nothing
        // stored the generic store layout is used.
        levelId = SpUtils.getInt(getContext(), "levelId", -1);
        is_user = SpUtils.getInt(getContext(), "isuser", 0);
        mShareManager = WechatShareManager.getInstance(context);
        boolean isDistribution = SpUtils.getBoolean(getContext(), "isDistribution", false);
        MLog.e("levelId", levelId);

        // Generic store (is_user 0): the title is fixed, and the description and banner are
        // hidden.
        if (is_user == 0) {
            tvStoreName.setVisibility(View.VISIBLE);
            tvStoreName.setText("优选商城");
            tvStoreMessage.setVisibility(View.GONE);
            banner.setVisibility(View.GONE);
        } else {
            tvStoreName.setVisibility(View.VISIBLE);
            tvStoreMessage.setVisibility(View.VISIBLE);
        }

        // For rank 0 or the generic store, settings and proprietary panels are hidden; ranks 2 to
        // 5 show both; rank 1 with distribution shows settings only. Any other combination, such
        // as levelId -1 with is_user 1, matches no branch and keeps the layout's own visibility.
        if (levelId == 0 || is_user == 0) {
            lltSetting.setVisibility(View.GONE);
            layoutProprietary.setVisibility(View.GONE);
        } else if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {
            lltSetting.setVisibility(View.VISIBLE);
            layoutProprietary.setVisibility(View.VISIBLE);
        } else if (levelId == 1 && isDistribution) {
            lltSetting.setVisibility(View.VISIBLE);
            layoutProprietary.setVisibility(View.GONE);
        } else if (levelId == 1 && !isDistribution) {
            lltSetting.setVisibility(View.GONE);
            layoutProprietary.setVisibility(View.GONE);
        }

        // The same rank rules set distribution mode, but ranks 2 to 5 are checked before is_user
        // here. For example, levelId 3 with is_user 0 gives is_Distribution true, while the
        // request block below still takes the generic branch.
        if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {
            is_Distribution = true;
        } else if (levelId == 0 || is_user == 0) {
            is_Distribution = false;
        } else if (levelId == 1 && isDistribution) {
            is_Distribution = true;
        } else if (levelId == 1 && !isDistribution) {
            is_Distribution = false;
        }




        // The generic store loads only goods. Distribution mode loads banner2, the user's own info
        // and the distribution goods; the regular path loads the banner, shop info and goods, and
        // also the superior's phone.
        if (is_user == 0) {
            initShopGoods();//判断商城和分销商品
        } else {
            if (is_Distribution == true) {
                //分销
                initBanner2();
                initMyShopInfos();
                initShopGoods2();
            } else {
                initBanner();
                initShopInfos();
                initShopGoods();
                initSuperiorsInfos();
            }
        }


        //商城的列表信息
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };

        rlvStoreGoodsList.setLayoutManager(manager);
        mStoreGoodsAdapter = new StoreGoodsAdapter(getContext());


        if (datas != null) {
            rlvStoreGoodsList.setAdapter(mStoreGoodsAdapter);
        }

        // A click is resolved against datas by position and carries the goods id and
        // is_Distribution to the detail screen.
        mStoreGoodsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), StoreGoodsDetailActivity.class);
                intent.putExtra("goods_id", datas.get(position).getId());
                intent.putExtra("is_Distribution", is_Distribution);
                startActivity(intent);

            }
        });
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_store, container, false);
    }


    @Override
    public void showError(String error) {
        // Uses the application-level App.INSTANCE as the toast context rather than the fragment's
        // own.
        com.ixvato.jqk.util.Util.showTextToast(App.INSTANCE, error);
    }

    @Override
    public void showSuccess(String success) {

    }

    @Override
    public void tokenFailed() {

    }

    /**
     * Banner loader that hands each entry, a cover address, to Glide and shows the logo if loading
     * fails.
     */
    public class GlideImageLoader extends ImageLoader {
        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {

            Glide.with(context)
                    .load(path)
                    .error(R.mipmap.zhi_logo_new)
                    .into(imageView);

        }
    }


    //显示身份
    public void initLevel(int i) {
        // Ranks 0 to 5 map to fixed labels. Any other value makes the label visible but leaves its
        // previous text unchanged.
        tvType.setVisibility(View.VISIBLE);
        if (i == 0) {
            tvType.setText("普通用户");
        } else if (i == 1) {
            tvType.setText("准代理");
        } else if (i == 2) {
            tvType.setText("市代理");
        } else if (i == 3) {
            tvType.setText("省代理");
        } else if (i == 4) {
            tvType.setText("总代理");
        } else if (i == 5) {
            tvType.setText("董事");
        }
    }


    @Override
    public void onDestroyView() {
        // Subscriptions are cleared before ButterKnife.reset nulls the views, so tracked callbacks
        // cannot run after the fields are gone.
        super.onDestroyView();
        mDisposables.clear();
        ButterKnife.reset(this);
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();
    }


    /**
     * Reached through the injector's listeners for the four bound containers; it dispatches on the
     * clicked view's id. The annotation marks it as requiring API level 24.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @OnClick({R.id.llt_share, R.id.llt_setting, R.id.rlt_material_goods, R.id.rlt_material_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        //分享商城
            case R.id.llt_share:
                // The pattern {0,number,#} formats user_id with no grouping separator, so 12345
                // stays 12345 rather than 12,345. If the header request has not returned yet, the
                // value is 0.
                url = MessageFormat.format("http://wechat.shop.example/?share_from={0,number,#}&from=timeline", user_id);
                //点击分享弹出对话框
                ShareDialog shareDialog = new ShareDialog();
                // The dialog reports the chosen target: true calls shareWXFriends (mode 1) and
                // false calls shareWX (mode 0).
                shareDialog.setFinishActivityListener(new ShareDialog.FinishActivityListener() {
                    @Override
                    public void finishActivity(boolean isFlag) {
                        if (isFlag == true) {
                            shareWXFriends();
                        } else {
                            shareWX();
                        }
                    }
                });
                shareDialog.showDialog(getActivity(), getFragmentManager());
                break;

        //商城设置
            case R.id.llt_setting:
                // Opens the store settings screen; the entry is visible only when initView shows
                // lltSetting.
                Intent intent = new Intent(getContext(), StoreSettingActivity.class);
                startActivity(intent);
                break;


        //物料商品
            case R.id.rlt_material_goods:
                // Opens the material goods list; its container sits in the proprietary panel's
                // area of the layout.
                startActivity(new Intent(getContext(), MaterialGoodsActivity.class));

                break;


        //代理商的订单
            case R.id.rlt_material_order:
                startActivity(new Intent(getContext(), MaterialOrderActivity.class));

                break;
        }
    }


    //分享商城微信好友
    public void shareWX() {
        // If the messaging app is missing or unsupported, a toast asks for it. Otherwise a webpage
        // card with the store title, an empty description, url and the logo thumbnail is shared
        // with mode 0.
        if (!Util.isWXAppInstalledAndSupported(context)) {
            Toast.makeText(getActivity(), "请先安装微信", Toast.LENGTH_LONG).show();
        } else {
            mShareManager.shareByWebchat(mShareManager.getShareContentWebpag("优选商城", "", url, R.mipmap.zhi_logo_new), 0, "");
        }

    }


    //分享商城微信朋友圈
    public void shareWXFriends() {
        // Same check and the same card as shareWX, but sent with mode 1, the target the dialog
        // selects with true.
        if (!Util.isWXAppInstalledAndSupported(context)) {
            Toast.makeText(getActivity(), "请先安装微信", Toast.LENGTH_LONG).show();
        } else {
            mShareManager.shareByWebchat(mShareManager.getShareContentWebpag("优选商城", "", url, R.mipmap.zhi_logo_new), 1, "");
        }
    }
}
