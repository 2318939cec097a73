/*
 * Binds the bank-card screen's views into the activity's fields and routes its three tappable
 * views to one click handler. inject finds each required view by id, casts it and stores it. The
 * back row, the change-card text and the bind button get listeners that forward to onViewClicked.
 * reset clears the nine fields.
 */
package com.ixvato.jqk;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class BankCardListActivity$$ViewInjector
{
    /**
     * A missing id fails in findRequiredView with the quoted field description, and a view of the
     * wrong type fails at its cast.
     */
    public static void inject(ButterKnife.Finder finder, final BankCardListActivity target, Object source)
    {
        View view = finder.findRequiredView(source, R.id.rlt_back, "field 'mRltBack' and method 'onViewClicked'");
        target.backLayout = ((RelativeLayout)view);
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View clicked)
            {
                target.onViewClicked(clicked);
            }
        });
        target.titleText = ((TextView)finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"));
        target.bankCardImage = ((ImageView)finder.findRequiredView(source, R.id.iv_bank_card, "field 'mIvBankCard'"));
        target.bankNameText = ((TextView)finder.findRequiredView(source, R.id.tv_bank_name, "field 'mTvBankName'"));
        target.bankCardIdText = ((TextView)finder.findRequiredView(source, R.id.tv_bank_card_id, "field 'mTvBankCardId'"));
        // The change-card text is clickable as well as bound, so it keeps both a field and a
        // listener.
        view = finder.findRequiredView(source, R.id.tv_change_bank_card, "field 'mTvChangeBankCard' and method 'onViewClicked'");
        target.changeBankCardText = ((TextView)view);
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View clicked)
            {
                target.onViewClicked(clicked);
            }
        });
        // The bind button shares onViewClicked with the other two views; the handler tells them
        // apart by view id.
        view = finder.findRequiredView(source, R.id.btn_bind, "field 'mBtnBind' and method 'onViewClicked'");
        target.bindButton = ((Button)view);
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View clicked)
            {
                target.onViewClicked(clicked);
            }
        });
        target.bankCardInfoLayout = ((RelativeLayout)finder.findRequiredView(source, R.id.rlt_bank_card_info, "field 'mRltBankCardInfo'"));
        target.noCardLayout = ((LinearLayout)finder.findRequiredView(source, R.id.llt_no_card, "field 'mLltNoCard'"));
    }

    /**
     * Nulls every field set in inject but leaves the listeners on the views.
     */
    public static void reset(BankCardListActivity target)
    {
        target.backLayout = null;
        target.titleText = null;
        target.bankCardImage = null;
        target.bankNameText = null;
        target.bankCardIdText = null;
        target.changeBankCardText = null;
        target.bindButton = null;
        target.bankCardInfoLayout = null;
        target.noCardLayout = null;
    }
}
