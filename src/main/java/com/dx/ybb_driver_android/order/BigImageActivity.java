package com.dx.ybb_driver_android.order;

import android.view.View;

import butterknife.BindView;

import c.b.a.g_2;

import com.bm.library.PhotoView;
import com.dx.ybb_driver_android.R;
import com.dx.ybb_driver_android.api.ApiConfig;
import com.dx.ybb_driver_android.base.BaseActivity;

/**
 * Full-screen viewer for a single image, opened with an "imageUrl" extra.
 */
public class BigImageActivity extends BaseActivity{
    @BindView(R.id.img)
    PhotoView photoView;

    @Override
    public void initView() {
        // The extra is expected to be a path relative to ApiConfig.imageBaseUrl.
        String url = getIntent().getStringExtra("imageUrl");
        g_2.u(getContext()).t(ApiConfig.imageBaseUrl + url).k(photoView);
        photoView.b0();
        // Tapping the image closes the screen.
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
