/*
 * Lets the user enter a new nickname and sends it to the server through updateUserDetail. When the
 * reply with index 21 arrives, it shows a success toast, posts "refreshPersonInfo" on the EventBus
 * and closes.
 */
package com.dx.ybb_driver_android.me;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dx.ybb_driver_android.R;
import com.dx.ybb_driver_android.base.BaseActivity;
import com.dx.ybb_driver_android.base.EntityView;
import com.dx.ybb_driver_android.bean.MessageWrap;
import com.dx.ybb_driver_android.presenter.ProfilePresenter;
import com.dx.ybb_driver_android.utils.ToastUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class NickNameActivity extends BaseActivity<ProfilePresenter> implements EntityView {
    @BindView(R.id.et_nickname)
    EditText nicknameEt;

    @Override
    public ProfilePresenter createPresenter() {
        return new ProfilePresenter();
    }


    /**
     * No setup is needed, since all the work starts from the confirm click.
     */
    @Override
    public void initView() {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_nickname;
    }

    @Override
    public void response(int index, Object object) {
        // Index 21 is the reply to updateUserDetail. The screen closes only on this reply, not
        // when the request is sent.
        if (index == 21) {
            ToastUtils.showToast("修改成功");
            EventBus.getDefault().post(MessageWrap.getInstance("refreshPersonInfo"));
            finish();
        }
    }

    @OnClick({R.id.tv_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                // Only a completely empty field is rejected with a prompt toast; text made only of
                // spaces passes and is sent as it is.
                if (TextUtils.isEmpty(nicknameEt.getText().toString())) {
                    ToastUtils.showToast("请输入昵称");
                    return;
                }
                HashMap<String, Object> params = new HashMap<>();
                // The key is spelled "niackName", the same spelling as PersonInfo's getNiackName,
                // and the text is sent untrimmed.
                params.put("niackName", nicknameEt.getText().toString());
                presenter.updateUserDetail(params);

                break;
        }
    }
}
