/*
 * Shows a paged, searchable list of learning-center items for the category id passed in the
 * Intent, and opens the detail screen for a tapped item. Pull-to-refresh, load-more, the search
 * button and hiding the keyboard all set page, and sometimes keyWord, then call
 * requestHomePageData, whose success handler replaces or extends data, hands it to the adapter and
 * stores last_page. oldWord holds the term of the last successful load, so hiding the keyboard
 * reloads only when the typed term changed. A null RefreshLayout argument means no refresh or
 * load-more animation has to be closed.
 */
package com.ixvato.jqk;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.adapter.LearningCenterListAdapter;
import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.bean.StoreGoodsBean;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.listener.OnItemClickListener;
import com.ixvato.jqk.listener.SoftKeyBoardListener;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习中心列表页
 */
public class LearningCenterListActivity extends BaseActivity {
    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.tv_title)
    TextView titleView;
    @InjectView(R.id.rlv_learning_center_list)
    RecyclerView recyclerView;
    @InjectView(R.id.llt_all)
    RelativeLayout noDataLayout;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @InjectView(R.id.tv_my_booking)
    TextView myBookingView;
    @InjectView(R.id.et_search)
    EditText searchEditText;
    @InjectView(R.id.rlt_search_friendcircle)
    RelativeLayout searchLayout;
    @InjectView(R.id.tv_search)
    TextView searchButton;
    @InjectView(R.id.llt_learning_center)
    LinearLayout learningCenterLayout;
    @InjectView(R.id.iv_delete)  //搜索删除
    ImageView deleteIcon;
    /**
     * Category id from the "id" extra, -1 when absent, sent with every list request.
     */
    private int id;
    private int page;
    /**
     * Last page number from the latest successful response; it is 0 before the first one, so an
     * early load-more shows the no-more-data toast.
     */
    private int last_page;
    private List<StoreGoodsBean.ListBean.DataBeanX> data;
    private LearningCenterListAdapter mLearningCenterListAdapter;
    private String itemTitle="";
    private String keyWord =null;
    /**
     * Term of the last successful load, null for none; compared with keyWord when the keyboard
     * hides.
     */
    private String oldWord =null;
    @Override
    protected void initView(Bundle savedInstanceState) {
        itemTitle = getIntent().getStringExtra("item_title");
        id = getIntent().getIntExtra("id", -1);
        page = 1;
        titleView.setText(itemTitle);
        data=new ArrayList<>();
        requestHomePageData(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mLearningCenterListAdapter = new LearningCenterListAdapter(getApplicationContext());
        recyclerView.setAdapter(mLearningCenterListAdapter);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(this).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_learning_center_list);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }
    @Override
    protected void initListener(Bundle savedInstanceState) {
        super.initListener(savedInstanceState);
        mLearningCenterListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions index data, which is what the adapter was last given; the detail
                // screen reads "itemTitle" and "id" under these keys.
                int id = data.get(position).getId();
                Intent intent = new Intent(getApplicationContext(), LearningCenterListDetailActivity.class);
                intent.putExtra("itemTitle", itemTitle);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        //搜索下拉   加载
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(final RefreshLayout refreshlayout) {
                        // Page 1 makes the success handler replace data instead of appending to
                        // it.
                        page = 1;
                        requestHomePageData(refreshlayout);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: page 2 with last_page 3 becomes 3 and is requested; page 3 becomes 4,
                // nothing is requested and the footer closes after 2000 ms. A failed request steps
                // page back down.
                page++;
                if (page > last_page) {
                    refreshLayout.finishLoadMore(2000);
                    Util.showTextToast(App.INSTANCE, "没有更多数据了");
                } else {
                    requestHomePageData(refreshLayout);
                }
            }
        });
        SoftKeyBoardListener.setListener(this, onSoftKeyBoardChangeListener);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Hidden only for empty text; whitespace-only text still shows the icon, because
                // isEmpty(s) is false then.
                if (TextUtils.isEmpty(s) && TextUtils.isEmpty(s.toString().trim())) {
                    deleteIcon.setVisibility(View.GONE);
                } else {
                    deleteIcon.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    @OnClick({R.id.iv_delete, R.id.tv_search, R.id.llt_learning_center, R.id.rlt_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //清除搜索
            case R.id.iv_delete:
                searchEditText.setText("");
                break;
            // Pressing the button drops the term, blanks and disables the button, and reloads page
            // 1 without a filter; the keyboard-hide listener enables it again when a new term is
            // searched.
            case R.id.tv_search:
                searchEditText.setText("");
                keyWord =null;
                searchButton.setText("");
                searchButton.setEnabled(false);
                page = 1;
                requestHomePageData(null);
                break;
            case R.id.llt_learning_center:
                //键盘获取焦点
                Util.showSoftInputFromWindow(this, searchEditText);
                break;
            case R.id.rlt_back:
                finish();
                break;
        }
    }
   /**
    * Requests the current page of the category filtered by keyWord, with a loading dialog until
    * either callback runs; CheckResult is suppressed because the subscription returned by
    * subscribe is not kept.
    */
   @SuppressLint("CheckResult")
   public void requestHomePageData(RefreshLayout refreshLayout) {
       showLoadingDialog("加载中...", "请稍候...");
       RetrofitManager.getInstance(mContext.getApplicationContext())
               .getApiService(ShoubaServerce.class)
               .learingCenter(id, page,keyWord)
               .compose(RxUtil.rxSchedulerHelper())
               .subscribe(learningCenterBean -> {
                   dismissLoadingDialog();
                   // Only an empty first page counts as no data and swaps the list area for the
                   // placeholder; this.refreshLayout is the field, since the parameter shadows it.
                   if (page==1&&learningCenterBean.getList().getData().size() == 0) {
                       noDataLayout.setVisibility(View.VISIBLE);
                       this.refreshLayout.setVisibility(View.GONE);
                   } else {
                       noDataLayout.setVisibility(View.GONE);
                       this.refreshLayout.setVisibility(View.VISIBLE);
                   }
                   // oldWord changes only on success, so after a failed search the next keyboard
                   // hide sends the same term again.
                   if (TextUtils.isEmpty(keyWord)) {
                       oldWord =null;
                   }else{
                       oldWord =keyWord;
                   }
                   // Page 1 replaces data and later pages append to it: ten rows plus a second
                   // page of ten shows twenty. The matching animation closes after 2000 ms, and
                   // only when a RefreshLayout was passed.
                   if (page == 1) {
                       data = learningCenterBean.getList().getData();
                       if (refreshLayout != null) {
                           refreshLayout.finishRefresh(2000);
                       }
                   } else {
                       data.addAll(learningCenterBean.getList().getData());
                       if (refreshLayout != null) {
                           refreshLayout.finishLoadMore(2000);
                       }
                   }
                   mLearningCenterListAdapter.setData(data);
                   // Read on every success, so a narrower search also lowers the load-more limit.
                   last_page = learningCenterBean.getList().getLast_page();
               }, throwable -> {
                   dismissLoadingDialog();
                   // A failed later page undoes the increment from onLoadMore: page 3 failing
                   // leaves page at 2, so the next load-more asks for 3 again.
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
                   showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,
                           MyApplication.getInstance(),LearningCenterListActivity.this));
               });
   }
    /**
     * 键盘监听事件
     */
    private SoftKeyBoardListener.OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener = new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
        @Override
        public void keyBoardShow(int height) {
            // The cursor goes to the trimmed length, which is the end of the text only when it has
            // no leading or trailing spaces.
            String etSearch = searchEditText.getText().toString().trim();
            if (!TextUtils.isEmpty(etSearch)) {
                searchEditText.setSelection(etSearch.length());
            }
        }
        @Override
        public void keyBoardHide(int height) {
            // Example: oldWord null and typed text " abc " give keyWord "abc", which differs, so
            // the button gets its cancel text, is enabled, and page 1 is reloaded with "abc";
            // hiding again after that load succeeded finds the terms equal and sends nothing.
            String etSearch = searchEditText.getText().toString().trim();
                if(TextUtils.isEmpty(etSearch)){
                    keyWord =null;
                }else{
                    keyWord =etSearch;
                }
                if(!TextUtils.equals(oldWord,keyWord)){
                    searchButton.setText("取消");
                    searchButton.setEnabled(true);
                    page = 1;
                    requestHomePageData(null);
                }
            }
    };

    @Override
    public void showError(String errMsg) {
        Util.showTextToast(this, errMsg);
    }
    @Override
    public void showSuccess(String message) {
    }
    @Override
    public void tokenFailed() {
    }


}
