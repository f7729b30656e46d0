/*
 * Wallet screen that asks ProfilePresenter for the user's extra info and shows the balance, with a
 * title-bar action opening the cash-out record list and a tv_cash button opening CashActivity.
 * Results come back through response, keyed by an integer type.
 */
package com.dx.ybb_driver_android.me;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dx.ybb_driver_android.R;
import com.dx.ybb_driver_android.base.BaseActivity;
import com.dx.ybb_driver_android.base.EntityView;
import com.dx.ybb_driver_android.bean.UserExtraInfo;
import com.dx.ybb_driver_android.presenter.ProfilePresenter;
import com.dx.ybb_driver_android.utils.ToastUtils;
import com.dx.ybb_driver_android.widget.TitleBar;

public class WalletActivity extends BaseActivity<ProfilePresenter> implements EntityView {

    @BindView(R.id.titlebar)
    TitleBar titleBar;
    @BindView(R.id.tv_amount)
    TextView amountTv;

    @Override
    public void initView() {
        titleBar.setRightText("提现记录");
        titleBar.setRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), CashOutRecordActivity.class);
                startActivity(intent);
            }
        });

        // The balance fills in later, when the presenter calls response with type 25.
        presenter.loadUserExtraInfo();
    }

    @Override
    public ProfilePresenter createPresenter() {
        return new ProfilePresenter();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_wallet;
    }

    @Override
    public void response(int type, Object entity) {
        switch (type) {
            case 25:
                // A null entity is skipped, leaving whatever amountTv already showed.
                if (entity != null) {
                    UserExtraInfo info = (UserExtraInfo) entity;
                    // A null amount shows as ¥0.0; otherwise the value is appended after the ¥
                    // sign as it is.
                    amountTv.setText("¥" + (info.getMoney() == null ? 0.0 : info.getMoney()));
                }
                break;
            case 24:
                // Type 24 only raises a toast; the shown balance is not reloaded.
                ToastUtils.showToast("提交成功");
                break;
        }
    }

    @OnClick({R.id.tv_cash})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_cash) {
            Intent intent = new Intent(getContext(), CashActivity.class);
            startActivity(intent);
        }
    }

}
