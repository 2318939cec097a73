/*
 * Shows the goods a user can order, lets them pick quantities, and shows how far the running order
 * is from each price tier before handing the selection to a confirm screen. Start-up runs as a
 * fixed chain: initViews greys the order button and calls initPriceData, whose success stores the
 * tier rules, level and prior order total, then calls initData to load the goods. After loading,
 * and whenever selections change, update recomputes the selected amount and count, sets the
 * button's label and enabled state, and rewrites the tier message. A click gathers items with a
 * positive count and fetches balance and password state, which picks the confirm screen; a
 * matching activity result zeroes counts, and an event can preselect goods the same way the
 * fragment arguments do.
 */
package com.ixvato.jqk.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.ConfirmBookingGoodsActivity;
import com.ixvato.jqk.MaterialConfirmBookingGoodsActivity;
import com.ixvato.jqk.MyApplication;
import com.ixvato.jqk.R;
import com.ixvato.jqk.adapter.NormalOrderGoodsAdapter;
import com.ixvato.jqk.base.BaseFragment;
import com.ixvato.jqk.base.BaseView;
import com.ixvato.jqk.eventbus.DistributionReplacementOrderEvent;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.NormalBookingInfo;
import com.ixvato.jqk.httplib.bean.PayPasswordsBean;
import com.ixvato.jqk.httplib.bean.PriceStandardBean;
import com.ixvato.jqk.httplib.bean.ReDistributionOrderaBean;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.PriceSubstringUtil;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.util.Util;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * The adapter receives this fragment as its selection callback when initData builds it.
 */
public class NormalBookingFragment extends BaseFragment implements NormalOrderGoodsAdapter.IProductSelectCallback, BaseView {

    /**
     * Request code passed to startActivityForResult for ConfirmBookingGoodsActivity;
     * onActivityResult reacts only when this comes back together with RESULT_CODE.
     */
    private static final int REQUEST_BOOKING_CODE = 888;
    private static final int RESULT_CODE = 998;
    @InjectView(R.id.rlv_booking_goods)
    RecyclerView bookingGoodsList;
    @InjectView(R.id.tv_price_balance)
    TextView priceBalanceText;
    @InjectView(R.id.btn_booking_now)
    Button bookingButton;

    private NormalOrderGoodsAdapter adapter;
    @InjectView(R.id.llt_all)
    RelativeLayout emptyLayout;
    /**
     * Items shown in the list. initData replaces this reference with the server's list and builds
     * a new adapter over it, so selections made in the adapter are read back through this list.
     */
    private List<NormalBookingInfo.ListBean.DataBean> mDatas = new ArrayList<NormalBookingInfo.ListBean.DataBean>();

    /**
     * Goods id to a small map whose "num" entry gives a preset count, read from the "nameS"
     * argument. initData applies it after goodsBeanList, so its count wins for an id found in
     * both.
     */
    private Map<Integer, Map<String, Integer>> mMapS;
    /**
     * Rebuilt on each click from the items whose count is above zero, then sent whole to the
     * confirm screen.
     */
    private List<NormalBookingInfo.ListBean.DataBean> mDatas2 = new ArrayList<NormalBookingInfo.ListBean.DataBean>();
    /**
     * Stays -1 until the price rules load. update then has no tier branch for it, but it still
     * enables the button whenever something is selected, because that check runs for every level
     * other than 1.
     */
    private int levelId = -1;
    /**
     * Null until initPriceData succeeds; while null, update sets only the button and leaves the
     * tier message alone.
     */
    private PriceStandardBean.DataBean.SettingBean settingBean;
    /**
     * Order total already reached, as sent by the server. The level 3 to 5 branches add it to the
     * current selection's amount before comparing with tier minimums.
     */
    private int totalPrice = 0;
    /**
     * Goods and counts read from the "name" argument; null when the argument is absent, which
     * skips that preselection step.
     */
    private List<ReDistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean> goodsBeanList;
    /**
     * balance and is_exist_password hold -1 until the pay-password request answers.
     */
    private long balance = -1;
    private int is_exist_password = -1;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // Both arguments are cast unchecked, so a value of another type fails with a
            // ClassCastException here or when its elements are read.
            goodsBeanList = (List<ReDistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean>) getArguments().getSerializable("name");
            mMapS = (Map<Integer, Map<String, Integer>>) getArguments().getSerializable("nameS");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the injected fields on the view that the base class returns.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields through the generated reset.
        ButterKnife.reset(this);
    }

    @OnClick({R.id.btn_booking_now})
    public void onViewClicked() {
        // Selection counts, not the selected flag, decide what is ordered. An item marked selected
        // with count 0 is left out here even though update counted it toward enabling the button.
        mDatas2.clear();
        // Each id is followed by a comma, so ids 12 and 15 give "12,15," with a trailing comma,
        // and no pick gives an empty string.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).getSelectCount() > 0) {
                mDatas2.add(mDatas.get(i));
                stringBuffer.append(mDatas.get(i).getId()).append(",");
            }
        }
        initBalanceData(stringBuffer);

    }

    @SuppressLint("CheckResult")
    private void initBalanceData(StringBuffer stringBuffer) {
        showLoading("加载中...", "请稍候...");
        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class).getPayPasswords()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<PayPasswordsBean>() {
                               @Override
                               public void accept(PayPasswordsBean result) throws Exception {
                                   hideLoading();
                                   balance = result.getData().getBalance();
                                   is_exist_password = result.getData().getIs_exist_password();
                                   // 0 opens the material confirm screen with only a title and no
                                   // goods; 1 opens the normal confirm screen with the picked
                                   // goods, the id string, the balance and the flag, and waits for
                                   // its result. Any other value only hides the loading dialog.
                                   if (is_exist_password == 0) {
                                       //没有设置
                                       Intent intent = new Intent(getContext(), MaterialConfirmBookingGoodsActivity.class).
                                               putExtra("title", "进货");
                                       startActivity(intent);
                                   } else if (is_exist_password == 1) {
                                       Intent intent = new Intent(getContext(), ConfirmBookingGoodsActivity.class);
                                       // The cast works because mDatas2 is an ArrayList, which is
                                       // Serializable; the item beans must be serializable too for
                                       // the extra to be written.
                                       intent.putExtra("NormalBookingInfo", (Serializable) mDatas2);
                                       intent.putExtra("string_ids", stringBuffer.toString());
                                       intent.putExtra("balance", balance);
                                       intent.putExtra("is_exist_password", is_exist_password);
                                       startActivityForResult(intent, REQUEST_BOOKING_CODE);
                                   }

                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                hideLoading();
                                // Every request's failure path hides the dialog and toasts the
                                // message that HttpFailResponse builds from the throwable.
                                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), NormalBookingFragment.this));

                            }
                        });
    }

    @SuppressLint("CheckResult")
    private void initData() {
        // Empties the list held before the request; on success the field is then pointed at the
        // server's list, so this clear only affects the old list.
        mDatas.clear();
        showLoading("加载中...", "请稍候...");
        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class).getNormalBooking()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<NormalBookingInfo>() {
                               @Override
                               public void accept(NormalBookingInfo result) throws Exception {
                                   hideLoading();
                                   mDatas = result.getList().getData();
                                   // A missing data list becomes an empty one, so the later size
                                   // checks and the adapter never see null.
                                   if (mDatas == null) {
                                       mDatas = new ArrayList<NormalBookingInfo.ListBean.DataBean>();
                                   }
                                   if (mDatas == null || mDatas.size() == 0) {
                                       // An empty result shows the empty layout instead of the
                                       // list, but an adapter is still set so the RecyclerView is
                                       // bound.
                                       emptyLayout.setVisibility(View.VISIBLE);
                                       bookingGoodsList.setVisibility(View.GONE);
                                   } else {
                                       emptyLayout.setVisibility(View.GONE);
                                       bookingGoodsList.setVisibility(View.VISIBLE);

                                   }
                                   // A fresh layout manager and adapter are set on every
                                   // successful load, over the newly received list.
                                   bookingGoodsList.setLayoutManager(new LinearLayoutManager(getContext()));
                                   adapter = new NormalOrderGoodsAdapter(getContext(), R.layout.rlv_item_material_goods, mDatas, NormalBookingFragment.this);
                                   bookingGoodsList.setAdapter(adapter);
                                   if (mDatas.size() != 0) {
                                       // Each preset goods entry marks every item with the same id
                                       // as selected with that count; if the list repeats a goods
                                       // id, the later entry's count is the one kept.
                                       if (goodsBeanList != null && goodsBeanList.size() != 0) {
                                           for (int i = 0; i < goodsBeanList.size(); i++) {
                                               for (int j = 0; j < mDatas.size(); j++) {
                                                   if (goodsBeanList.get(i).getGoods_id() == mDatas.get(j).getId()) {
                                                       mDatas.get(j).setSelected(true);
                                                       mDatas.get(j).setSelectCount(goodsBeanList.get(i).getNum());
                                                   }
                                               }
                                           }
                                       }
                                       if (mMapS != null && mMapS.size() != 0) {
                                           for (int i = 0; i < mDatas.size(); i++) {
                                               for (Map.Entry<Integer, Map<String, Integer>> entry : mMapS.entrySet()) {
                                                   // Ids are compared with ==, so the result depends on
                                                   // getId's return type: an int unboxes the key, while
                                                   // an Integer is compared by reference.
                                                   if (entry.getKey() == mDatas.get(i).getId()) {
                                                       mDatas.get(i).setSelected(true);
                                                       mDatas.get(i).setSelectCount(entry.getValue().get("num"));
                                                   }
                                               }

                                           }
                                       }

                                       if (adapter != null) {
                                           adapter.notifyDataSetChanged();
                                           // update runs only when the list is non-empty; with no
                                           // goods the button keeps the grey, unclickable state
                                           // that initViews set.
                                           update(mDatas);
                                       }
                                   }
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                hideLoading();
                                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), NormalBookingFragment.this));

                            }
                        });
    }

    @SuppressLint("CheckResult")
    private void initPriceData() {
        showLoading("加载中...", "请稍候...");
        RetrofitManager.getInstance(getContext()).getApiService(ShoubaServerce.class).getPriceStandard()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<PriceStandardBean>() {
                               @Override
                               public void accept(PriceStandardBean result) throws Exception {
                                   hideLoading();
                                   // The tier rules, level and prior total are stored before the
                                   // message is built so that update can reuse them for every
                                   // later change.
                                   settingBean = result.getData().getSetting();
                                   levelId = result.getData().getLevel_id();
                                   totalPrice = result.getData().getTotal_order_price();
                                   // With no selection yet, the message compares only the prior
                                   // total with each tier minimum. For levels 3 to 5 the first gap
                                   // shown is the province minimum minus totalPrice, e.g. 1000 -
                                   // 800 shows the converted value of 200. Levels outside 1 to 5
                                   // leave the text unchanged.
                                   if (levelId == 1) {
                                       if (totalPrice < settingBean.getCity_price().getMin_amount()) {
                                           priceBalanceText.setText("总订单额小于" + PriceSubstringUtil.fenToYuan(result.getData().getSetting().getCity_price().getMin_amount()) + "元，无法订货");

                                       } else {
                                           priceBalanceText.setText("当前为市代进货价格");
                                       }
                                   } else if (levelId == 2) {
                                       if (totalPrice < settingBean.getProvince_price().getMin_amount()) {
                                           priceBalanceText.setText("差¥" + PriceSubstringUtil.fenToYuan(result.getData().getSetting().getProvince_price().getMin_amount()) + "特惠价可定省代进货价格");

                                       } else {
                                           priceBalanceText.setText("当前为省代进货价格");
                                       }
                                   } else if (levelId == 3) {
                                       if (totalPrice < settingBean.getProvince_price().getMin_amount()) {
                                           priceBalanceText.setText("差¥" + PriceSubstringUtil.fenToYuan(result.getData().getSetting().getProvince_price().getMin_amount() - totalPrice) + "特惠价可定省代进货价格");
                                       } else if (totalPrice < settingBean.getSum_price().getMin_amount()) {
                                           priceBalanceText.setText("差¥" + PriceSubstringUtil.fenToYuan(result.getData().getSetting().getSum_price().getMin_amount()) + "特惠价可定总代进货价格");
                                       } else {
                                           priceBalanceText.setText("当前为总代进货价格");
                                       }
                                   } else if (levelId == 4 || levelId == 5) {
                                       if (totalPrice < settingBean.getProvince_price().getMin_amount()) {
                                           priceBalanceText.setText("差¥" + PriceSubstringUtil.fenToYuan(result.getData().getSetting().getProvince_price().getMin_amount() - totalPrice) + "特惠价可定省代进货价格");
                                       } else if (totalPrice < settingBean.getSum_price().getMin_amount()) {
                                           priceBalanceText.setText("差¥" + PriceSubstringUtil.fenToYuan(result.getData().getSetting().getSum_price().getMin_amount() - totalPrice) + "特惠价可定总代进货价格");
                                       } else if (totalPrice < settingBean.getManager_price().getMin_amount()) {
                                           priceBalanceText.setText("差¥" + PriceSubstringUtil.fenToYuan(result.getData().getSetting().getManager_price().getMin_amount()) + "特惠价可定董事进货价格");
                                       } else {
                                           priceBalanceText.setText("当前为董事进货价格");
                                       }
                                   }
                                   // Goods load only after the price rules arrive, so levelId and
                                   // settingBean are set when update first runs; if this request
                                   // fails, the goods list is not requested from here.
                                   initData();
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                hideLoading();
                                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), NormalBookingFragment.this));
                            }
                        });
    }


    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        // The button starts grey and unclickable; only update enables it once something is
        // selected and, for level 1, the city minimum is met.
        bookingButton.setBackgroundColor(Color.parseColor("#e1e1e1"));
        bookingButton.setTextColor(Color.parseColor("#666666"));
        bookingButton.setClickable(false);

        initPriceData();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_normal_booking, container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void showError(String errorMsg) {
        // Failures show as a toast with the given text.
        Util.showTextToast(getContext(), errorMsg);
    }

    @Override
    public void showSuccess(String successMsg) {

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void update(List<NormalBookingInfo.ListBean.DataBean> dataBeanList) {
        int totalCount = 0;
        int num = 0;
        long allPrice = 0;
        for (int i = 0; i < dataBeanList.size(); i++) {
            if (dataBeanList.get(i).isSelected()) {
                allPrice = allPrice + dataBeanList.get(i).getSale_price() * dataBeanList.get(i).getSelectCount();
                // The button label shows the summed quantity, while num counts selected items, so
                // B above still counts toward enabling the button.
                totalCount = (int) (totalCount + dataBeanList.get(i).getSelectCount());
                num = num + 1;
            }
        }

        bookingButton.setText("立即订货（" + totalCount + "）");
        // Level 1 is left out here because its button state also depends on the city minimum,
        // which is checked further down.
        if (levelId != 1) {
            if (num > 0) {
                bookingButton.setBackgroundColor(Color.parseColor("#e9712e"));
                bookingButton.setTextColor(Color.parseColor("#ffffff"));
                bookingButton.setClickable(true);
            } else {
                bookingButton.setBackgroundColor(Color.parseColor("#e1e1e1"));
                bookingButton.setTextColor(Color.parseColor("#666666"));
                bookingButton.setClickable(false);
            }
        }
        // Without the tier rules only the button is updated, and for level 1 its state is left as
        // it was.
        if (settingBean == null) {
            return;
        }
        // Level 5 measures every tier against prior total plus selection. Example: province 1000,
        // sum 5000, manager 20000, totalPrice 800, allPrice 300: 1100 is at least 1000 but below
        // 5000, so the text shows the converted value of 5000 - 800 - 300 = 3900.
        if (levelId == 5) {
            if (totalPrice + allPrice < settingBean.getProvince_price().getMin_amount()) {
                priceBalanceText.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getProvince_price().getMin_amount() - totalPrice - allPrice) + "特惠价可定省代进货价格");
            } else if (totalPrice + allPrice < settingBean.getSum_price().getMin_amount()) {
                priceBalanceText.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getSum_price().getMin_amount() - totalPrice - allPrice) + "特惠价可定总代进货价格");
            } else if (totalPrice + allPrice < settingBean.getManager_price().getMin_amount()) {
                priceBalanceText.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getManager_price().getMin_amount() - totalPrice - allPrice) + "特惠价可定董事进货价格");
            } else {
                priceBalanceText.setText("当前为董事进货价格");
            }
        } else if (levelId == 4) {
            // Level 4 first checks the selection alone against the manager minimum, and only then
            // the cumulative province and sum gaps. Example: manager 20000, sum 5000, totalPrice
            // 6000, allPrice 1000: 1000 < 20000 and 7000 ≥ 5000, so the last branch shows the
            // converted value of 20000 - 1000 = 19000, without subtracting totalPrice.
            if (allPrice < settingBean.getManager_price().getMin_amount()) {
                if (totalPrice + allPrice < settingBean.getProvince_price().getMin_amount()) {
                    priceBalanceText.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getProvince_price().getMin_amount() - totalPrice - allPrice) + "特惠价可定省代进货价格");
                } else if (totalPrice + allPrice < settingBean.getSum_price().getMin_amount()) {
                    priceBalanceText.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getSum_price().getMin_amount() - totalPrice - allPrice) + "特惠价可定总代进货价格");
                } else {
                    priceBalanceText.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getManager_price().getMin_amount() - allPrice) + "特惠价可定董事进货价格");
                }
            } else {
                priceBalanceText.setText("当前为董事进货价格");
            }
        } else if (levelId == 3) {
            // Level 3 reaches the sum price only when the selection by itself meets the sum
            // minimum; below that, the gap shown is the province gap on the cumulative total, or
            // else the sum minimum minus the selection alone.
            if (allPrice < settingBean.getSum_price().getMin_amount()) {
                if (totalPrice + allPrice < settingBean.getProvince_price().getMin_amount()) {
                    priceBalanceText.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getProvince_price().getMin_amount() - totalPrice - allPrice) + "特惠价可定省代进货价格");
                } else {
                    priceBalanceText.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getSum_price().getMin_amount() - allPrice) + "特惠价可定总代进货价格");
                }
            } else {
                priceBalanceText.setText("当前为总代进货价格");
            }
        } else if (levelId == 2) {
            // Level 2 compares only the current selection with the province minimum; the prior
            // total is not used.
            if (allPrice < settingBean.getProvince_price().getMin_amount()) {
                priceBalanceText.setText("差¥" + PriceSubstringUtil.fenToYuan(settingBean.getProvince_price().getMin_amount() - allPrice) + "特惠价可定省代进货价格");
            } else {
                priceBalanceText.setText("当前为省代进货价格");
            }
        } else if (levelId == 1) {
            // Level 1 can order only when the selection by itself reaches the city minimum. Below
            // it the button is disabled even if items are selected; at or above it, the button is
            // enabled only when num is positive.
            if (allPrice < settingBean.getCity_price().getMin_amount()) {
                bookingButton.setBackgroundColor(Color.parseColor("#e1e1e1"));
                bookingButton.setTextColor(Color.parseColor("#666666"));
                bookingButton.setClickable(false);
                priceBalanceText.setText("总订单额小于" + PriceSubstringUtil.fenToYuan(settingBean.getCity_price().getMin_amount()) + "元，无法订货");
            } else {
                if (num > 0) {
                    bookingButton.setBackgroundColor(Color.parseColor("#e9712e"));
                    bookingButton.setTextColor(Color.parseColor("#ffffff"));
                    bookingButton.setClickable(true);
                    priceBalanceText.setText("当前为市代进货价格");
                } else {
                    bookingButton.setBackgroundColor(Color.parseColor("#e1e1e1"));
                    bookingButton.setTextColor(Color.parseColor("#666666"));
                    bookingButton.setClickable(false);
                    priceBalanceText.setText("当前为市代进货价格");
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the confirm screen's RESULT_CODE for this request clears the order. Every item's
        // count goes to 0 while its selected flag stays as it was, and the adapter is refreshed.
        if (requestCode == REQUEST_BOOKING_CODE && resultCode == RESULT_CODE) {
            for (int i = 0; i < mDatas.size(); i++) {
                mDatas.get(i).setSelectCount(0);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Subscribe
    public void distributionReplacementOrderEvent(DistributionReplacementOrderEvent event) {
        // An empty or missing goods list in the event changes nothing.
        if (event.getGoodsBeanList() == null || event.getGoodsBeanList().size() == 0) {
            return;
        }
        List<ReDistributionOrderaBean.ListBean.DataBean.OrderBean.GoodsBean> goodsBeanList1 = event.getGoodsBeanList();
        // Matching works the same way as the goodsBeanList step in initData. An event that arrives
        // before the goods have loaded finds mDatas empty and is dropped, not stored for later.
        if (mDatas.size() != 0) {
            for (int i = 0; i < goodsBeanList1.size(); i++) {
                for (int j = 0; j < mDatas.size(); j++) {
                    if (goodsBeanList1.get(i).getGoods_id() == mDatas.get(j).getId()) {
                        mDatas.get(j).setSelected(true);
                        mDatas.get(j).setSelectCount(goodsBeanList1.get(i).getNum());
                    }
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                // After the counts change, update recomputes the button and tier message from the
                // whole list.
                update(mDatas);
            }
        }
    }
}
