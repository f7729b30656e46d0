/*
 * Turns a string into a QR code Bitmap with ZXing. The short form fills in UTF-8, error correction
 * level H, a margin of 2 and black on white, then calls the full form. The full form sets only the
 * hints given as non-empty strings, encodes a BitMatrix, copies each module into a pixel array and
 * builds an ARGB_8888 bitmap from it. Empty content, a negative size or a WriterException each
 * give null.
 */
package com.dx.ybb_driver_android.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QrCodeUtils {

    /**
     * 按照指定大小*创建二维码
     *
     * @param content 内容
     * @param widthPix 宽
     * @param heightPix 高
     * @return 二维码Bitmap
     */
    public static Bitmap createQrCode (String content,int widthPix,int heightPix){
        return encodeQrCode(content, widthPix, heightPix, "UTF-8", "H", "2", Color.BLACK, Color.WHITE);
    }


    /**
     * 指定二维码参数
     *
     * @param content 内容
     * @param widthPix 宽
     * @param heightPix 高
     * @param character_set 编码
     * @param error_correction 纠错等级
     * @param margin 边距
     * @param color_black 黑色色块
     * @param color_white 白色色块
     * @return 二维码Bitmap
     */
    public static Bitmap encodeQrCode (String content, int widthPix, int heightPix, String character_set, String error_correction, String margin, int color_black, int color_white){
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // A size of 0 passes this check; only negative sizes are turned away here.
        if (widthPix< 0 || heightPix< 0) {
            return null;
        }

        try {
            /** 1.设置二维码相关配置 */
            Hashtable<EncodeHintType,Object> hints = new Hashtable<EncodeHintType, Object>();
            // 字符转码格式设置
            if (!TextUtils.isEmpty(character_set)) {
                hints.put(EncodeHintType.CHARACTER_SET, character_set);
            }
            // 容错率设置
            if (!TextUtils.isEmpty(error_correction)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, error_correction);
            }
            // 空白边距设置
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }

            /** 2.将配置参数传入到QRCodeWriter的encode方法生成BitMatrix(位矩阵)对象 */
            BitMatrix bitMatrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hints);

            /** 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值 */
            int[] pixels = new int[widthPix * heightPix];
            // Pixels are stored row by row at y * widthPix + x: with widthPix 200, the point x 3,
            // y 1 lands at index 203.
            for (int y = 0; y < heightPix; y++) {
                for (int x = 0; x < widthPix; x++) {
                    if (bitMatrix.get(x, y)) {//判断是否需要填充颜色
                        pixels[y * widthPix + x] = color_black;
                    } else {
                        pixels[y * widthPix + x] = color_white;
                    }
                }
            }

            /** 4.创建Bitmap图片,并根据像素数组设置Bitmap每个像素点的颜色值 */
            Bitmap bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888);
            // Offset 0 and stride widthPix match the row-major layout of the pixel array.
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix);
            /** 5.返回Bitmap对象 */
            return bitmap;

        } catch (WriterException e) {
            // Only WriterException is caught; other exceptions from encoding or bitmap creation
            // reach the caller.
            e.printStackTrace();
            return null;
        }
    }

}
