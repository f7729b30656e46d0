package com.dx.ybb_driver_android.me;

import com.dx.ybb_driver_android.base.BaseFragment;
import com.dx.ybb_driver_android.base.EntityView;
import com.dx.ybb_driver_android.presenter.EntityPresenter;

/**
 * Presenter-backed fragment whose response ignores every result type.
 */
public class MeFragment extends BaseFragment<EntityPresenter> implements EntityView {
    @Override
    protected int provideContentViewId() {
        throw new AbstractMethodError();
    }

    @Override
    public EntityPresenter createPresenter() {
        return new EntityPresenter();
    }

    @Override
    public void response(int type, Object result) {
    }
}
