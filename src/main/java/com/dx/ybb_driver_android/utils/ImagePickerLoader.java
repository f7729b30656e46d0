/*
 * Lets the image picker show thumbnails and previews of local files by loading each path as a file
 * Uri through Glide.
 */
package com.dx.ybb_driver_android.utils;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

public class ImagePickerLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // The width and height passed in are not used, and both methods load the image the same
        // way with optional center crop.
        Glide.with(activity).load(Uri.fromFile(new File(path))).optionalCenterCrop().into(imageView);
    }


    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity).load(Uri.fromFile(new File(path))).optionalCenterCrop().into(imageView);
    }
}
