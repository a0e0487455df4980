/*
 * Shows short toasts at a chosen screen position and renders text as a black-and-white QR bitmap
 * into an ImageView. showMessageCenter is showMessage with Gravity.CENTER. createEnglishQRCode
 * does all encoding and pixel work synchronously on the caller's thread.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * 提示信息和二维码
 */
public class ConstraintUtils {
    /**
     * This is the requested width and height in pixels; the loop reads the real sizes back from
     * the matrix rather than assuming them.
     */
    private static final int QRCODE_SIZE = 400;

    //居中提示
    public static void showMessageCenter(Context context, String msg) {
        showMessage(context, msg, Gravity.CENTER);
    }

    //指定位置提示
    public static void showMessage(Context context, String msg, int gravity) {
        Toast tt = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        tt.setGravity(gravity, 0, 0);
        tt.show();
    }

    //生成二维码并显示
    public static void createEnglishQRCode(String text, ImageView imageView, Context context) {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QRCODE_SIZE, QRCODE_SIZE);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are stored row by row: with a width of 400, module x 3, y 2 lands at
                    // index 2*400+3 = 803.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
            imageView.setImageBitmap(bitmap);
        } catch (WriterException e) {
            // On WriterException the stack trace is printed and the view keeps its previous image.
            e.printStackTrace();
        }
    }
}
