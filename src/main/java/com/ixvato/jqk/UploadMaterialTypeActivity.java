/*
 * Lets the user pick one upload category from a list and returns the choice to the caller.
 * initData reads the category list from the "type" extra and shows it through
 * UploadMaterialTypeAdapter. When an UploadMaterialTypeEvent arrives over EventBus, the activity
 * returns the event's name and cat_id as a RESULT_OK result and finishes. It is registered on
 * EventBus from onCreate until onDestroy, so only events posted in that span reach it.
 */
package com.ixvato.jqk;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixvato.jqk.adapter.UploadMaterialTypeAdapter;
import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.bean.FriendCircleMaterialTopBean;
import com.ixvato.jqk.eventbus.UploadMaterialTypeEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UploadMaterialTypeActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.tv_title)
    TextView titleText;
    @InjectView(R.id.tv_my_booking)
    TextView myBookingText;
    @InjectView(R.id.rlv_upload_material_type)
    RecyclerView typeRecyclerView;

    private String[] mTabTitles = new String[6];

    private List<String> typeList = new ArrayList<>();
    private List<Integer> cat_ids = new ArrayList<>();
    private List<FriendCircleMaterialTopBean.ListBean> listBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_upload_material_type);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        titleText.setText("上传素材类型");

        // Unchecked cast of the serialized list; getSerializableExtra returns null when the extra
        // is absent, and that null goes to the adapter.
        listBeanList = (List<FriendCircleMaterialTopBean.ListBean>) getIntent()
                .getSerializableExtra("type");

        typeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        typeRecyclerView.setAdapter(new UploadMaterialTypeAdapter(this, R.layout.rlv_item_upload_material_type, listBeanList));
    }

    /**
     * With no thread mode given, EventBus calls this on the posting thread.
     */
    @Subscribe
    public void uploadMaterialTypeEvent(UploadMaterialTypeEvent type) {
        if (type != null) {
            Intent intent = new Intent();
            intent.putExtra("name", type.getType());
            intent.putExtra("cat_id", type.getCat_id());
            // setResult comes before finish so that the caller receives name and cat_id.
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Finishing here sets no result, so the caller sees RESULT_CANCELED.
     */
    @OnClick(R.id.rlt_back)
    public void onViewClicked() {
        this.finish();
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showError(String msg) {
    }

    @Override
    public void tokenFailed() {

    }
}
