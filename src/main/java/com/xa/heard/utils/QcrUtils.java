/*
 * Encodes text as a QR code with ZXing and paints the resulting module matrix into a
 * black-on-white ARGB bitmap, pixel for pixel.
 */
package com.xa.heard.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * QR code images.
 */
public class QcrUtils {

    private QcrUtils() {
        throw new UnsupportedOperationException("未实现初始化方法");
    }

    /**
     * A black-on-white QR code of content, at least width × height pixels; null when it cannot be encoded.
     */
    public static Bitmap create2DCoderBitmap(String content, int width, int height) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // The margin is one module wide, which keeps the quiet zone around the code thin.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        // ZXing can return a matrix larger than the size asked for when the content needs more
        // modules, so the bitmap takes the matrix's own size.
        width = matrix.getWidth();
        height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // The array is filled row by row: with width 200, the point (3, 2) lands at index
                // 403.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
