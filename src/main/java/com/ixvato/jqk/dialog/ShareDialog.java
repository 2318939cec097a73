/*
 * Shows a full-width share sheet pinned to the bottom of the screen, with two share targets in a
 * horizontal RecyclerView, and reports the picked one to a FinishActivityListener. Callers open it
 * through showDialog, which stores the context and will not show the dialog a second time. The
 * inherited lifecycle then builds the window in onCreateDialog, fills the list in initViews and
 * sizes the window in onStart. onItemClick turns the clicked position into a boolean for the
 * listener and then dismisses. dismiss and onCancel both clear isShow so that a later showDialog
 * works.
 */
package com.ixvato.jqk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.InjectView;

import com.ixvato.jqk.R;
import com.ixvato.jqk.adapter.ShareAdapter;
import com.ixvato.jqk.base.BaseDialog;
import com.ixvato.jqk.bean.ShareTypeInfo;
import com.ixvato.jqk.listener.OnItemClickListener;
import com.ixvato.jqk.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 *分享弹窗
 */

    public class ShareDialog extends BaseDialog implements OnItemClickListener {
        private static final String TAG = "ShareDialog";

        @InjectView(R.id.rlv_dialog_share)
        RecyclerView shareRecyclerView;
        /**
         * Set only by showDialog and cleared by dismiss or cancel, so showing twice or dismissing while
         * hidden does nothing.
         */
        private boolean isShow;
        /**
         * Set by showDialog and read in initViews for the dp-to-pixel conversion, so showDialog
         * has to run before the views are built.
         */
        private Context context;

        private ShareAdapter shareAdapter;
        private LinearLayoutManager layoutManager;
        private List<ShareTypeInfo> shareListData;
        /**
         * Optional: every callback checks it for null, so without a listener a click only closes
         * the dialog.
         */
        private FinishActivityListener finishActivityListener;
        @Override
        protected View inflateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View layout = inflater.inflate(R.layout.dialog_share, container, false);


            return layout;
        }
        @Override
        public void dismiss(){
            if(isShow){
                super.dismiss();
                isShow = false;
            }
        }
        @Override
        public void onCancel(DialogInterface dialogInterface) {
            super.onCancel(dialogInterface);
            isShow = false;
        }
        @Override
        protected void initViews(Bundle savedInstanceState) {
            // The order matters because onItemClick treats the last entry, 朋友圈, as the one that
            // passes true.
            shareListData = new ArrayList<>();
            shareListData.add(new ShareTypeInfo("微信好友",R.mipmap.share_weixin));
            shareListData.add(new ShareTypeInfo("朋友圈",R.mipmap.share_weixin_p));

            layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,false);
            shareAdapter = new ShareAdapter(getActivity());
            shareRecyclerView.setLayoutManager(layoutManager);
            shareRecyclerView.setAdapter(shareAdapter);
            shareAdapter.setData(shareListData);
            shareAdapter.setOnItemClickListener(this);
            // Adds a 50 dp left gap before every item except the first, using the context stored
            // by showDialog.
            shareRecyclerView.addItemDecoration(new SpaceItemDecoration(Util.dip2px(context,50)));


        }

        @NonNull
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // setStyle must come before super.onCreateDialog, because that call builds the dialog
            // from the chosen style and theme.
            setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog_share_stytle);
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            // Kept on the inherited field so that onStart can reach the window.
            this.dialog = dialog;
            dialog.setCanceledOnTouchOutside(true);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            return dialog;
        }

        @Override
        public void onItemClick(int position) {
            // With the two entries, position 1 sends true and position 0 sends false. Adding an
            // entry moves the true case to the new last one.
            if(position == shareListData.size() - 1){
                if(finishActivityListener != null){
                    finishActivityListener.finishActivity(true);
                }
            }else {
                if(finishActivityListener != null){
                    finishActivityListener.finishActivity(false);
                }
            }
            // Runs after the listener call so that isShow resets and the dialog can be opened
            // again.
            dismiss();
        }

        @Override
        public void onStart() {
            super.onStart();
            //底部弹出，宽度铺满，高度自适应
            int height = -2;
            int width = -1;
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.dialogstyle); //设置窗口弹出动画
            window.setLayout(width, height);
        }

        public void setFinishActivityListener(FinishActivityListener finishActivityListener){
            this.finishActivityListener = finishActivityListener;
        }

        public void showDialog(Context context, FragmentManager fragmentManager) {
            this.context = context;
            // Repeat calls while the dialog is shown still replace the context but do not show the
            // dialog again.
            if (!isShow) {
                show(fragmentManager, TAG);
                isShow = true;
            }
        }



        /**
         * Receives true when the last share entry was clicked and false for any other entry.
         */
        public interface FinishActivityListener {
            /**
             * 是否关闭activity
             */
            void finishActivity(boolean finishActivity);
        }

    //RecyclerView左右间距
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int space;
        public SpaceItemDecoration(int space) {
            this.space=space;
        }
        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            // Only items after position 0 get a left offset, so the space falls between items and
            // not before the first; with two items only the second shifts.
            if (parent.getChildPosition(view)!=0)
                outRect.left=space;
        }
    }

}
