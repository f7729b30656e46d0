package com.dx.ybb_driver_android.utils;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;

/**
 * Both overrides load the image from the local file path the same way. The width and height
 * arguments are not used.
 */
public class ImagePickerLoader implements com.lzy.imagepicker.l.a_2 {

    @Override
    public void h(Activity activity, String path, ImageView imageView, int width, int height) {
        c.b.a.g_2.t(activity).s(Uri.fromFile(new File(path))).v().k(imageView);
    }


    @Override
    public void i(Activity activity, String path, ImageView imageView, int width, int height) {
        c.b.a.g_2.t(activity).s(Uri.fromFile(new File(path))).v().k(imageView);
    }
}
