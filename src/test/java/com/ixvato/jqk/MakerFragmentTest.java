/*
 * Checks that each tile on the 营销 tab opens the right screen. The learning entries open
 * LearningCenterListActivity with a category id and, for five of them, the tile's label as
 * item_title. The tool tiles each open their own activity. Both tests log in as a partner-level
 * account, select the second tab, and click each tile in turn on the same MainActivity.
 */
package com.ixvato.jqk;

import android.content.Intent;
import android.widget.TabWidget;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The 营销 tab's learning entries open LearningCenterListActivity on the category at their position. */
public class MakerFragmentTest extends AppTestCase {

    @Test
    public void learningEntriesOpenTheirCategory() throws Exception {
        // Index 1 is 营销 only for levels 2 to 5, so a partner-level account is used.
        MainActivity main = LoginActivityTest.logIn(LoginActivityTest.loginScreen(), "13800000003", "jqk12345");
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(1).performClick();
        settle();
        click(main, R.id.llt_market_knowledge);
        // The ids are the category numbers the screen passes on: 4 here, 7 for the materials check
        // below.
        assertEquals(4, next(LearningCenterListActivity.class).getIntent().getIntExtra("id", -1));
        click(main, R.id.rlt_check_materials);
        assertEquals(7, next(LearningCenterListActivity.class).getIntent().getIntExtra("id", -1));
        int[] entries = {R.id.llt_product_knowledge, R.id.llt_dealers_system, R.id.llt_sign_up_for_training,
                R.id.llt_faq, R.id.llt_system_operating_instruction};
        // The ids, entries and labels arrays are parallel: entry i must send ids[i] and the text
        // of labels[i].
        int[] ids = {1, 2, 3, 5, 6};
        int[] labels = {R.id.tv_product_knowledge, R.id.tv_dealers_system, R.id.tv_sign_up_for_training,
                R.id.tv_faq, R.id.tv_system_operating_instruction};
        for (int i = 0; i < entries.length; i++) {
            assertTrue(main.findViewById(entries[i]).isShown());
            click(main, entries[i]);
            Intent opened = next(LearningCenterListActivity.class).getIntent();
            assertEquals(ids[i], opened.getIntExtra("id", -1));
            // item_title is compared with the label shown on the tile, so a changed label string
            // still passes as long as both agree.
            assertEquals(((android.widget.TextView) main.findViewById(labels[i])).getText().toString(), opened.getStringExtra("item_title"));
        }
    }

    @Test
    public void toolTilesOpenTheirScreens() throws Exception {
        MainActivity main = LoginActivityTest.logIn(LoginActivityTest.loginScreen(), "13800000002", "jqk12345");
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(1).performClick();
        settle();
        int[] tiles = {R.id.llt_article_promote, R.id.llt_picture_material, R.id.llt_offline_material,
                R.id.llt_marketing_tools, R.id.llt_place_booking, R.id.llt_friend_circle_material};
        Class<?>[] screens = {ArticlePromoteActivity.class, PictureMaterialActivity.class, OfflineMaterialActivity.class,
                MarketingToolsActivity.class, PlaceBookingActivity.class, FriendCircleMaterialActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            assertTrue(main.findViewById(tiles[i]).isShown());
            click(main, tiles[i]);
            // asSubclass turns Class<?> into a Class of an Activity subtype, which next()
            // requires.
            next(screens[i].asSubclass(android.app.Activity.class));
        }
    }
}
