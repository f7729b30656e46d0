/*
 * Shows one server image full screen: the "imageUrl" extra is appended to ApiConfig.imageBaseUrl,
 * Glide loads the result into a PhotoView with zoom turned on, and a tap on the image closes the
 * screen.
 */
package com.dx.ybb_driver_android.order;

import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;

import com.bm.library.PhotoView;
import com.dx.ybb_driver_android.R;
import com.dx.ybb_driver_android.api.ApiConfig;
import com.dx.ybb_driver_android.base.BaseActivity;

public class BigImageActivity extends BaseActivity{
    @BindView(R.id.img)
    PhotoView photoView;

    @Override
    public void initView() {
        String url = getIntent().getStringExtra("imageUrl");
        // If the extra is missing, url is null and the path ends in "null".
        Glide.with(getContext()).load(ApiConfig.imageBaseUrl + url).into(photoView);
        photoView.enable();
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_bigimage;
    }
}
