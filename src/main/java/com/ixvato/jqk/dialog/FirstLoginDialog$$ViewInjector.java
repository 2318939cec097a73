package com.ixvato.jqk.dialog;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvato.jqk.R;

/** Method to bind the views annotated with {@link butterknife.OnClick @OnClick} to their click handlers. */
public class FirstLoginDialog$$ViewInjector {
  /**
   * findRequiredView fails if layout_login_ok is absent. The click is forwarded to target.onClick.
   */
  public static void inject(ButterKnife.Finder finder, final FirstLoginDialog target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_login_ok, "method 'onClick'");
    ((View)view).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(
          android.view.View p0
      ) {
        target.onClick(p0);
      }
    });
  }
  
  /**
   * Nothing to clear, since no view fields are injected.
   */
  public static void reset(FirstLoginDialog target) {
  }
}
