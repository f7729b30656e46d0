/*
 * Base fragment that supplies a ProfilePresenter and ignores every presenter response.
 * provideContentViewId throws AbstractMethodError, so a subclass must return its own layout.
 */
package com.dx.ybb_driver_android.me;

import com.dx.ybb_driver_android.base.BaseFragment;
import com.dx.ybb_driver_android.base.EntityView;
import com.dx.ybb_driver_android.presenter.ProfilePresenter;

public abstract class MeFragment extends BaseFragment<ProfilePresenter> implements EntityView {
    @Override
    protected int provideContentViewId() {
        throw new AbstractMethodError();
    }

    @Override
    public ProfilePresenter createPresenter() {
        return new ProfilePresenter();
    }

    @Override
    public void response(int type, Object result) {
    }
}
