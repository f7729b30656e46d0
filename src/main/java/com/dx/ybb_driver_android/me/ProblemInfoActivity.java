/*
 * Shows one help entry passed in as a Serializable "info" extra, using its dictValue as the title
 * and its remark as the body.
 */
package com.dx.ybb_driver_android.me;

import android.widget.TextView;

import butterknife.BindView;

import com.dx.ybb_driver_android.R;
import com.dx.ybb_driver_android.base.BaseActivity;
import com.dx.ybb_driver_android.bean.Problem;

public class ProblemInfoActivity extends BaseActivity {

    @BindView(R.id.tv_title_content)
    TextView titleTv;
    @BindView(R.id.tv_content)
    TextView contentTv;

    Problem.Info info;

    @Override
    public void initView() {
        // The extra has to be present and be a Problem.Info; the cast and the text calls after it
        // depend on that.
        info=(Problem.Info)getIntent().getSerializableExtra("info");
        titleTv.setText(info.getDictValue());
        contentTv.setText(info.getRemark());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_info_problem;
    }
}
