/*
 * Runs as a JUnit test method so that Robolectric can host the app. start opens the splash screen,
 * waits for the main one and, when an account is given, repeats the process through the login
 * screen. open, next, type, click, settle and server come from AppTestCase and drive the screens.
 * show renders the current screen to a numbered PNG.
 */
package com.ixvato.jqk;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): brings up stubs/server, runs the app from its launcher under Robolectric, which calls MyApplication
 * and SplashingActivity, follows the screens it opens, prints each screen's name and saves a PNG of it under
 * target/screens/, laid out and drawn at 1080×1920 px. With -Daccount=… -Dpassword=… it then logs that user in on LoginActivity and shows MainActivity again.
 * Not part of the test run.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart extends AppTestCase {

    @Test
    public void start() throws Exception {
        System.out.println("API server: " + server.url());
        show(open(SplashingActivity.class, null));
        show(next(MainActivity.class));
        String account = System.getProperty("account");
        // Without -Daccount the run stops after the first MainActivity. A missing password becomes
        // an empty string.
        if (account != null) {
            LoginActivity login = open(LoginActivity.class, null);
            type(login, R.id.et_input_phone_or_email, account);
            type(login, R.id.et_input_pwd_login, System.getProperty("password", ""));
            show(login);
            click(login, R.id.btn_login);
            show(next(MainActivity.class));
        }
    }

    private static void show(Activity activity) throws Exception {
        // Pending work is settled and the main looper is then run 3 s further, so delayed posts
        // fire before the capture.
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View root = activity.getWindow().getDecorView();
        // Exact 1080×1920 specs followed by layout give a full-screen size whatever the window. At
        // the xxhdpi of the config, this is 360×640 dp.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // The number of files already in the folder numbers each PNG. For example, two files there
        // gives 03-MainActivity.png, so files left from earlier runs shift the numbers.
        File png = new File(dir, String.format("%02d-%s.png", dir.list().length + 1, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // isFinishing tells whether the screen closed itself during the wait.
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " -> " + png
                + (activity.isFinishing() ? " (closed after 3 s)" : " (open after 3 s)"));
    }
}
