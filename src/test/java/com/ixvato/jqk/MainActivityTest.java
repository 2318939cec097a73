/*
 * Covers how MainActivity adapts to who is logged in. It checks the tab names for level 3 and
 * level 0, the user id, name, superior's phone and region data loaded after login, and the
 * positions extra that selects a tab. It also covers the storage-permission request, which keeps
 * the screen open while pending and closes it after a refusal. The login steps reuse
 * LoginActivityTest's static helpers, and global state in Constants and EventBus's sticky events
 * is reset before it is checked.
 */
package com.ixvato.jqk;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;

import com.ixvato.jqk.constants.Constants;
import com.ixvato.jqk.eventbus.PhoneEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity: the tab set of the user's level, the identity, superior's phone and regions it loads, and the positions extra. */
public class MainActivityTest extends AppTestCase {

    @Test
    public void levelThreeGetsThePartnerTabsAndLevelZeroTheCustomerTabs() throws Exception {
        MainActivity main = LoginActivityTest.logIn(LoginActivityTest.loginScreen(), "13800000003", "jqk12345");
        // The level-3 account gets three tabs, the last being 分销中心 rather than 零售中心.
        assertEquals(Arrays.asList("商城", "营销", "分销中心"), tabNames(main));
        LoginActivityTest.clickHead(main);
        PersonalInfoActivity info = next(PersonalInfoActivity.class);
        // Quitting from PersonalInfoActivity logs out and leads to LoginActivity, where the
        // level-0 account logs in next.
        click(info, R.id.btn_quit);
        main = LoginActivityTest.logIn(next(LoginActivity.class), "13800000000", "jqk12345");
        assertEquals(Arrays.asList("商城", "学习", "零售中心"), tabNames(main));
    }

    @Test
    public void loadsTheIdentityTheSuperiorsPhoneAndTheRegions() throws Exception {
        // These values are static and may be left set by an earlier test, so they are cleared
        // before waiting for this login to refill them.
        Constants.user_ids = 0;
        Constants.areaDataBean = null;
        EventBus.getDefault().removeStickyEvent(PhoneEvent.class);
        LoginActivityTest.logIn(LoginActivityTest.loginScreen(), "13800000003", "jqk12345");
        // The three loads finish in any order, so the loop waits until all of them are set rather
        // than asserting after one settle.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return Constants.user_ids != 0 && Constants.areaDataBean != null
                        && EventBus.getDefault().getStickyEvent(PhoneEvent.class) != null;
            }
        });
        assertEquals(3, Constants.user_ids);
        assertEquals("郑省代", Constants.user_name);
        // The superior's phone arrives as a sticky PhoneEvent, so it can be read after it was
        // posted.
        assertEquals("13800000004", EventBus.getDefault().getStickyEvent(PhoneEvent.class).getPhone());
        assertEquals("北京市", Constants.areaDataBean.getList().get(0).getCity().get(0).getName());
    }

    @Test
    public void thePositionsExtraSelectsATab() throws Exception {
        open(SplashingActivity.class, null);
        MainActivity main = next(MainActivity.class);
        // Calling onNewIntent directly delivers the extra to the running screen; positions 2
        // selects the third tab, whose tag for a guest is 零售中心.
        main.onNewIntent(new Intent(main, MainActivity.class).putExtra("positions", 2));
        FragmentTabHost tabs = main.findViewById(android.R.id.tabhost);
        assertEquals("零售中心", tabs.getCurrentTabTag());
    }

    @Test
    public void staysOpenWhileTheStoragePermissionIsAsked() throws Exception {
        open(SplashingActivity.class, null);
        MainActivity guest = next(MainActivity.class);
        // Three seconds of looper time pass with the permission still unanswered, and the screen
        // must not close on its own.
        shadowOf(guest.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(guest.isFinishing());
        LoginActivityTest.clickHead(guest);
        MainActivity user = LoginActivityTest.logIn(next(LoginActivity.class), "13800000003", "jqk12345");
        shadowOf(user.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(user.isFinishing());
        // The no-permission toast must not appear for a guest or for a logged-in user while the
        // request is pending.
        assertFalse(ShadowToast.showedToast(user.getString(R.string.notpermession)));
    }

    @Test
    public void aRefusedStoragePermissionClosesIt() throws Exception {
        open(SplashingActivity.class, null);
        MainActivity main = next(MainActivity.class);
        // The permission request is held by a fragment tagged PermissionUtils, so the denial is
        // delivered straight to it.
        Fragment request = main.getSupportFragmentManager().findFragmentByTag("PermissionUtils");
        request.onRequestPermissionsResult(17, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(ShadowToast.showedToast(main.getString(R.string.notpermession)));
        // The screen shows the toast at once but finishes only after a delay, hence the idle
        // before checking isFinishing.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(main.isFinishing());
    }
}
