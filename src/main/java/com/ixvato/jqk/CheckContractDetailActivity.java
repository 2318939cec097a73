/*
 * Shows a PDF document stored in a local file. initData reads the File from the "outfile" intent
 * extra and the page title from "title". When the file exists it opens the file in the PDFView
 * starting at page 1, with vertical swiping, no minimap and annotations drawn. Each page change
 * shows a toast with the current page and the page count. The back area closes the screen.
 */
package com.ixvato.jqk;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.util.Util;

import java.io.File;

public class CheckContractDetailActivity extends BaseActivity {


    @InjectView(R.id.rlt_back)
    RelativeLayout mRltBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.pdfview)
    PDFView mPdfview;

    @Override
    protected void initData(Bundle savedInstanceState) {

        File outfile = (File) getIntent().getSerializableExtra("outfile");
        String title = getIntent().getStringExtra("title");

        mTvTitle.setText(title);

        // When the file does not exist, nothing is loaded, and the screen shows only the title
        // above an empty viewer.
        if (outfile.exists()) {

            // The builder only sets options; nothing is rendered until load is called at the end
            // of the chain.
            mPdfview.fromFile(outfile)
                    .defaultPage(1)
                    .swipeVertical(true)
                    .showMinimap(false)
                    .onPageChange(new OnPageChangeListener() {
                        @Override
                        public void onPageChanged(int page, int pageCount) {
                            // Shows page and pageCount as passed in by the listener, so the third
                            // page of ten reads "3/10".
                            Util.showTextToast(CheckContractDetailActivity.this, page + "/" + pageCount);
                        }
                    })
                    .enableAnnotationRendering(true)
                    .load();

        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_check_contract_detail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields after super.onCreate; the lookups are required, so the layout
        // must already be set at this point.
        ButterKnife.inject(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showError(String errorString) {

    }


    @OnClick(R.id.rlt_back)
    public void onViewClicked() {
        finish();
    }


}
