/*
 * Runs the full address-book cycle for a level-0 user, starting from the 地址管理 tile in the 零售中心
 * grid. One seeded address is extended by an added one, which is then edited, made the default and
 * used to outlive the deletion of the first. AddLocationActivity serves both adding and editing,
 * and the list screen is checked after each return. The private rowText helper reads a TextView
 * inside a given row.
 */
package com.ixvato.jqk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 地址管理 (LocationManageActivity, AddLocationActivity), from the 零售中心 tab of a level-0 user. */
public class LocationManageActivityTest extends StoreToolsTestCase {

    @Test
    public void addsEditsMakesDefaultAndDeletesAddresses() throws Exception {
        login("13800000000");
        layout(main);
        // The grid has to be shown before clickGridItem can find the tile by its label.
        assertTrue(main.findViewById(R.id.gv_other).isShown());
        clickGridItem(R.id.gv_other, "地址管理");
        LocationManageActivity list = next(LocationManageActivity.class);
        settle();
        RecyclerView rows = list.findViewById(R.id.rlv_receiver_list);
        // The seed account starts with exactly one address, so the new one lands at position 1.
        assertEquals(1, rows.getAdapter().getItemCount());

        tap(list, R.id.btn_add_address);
        AddLocationActivity add = next(AddLocationActivity.class);
        assertEquals("新增收货地址", text(add, R.id.tv_title));
        type(add, R.id.et_phone, "13900000000");
        type(add, R.id.et_address, "文三路1号");
        // Phone and street are filled but the name is not, so save is refused with a toast and the
        // screen stays open.
        assertEquals("请输入收货人姓名", tapToast(add, R.id.btn_save));
        assertFalse(add.isFinishing());
        type(add, R.id.et_consignee, "张三");
        tap(add, R.id.rlt_region);
        settle();
        // The three picks, one for each step of the region chooser that rlt_region opens, build
        // the province-city-district text checked below.
        pick(1);
        pick(0);
        pick(1);
        assertEquals("浙江省杭州市西湖区", text(add, R.id.tv_region));
        assertEquals("保存成功", tapToast(add, R.id.btn_save));
        // Back on the list, the new address is row 1, and its full address joins the region text
        // and the street.
        back(add, list);
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("浙江省杭州市西湖区文三路1号", rowText(rows, 1, R.id.tv_address));

        // tv_edit reopens AddLocationActivity in edit mode, with the title changed and the fields
        // prefilled from the row.
        tap(row(rows, 1).findViewById(R.id.tv_edit));
        AddLocationActivity edit = next(AddLocationActivity.class);
        settle();
        assertEquals("编辑收货地址", text(edit, R.id.tv_title));
        assertEquals("张三", text(edit, R.id.et_consignee));
        assertEquals("浙江省杭州市西湖区", text(edit, R.id.tv_region));
        type(edit, R.id.et_consignee, "李四");
        assertEquals("保存成功", tapToast(edit, R.id.btn_save));
        back(edit, list);
        assertEquals("李四", rowText(rows, 1, R.id.tv_name));

        assertEquals("设为默认", rowText(rows, 1, R.id.tv_default));
        // Making row 1 the default moves the 默认地址 label to it and turns row 0 back to 设为默认, so
        // only one row is default at a time.
        tap(row(rows, 1).findViewById(R.id.llt_default));
        settle();
        assertEquals("默认地址", rowText(rows, 1, R.id.tv_default));
        assertEquals("设为默认", rowText(rows, 0, R.id.tv_default));

        // Deleting goes through a confirmation dialog; the row is removed only after tv_confirm is
        // tapped.
        tap(row(rows, 0).findViewById(R.id.tv_delete));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("确定删除该地址？", ((TextView) dialog.findViewById(R.id.tv_names)).getText().toString());
        tap(dialog.findViewById(R.id.tv_confirm));
        settle();
        assertEquals(1, rows.getAdapter().getItemCount());
        // The remaining row is the edited address, now at position 0.
        assertEquals("李四", rowText(rows, 0, R.id.tv_name));
    }

    /**
     * The row must already be laid out by the RecyclerView; row() locates the view for the
     * position.
     */
    private static String rowText(RecyclerView rows, int position, int id) {
        return ((TextView) row(rows, position).findViewById(id)).getText().toString();
    }
}
