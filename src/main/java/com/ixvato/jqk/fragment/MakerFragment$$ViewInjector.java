/*
 * Connects MakerFragment's fields to the views in its layout and sends row clicks back to the
 * fragment. inject looks up each view by resource id in the given source through the ButterKnife
 * finder, casts it to the field's type and stores it on the fragment. Clickable rows also get a
 * listener that forwards to target.onViewClicked, which then dispatches on the view id. reset
 * clears every field again. MakerFragment calls inject right after super.onCreateView and reset
 * after super.onDestroyView, so the fields hold views only between those two calls.
 */
package com.ixvato.jqk.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvato.jqk.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Keeps no state of its own; both static methods act only on the fragment passed in.
 */
public class MakerFragment$$ViewInjector {
  /**
   * source is the root view from the fragment's onCreateView. Every lookup is required, so a
   * layout without one of these ids stops injection at that lookup and leaves the later fields
   * unassigned. The quoted text names the binding in the resulting error message.
   */
  public static void inject(ButterKnife.Finder finder, final MakerFragment target, Object source) {
    // The cast goes to the library's CircleImageView, so the layout must declare that exact view
    // type under civ_headview or the cast throws ClassCastException.
    target.headView = (CircleImageView) finder.findRequiredView(source, R.id.civ_headview, "field 'mCivHeadview'");
    target.nicknameText = (TextView) finder.findRequiredView(source, R.id.tv_nickyname, "field 'mTvNickyname'");
    target.inviteCodeText = (TextView) finder.findRequiredView(source, R.id.tv_invite_code, "field 'mTvInitCode'");
    // One local variable is reused for every clickable row: the view is first stored in its field
    // and then given its listener, so the field and the listener always refer to the same view.
    View view = finder.findRequiredView(source, R.id.llt_article_promote, "field 'mLltArticlePromote' and method 'onViewClicked'");
    target.articlePromoteLayout = (LinearLayout) view;
    // The listener captures the final target and passes on the view that was clicked, not the
    // field. This lets one onViewClicked method serve all sixteen rows by switching on v.getId().
    // Each row gets its own anonymous listener with an identical body.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Picture, offline, marketing-tools and friend-circle rows follow the same store-then-listen
    // pattern. Their clicks each start a separate activity in onViewClicked.
    view = finder.findRequiredView(source, R.id.llt_picture_material, "field 'mLltPictureMaterial' and method 'onViewClicked'");
    target.pictureMaterialLayout = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llt_offline_material, "field 'mLltOfflineMaterial' and method 'onViewClicked'");
    target.offlineMaterialLayout = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llt_marketing_tools, "field 'mLltMarketingTools' and method 'onViewClicked'");
    target.marketingToolsLayout = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llt_friend_circle_material, "field 'mLltFriendCircleMaterial' and method 'onViewClicked'");
    target.friendCircleMaterialLayout = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The knowledge, dealers, FAQ, training and instruction rows are wired the same way, but their
    // clicks only act once the category list has loaded in the fragment.
    view = finder.findRequiredView(source, R.id.llt_product_knowledge, "field 'mLltProductKnowledge' and method 'onViewClicked'");
    target.productKnowledgeLayout = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llt_market_knowledge, "field 'mLltMarketKnowledge' and method 'onViewClicked'");
    target.marketKnowledgeLayout = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llt_dealers_system, "field 'mLltDealersSystem' and method 'onViewClicked'");
    target.dealersSystemLayout = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llt_faq, "field 'mLltFaq' and method 'onViewClicked'");
    target.faqLayout = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llt_sign_up_for_training, "field 'mLltSignUpForTraining' and method 'onViewClicked'");
    target.signUpTrainingLayout = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.llt_system_operating_instruction, "field 'mLltSystemOperatingInstruction' and method 'onViewClicked'");
    target.systemInstructionLayout = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onViewClicked(v);
      }
    });
    // One lookup fills two fields: chanpinImage and productKnowledgeImage both end up referencing
    // the same ImageView. A change made through either field shows on the single view.
    view = finder.findRequiredView(source, R.id.img_chanpin_knowledge, "field 'chanpinImg' and field 'mImgChanpinKnowledge'");
    target.chanpinImage = (ImageView) view;
    target.productKnowledgeImage = (ImageView) view;
    target.productKnowledgeText = (TextView) finder.findRequiredView(source, R.id.tv_product_knowledge, "field 'mTvProductKnowledge'");
    // Each of the icons below is paired the same way: one view stored in two fields, followed by a
    // separate TextView whose text onViewClicked later sends as the screen title.
    view = finder.findRequiredView(source, R.id.img_market_knowledge, "field 'marketImg' and field 'mImgMarketKnowledge'");
    target.marketKnowledgeIcon = (ImageView) view;
    target.marketKnowledgeImage = (ImageView) view;
    target.marketKnowledgeText = (TextView) finder.findRequiredView(source, R.id.tv_market_knowledge, "field 'mTvMarketKnowledge'");
    view = finder.findRequiredView(source, R.id.img_dealers_system, "field 'dealersImg' and field 'mImgDealersSystem'");
    target.dealersSystemIcon = (ImageView) view;
    target.dealersSystemImage = (ImageView) view;
    target.dealersSystemText = (TextView) finder.findRequiredView(source, R.id.tv_dealers_system, "field 'mTvDealersSystem'");
    view = finder.findRequiredView(source, R.id.img_faq, "field 'faqImg' and field 'mImgFaq'");
    target.faqIcon = (ImageView) view;
    target.faqImage = (ImageView) view;
    target.faqText = (TextView) finder.findRequiredView(source, R.id.tv_faq, "field 'mTvFaq'");
    view = finder.findRequiredView(source, R.id.img_system_operating_instruction, "field 'instructionImg' and field 'mImgSystemOperatingInstruction'");
    target.systemInstructionIcon = (ImageView) view;
    target.systemInstructionImage = (ImageView) view;
    target.systemInstructionText = (TextView) finder.findRequiredView(source, R.id.tv_system_operating_instruction, "field 'mTvSystemOperatingInstruction'");
    view = finder.findRequiredView(source, R.id.img_sign_up_for_training, "field 'trainingImg' and field 'mImgSignUpForTraining'");
    target.signUpTrainingIcon = (ImageView) view;
    target.signUpTrainingImage = (ImageView) view;
    target.signUpTrainingText = (TextView) finder.findRequiredView(source, R.id.tv_sign_up_for_training, "field 'mTvSignUpForTraining'");
    // tv_type is stored as levelText. The fragment's initLevel makes it visible and sets one label
    // per level.
    target.levelText = (TextView) finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    // The place-booking row is wired like the other rows, even though it comes after the icon
    // bindings.
    view = finder.findRequiredView(source, R.id.llt_place_booking, "field 'mLltPlaceBooking' and method 'onViewClicked'");
    target.placeBookingLayout = (LinearLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The header container and the materials text get no listener. The check-materials click reads
    // materialsText's text as its title extra.
    target.headviewLayout = (RelativeLayout) finder.findRequiredView(source, R.id.layout_civ_headview, "field 'mLayoutCivHeadview'");
    target.materialsText = (TextView) finder.findRequiredView(source, R.id.tv_materials, "field 'mTvMaterials'");
    target.checkMaterialsText = (TextView) finder.findRequiredView(source, R.id.tv_check_materials, "field 'mTvCheckMaterials'");
    view = finder.findRequiredView(source, R.id.rlt_check_materials, "field 'mRltCheckMaterials' and method 'onViewClicked'");
    target.checkMaterialsLayout = (RelativeLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each of the three tabs has a text, an underline and a clickable container. The underline is
    // bound as a plain View, so it needs no cast.
    target.waitDeliverText = (TextView) finder.findRequiredView(source, R.id.tv_waite_deliver_goods, "field 'mTvWaiteDeliverGoods'");
    target.waitDeliverView = finder.findRequiredView(source, R.id.view_waite_deliver_goods, "field 'mViewWaiteDeliverGoods'");
    // Clicks on the three tab containers switch which child fragment is shown inside
    // flt_info_list.
    view = finder.findRequiredView(source, R.id.rlt_waite_deliver_goods, "field 'rltWaiteDeliverGoods' and method 'onViewClicked'");
    target.waitDeliverLayout = (RelativeLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.systemNoticeText = (TextView) finder.findRequiredView(source, R.id.tv_system_notice, "field 'mTvSystemNotice'");
    target.systemNoticeView = finder.findRequiredView(source, R.id.view_system_notice, "field 'mViewSystemNotice'");
    view = finder.findRequiredView(source, R.id.rlt_system_notice, "field 'rltSystemNotice' and method 'onViewClicked'");
    target.systemNoticeLayout = (RelativeLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.orderCancelText = (TextView) finder.findRequiredView(source, R.id.tv_order_cancel, "field 'mTvOrderCancel'");
    target.orderCancelView = finder.findRequiredView(source, R.id.view_order_cancel, "field 'mViewOrderCancel'");
    view = finder.findRequiredView(source, R.id.rlt_order_cancel, "field 'rltOrderCancel' and method 'onViewClicked'");
    target.orderCancelLayout = (RelativeLayout) view;
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This frame is the container into which the fragment adds the three tab fragments under the
    // id flt_info_list.
    target.infoListFrame = (FrameLayout) finder.findRequiredView(source, R.id.flt_info_list, "field 'fltInfoList'");
  }

  /**
   * Sets every field that inject assigned back to null, so the fragment keeps no view references
   * after its view is destroyed. The click listeners set in inject are not removed here.
   */
  public static void reset(MakerFragment target) {
    target.headView = null;
    target.nicknameText = null;
    target.inviteCodeText = null;
    target.articlePromoteLayout = null;
    target.pictureMaterialLayout = null;
    target.offlineMaterialLayout = null;
    target.marketingToolsLayout = null;
    target.friendCircleMaterialLayout = null;
    target.productKnowledgeLayout = null;
    target.marketKnowledgeLayout = null;
    target.dealersSystemLayout = null;
    target.faqLayout = null;
    target.signUpTrainingLayout = null;
    target.systemInstructionLayout = null;
    // Both fields of each shared icon pair are cleared, because they are separate fields even
    // though they held one view.
    target.chanpinImage = null;
    target.productKnowledgeImage = null;
    target.productKnowledgeText = null;
    target.marketKnowledgeIcon = null;
    target.marketKnowledgeImage = null;
    target.marketKnowledgeText = null;
    target.dealersSystemIcon = null;
    target.dealersSystemImage = null;
    target.dealersSystemText = null;
    target.faqIcon = null;
    target.faqImage = null;
    target.faqText = null;
    target.systemInstructionIcon = null;
    target.systemInstructionImage = null;
    target.systemInstructionText = null;
    target.signUpTrainingIcon = null;
    target.signUpTrainingImage = null;
    target.signUpTrainingText = null;
    target.levelText = null;
    target.placeBookingLayout = null;
    target.headviewLayout = null;
    target.materialsText = null;
    target.checkMaterialsText = null;
    target.checkMaterialsLayout = null;
    target.waitDeliverText = null;
    target.waitDeliverView = null;
    target.waitDeliverLayout = null;
    target.systemNoticeText = null;
    target.systemNoticeView = null;
    target.systemNoticeLayout = null;
    target.orderCancelText = null;
    target.orderCancelView = null;
    target.orderCancelLayout = null;
    target.infoListFrame = null;
  }
}
