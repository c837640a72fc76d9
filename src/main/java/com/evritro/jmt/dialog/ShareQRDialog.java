/*
 * Share dialog that draws a poster at construction and saves it on demand. The constructor renders
 * the QR of the url through ImageUtil, and poster() adds a white background and a text band when
 * text is given. The save button writes the poster as a PNG into the app's external pictures
 * folder. If drawing failed, mPoster stays null and every save reports failure.
 */
package com.evritro.jmt.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.evritro.jmt.R;
import com.evritro.jmt.utils.ImageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** A share poster (the QR of a url, with a line of text under it when given) that its button saves as a PNG. */
public class ShareQRDialog extends Dialog {
    /**
     * Null when the QR could not be created; save checks this before compressing.
     */
    private Bitmap mPoster;

    public ShareQRDialog(Context context, String url, String text) {
        super(context);
        setContentView(R.layout.dialog_share_qr);
        // Any failure here leaves the image empty and mPoster null, but the dialog still opens.
        try {
            mPoster = poster(ImageUtil.create2DCode(url), text);
            ((ImageView) findViewById(R.id.iv_poster)).setImageBitmap(mPoster);
        } catch (Exception e) {
            // no url yet: nothing to show or save
        }
        findViewById(R.id.btn_save_poster).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
    }

    private static Bitmap poster(Bitmap qr, String text) {
        // The text band is 60 px tall and is added only when text is given.
        int extra = TextUtils.isEmpty(text) ? 0 : 60;
        // For example, a 300×300 QR with text gives a 300×360 poster, and without text a 300×300
        // one.
        Bitmap poster = Bitmap.createBitmap(qr.getWidth(), qr.getHeight() + extra, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(poster);
        // A new ARGB_8888 bitmap starts fully transparent, so it is filled white before the QR is
        // drawn on top.
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(qr, 0, 0, null);
        if (extra > 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setTextSize(28);
            paint.setTextAlign(Paint.Align.CENTER);
            // The text is centred on the width and its baseline sits 40 px into the band; for a
            // 300×300 QR that is x=150, y=340.
            canvas.drawText(text, qr.getWidth() / 2f, qr.getHeight() + 40, paint);
        }
        return poster;
    }

    private void save() {
        File dir = getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // A millisecond timestamp in the name keeps each save from overwriting an earlier poster.
        File file = new File(dir, "poster_" + System.currentTimeMillis() + ".png");
        boolean saved = false;
        try (OutputStream out = new FileOutputStream(file)) {
            // Short-circuiting skips compress when there is no poster, so saved stays false and
            // the empty file is removed below.
            saved = mPoster != null && mPoster.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            // saved stays false
        }
        if (saved) {
            Toast.makeText(getContext(), "已保存到 " + file.getPath(), Toast.LENGTH_LONG).show();
        } else {
            // Removes the empty or partly written file, so a failed save leaves nothing behind.
            file.delete();
            Toast.makeText(getContext(), "保存失败", Toast.LENGTH_SHORT).show();
        }
    }
}
