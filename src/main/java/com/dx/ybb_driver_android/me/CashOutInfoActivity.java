/*
 * Static screen that inflates the withdrawal detail layout; it reads no extras and binds no data.
 */
package com.dx.ybb_driver_android.me;

import com.dx.ybb_driver_android.R;
import com.dx.ybb_driver_android.base.BaseActivity;

public class CashOutInfoActivity extends BaseActivity {
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_info_cashout;
    }

    @Override
    public void initView() {

    }
}
