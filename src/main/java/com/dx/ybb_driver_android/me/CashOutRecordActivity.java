/*
 * Lists withdrawal applications. initView sets up the list and an adapter over the records field,
 * then asks the presenter for data, and response appends what arrives and refreshes the list.
 * Because the adapter holds the same list object, records must be changed in place and not
 * reassigned. Tapping an item's detail view opens the detail screen.
 */
package com.dx.ybb_driver_android.me;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dx.ybb_driver_android.R;
import com.dx.ybb_driver_android.base.BaseActivity;
import com.dx.ybb_driver_android.base.EntityView;
import com.dx.ybb_driver_android.bean.CashApply;
import com.dx.ybb_driver_android.presenter.ProfilePresenter;
import com.dx.ybb_driver_android.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

public class CashOutRecordActivity extends BaseActivity<ProfilePresenter> implements EntityView {
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.titlebar)
    TitleBar titleBar;
    CashOutRecordAdapter adapter;
    /**
     * Backing data shared with the adapter; replies are appended, so repeated loads add up.
     */
    List<CashApply.Info> records = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_cashout_record;
    }

    @Override
    public void initView() {
        titleBar.setLeftImg(getResources().getDrawable(R.mipmap.icon_back_heng));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter must exist before loadCashApply, so that a reply reaching response can call
        // notifyDataSetChanged on it.
        adapter = new CashOutRecordAdapter(records);
        adapter.addChildClickViewIds(R.id.tv_info);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped position is not passed along, so the detail screen opens the same way
                // for every row.
                startActivity(new Intent(getContext(), CashOutInfoActivity.class));
            }
        });
        recyclerView.setAdapter(adapter);

        presenter.loadCashApply();
    }

    @Override
    public ProfilePresenter createPresenter() {
        return new ProfilePresenter();
    }

    @Override
    public void response(int index, Object obj) {
        switch (index) {
            case 41:
                // A null reply is skipped and the list stays as it was; only index 41 is handled.
                if (obj != null) {
                    records.addAll(((CashApply) obj).getList());
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    class CashOutRecordAdapter extends BaseQuickAdapter<CashApply.Info, BaseViewHolder> {

        public CashOutRecordAdapter(List<CashApply.Info> data) {
            super(R.layout.item_cashout, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CashApply.Info item) {
            helper.setText(R.id.tv_time, item.getCreateTime());
            // Prefixes the amount with the yen sign and a colon; for example, 100 becomes ¥:100.
            helper.setText(R.id.tv_amount, "\u00A5:" + item.getApplyMoney());
            String title;
            // Status 0 and status 1 each get their own label; every other value, unknown codes
            // included, shows the third label.
            if (item.getStatus() == 0)
                title = "待审核";
            else if (item.getStatus() == 1)
                title = "审核通过";
            else
                title = "审核不通过";

            helper.setText(R.id.tv_status, title);
        }
    }
}
