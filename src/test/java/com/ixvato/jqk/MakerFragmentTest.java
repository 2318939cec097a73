package com.ixvato.jqk;

import android.widget.TabWidget;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The 营销 tab's learning entries open LearningCenterListActivity on the category at their position. */
public class MakerFragmentTest extends AppTestCase {

    @Test
    public void learningEntriesOpenTheirCategory() throws Exception {
        MainActivity main = LoginActivityTest.logIn(LoginActivityTest.loginScreen(), "13800000003", "jqk12345");
        ((TabWidget) main.findViewById(android.R.id.tabs)).getChildTabViewAt(1).performClick();
        settle();
        click(main, R.id.llt_market_knowledge);
        assertEquals(4, next(LearningCenterListActivity.class).getIntent().getIntExtra("id", -1));
        click(main, R.id.rlt_check_materials);
        assertEquals(7, next(LearningCenterListActivity.class).getIntent().getIntExtra("id", -1));
    }
}
