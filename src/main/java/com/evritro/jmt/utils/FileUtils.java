/*
 * Reads a whole stream into memory in 8 KB chunks; readAssetsTxt decodes the bytes as UTF-8 and
 * closes the asset stream itself.
 */
package com.evritro.jmt.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads whole files: an asset as text, a stream as bytes.
 */
public class FileUtils {

    public static String readAssetsTxt(Context context, String fileName) throws IOException {
        try (InputStream in = context.getAssets().open(fileName)) {
            return new String(readBytes(in), "UTF-8");
        }
    }

    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        // read returns -1 at the end, which ends the loop, so a stream already at its end yields
        // an empty array.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
