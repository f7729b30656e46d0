/*
 * Customer service screen with a list of question categories, each showing up to two questions
 * that open a detail screen, plus a button that dials the service number. initView builds the
 * adapter over problems and asks the presenter for the server info and the problem list. response
 * fills problems (index 72) or stores serverBean (index 17). Dialing works only after the server
 * info reply arrives, and the questions work only after the problems load.
 */
package com.dx.ybb_driver_android.me;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dx.ybb_driver_android.R;
import com.dx.ybb_driver_android.base.BaseActivity;
import com.dx.ybb_driver_android.base.EntityView;
import com.dx.ybb_driver_android.bean.Problem;
import com.dx.ybb_driver_android.bean.ServerBean;
import com.dx.ybb_driver_android.presenter.ProfilePresenter;
import com.dx.ybb_driver_android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomerServiceActivity extends BaseActivity<ProfilePresenter> implements EntityView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Backing list shared with ProblemAdapter; of each element's data entries, only the first two
     * are shown or clickable.
     */
    List<Problem> problems = new ArrayList<>();
    ProblemAdapter adapter;
    /**
     * Stays null until the index 17 reply arrives; onClick uses that to choose between dialing and
     * a toast.
     */
    ServerBean serverBean;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_customerservice;
    }

    @Override
    public void initView() {
        presenter.loadServerInfo();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ProblemAdapter(problems);
        // Both question text views are registered so that one listener can branch on the tapped
        // view's id.
        adapter.addChildClickViewIds(R.id.tv_question, R.id.tv_question2);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = null;
                switch (view.getId()) {
                    case R.id.tv_question:
                        // The size check covers a category with no questions: intent stays null
                        // and nothing opens.
                        if (problems.get(position).getData().size() > 0) {
                            intent = new Intent(getContext(), ProblemInfoActivity.class);
                            Bundle bundle = new Bundle();
                            // The entry is passed under the key "info".
                            bundle.putSerializable("info", problems.get(position).getData().get(0));
                            intent.putExtras(bundle);
                        }
                        break;
                    case R.id.tv_question2:
                        // The second slot needs at least two entries; for example, in a category
                        // with one question, taps on tv_question2 do nothing.
                        if (problems.get(position).getData().size() > 1) {
                            intent = new Intent(getContext(), ProblemInfoActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("info", problems.get(position).getData().get(1));
                            intent.putExtras(bundle);
                        }
                        break;
                }
                if (intent != null)
                    startActivity(intent);
            }
        });
        recyclerView.setAdapter(adapter);
        presenter.loadServerInfo();
        presenter.loadProblems();
    }

    @OnClick({R.id.tv_dial})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_dial:
                if (serverBean != null) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // Uses the first entry's serviceTelephone. ACTION_DIAL only opens the dialer
                    // with the number filled in and does not place the call.
                    Uri data = Uri.parse("tel:" + serverBean.getList().get(0).getServiceTelephone());
                    intent.setData(data);
                    startActivity(intent);
                } else
                    ToastUtils.showToast("暂无客服电话！");


                break;
        }
    }

    @Override
    public ProfilePresenter createPresenter() {
        return new ProfilePresenter();
    }

    @Override
    public void response(int index, Object obj) {
        // Null replies are dropped for every index, so a failed load leaves problems empty or
        // serverBean null.
        if (obj == null)
            return;
        switch (index) {
            case 72:
                // Appends rather than replaces, so a second reply would list the categories twice.
                problems.addAll((List<Problem>) obj);
                adapter.notifyDataSetChanged();
                break;
            case 17:
                serverBean = (ServerBean) obj;
                break;
        }
    }

    class ProblemAdapter extends BaseQuickAdapter<Problem, BaseViewHolder> {

        public ProblemAdapter(List<Problem> data) {
            super(R.layout.item_customer, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Problem item) {
            helper.setText(R.id.tv_title, item.getLabel());
            // Each question slot is set only if that many entries exist; with one entry,
            // tv_question2 keeps its layout text.
            if (item.getData().size() >= 1)
                helper.setText(R.id.tv_question, item.getData().get(0).getDictValue());
            if (item.getData().size() >= 2)
                helper.setText(R.id.tv_question2, item.getData().get(1).getDictValue());
            // Hides the divider under the last category; indexOf compares with equals and returns
            // the first match.
            if (problems.indexOf(item) == problems.size() - 1)
                helper.setVisible(R.id.view_line, false);
        }
    }

}
