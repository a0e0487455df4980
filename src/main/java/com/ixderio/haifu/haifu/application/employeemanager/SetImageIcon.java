/*
 * Fills an avatar slot. With no portrait URL, it shows the name's first character on a coloured
 * background and hides the image view. Otherwise it hides the text, shows the image view and
 * downloads the picture on a new thread, then posts the decoded bitmap to the main looper. Every
 * call sets the visibility of both views, so one pair of views can serve either case.
 */
package com.ixderio.haifu.haifu.application.employeemanager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 员工头像：无头像时显示姓名首字，有头像时加载图片
 */
public class SetImageIcon {
    //首字背景色，按位置轮流使用
    private static final int[] COLORS = {
            Color.parseColor("#F5A623"), Color.parseColor("#4A90E2"),
            Color.parseColor("#7ED321"), Color.parseColor("#BD10E0")};

    /**
     * position only picks the background colour: abs, then modulo the number of colours. For
     * example, 5 gives 5 % 4 = 1, the second colour, and -2 gives 2.
     */
    public static void setImage(Context ctx, String realname, String portrait, int position,
                                TextView twFirstName, final ImageView ivIcon) {
        if (TextUtils.isEmpty(portrait)) {
            // A null or empty name leaves the text blank instead of calling substring on it.
            twFirstName.setText(TextUtils.isEmpty(realname) ? "" : realname.substring(0, 1));
            twFirstName.setBackgroundColor(COLORS[Math.abs(position) % COLORS.length]);
            twFirstName.setVisibility(View.VISIBLE);
            ivIcon.setVisibility(View.INVISIBLE);
        } else {
            ivIcon.setVisibility(View.VISIBLE);
            twFirstName.setVisibility(View.INVISIBLE);
            final String url = portrait;
            // Views may only be touched on the main thread, so the download and decode run off it
            // and only setImageBitmap is posted back here.
            final Handler handler = new Handler(Looper.getMainLooper());
            new Thread() {
                public void run() {
                    try {
                        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                        InputStream in = conn.getInputStream();
                        final Bitmap bitmap = BitmapFactory.decodeStream(in);
                        in.close();
                        conn.disconnect();
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ivIcon.setImageBitmap(bitmap);
                            }
                        });
                    } catch (IOException e) {
                        // On a network error nothing is posted, so the image view keeps whatever
                        // it showed before.
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }
}
