/*
 * Tests the personal centre tab of MainActivity for a guest and for accounts whose levels run from
 * ordinary user to board member. It uses login, main and tab from MaterialTestCase. The helpers
 * find the RetailFragment view that is shown, wait for loaded texts, and read grid labels from the
 * adapter's item maps. They click grid items by label and check which screen, if any, starts. An
 * account is switched by logging out through PersonalInfoActivity and logging the next account in.
 */
package com.ixvato.jqk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.ixvato.jqk.fragment.RetailFragment;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The personal centre (RetailFragment): header, counts, income, business phone and entries, per level. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RetailFragmentTest extends MaterialTestCase {

    @Test
    public void aGuestReadsTheLoginPromptAndEveryEntryAsksForLogin() throws Exception {
        // Starts as a guest with no intent.
        open(SplashingActivity.class, null);
        main = next(MainActivity.class);
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(2).performClick();
        // Tab 2 was just chosen, so centre() settles and returns its shown view.
        View centre = centre();
        showsText(centre, R.id.tv_nickyname, "暂无昵称");
        View header = centre.findViewById(R.id.rlt_user_des);
        // The login prompt inside the guest header.
        TextView prompt = findText(centre.findViewById(R.id.rlt_show_login), "点击头像登录");
        assertTrue(prompt.isShown());
        // Measured at phone width with an unspecified height, so the header's own content sets its
        // height. It is then laid out at that height.
        header.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        header.layout(0, 0, 1080, header.getMeasuredHeight());
        // The prompt must not overlap the nickname or the invite text. Both are compared as
        // rectangles in the header's coordinates.
        assertFalse(Rect.intersects(within(header, prompt), within(header, centre.findViewById(R.id.tv_nickyname))));
        assertFalse(Rect.intersects(within(header, prompt), within(header, centre.findViewById(R.id.tv_invite_code))));
        assertFalse(centre.findViewById(R.id.rlt_business_income).isShown());
        assertFalse(centre.findViewById(R.id.rlt_business_phone).isShown());

        assertEquals(Arrays.asList("手机", "邮箱", "购物车", "地址管理"), labels(centre, R.id.gv_other));
        // Even for a guest, the 待发货 entry passes position 2 on to the login screen.
        assertEquals(2, opens(centre, R.id.gv_my_order, "待发货", LoginActivity.class).getIntExtra("position", -1));
        // Every entry of the other grid sends a guest to LoginActivity.
        for (String label : labels(centre, R.id.gv_other)) {
            opens(centre, R.id.gv_other, label, LoginActivity.class);
        }
        // The all-orders link, the settings, the messages and the head picture also lead a guest
        // to login.
        for (int id : new int[]{R.id.tv_check_all_order, R.id.llt_setting, R.id.llt_msg, R.id.civ_headview}) {
            tap(centre.findViewById(id));
            next(LoginActivity.class);
        }
    }

    @Test
    public void levelZeroWithAndWithoutASuperior() throws Exception {
        // An ordinary user whose business phone is the number 13800000002, which the test expects
        // to see.
        login("13800000000");
        View centre = centre();
        showsText(centre, R.id.tv_nickyname, "陈小姐");
        assertEquals("普通用户", text(centre, R.id.tv_type));
        assertEquals("这家伙很懒，什么都没留下...", text(centre, R.id.tv_invite_code));
        showsText(centre, R.id.tv_phone, "13800000002");
        assertTrue(centre.findViewById(R.id.rlt_business_phone).isShown());
        assertFalse(centre.findViewById(R.id.rlt_business_income).isShown());

        // The three order entries pass positions 1, 2 and 3 to RetailOrderActivity.
        assertEquals(1, opens(centre, R.id.gv_my_order, "待付款", RetailOrderActivity.class).getIntExtra("position", -1));
        assertEquals(2, opens(centre, R.id.gv_my_order, "待发货", RetailOrderActivity.class).getIntExtra("position", -1));
        assertEquals(3, opens(centre, R.id.gv_my_order, "待收货", RetailOrderActivity.class).getIntExtra("position", -1));
        tap(centre.findViewById(R.id.tv_check_all_order));
        next(RetailOrderActivity.class);
        assertEquals(Arrays.asList("手机", "邮箱", "购物车", "地址管理", "分销中心"), labels(centre, R.id.gv_other));
        opens(centre, R.id.gv_other, "手机", ChangePhoneActivity.class);
        opens(centre, R.id.gv_other, "邮箱", BindingEmailActivity.class);
        opens(centre, R.id.gv_other, "购物车", ShoppingCarActivity.class);
        // The address entry passes addAdress 0.
        assertEquals(0, opens(centre, R.id.gv_other, "地址管理", LocationManageActivity.class).getIntExtra("addAdress", -1));
        // For this account, 分销中心 carries parent_id 4. For the account without a superior at 734,
        // 邀请码 carries 0.
        assertEquals(4, opens(centre, R.id.gv_other, "分销中心", DistributionCenterActivity.class).getIntExtra("parent_id", -1));
        tap(centre.findViewById(R.id.llt_msg));
        next(MsgListActivity.class);
        tap(centre.findViewById(R.id.civ_headview));
        next(PersonalInfoActivity.class);

        // Switches to an e-mail account that shows no superior's phone.
        logInAgain(centre, "newbie@example.com");
        centre = centre();
        showsText(centre, R.id.tv_nickyname, "暂无昵称");
        assertFalse(centre.findViewById(R.id.rlt_business_phone).isShown());
        assertEquals(Arrays.asList("手机", "邮箱", "购物车", "地址管理", "邀请码"), labels(centre, R.id.gv_other));
        // For this account the phone entry opens BindPhoneActivity rather than
        // ChangePhoneActivity.
        opens(centre, R.id.gv_other, "手机", BindPhoneActivity.class);
        assertEquals(0, opens(centre, R.id.gv_other, "邀请码", DistributionCenterActivity.class).getIntExtra("parent_id", -1));
    }

    @Test
    public void levelOneRetailAndDistribution() throws Exception {
        // An account of the 准代理 type.
        login("13800000001");
        View centre = centre();
        showsText(centre, R.id.tv_nickyname, "冯准代");
        assertEquals("准代理", text(centre, R.id.tv_type));
        showsText(centre, R.id.tv_phone, "13800000002");
        assertTrue(centre.findViewById(R.id.rlt_business_phone).isShown());
        assertFalse(centre.findViewById(R.id.rlt_business_income).isShown());
        assertTrue(centre.findViewById(R.id.gv_my_order).isShown());

        // 分销中心 starts no screen here; the same tab then shows the distribution view, so screen is
        // null.
        opens(centre, R.id.gv_other, "分销中心", null);
        // Looked up again after the switch, because centre() returns whichever fragment view is
        // shown now.
        View distribution = centre();
        showsText(distribution, R.id.tv_invite_code, "JQK100005");
        assertTrue(distribution.findViewById(R.id.rlt_business_income).isShown());
        assertEquals("¥0.00", text(distribution, R.id.tv_earning));
        assertEquals("0", text(distribution, R.id.tv_retail_order));
        assertFalse(distribution.findViewById(R.id.gv_my_order).isShown());
        assertEquals(Arrays.asList("钱包管理", "订货", "我的订货", "地址管理", "常见问题", "零售中心"), labels(distribution, R.id.gv_grant_agency));
        opens(distribution, R.id.gv_grant_agency, "钱包管理", MyWalletActivity.class);
        opens(distribution, R.id.gv_grant_agency, "订货", BookingGoodsActivity.class);
        opens(distribution, R.id.gv_grant_agency, "我的订货", MyBookingGoodsActivity.class);
        opens(distribution, R.id.gv_grant_agency, "地址管理", LocationManageActivity.class);
        countTilesOpenTheirLists(distribution);
        ShadowToast.reset();
        // 常见问题 opens nothing and only shows a toast, so the toast was cleared first.
        opens(distribution, R.id.gv_grant_agency, "常见问题", null);
        assertEquals("此功能暂时关闭", toast());

        // Switches the tab back to its retail view, where the order grid shows again and the
        // agency grid hides.
        opens(distribution, R.id.gv_grant_agency, "零售中心", null);
        View retail = centre();
        assertTrue(retail.findViewById(R.id.gv_my_order).isShown());
        assertFalse(retail.findViewById(R.id.rlt_grant_agency).isShown());
        // After moving to the first tab, no personal centre view may be shown.
        tab(0);
        assertNull(shownCentre());
    }

    @Test
    public void levelsTwoToFive() throws Exception {
        // An account of the 市代理 type, which has earnings and order counts but no business phone.
        login("13800000002");
        View centre = centre();
        showsText(centre, R.id.tv_nickyname, "王市代");
        assertEquals("市代理", text(centre, R.id.tv_type));
        assertEquals("JQK100004", text(centre, R.id.tv_invite_code));
        assertEquals("¥534.00", text(centre, R.id.tv_earning));
        assertEquals("2", text(centre, R.id.tv_retail_order));
        assertEquals("0", text(centre, R.id.tv_retail_replacement_order));
        assertEquals("0", text(centre, R.id.tv_distribution_order));
        assertEquals("0", text(centre, R.id.tv_distribution_replacement_order));
        assertFalse(centre.findViewById(R.id.rlt_business_phone).isShown());
        assertFalse(centre.findViewById(R.id.gv_my_order).isShown());
        // This account gets only 指数. The account at 789 gets 分红 as well.
        assertEquals(Arrays.asList("指数"), labels(centre, R.id.gv_settle_accounts));

        logInAgain(centre, "13800000005");
        centre = centre();
        showsText(centre, R.id.tv_nickyname, "周董事");
        assertEquals("董事", text(centre, R.id.tv_type));
        opens(centre, R.id.gv_my_wallet, "充值", RechargeActivity.class);
        opens(centre, R.id.gv_my_wallet, "交易记录", TransactionRecordActivity.class);
        opens(centre, R.id.gv_my_wallet, "钱包管理", MyWalletActivity.class);
        opens(centre, R.id.gv_order_goods, "订货", BookingGoodsActivity.class);
        opens(centre, R.id.gv_order_goods, "我的订货", MyBookingGoodsActivity.class);
        opens(centre, R.id.gv_order_goods, "我的库存", MyInventoryActivity.class);
        opens(centre, R.id.gv_distribution_manage, "邀请伙伴", InvitePartnerActivity.class);
        opens(centre, R.id.gv_distribution_manage, "分销订单", DistributionOrderActivity.class);
        opens(centre, R.id.gv_distribution_manage, "分销伙伴", MyPartnerActivity.class);
        opens(centre, R.id.gv_deliver_goods, "发货", DeliverGoodsActivity.class);
        opens(centre, R.id.gv_deliver_goods, "我的发货", MyDeliverGoodsActivity.class);
        opens(centre, R.id.gv_deliver_goods, "地址管理", LocationManageActivity.class);
        assertEquals(Arrays.asList("分红", "指数"), labels(centre, R.id.gv_settle_accounts));
        opens(centre, R.id.gv_settle_accounts, "分红", DividendActivity.class);
        opens(centre, R.id.gv_settle_accounts, "指数", SalesIndexActivity.class);
        countTilesOpenTheirLists(centre);
        tap(centre.findViewById(R.id.llt_msg));
        next(MsgListActivity.class);
    }

    /**
     * The two arrays are parallel: tapping tiles[i] must start screens[i]. asSubclass gives next
     * the Activity type it needs.
     */
    private static void countTilesOpenTheirLists(View centre) throws Exception {
        int[] tiles = {R.id.rlt_distribution_order, R.id.rlt_distribution_replacement_order, R.id.rlt_retail_order,
                R.id.rlt_retail_replacement_order};
        Class<?>[] screens = {DistributionOrderActivity.class, DistributionReplacementOrderActivity.class,
                RetailOrderActivity.class, RetailReplacementOrderActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            tap(centre.findViewById(tiles[i]));
            next(screens[i].asSubclass(Activity.class));
        }
    }

    /** Logs out through the settings' profile and logs the account in again from LoginActivity. */
    private void logInAgain(View centre, String account) throws Exception {
        // The settings entry opens PersonalInfoActivity. Its quit button logs out and leads to
        // LoginActivity.
        tap(centre.findViewById(R.id.llt_setting));
        click(next(PersonalInfoActivity.class), R.id.btn_quit);
        logIn(next(LoginActivity.class), account);
    }

    /** The view of the personal centre that is shown. */
    private View centre() throws Exception {
        // Settles first so that a tab change or a refresh has finished before the views are
        // searched.
        settle();
        View shown = shownCentre();
        assertTrue("no personal centre shown", shown != null);
        return shown;
    }

    /** The view of the personal centre that is shown, or null when another tab is. */
    private View shownCentre() {
        // If more than one RetailFragment view were shown, the last one found would be returned.
        // The result is null when none is shown.
        View shown = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RetailFragment && fragment.getView() != null && fragment.getView().isShown()) {
                shown = fragment.getView();
            }
        }
        return shown;
    }

    private static void showsText(final View root, final int id, final String expected) throws Exception {
        // Waits for the loaded text, since it can arrive after the view is shown. The assert after
        // it reports the actual text if the wait runs out after 500 rounds.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return expected.equals(text(root, id));
            }
        });
        assertEquals(expected, text(root, id));
    }

    private static List<String> labels(View root, int gridId) {
        GridView grid = root.findViewById(gridId);
        List<String> labels = new ArrayList<>();
        // Labels come from the adapter's item maps under the key "text", not from the item views,
        // so items that have not been laid out still count.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            labels.add((String) ((Map<?, ?>) grid.getAdapter().getItem(i)).get("text"));
        }
        return labels;
    }

    /** Clicks the grid's item with the label and returns the intent of the screen it opens (none for a null screen). */
    private static Intent opens(View root, int gridId, String label, Class<? extends Activity> screen) throws Exception {
        GridView grid = root.findViewById(gridId);
        // The grid must be visible to a user, not just present in the view tree.
        assertTrue(label + " is not shown", grid.isShown());
        int i = labels(root, gridId).indexOf(label);
        assertTrue("no item " + label, i >= 0);
        // Builds a fresh item view from the adapter and clicks position i, with i also passed as
        // its id.
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        // With a screen given, next idles until a screen starts and checks its class, then returns
        // the intent that started it.
        return screen == null ? null : next(screen).getIntent();
    }

    /** The view's rectangle in the coordinates of the ancestor. */
    private static Rect within(View ancestor, View view) {
        // Begins with the view's own size at the origin, then adds each left and top offset on the
        // way up to the ancestor. For example, a view at left 20 inside a child at left 100 ends
        // up at left 120.
        Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
        for (View v = view; v != ancestor; v = (View) v.getParent()) {
            rect.offset(v.getLeft(), v.getTop());
        }
        return rect;
    }
}
