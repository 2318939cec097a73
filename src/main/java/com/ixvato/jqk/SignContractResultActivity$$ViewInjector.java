/*
 * Binds the result screen's back area, title and check button to a SignContractResultActivity and
 * clears them in reset. inject casts each view found by id to its field type and sends clicks on
 * the back area and the check button to the target's onViewClicked. reset sets the three fields to
 * null.
 */
package com.ixvato.jqk;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class SignContractResultActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final SignContractResultActivity target, Object source)
  {
    View backView = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
    target.rltBack = ((RelativeLayout)backView);
    backView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = ((TextView)finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"));
    // The check view is cast to Button, so the layout must use a Button or a subclass of it for
    // this id.
    View checkView = finder.findRequiredView(source, R.id.btn_check, "field 'mBtnCheck' and method 'onViewClicked'");
    target.btnCheck = ((Button)checkView);
    checkView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
  }

  public static void reset(SignContractResultActivity target)
  {
    target.rltBack = null;
    target.tvTitle = null;
    target.btnCheck = null;
  }
}
