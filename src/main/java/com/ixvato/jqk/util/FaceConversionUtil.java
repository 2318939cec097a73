/*
 * One shared holder of the emoji face list, loaded by getFileText. The asset is read as UTF-8,
 * each line is trimmed, blank lines are dropped, and the finished list replaces the old one in a
 * single assignment.
 */
package com.ixvato.jqk.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The emoji faces listed one a line in the asset "emoji". Without that asset the list stays empty.
 */
public final class FaceConversionUtil {

    private static final FaceConversionUtil INSTANCE = new FaceConversionUtil();

    /**
     * Starts as an empty immutable list and is only ever replaced whole, never changed in place.
     */
    private List<String> faces = Collections.emptyList();

    private FaceConversionUtil() {
    }

    public static FaceConversionUtil getInstace() {
        return INSTANCE;
    }

    /** Reads the face list; meant for a background thread. */
    public void getFileText(Context context) {
        if (context == null) {
            return;
        }
        List<String> lines = new ArrayList<>();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("emoji"), "UTF-8"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (!line.trim().isEmpty()) {
                        lines.add(line.trim());
                    }
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            // On any read error the list keeps its previous contents, and any lines already read
            // are dropped.
            return;
        }
        faces = lines;
    }
}
