/*
 * Drives the profile screen against the test server: editing the nickname and signature, picking
 * sex and birthday on wheel dialogs, uploading an avatar, the two switches, and logging out. Most
 * tests act and then check what reopen() shows, so a value passes only if it was stored and loaded
 * back. Native graphics mode lets the private helpers draw a drawable or a switch into a bitmap
 * and read a pixel, which is how the avatar's colour and a switch's state are checked.
 * answerPermissions stands in for the system dialog by granting or denying what the screen last
 * asked for.
 */
package com.ixvato.jqk;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.NumberPicker;

import com.ixvato.jqk.service.UploadCloudService;
import com.ixvato.jqk.util.SpUtils;
import com.ixvato.jqk.view.MyClickButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile (PersonalInfoActivity), opened from the last main tab, against stubs/server. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalInfoActivityTest extends ProfileTestCase {

    /** The nickname and the signature are saved on their screens and the profile shows them. */
    @Test
    public void editsNicknameAndSignature() throws Exception {
        PersonalInfoActivity profile = profile("13800000000");
        assertEquals("陈小姐", text(profile, R.id.tv_nickyname));
        assertEquals("版本：1.0", text(profile, R.id.tv_version));
        click(profile, R.id.rlt_nicky_name);
        ChangeNickyNameActivity nick = next(ChangeNickyNameActivity.class);
        assertEquals("陈小姐", text(nick, R.id.et_nicky_name));
        type(nick, R.id.et_nicky_name, "小陈");
        assertEquals("修改成功", tapToast(nick, R.id.btn_save));
        // back returns to the profile, which shows the new nickname without being reopened.
        back(nick, profile);
        assertEquals("小陈", text(profile, R.id.tv_nickyname));

        click(profile, R.id.rlt_personal_sign);
        ChangePersonalSignActivity sign = next(ChangePersonalSignActivity.class);
        type(sign, R.id.et_change_signature, "每天进步一点");
        assertEquals("修改成功", tapToast(sign, R.id.btn_save));
        back(sign, profile);
        assertEquals("每天进步一点", text(profile, R.id.tv_personal_sign));
    }

    /** An empty nickname or signature is refused; a nickname is cut to 10 characters. */
    @Test
    public void emptyNicknameOrSignatureIsRefused() throws Exception {
        PersonalInfoActivity profile = profile("13800000000");
        click(profile, R.id.rlt_nicky_name);
        ChangeNickyNameActivity nick = next(ChangeNickyNameActivity.class);
        // Twelve characters are typed and ten are kept: the field's limit cuts 十一 off the end.
        type(nick, R.id.et_nicky_name, "一二三四五六七八九十十一");
        assertEquals("一二三四五六七八九十", text(nick, R.id.et_nicky_name));
        // Two spaces count as empty, so the check trims the name before testing it.
        type(nick, R.id.et_nicky_name, "  ");
        assertEquals("昵称不能为空", tapToast(nick, R.id.btn_save));
        // A refused save keeps the edit screen open.
        assertFalse(nick.isFinishing());

        click(profile, R.id.rlt_personal_sign);
        ChangePersonalSignActivity sign = next(ChangePersonalSignActivity.class);
        type(sign, R.id.et_change_signature, " ");
        assertEquals("请输入签名！", tapToast(sign, R.id.btn_save));
        assertFalse(sign.isFinishing());
        // The reopened profile still shows the default signature, so the blank one was never
        // saved.
        assertEquals("这家伙很懒，什么都没留下", text(reopen(), R.id.tv_personal_sign));
    }

    /** Sex and birthday are picked on the wheels, saved, and shown when the profile opens again. */
    @Test
    public void setsSexAndBirthday() throws Exception {
        PersonalInfoActivity profile = profile("13800000000");
        assertEquals("女", text(profile, R.id.tv_sex));
        click(profile, R.id.rlt_sex);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Value 1 is 男, the second label on the sex wheel.
        wheels(picker).get(0).setValue(1);
        ShadowToast.reset();
        // The sex dialog's finish button is found by its text, while the birthday dialog's is
        // found by its id.
        findText(picker.getWindow().getDecorView(), "完成").performClick();
        assertEquals("修改成功", toast());

        click(profile, R.id.rlt_birthday);
        picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> date = wheels(picker);
        // The wheels are year, month and day. Month 3 and day 7 come back as 1990-03-07, so the
        // month value counts from 1.
        date.get(0).setValue(1990);
        date.get(1).setValue(3);
        date.get(2).setValue(7);
        ShadowToast.reset();
        picker.findViewById(R.id.tv_finish).performClick();
        assertEquals("修改成功", toast());

        PersonalInfoActivity again = reopen();
        assertEquals("男", text(again, R.id.tv_sex));
        assertEquals("1990-03-07", text(again, R.id.tv_birthday));
    }

    /** The sex wheel lists the codes' labels in order; a birthday past today is cut to today. */
    @Test
    public void pickersKeepToTheirRange() throws Exception {
        PersonalInfoActivity profile = profile("13800000000");
        click(profile, R.id.rlt_sex);
        NumberPicker sex = wheels(ShadowDialog.getLatestDialog()).get(0);
        assertEquals(Arrays.asList("未知", "男", "女"), Arrays.asList(sex.getDisplayedValues()));

        click(profile, R.id.rlt_birthday);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Only month and day are set, so the year stays at the current one. December 31 of this
        // year is past today, or equal to it on that one day, and in both cases the saved date is
        // today.
        wheels(picker).get(1).setValue(12);
        wheels(picker).get(2).setValue(31);
        ShadowToast.reset();
        picker.findViewById(R.id.tv_finish).performClick();
        assertEquals("修改成功", toast());
        // The pattern matches the profile's own birthday format, so the reopened text can be
        // compared directly.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
        assertEquals(today, text(reopen(), R.id.tv_birthday));
    }

    /** A picture from the gallery is cropped, uploaded by UploadCloudService and shown as the avatar. */
    @Test
    public void uploadsTheAvatar() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PersonalInfoActivity profile = profile("13800000000");
        click(profile, R.id.rlt_change_headview);
        // Granting the permissions lets the avatar dialog open, with its album entry.
        answerPermissions(profile, PackageManager.PERMISSION_GRANTED);
        ShadowDialog.getLatestDialog().findViewById(R.id.llt_photo_album).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        // The album choice starts a pick for a result, and its intent is used to hand the result
        // back.
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // A 400×400 plain green JPEG at quality 95 goes into the cache. isGreen allows for the
        // small colour shift that compression brings.
        File photo = new File(app.getCacheDir(), "IMG_0001.jpg");
        Bitmap green = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.rgb(30, 160, 60));
        try (FileOutputStream out = new FileOutputStream(photo)) {
            green.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // Returning the photo's uri makes the screen start a crop on that same uri, which is the
        // next request for a result.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Uri.fromFile(photo), crop.intent.getData());
        // Robolectric only records started services, so the service is created here and its binder
        // registered for this intent. When the screen binds, it then reaches a live service.
        Intent upload = new Intent(app, UploadCloudService.class);
        ServiceController<UploadCloudService> service = Robolectric.buildService(UploadCloudService.class, upload).create();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(upload, upload.getComponent(), service.get().onBind(upload));
        // The crop result carries the cropped bitmap in the data extra, and the screen hands it to
        // the upload.
        shadowOf(profile).receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", BitmapFactory.decodeFile(photo.getPath())));
        // The screen both starts and binds the upload service.
        assertEquals(upload.getComponent(), shadowOf(app).getNextStartedService().getComponent());
        // Loops until the upload's toast shows, since the upload finishes on its own time after
        // the service starts.
        idleUntil(() -> "头像上传完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("头像上传完成", ShadowToast.getTextOfLatestToast());

        ImageView avatar = reopen().findViewById(R.id.civ_headview);
        // The avatar loads asynchronously, so the check waits until the reopened profile draws it
        // green.
        idleUntil(() -> isGreen(centre(avatar.getDrawable())));
        assertTrue(isGreen(centre(avatar.getDrawable())));
    }

    /** The avatar needs the camera and storage permissions. */
    @Test
    public void avatarWithoutPermissionsIsRefused() throws Exception {
        PersonalInfoActivity profile = profile("13800000000");
        click(profile, R.id.rlt_change_headview);
        answerPermissions(profile, PackageManager.PERMISSION_DENIED);
        // A denied request only toasts the hint about granting the permissions in settings.
        assertEquals("应用申请相机、读写SD卡等 权限拒绝 ，请在设置 > 权限设置 中允许", ShadowToast.getTextOfLatestToast());
        Dialog latest = ShadowDialog.getLatestDialog();
        // This passes whether no dialog was shown or the latest one is not the photo chooser.
        assertTrue(latest == null || latest.findViewById(R.id.llt_photo_album) == null);
    }

    /** The loss-trading and auto-withdraw switches are stored on the server. */
    @Test
    public void switchesAreStored() throws Exception {
        PersonalInfoActivity profile = profile("13800000002");
        // Both switches start off for this account.
        assertFalse(on(profile, R.id.slideswitch_allow_loss_trading));
        assertFalse(on(profile, R.id.slideswitch_automatic_withdrawal_is_allowed));
        // Each tap toasts the switch's label, and settle lets the save reach the server.
        assertEquals("允许亏损交易", tapToast(profile, R.id.slideswitch_allow_loss_trading));
        settle();
        assertEquals("允许自动提现", tapToast(profile, R.id.slideswitch_automatic_withdrawal_is_allowed));
        settle();
        // Reopening shows that both states were stored on the server, not just drawn.
        PersonalInfoActivity again = reopen();
        assertTrue(on(again, R.id.slideswitch_allow_loss_trading));
        assertTrue(on(again, R.id.slideswitch_automatic_withdrawal_is_allowed));
    }

    /** Without a bank card, auto-withdraw leads to binding one and stays off. */
    @Test
    public void autoWithdrawWithoutCardAsksForOne() throws Exception {
        PersonalInfoActivity profile = profile("13800000003");
        click(profile, R.id.slideswitch_automatic_withdrawal_is_allowed);
        // With no card, turning auto-withdraw on asks first, and confirming opens the card screen
        // in binding mode.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("绑定", next(ChangeBankCardActivity.class).getIntent().getStringExtra("click"));
        // The switch stays off both on the open screen and after reopening.
        assertFalse(on(profile, R.id.slideswitch_automatic_withdrawal_is_allowed));
        assertFalse(on(reopen(), R.id.slideswitch_automatic_withdrawal_is_allowed));
    }

    /** Logging out ends the session, clears the stored flags and shows LoginActivity. */
    @Test
    public void logsOut() throws Exception {
        PersonalInfoActivity profile = profile("13800000003");
        // Before logout the account's level and distribution flag are stored locally.
        assertEquals(3, SpUtils.getInt(profile, "levelId", -1));
        assertTrue(SpUtils.getBoolean(profile, "isDistribution", false));
        click(profile, R.id.btn_quit);
        next(LoginActivity.class);
        assertTrue(main.isFinishing());
        assertTrue(profile.isFinishing());
        // Getting back the -1 default shows the keys no longer hold the account's values.
        assertEquals(-1, SpUtils.getInt(profile, "levelId", -1));
        assertEquals(-1, SpUtils.getInt(profile, "isuser", -1));
        assertFalse(SpUtils.getBoolean(profile, "isDistribution", false));
        // Launching from the splash screen, as a fresh start does, shows the tabs of a logged-out
        // user.
        open(SplashingActivity.class, null);
        assertEquals(Arrays.asList("商城", "学习", "零售中心"), tabNames(next(MainActivity.class)));
    }

    /** Answers the screen's permission request as the user does. */
    private static void answerPermissions(Activity screen, int result) {
        // This reads the permissions and request code the screen last asked for, so the answer
        // matches that request.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        if (result == PackageManager.PERMISSION_GRANTED) {
            // Granting in the shadow first makes the permission checks agree with the granted
            // result passed below.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        }
        // The same answer is given for every permission asked.
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, result);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    /** The colour in the middle of the drawable, as drawn. */
    private static int centre(Drawable drawable) {
        // A drawable with no intrinsic size, such as a plain colour placeholder, gives 0. isGreen
        // rejects 0, so idleUntil keeps waiting.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0) {
            return 0;
        }
        // The drawable is drawn at its own size and the middle pixel is read, for example (100,
        // 100) for a 200×200 image.
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    /** The photo's green, give or take what JPEG compression changes. */
    private static boolean isGreen(int colour) {
        // Each channel must be within 11 of (30, 160, 60). For example (35, 152, 64) passes, while
        // (30, 175, 60) fails on green.
        return Math.abs(Color.red(colour) - 30) < 12 && Math.abs(Color.green(colour) - 160) < 12
                && Math.abs(Color.blue(colour) - 60) < 12;
    }

    /** Whether the switch is drawn on (its track in the app's orange). */
    private static boolean on(Activity screen, int id) {
        MyClickButton button = screen.findViewById(id);
        // The switch is measured and laid out on its own, so it has a size to draw at even if the
        // window has not laid it out.
        button.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        button.layout(0, 0, button.getMeasuredWidth(), button.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(bitmap));
        // The pixel read is the middle of the second row from the top, and it must match the
        // colour exactly.
        return bitmap.getPixel(button.getWidth() / 2, 1) == Color.parseColor("#e9712e");
    }
}
