/*
 * Binds LookPictureDetailActivity's image and background views; a tap on the image calls
 * target.onViewClicked, and reset clears both fields.
 */
package com.ixvato.jqk;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

public class LookPictureDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LookPictureDetailActivity target, Object source) {
    View view;
    // findRequiredView fails when iv_goods_detail is missing, naming the field and method from
    // this description in its message.
    view = finder.findRequiredView(source, R.id.iv_goods_detail, "field 'mIvGoodsDetail' and method 'onViewClicked'");
    target.goodsImage = (ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View clicked
        ) {
          target.onViewClicked();
        }
      });
    target.backgroundLayout = (RelativeLayout) finder.findRequiredView(source, R.id.rlt_bg, "field 'mRltBg'");
  }

  public static void reset(LookPictureDetailActivity target) {
    target.goodsImage = null;
    target.backgroundLayout = null;
  }
}
