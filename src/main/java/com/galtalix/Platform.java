/*
 * Reads the bundled asset named "platform" and maps its trimmed text to the constant with exactly
 * that name; a read failure returns UNKNOWN, while text that names no constant makes valueOf
 * throw.
 */
package com.galtalix;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public enum Platform {UNKNOWN, AMAZON, BN, PLAYSTORE;

    public static Platform fromAssets(Context context) {
        Platform platform = UNKNOWN;
        try {
            InputStream is = context.getAssets().open("platform");

            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();

            platform = Platform.valueOf(new String(buffer).trim());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return platform;
    }

}
