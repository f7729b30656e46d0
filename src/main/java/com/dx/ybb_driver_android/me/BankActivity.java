/*
 * Screen that inflates the bank layout and gets a list view and a title image through view
 * binding; initView leaves both untouched, so only the static layout shows.
 */
package com.dx.ybb_driver_android.me;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dx.ybb_driver_android.R;
import com.dx.ybb_driver_android.base.BaseActivity;

public class BankActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_title)
    ImageView titleIv;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_bank;
    }

    @Override
    public void initView() {

    }
}
