package com.ixvato.jqk.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvato.jqk.R;

/** Method to inject references to all of the fields that are annotated with {@link InjectView @InjectView}. */
public class CodeDialog$$ViewInjector {
  /**
   * findRequiredView fails if the inflated layout has no tv_title.
   */
  public static void inject(ButterKnife.Finder finder, final CodeDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
      target.titleTv = (TextView) view;
  }
  
  /**
   * Drops the view reference when the fragment's views go away.
   */
  public static void reset(CodeDialog target) {
      target.titleTv = null;
  }
}
