/*
 * Binds StudyFragment's seven view fields (the study-center list, empty layout, avatar, three text
 * views and avatar container) to views found by id in the given source; reset nulls the same
 * seven. StudyFragment calls inject from onCreateView and reset from onDestroyView, so the fields
 * are set only between those two points.
 */
package com.ixvato.jqk.fragment;

import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvato.jqk.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class StudyFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StudyFragment target, Object source) {
    // Each lookup is required, so a layout that lacks one of these ids fails binding instead of
    // leaving a null field.
    target.studyCenterRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rlv_study_center, "field 'rlvStudyCenter'");
    target.allLayout = (LinearLayout) finder.findRequiredView(source, R.id.llt_all, "field 'lltAll'");
    target.headImage = (CircleImageView) finder.findRequiredView(source, R.id.civ_headview, "field 'mCivHeadview'");
    target.nicknameTextView = (TextView) finder.findRequiredView(source, R.id.tv_nickyname, "field 'mTvNickyname'");
    target.typeTextView = (TextView) finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.inviteCodeTextView = (TextView) finder.findRequiredView(source, R.id.tv_invite_code, "field 'mTvInitCode'");
    target.headViewLayout = (RelativeLayout) finder.findRequiredView(source, R.id.layout_civ_headview, "field 'layoutCivHeadview'");
  }

  public static void reset(StudyFragment target) {
    target.studyCenterRecyclerView = null;
    target.allLayout = null;
    target.headImage = null;
    target.nicknameTextView = null;
    target.typeTextView = null;
    target.inviteCodeTextView = null;
    target.headViewLayout = null;
  }
}
