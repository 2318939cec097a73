/*
 * Binds the article-promotion screen's views into the activity's fields and wires its clickable
 * rows to the screen's click handler. inject looks up every view by id in the given source, casts
 * it to the field's type and stores it on the target. The back row and the three tab rows all get
 * a listener that forwards to the same onViewClicked, which tells them apart by view id. reset
 * clears the same twelve fields once the views are no longer needed.
 */
package com.ixvato.jqk;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ArticlePromoteActivity$$ViewInjector
{
    /**
     * Each lookup goes through findRequiredView, so a missing id fails right away, and the quoted
     * description names the field, and any method, in that error. A view of a different class than
     * the field fails at the cast.
     */
    public static void inject(ButterKnife.Finder finder, final ArticlePromoteActivity target, Object source)
    {
        View view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
        // The same local view is used twice: once as the typed field value and once to attach the
        // listener.
        target.backLayout = ((RelativeLayout)view);
        // The listener captures the final target, so clicks reach the activity it was bound for.
        // The four listeners are identical; the case is chosen inside onViewClicked by the clicked
        // view's id.
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View clicked)
            {
                target.onViewClicked(clicked);
            }
        });
        target.titleText = ((TextView)finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"));
        target.waitDeliverGoodsText = ((TextView)finder.findRequiredView(source, R.id.tv_waite_deliver_goods, "field 'mTvWaiteDeliverGoods'"));
        // The underline views are kept as plain View, since the screen only changes their colour
        // and visibility.
        target.waitDeliverGoodsLine = finder.findRequiredView(source, R.id.view_waite_deliver_goods, "field 'mViewWaiteDeliverGoods'");
        view = finder.findRequiredView(source, R.id.rlt_waite_deliver_goods, "field 'mRltWaiteDeliverGoods' and method 'onViewClicked'");
        target.waitDeliverGoodsLayout = ((RelativeLayout)view);
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View clicked)
            {
                target.onViewClicked(clicked);
            }
        });
        target.systemNoticeText = ((TextView)finder.findRequiredView(source, R.id.tv_system_notice, "field 'mTvSystemNotice'"));
        target.systemNoticeLine = finder.findRequiredView(source, R.id.view_system_notice, "field 'mViewSystemNotice'");
        view = finder.findRequiredView(source, R.id.rlt_system_notice, "field 'mRltSystemNotice' and method 'onViewClicked'");
        target.systemNoticeLayout = ((RelativeLayout)view);
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View clicked)
            {
                target.onViewClicked(clicked);
            }
        });
        target.orderCancelText = ((TextView)finder.findRequiredView(source, R.id.tv_order_cancel, "field 'mTvOrderCancel'"));
        target.orderCancelLine = finder.findRequiredView(source, R.id.view_order_cancel, "field 'mViewOrderCancel'");
        view = finder.findRequiredView(source, R.id.rlt_order_cancel, "field 'mRltOrderCancel' and method 'onViewClicked'");
        target.orderCancelLayout = ((RelativeLayout)view);
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View clicked)
            {
                target.onViewClicked(clicked);
            }
        });
        // This container has no listener; the screen places the fragment of the selected tab
        // inside it.
        target.infoListLayout = ((FrameLayout)finder.findRequiredView(source, R.id.flt_info_list, "field 'mFltInfoList'"));
    }

    /**
     * Nulls all twelve fields bound in inject. The click listeners set on the views are left
     * attached.
     */
    public static void reset(ArticlePromoteActivity target)
    {
        target.backLayout = null;
        target.titleText = null;
        target.waitDeliverGoodsText = null;
        target.waitDeliverGoodsLine = null;
        target.waitDeliverGoodsLayout = null;
        target.systemNoticeText = null;
        target.systemNoticeLine = null;
        target.systemNoticeLayout = null;
        target.orderCancelText = null;
        target.orderCancelLine = null;
        target.orderCancelLayout = null;
        target.infoListLayout = null;
    }
}
