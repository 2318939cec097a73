/*
 * Binds four text fields for ContractDetailActivity and routes clicks from the back row, the
 * check-contract button and the send-email button through one shared listener to onViewClicked,
 * which tells them apart by view id. reset clears the text fields only.
 */
package com.ixvato.jqk;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ContractDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ContractDetailActivity target, Object source) {
    // One listener instance serves all three clickable views, because it passes the clicked view
    // on unchanged.
    View.OnClickListener click = new View.OnClickListener() {
      @Override
      public void onClick(View p0) {
        target.onViewClicked(p0);
      }
    };
    // The back row is wired for clicks only, and no field is kept for it.
    finder.<View>findRequiredView(source, R.id.rlt_back, "method 'onViewClicked'").setOnClickListener(click);
    target.titleText = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'titleText'");
    target.contractNameText = (TextView) finder.findRequiredView(source, R.id.tv_contract_name, "field 'contractNameText'");
    target.contractStatusText = (TextView) finder.findRequiredView(source, R.id.tv_contract_status, "field 'contractStatusText'");
    target.contractTimeText = (TextView) finder.findRequiredView(source, R.id.tv_contract_time, "field 'contractTimeText'");
    // Both buttons are required but have no field; their taps reach onViewClicked by id.
    finder.<View>findRequiredView(source, R.id.btn_check_contract, "method 'onViewClicked'").setOnClickListener(click);
    finder.<View>findRequiredView(source, R.id.btn_send_email, "method 'onViewClicked'").setOnClickListener(click);
  }

  /**
   * The listeners stay attached; only the four fields are set to null.
   */
  public static void reset(ContractDetailActivity target) {
    target.titleText = null;
    target.contractNameText = null;
    target.contractStatusText = null;
    target.contractTimeText = null;
  }
}
