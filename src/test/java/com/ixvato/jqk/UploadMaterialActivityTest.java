/*
 * Walks a maker account from the marketing tools into its material list and checks the category
 * tabs and how many materials a page holds. It then edits one material's text, category and
 * pictures, and checks the list after submitting. Native graphics mode lets the Bitmap used as the
 * picked photo really be encoded as a JPEG. addPicture() plays the parts outside the app: it
 * grants storage permission and answers the gallery pick with a file in the cache directory. It
 * also binds a Robolectric-built UploadImgLocalService so the upload runs inside the test.
 */
package com.ixvato.jqk;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.ixvato.jqk.service.UploadImgLocalService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** 我的素材 (UploadMaterialActivity) and editing one in UploadMaterialDetailActivity. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UploadMaterialActivityTest extends MaterialTestCase {

    @Test
    public void editsAMaterialsTextCategoryAndPictures() throws Exception {
        tap(makerTab("13800000005"), R.id.llt_marketing_tools);
        tap(next(MarketingToolsActivity.class), R.id.llt_my_material);
        UploadMaterialActivity mine = next(UploadMaterialActivity.class);
        settle();
        // Page 0 lists every material, four in all, and page 3 of the five tabs is the 减脂知识
        // category with one material.
        showPage(mine, R.id.tab_viewpager, 0);
        TabLayout tabs = mine.findViewById(R.id.tablayout);
        assertEquals(5, tabs.getTabCount());
        assertEquals("减脂知识", tabs.getTabAt(3).getText().toString());
        assertEquals(4, materials(mine, 0).getAdapter().getItemCount());
        showPage(mine, R.id.tab_viewpager, 3);
        assertEquals(1, materials(mine, 3).getAdapter().getItemCount());

        // Opens the editor of the only material in that category, which loads its text and
        // category.
        tap(row(materials(mine, 3), 0).findViewById(R.id.tv_friend_circle_edit));
        UploadMaterialDetailActivity detail = next(UploadMaterialDetailActivity.class);
        settle();
        assertEquals("减脂不是节食，均衡饮食才是关键。", text(detail, R.id.et_content));
        assertEquals("减脂知识", text(detail, R.id.tv_type));

        // Whitespace-only content is refused with a toast, and the editor stays open so the test
        // can go on editing it.
        type(detail, R.id.et_content, "  ");
        assertEquals("请输入素材内容", tapToast(detail, R.id.tv_submit));
        assertFalse(detail.isFinishing());
        type(detail, R.id.et_content, "三餐定时，减脂不反弹。");

        tap(detail, R.id.rlt_type);
        UploadMaterialTypeActivity types = next(UploadMaterialTypeActivity.class);
        RecyclerView typeList = types.findViewById(R.id.rlv_upload_material_type);
        assertEquals(4, typeList.getAdapter().getItemCount());
        // Row 1 of the four categories is 成长故事, and picking it sends it back to the editor.
        tap(row(typeList, 1));
        back(types, detail);
        assertEquals("成长故事", text(detail, R.id.tv_type));

        addPicture(detail);
        assertEquals("提交成功，请等待审核", tapToast(detail, R.id.tv_submit));
        // A successful submit sets RESULT_OK, and the list screen's page 0 then shows the edited
        // text with one picture.
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
        showPage(mine, R.id.tab_viewpager, 0);
        RecyclerView all = materials(mine, 0);
        assertEquals("三餐定时，减脂不反弹。", text(row(all, 1), R.id.tv_friend_circle_content));
        assertEquals(1, ((RecyclerView) row(all, 1).findViewById(R.id.rlv_friend_circle_pic)).getAdapter().getItemCount());
    }

    private static RecyclerView materials(UploadMaterialActivity mine, int tab) {
        return page(mine, R.id.tab_viewpager, tab).findViewById(R.id.fragment_rlv_dynamic);
    }

    /** Picks a photo from the gallery; UploadImgLocalService uploads it and the screen lists it. */
    private static void addPicture(final UploadMaterialDetailActivity detail) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the add-photo tap so the tap goes on to start the gallery pick.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(detail, R.id.tv_add_photo);
        ShadowActivity.IntentForResult pick = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The file is written before the pick result is delivered, because the screen reads the
        // photo from the Uri in that result.
        File photo = new File(app.getCacheDir(), "IMG_0002.jpg");
        Bitmap green = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        green.eraseColor(0xFF1EA03C);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            green.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        Intent upload = new Intent(app, UploadImgLocalService.class);
        // The service is created and its binder registered for the upload intent, so a bindService
        // from the screen gets this instance. This must happen before receiveResult, which sets
        // off the upload.
        ServiceController<UploadImgLocalService> service = Robolectric.buildService(UploadImgLocalService.class, upload).create();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(upload, upload.getComponent(), service.get().onBind(upload));
        shadowOf(detail).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        final RecyclerView pictures = detail.findViewById(R.id.rlv_img_list);
        // The upload answers asynchronously, so idleUntil keeps running the looper until the
        // picture list holds the uploaded picture.
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return pictures.getAdapter().getItemCount() == 1;
            }
        });
        assertEquals(1, pictures.getAdapter().getItemCount());
    }
}
