/*
 * Withdrawal form whose OK button checks that the bank name and account number are filled in, then
 * hands both to the presenter. The presenter's reply arrives through response and closes the
 * screen. Checking stops at the first empty field, so each tap shows at most one prompt.
 */
package com.dx.ybb_driver_android.me;

import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dx.ybb_driver_android.R;
import com.dx.ybb_driver_android.base.BaseActivity;
import com.dx.ybb_driver_android.base.EntityView;
import com.dx.ybb_driver_android.presenter.ProfilePresenter;
import com.dx.ybb_driver_android.utils.ToastUtils;

import java.util.HashMap;

public class CashActivity extends BaseActivity<ProfilePresenter> implements EntityView {
    @BindView(R.id.et_bank)
    EditText bankEt;
    @BindView(R.id.et_account)
    EditText accountEt;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_cash;
    }

    @Override
    public void initView() {

    }

    @OnClick({R.id.tv_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // toastContent stays null only when both fields are non-empty. The bank field is
                // checked first, so with both empty the user sees the bank prompt. Whitespace-only
                // input has nonzero length and passes.
                String toastContent = null;
                if (bankEt.getText().toString().length() == 0)
                    toastContent = "请输入开户银行";
                else if (accountEt.getText().toString().length() == 0)
                    toastContent = "请输入银行卡号";
                if (toastContent != null) {
                    ToastUtils.showToast(toastContent);
                    return;
                }
                // The text is sent untrimmed, under the keys bankName and bankAccount.
                HashMap<String, Object> params = new HashMap<>();
                params.put("bankName", bankEt.getText().toString());
                params.put("bankAccount", accountEt.getText().toString());
                presenter.submitWithdraw(params);
                break;
        }
    }

    @Override
    public ProfilePresenter createPresenter() {
        return new ProfilePresenter();
    }

    @Override
    public void response(int index, Object obj) {
        switch (index) {
            // Index 24 is the only reply handled; it confirms the submission and finishes the
            // activity, and every other index is ignored.
            case 24:
                ToastUtils.showToast("提交成功");
                finish();
                break;
        }
    }
}
