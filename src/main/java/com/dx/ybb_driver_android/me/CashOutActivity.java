/*
 * Withdrawal screen whose only behavior is opening BankActivity when the bank row is tapped; it
 * has no presenter and loads no data.
 */
package com.dx.ybb_driver_android.me;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.dx.ybb_driver_android.R;
import com.dx.ybb_driver_android.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CashOutActivity extends BaseActivity {
    List<String> bankNames = new ArrayList<>();
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_cashout;
    }

    @Override
    public void initView() {

    }

    @OnClick({R.id.layout_bank})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_bank:
                // No extras are attached and no result is awaited, so nothing chosen on
                // BankActivity flows back here.
                Intent intent = new Intent(getContext(), BankActivity.class);
                startActivity(intent);
                break;
        }
    }
}
