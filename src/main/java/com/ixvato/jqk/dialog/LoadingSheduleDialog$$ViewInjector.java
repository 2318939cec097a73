package com.ixvato.jqk.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvato.jqk.R;

/** Method to inject references to all of the fields that are annotated with {@link InjectView @InjectView}. */
public class LoadingSheduleDialog$$ViewInjector {
  /**
   * findRequiredView fails if the layout has no tv_loading_number.
   */
  public static void inject(ButterKnife.Finder finder, final LoadingSheduleDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_loading_number, "field 'loadNumberTv'");
      target.loadNumberTv = (TextView) view;
  }
  
  /**
   * Clears the reference so the view is not kept after the fragment's views go away.
   */
  public static void reset(LoadingSheduleDialog target) {
      target.loadNumberTv = null;
  }
}
