/*
 * Builds QR bitmaps and loads remote images into ImageViews. The QR path copies ZXing's bit matrix
 * into an ARGB pixel array row by row. The load path fetches and decodes on an io thread and sets
 * the bitmap back on the main thread.
 */
package com.evritro.jmt.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.evritro.jmt.application.MyApplication;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import okhttp3.Request;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ImageUtil {

    /** A QR code of content, black on white. */
    public static Bitmap create2DCode(String content) throws WriterException {
        // ZXing makes the matrix at least 300 by 300 and scales the code inside it, so the bitmap
        // takes the matrix's size.
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 300, 300);
        int w = matrix.getWidth(), h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Pixels are row-major: x 5 on row 2 of a 300-wide matrix lands at 2*300+5 = 605.
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** Fetches the image at url over the app's OkHttpClient into view; a failure keeps what the view shows. */
    public static void load(final ImageView view, final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Observable.fromCallable(() -> {
            // The body is closed after decoding; decodeStream gives null for data that is no
            // image, and the subscriber then leaves the view alone.
            try (ResponseBody body = MyApplication.getInstance().getOkHttpClient()
                    .newCall(new Request.Builder().url(url).build()).execute().body()) {
                return BitmapFactory.decodeStream(body.byteStream());
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(bitmap -> {
                    if (bitmap != null) view.setImageBitmap(bitmap);
                }, e -> { });
    }
}
