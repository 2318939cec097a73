/*
 * Inflates each XML file in the module's layout folder through its R.layout id, using the app
 * theme. Every failure is collected, so one run reports all broken layouts at once rather than
 * stopping at the first.
 */
package com.ixvato.jqk;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Every layout in src/main/res/layout inflates with the app's theme. */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        // Theme attributes referenced in the layouts resolve only with the app theme applied.
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The relative path is resolved against the working directory, so the test must run from
        // the module folder.
        File[] files = new File("src/main/res/layout").listFiles();
        // Guards against a wrong folder, which would otherwise pass with nothing checked.
        assertTrue(files != null && files.length > 0);
        List<String> failed = new ArrayList<>();
        for (File file : files) {
            String name = file.getName().replace(".xml", "");
            try {
                // getField fails for a file name that has no R.layout entry, and that is recorded
                // too. The parent supplies layout params without attaching the view.
                inflater.inflate(R.layout.class.getField(name).getInt(null), new FrameLayout(context), false);
            } catch (Throwable e) {
                failed.add(name + ": " + e);
            }
        }
        // Comparing with an empty list puts every failure into the assertion message.
        assertEquals(new ArrayList<String>(), failed);
    }
}
