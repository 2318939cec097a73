/*
 * Hosts the app's main tabbed screen, choosing one of two tab sets from a stored level and user
 * flag, and loads shared data into Constants over the network. initViews reads the stored values,
 * builds the tabs through initView, starts the referrer, area-data and profile requests, and asks
 * for permissions; which profile request runs depends on the level and distribution flag. EventBus
 * events drive later changes: UpdateMainTabEvent sets isUpLevel so the next onResume refetches the
 * level and rebuilds the tabs, and BooleanObjectEvent switches the tab label and re-attaches the
 * current tab's fragment. The back key sends the user to the home screen instead of closing the
 * activity.
 */
package com.ixvato.jqk;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;

import com.ixvato.jqk.base.BaseActivity;
import com.ixvato.jqk.constants.Constants;
import com.ixvato.jqk.eventbus.BooleanObjectEvent;
import com.ixvato.jqk.eventbus.PhoneEvent;
import com.ixvato.jqk.eventbus.UpdateMainTabEvent;
import com.ixvato.jqk.httplib.RetrofitManager;
import com.ixvato.jqk.httplib.ShoubaServerce;
import com.ixvato.jqk.httplib.bean.AreaDataBean;
import com.ixvato.jqk.httplib.bean.MyInfoBean;
import com.ixvato.jqk.httplib.bean.MyInfos;
import com.ixvato.jqk.httplib.bean.SuperiorsInfos;
import com.ixvato.jqk.httplib.bean.UserInfos;
import com.ixvato.jqk.httplib.response.HttpFailResponse;
import com.ixvato.jqk.httplib.utils.RxUtil;
import com.ixvato.jqk.jpush.LocalBroadcastManager;
import com.ixvato.jqk.jpush.utils.ExampleUtil;
import com.ixvato.jqk.manager.ActivityManager;
import com.ixvato.jqk.qimo.PermissionUtils;
import com.ixvato.jqk.util.App;
import com.ixvato.jqk.util.MLog;
import com.ixvato.jqk.util.MainTab;
import com.ixvato.jqk.util.MainTab2;
import com.ixvato.jqk.util.MyPermissionManage;
import com.ixvato.jqk.util.SpUtils;
import com.ixvato.jqk.util.Util;
import com.ixvato.jqk.widget.sevenmoutils.KfStartHelper;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity {
	/**
	 * True between onResume and onPause; it is public and static, so code outside this activity
	 * can read it.
	 */
	public static boolean isForeground = false;

	@InjectView(android.R.id.tabhost)
	FragmentTabHost tabHost;
	/**
	 * Loaded from preferences in initViews; for level 1 it picks initMyInfos when true and
	 * initUserInfo when false.
	 */
	private boolean isDistribution;

	/**
	 * Set by addTabs and addTabs2 respectively; onNewIntent checks mainTabs first and uses
	 * whichever array is non-null to map a position to a tab tag.
	 */
	MainTab[] mainTabs;
	MainTab2[] mainTabs2;
	/**
	 * Time in ms of the last hint press in exit; starting at 0 makes the first press always show
	 * the hint.
	 */
	private long exitTime = 0;

	/**
	 * Action that MessageReceiver filters on; the KEY_ constants are the extra names it reads.
	 */
	public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
	public static final String KEY_TITLE = "title";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_EXTRAS = "extras";
	/**
	 * -1 means no stored level; initView then adds tabs only when is_user is 0.
	 */
	private int levelId = -1;
	private int is_user = 0;
	/**
	 * Title view of the last tab built by addTabs2, because the loop overwrites it for each tab;
	 * upDateTab writes only to this view.
	 */
	private TextView mTitle;

	private MessageReceiver mMessageReceiver;

	/**
	 * Distribution mode from the latest BooleanObjectEvent, read by upDateTab to choose the label.
	 */
	private boolean isDis = false;
	/**
	 * Marks a pending level change; onResume refetches user info while it is true.
	 */
	private boolean isUpLevel = false;
	/**
	 * Created at the end of initViews; init uses it, so init must run after that.
	 */
	private KfStartHelper helper;

	/**
	 * Fetches the profile with argument 1 and stores the user's id and name in Constants, where
	 * init reads them; errors are passed to showError.
	 */
	@SuppressLint("CheckResult")
	private void initMyInfos() {
		//获取个人信息
		RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
				.getMyInfo(1).compose(RxUtil.rxSchedulerHelper()).subscribe(new Consumer<MyInfoBean>() {
			@Override
			public void accept(MyInfoBean data) {
				// A null user leaves the earlier Constants values untouched.
				if (data.getData().getUser() != null) {
					Constants.user_ids = data.getData().getUser().getId();
					Constants.user_name = data.getData().getUser().getUsername();
				}
			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) {
				showError(HttpFailResponse.INSTANCE
						.exceptionInfo(throwable, MyApplication.getInstance(), MainActivity.this));
			}
		});
	}

	/**
	 * Rebuilds the tab host from every MainTab value in enum order; each tab is tagged with its
	 * name string, so setCurrentTabByTag and the fragment lookup in intentMainActivityEvent can
	 * find it.
	 */
	private void addTabs() {
		mainTabs = MainTab.values();
		int count = mainTabs.length;
		// 把之前所有状态重置
		tabHost.setCurrentTab(0);
		tabHost.clearAllTabs();
		for (int i = 0; i < count; i++) {
			MainTab mainTab = mainTabs[i];
			TabHost.TabSpec tab = tabHost.newTabSpec(getResources().getString(mainTab.getResName()));
			Log.e("tab", tab.getTag());
			// Each tab inflates its own indicator, with the icon drawn above the title text.
			View indicator = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tab_indicator, null);
			TextView title = indicator.findViewById(R.id.tab_title);
			Drawable drawable = this.getResources().getDrawable(mainTab.getResIcon());
			title.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);

			title.setText(getString(mainTab.getResName()));
			tab.setIndicator(indicator);
			Bundle bundle = new Bundle();
			// Each fragment gets a "key" argument made of "content: " plus its tab name.
			bundle.putString("key", "content: " + getString(mainTab.getResName()));
			tabHost.addTab(tab, mainTab.getClz(), bundle);
		}
		isUpLevel = false;
	}

	/**
	 * Same build as addTabs but for MainTab2. It also keeps each title view in mTitle and tags the
	 * host with the loop index, so both end at the last tab (index count - 1).
	 */
	private void addTabs2() {
		mainTabs2 = MainTab2.values();
		int count = mainTabs2.length;
		tabHost.setCurrentTab(0);
		tabHost.clearAllTabs();
		for (int i = 0; i < count; i++) {
			MainTab2 mainTab = mainTabs2[i];
			TabHost.TabSpec tab = tabHost.newTabSpec(getResources().getString(mainTab.getResName()));
			Log.e("tab", tab.getTag());
			View indicator = LayoutInflater.from(getApplicationContext()).inflate(R.layout.tab_indicator, null);
			mTitle = indicator.findViewById(R.id.tab_title);
			Drawable drawable = this.getResources().getDrawable(mainTab.getResIcon());
			mTitle.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
			mTitle.setText(getString(mainTab.getResName()));

			tab.setIndicator(indicator);
			Bundle bundle = new Bundle();
			bundle.putString("key", "content: " + getString(mainTab.getResName()));
			tabHost.addTab(tab, mainTab.getClz(), bundle);
			tabHost.setTag(i);
		}
	}

	/**
	 * Registers an update listener. When a build is reported, it compares that build's version
	 * code with the installed one and, if newer, shows a dialog whose confirm button opens a
	 * download page.
	 */
	private void autoUpdate() {
		PgyUpdateManager.register(MainActivity.this, new UpdateManagerListener() {
			@Override
			public void onUpdateAvailable(final String result) {
				final AppBean appBean = getAppBeanFromString(result);
				// A missing bean or an empty version code returns early, so parseInt below never
				// gets an empty string.
				if (appBean == null || TextUtils.isEmpty(appBean.getVersionCode())) {
					return;
				}
				// Only a strictly higher number shows the dialog: remote 12 against installed 11
				// shows it, 11 against 11 does not.
				if (Integer.parseInt(appBean.getVersionCode()) > Util.getVersionCode(MainActivity.this.getApplicationContext())) {
					final AlertDialog dialog = new AlertDialog.Builder(MainActivity.this).create();
					View layout = View.inflate(MainActivity.this, R.layout.dialog_update, null);
					dialog.setView(layout);
					// Tapping outside closes the dialog, the same as cancel.
					dialog.setCanceledOnTouchOutside(true);
					dialog.show();
					TextView confirm = layout.findViewById(R.id.tv_confirm);
					TextView cancel = layout.findViewById(R.id.tv_cancel);
					confirm.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Uri uri = Uri.parse("https://www.pgyer.com/xmEZ");
							Intent intent = new Intent(Intent.ACTION_VIEW, uri);
							startActivity(intent);
							dialog.dismiss();
						}
					});
					cancel.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							dialog.dismiss();
						}
					});

				}
			}

			@Override
			public void onNoUpdateAvailable() {
				MLog.e("");
			}
		});
	}

	/**
	 * Two-press exit. A press shows a hint toast and records the time. A second press within 2000
	 * ms closes every managed activity and deletes the stored level, distribution and user flags,
	 * so the next start reads the defaults. For example, presses at 0 and 1500 ms exit, while
	 * presses at 0 and 2500 ms only show the hint again.
	 */
	private void exit() {
		if ((System.currentTimeMillis() - exitTime) > 2000) {
			Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
			exitTime = System.currentTimeMillis();
		} else {
			ActivityManager.getInstance().exit();
			SpUtils.delete(MainActivity.this, "levelId");
			SpUtils.delete(MainActivity.this, "isDistribution");
			SpUtils.delete(MainActivity.this, "isuser");
		}
	}

	/**
	 * Starts the customer-service chat with the user name and id that the profile requests stored
	 * in Constants; helper must already exist and those values should be loaded.
	 */
	private void init() {
		String groupid = "YOUR_KF_ACCESS_ID";
		helper.initSdkChat("com.m7.imkf.KEFU_NEW_MSG", groupid, Constants.user_name, "" + Constants.user_ids);//初始化sdk

	}

	/**
	 * Fetches the referrer and posts its phone as a sticky event, so subscribers that register
	 * later still receive the latest value.
	 */
	@SuppressLint("CheckResult")
	private void initSuperiorsInfos() {
		RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class).superiorsInfo()
				.compose(RxUtil.rxSchedulerHelper()).subscribe(new Consumer<SuperiorsInfos>() {
			@Override
			public void accept(SuperiorsInfos superiorsInfos) {
				String phone = superiorsInfos.getData().getPhone();
				EventBus.getDefault().postSticky(new PhoneEvent(phone));
			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) {
				showError(HttpFailResponse.INSTANCE
						.exceptionInfo(throwable, MyApplication.getInstance(), MainActivity.this));
			}
		});
	}

	/**
	 * Profile request used for level 0 and for non-distribution level 1; unlike initMyInfos it
	 * reads the id and name directly from data, with no null check on the user.
	 */
	@SuppressLint("CheckResult")
	private void initUserInfo() {
		RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class).getMyInfos()
				.compose(RxUtil.rxSchedulerHelper()).subscribe(new Consumer<MyInfos>() {
			@Override
			public void accept(MyInfos data) {
				Constants.user_ids = data.getData().getId();
				Constants.user_name = data.getData().getUsername();
			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) {
				showError(HttpFailResponse.INSTANCE
						.exceptionInfo(throwable, MyApplication.getInstance(), MainActivity.this));
			}
		});
	}

	//升级成功刷新页面
	@SuppressLint("CheckResult")
	private void initUserInfos() {
		// Refetches the level, stores it in preferences and rebuilds the tabs for it. Success and
		// failure both clear isUpLevel, so onResume does not repeat the request.
		RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class).getUserInfos()
				.compose(RxUtil.rxSchedulerHelper()).subscribe(new Consumer<UserInfos>() {
			@Override
			public void accept(UserInfos data) {
				levelId = data.getData().getUser().getLevel_id();
				SpUtils.putInt(MainActivity.this, "levelId", levelId);
				initView(levelId);
				isUpLevel = false;
			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) {
				showError(HttpFailResponse.INSTANCE
						.exceptionInfo(throwable, MyApplication.getInstance(), MainActivity.this));
				isUpLevel = false;
			}
		});
	}

	/**
	 * A denied permission only shows a toast; a grant does nothing further.
	 */
	private void requestAllPermission() {
		MyPermissionManage
				.getInstance().myPermissionAllRequest(MainActivity.this, new MyPermissionManage.MyPermissionResultAction() {
			@Override
			public void onGranted() {

			}

			@Override
			public void onDeied(String permission) {
				Util.showTextToast(App.INSTANCE, "乐享需要权限，请进入设置打开！");
			}
		});
	}

	private void setCostomMsg(String msg) {

		MLog.e("极光推送：", msg);
	}

	/**
	 * Acts only once the MainTab2 set exists. If the current tab is 0 or 1, the stored title shows
	 * the distribution or the retail label according to isDis; otherwise it shows the retail
	 * label. Each loop pass writes the same value, so the result depends only on the current tab.
	 */
	private void upDateTab(FragmentTabHost mTabHost) {
		if (mainTabs2 != null) {
			for (int i = 0; i < mTabHost.getTabWidget().getChildCount(); i++) {
				if (mTabHost.getCurrentTab() == 0 || mTabHost.getCurrentTab() == 1) {
					if (isDis) {
						mTitle.setText("分销中心");
					} else {
						mTitle.setText("零售中心");
					}
				} else {
					mTitle.setText("零售中心");
				}
			}
		}
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		if (layoutsView != null) {
			layoutsView.initTopLayoutsView();
		}

		// The check avoids a second registration, which EventBus rejects with an exception, if
		// initViews runs again.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		// On first run these read the defaults -1, false and 0.
		levelId = SpUtils.getInt(this, "levelId", -1);
		isDistribution = SpUtils.getBoolean(this, "isDistribution", false);
		is_user = SpUtils.getInt(this, "isuser",
				0);
		MLog.e("levelId==", "" + levelId);
		// Tabs are built from the stored level before any network reply arrives.
		initView(levelId);
		initSuperiorsInfos();//获取推荐人信息
		requestAreaData();//获取省市区数据
		// Level 0 or non-distribution level 1 use initUserInfo; levels 2 to 5 or distribution
		// level 1 use initMyInfos; any other level, such as -1, requests neither.
		if (levelId == 0) {
			initUserInfo();
		} else if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {
			initMyInfos();
		} else if (levelId == 1 && isDistribution) {
			initMyInfos();
		} else if (levelId == 1 && !isDistribution) {
			initUserInfo();
		}

		requestAllPermission();
		// When PermissionUtils reports storage writing as always denied, it asks again with
		// request code 17; a denial then shows a toast and closes this screen after 2000 ms.
		if (PermissionUtils.hasAlwaysDeniedPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			PermissionUtils.requestPermissions(MainActivity.this, 17, new String[]
					{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.OnPermissionListener() {
				@Override
				public void onPermissionGranted() {

				}

				@Override
				public void onPermissionDenied(String[] deniedPermissions) {
					Toast.makeText(MainActivity.this, R.string.notpermession, Toast.LENGTH_SHORT).show();
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							finish();
						}
					}, 2000);
				}
			});
		}
		// Created last, so init cannot be called from the steps above.
		helper = new KfStartHelper(MainActivity.this);
	}

	@Override
	protected void setContentLayout() {
		setContentView(R.layout.activity_main);
	}

	/**
	 * Attaches the tab host to the fragment manager with flt_realcontent as the content area, then
	 * picks the tab set: MainTab2 when the level is 0 or 1 or is_user is 0, and MainTab for levels
	 * 2 to 5 otherwise. For example, level 3 with is_user 0 still gets MainTab2, because the first
	 * condition matches.
	 */
	public void initView(int levelId) {
		tabHost.setup(this, getSupportFragmentManager(), R.id.flt_realcontent);
		// Dividers are hidden only above API 10.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
			tabHost.getTabWidget().setShowDividers(LinearLayout.SHOW_DIVIDER_NONE);
		}
		if (levelId == 0 || levelId == 1 || is_user == 0) {
			addTabs2();
		} else if (levelId == 2 || levelId == 3 || levelId == 4 || levelId == 5) {
			addTabs();
		}
	}

	@Subscribe
	public void intentMainActivityEvent(BooleanObjectEvent event) {
		// The current tab's fragment is detached and attached again, so the personal centre builds
		// its view anew in the mode just stored.
		if (event != null) {
			// Stored before upDateTab, which reads it to pick the label.
			isDis = event.isDistribution();
			upDateTab(tabHost);
			FragmentTransaction ft = fragmentManager.beginTransaction();
			// The fragment is found by the current tab's tag, which is the tab's name string given
			// in addTabs or addTabs2.
			Fragment centre = fragmentManager.findFragmentByTag(tabHost.getCurrentTabTag());
			ft.detach(centre);
			ft.attach(centre);
			ft.commit();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the registrations for the local receiver, EventBus and the update listener.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
		EventBus.getDefault().unregister(this);
		PgyUpdateManager.unregister();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
		// Back opens the home screen and consumes the key, so this activity stays in the
		// background instead of finishing; other keys go to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent backHome = new Intent(Intent.ACTION_MAIN);
			backHome.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			backHome.addCategory(Intent.CATEGORY_HOME);
			startActivity(backHome);
			return true;
		} else {
			ret = super.onKeyDown(keyCode, event);
		}
		return ret;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		if (intent != null) {
			// A "positions" extra selects a tab by its index in whichever tab set was built, using
			// the tab's name as the tag; a missing extra or -1 leaves the current tab unchanged.
			int position = intent.getIntExtra("positions", -1);
			if (position != -1) {
				if (mainTabs != null) {
					Log.e("tab", getResources().getString(mainTabs[position].getResName()));
					tabHost.setCurrentTabByTag(getResources().getString(mainTabs[position].getResName()));
				} else if (mainTabs2 != null) {
					Log.e("tab", getResources().getString(mainTabs2[position].getResName()));
					tabHost.setCurrentTabByTag(getResources().getString(mainTabs2[position].getResName()));
				}
			}
		}
	}

	@Override
	protected void onPause() {
		isForeground = false;
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		isForeground = true;
		// A pending level change from UpdateMainTabEvent refetches the level and rebuilds the
		// tabs.
		if (isUpLevel) {
			initUserInfos();
		}

	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	//接收自定义消息
	public class MessageReceiver extends BroadcastReceiver {

		/**
		 * For the message action, it formats the message and extras into "message : ..." lines and
		 * logs them through setCostomMsg; any exception raised here is ignored.
		 */
		@Override
		public void onReceive(Context context, Intent intent) {
			try{
				if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
					String messge = intent.getStringExtra(KEY_MESSAGE);
					String extras = intent.getStringExtra(KEY_EXTRAS);
					StringBuilder showMsg = new StringBuilder();
					showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
					// The extras line is added only when extras is not empty.
					if (!ExampleUtil.isEmpty(extras)) {
						showMsg.append(KEY_EXTRAS + " : " + extras + "\n");
					}
					setCostomMsg(showMsg.toString());
				}
			}catch (Exception e){

			}

		}
	}

	//for receive customer msg from jpush server
	public void registerMessageReceiver() {
		// Registers with the local broadcast manager at high priority for the message action;
		// onDestroy unregisters the same receiver.
		mMessageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		filter.addAction(MESSAGE_RECEIVED_ACTION);
		LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
	}


	/**
	 * Stores the area data in Constants.areaDataBean and hides the loading indicator on success
	 * and on failure alike.
	 */
	public void requestAreaData() {
		RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
				.getAreaData().compose(RxUtil.rxSchedulerHelper()).subscribe(new Consumer<AreaDataBean>() {
			@Override
			public void accept(AreaDataBean data) {
				hideLoading();
				Constants.areaDataBean = data;
			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(Throwable throwable) {
				hideLoading();
				showError(HttpFailResponse.INSTANCE
						.exceptionInfo(throwable, MyApplication.getInstance(), MainActivity.this));
			}
		});
	}

	@Override
	public void showSuccess(String msg) {

	}

	@Override
	public void showError(String msg) {

	}

	@Override
	public void tokenFailed() {

	}

	@Subscribe
	public void updateMainTabEvent(UpdateMainTabEvent event) {
		// Only sets the flag; the refetch waits for the next onResume, so a change posted while
		// this screen is showing takes effect after it next resumes.
		if (event != null) {
			isUpLevel = true;
		}
	}
}
