// Stand-in for ImagePicker's picker screen (the gallery and the camera are a device): it returns
// the images found in the device's pictures folder, newest first, up to the select limit, as
// "extra_result_items" with result code 1004; with none found it is cancelled.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class ImageGridActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                .listFiles((dir, name) -> name.toLowerCase().matches(".*\\.(jpe?g|png|gif|webp)"));
        ArrayList<ImageItem> items = new ArrayList<>();
        if (files != null) {
            Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
            for (int i = 0; i < files.length && i < ImagePicker.getInstance().getSelectLimit(); i++) {
                ImageItem item = new ImageItem();
                item.path = files[i].getAbsolutePath();
                items.add(item);
            }
        }
        if (items.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(1004, new Intent().putExtra("extra_result_items", items));
        }
        finish();
    }
}
