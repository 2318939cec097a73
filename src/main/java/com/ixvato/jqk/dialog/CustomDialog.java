/*
 * A bottom-anchored Dialog whose content view and height come from a fluent Builder. Builder
 * methods fill their fields in any order, except addViewOnclick, which looks up a child of the
 * view and so needs view or view2 first. build copies the fields into a new CustomDialog and picks
 * the themed constructor when style was called. onCreate then sets the content view and the
 * outside-touch rule, and gives the window bottom gravity, the built height and full width.
 */
package com.ixvato.jqk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvato.jqk.R;
import com.ixvato.jqk.util.Util;

public class CustomDialog extends Dialog {
    private int height;
    private int width;
    private boolean cancelTouchout;
    private View view;
    private Context context;

    /**
     * Copies the builder's values into fields; the dialog keeps no reference to the builder.
     */
    private CustomDialog(Builder builder) {
        super(builder.context);
        context = builder.context;
        height = builder.height;
        width = builder.width;
        cancelTouchout = builder.cancelTouchout;
        view = builder.view;
    }

    /**
     * Same copy as the other constructor, but passes the theme set by Builder.style to Dialog.
     */
    private CustomDialog(Builder builder, int resStyle) {
        super(builder.context, resStyle);
        context = builder.context;
        height = builder.height;
        width = builder.width;
        cancelTouchout = builder.cancelTouchout;
        view = builder.view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs once, on the first show, so a later change to view does not reach the
        // window.
        setContentView(view);
        setCanceledOnTouchOutside(cancelTouchout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.height = height;
        // The width is fixed to the full window width, whatever width the builder holds.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    /**
     * Replaces the stored content view with the inflated layout and returns its et_buy_count view,
     * or null if the layout lacks that id. To affect the window it must be called before the first
     * show.
     */
    public View view(Context context, int view) {
        this.view = LayoutInflater.from(context).inflate(view, null);
        EditText editText = this.view.findViewById(R.id.et_buy_count);
        return editText;
    }

    public static final class Builder {
        private Context context;
        /**
         * A resStyle of -1 means no theme was chosen; height and width stay 0 unless a setter
         * runs.
         */
        private int height, width, resStyle = -1;
        private boolean cancelTouchout;
        private View view;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder view(int resView, String sumMoney, String needPay, int type) {
            view = LayoutInflater.from(context).inflate(resView, null);
            TextView tv_sumMoney = view.findViewById(R.id.tv_balance_account);
            tv_sumMoney.setText(sumMoney);
            TextView tv_needPay = view.findViewById(R.id.tv_need_pay);
            tv_needPay.setText(needPay);
            Button btn_confirm_pay = view.findViewById(R.id.btn_confirm_pay);
            // A type of 0 or 1 picks one of two fixed button labels; any other value keeps the
            // label from the layout.
            if (type == 0) {
                btn_confirm_pay.setText("确认");
            }else if (type == 1) {
                btn_confirm_pay.setText("去充值");
            }
            return this;
        }

        public Builder view2(Context context, int resView, String imagePhoto, String price) {
            view = LayoutInflater.from(context).inflate(resView, null);
            ImageView iv_goods = view.findViewById(R.id.iv_goods);
            // Loads the image with no disk cache and a center crop, and shows the logo both while
            // loading and if loading fails.
            Glide.with(context).load(imagePhoto).centerCrop().diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.mipmap.zhi_logo_new).error(R.mipmap.zhi_logo_new).into(iv_goods);
            TextView tv_price = view.findViewById(R.id.tv_price);
            // A price of "12.50" shows as "¥12.50"; a null price shows as "¥null" through string
            // concatenation.
            tv_price.setText("¥"+price);
            return this;
        }

        public Builder heightDimenRes(int dimenRes) {
            // getDimensionPixelOffset truncates the dimension to whole pixels.
            height = context.getResources().getDimensionPixelOffset(dimenRes);
            return this;
        }

        public Builder widthDimenRes(int dimenRes) {
            width = ViewGroup.LayoutParams.MATCH_PARENT;
            return this;
        }
        public Builder widthDimenRes2(int dimenRes) {
            width = context.getResources().getDimensionPixelOffset(dimenRes);
            return this;
        }

        public Builder widthdp(int width) {
            // Passes the value through Util.dip2px with this builder's context; heightdp does the
            // same for height.
            this.width = Util.dip2px(context, width);
            return this;
        }

        public Builder heightdp(int height) {
            this.height = Util.dip2px(context, height);
            return this;
        }

        /**
         * heightpx and widthpx store the value unchanged.
         */
        public Builder heightpx(int height) {
            this.height = height;
            return this;
        }

        public Builder widthpx(int width) {
            this.width = width;
            return this;
        }

        public Builder cancelTouchout(boolean val) {
            cancelTouchout = val;
            return this;
        }


        public Builder addViewOnclick(int viewRes, View.OnClickListener listener) {
            // view or view2 must have been called first, and viewRes must exist in that layout, or
            // the lookup gives null and setOnClickListener fails.
            view.findViewById(viewRes).setOnClickListener(listener);
            return this;
        }

        public Builder style(int resStyle) {
            this.resStyle = resStyle;
            return this;
        }

        public CustomDialog build() {
            // -1 is the default, so resStyle differs from -1 only after a call to style.
            if (resStyle != -1) {
                return new CustomDialog(this, resStyle);
            } else {
                return new CustomDialog(this);
            }
        }
    }
}
