/*
 * Shows the details of one order passed in through the launching intent, and lets the driver
 * accept it. initView fills the bound text views from the UnGetOrder extra. The receive button
 * asks the presenter to set the order's status to "2". response reacts to flag 73 by posting a
 * list refresh over EventBus and passing the order's places, coordinates, phone and id to
 * BeforeShipMapActivity. Both later steps read the order field that initView sets, so initView
 * must run first.
 */
package com.dx.ybb_driver_android.index;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dx.ybb_driver_android.R;
import com.dx.ybb_driver_android.base.BaseActivity;
import com.dx.ybb_driver_android.base.EntityView;
import com.dx.ybb_driver_android.bean.MessageWrap;
import com.dx.ybb_driver_android.bean.UnGetOrder;
import com.dx.ybb_driver_android.presenter.MainPresenter;
import com.dx.ybb_driver_android.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class OrderInfoActivity extends BaseActivity<MainPresenter> implements EntityView {
    @BindView(R.id.tv_time)
    TextView timeTv;
    @BindView(R.id.tv_start)
    TextView startTv;
    @BindView(R.id.tv_end)
    TextView endTv;
    @BindView(R.id.tv_spec)
    TextView specTv;
    @BindView(R.id.tv_remark)
    TextView remarkTv;
    @BindView(R.id.tv_price)
    TextView priceTv;
    @BindView(R.id.tv_distance)
    TextView distanceTv;

    /**
     * Set once in initView from the "orderInfo" extra; onClick and response both dereference it.
     */
    UnGetOrder order;
    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public void initView() {
        // The extra must be present and hold an UnGetOrder, since every following line
        // dereferences order.
        order = (UnGetOrder) getIntent().getSerializableExtra("orderInfo");
        // Commas are removed, so a region stored as "A,B,C" is shown as "ABC".
        startTv.setText(order.getStartRegion().replace(",",""));
        endTv.setText(order.getDestRegion().replace(",",""));
        timeTv.setText(order.getAppointTime());
        distanceTv.setText("全程"+order.getDistance()+"公里");
        // Tonnage and card name are joined with no separator between them.
        specTv.setText(order.getTonnage()+order.getCardName());
        remarkTv.setText(order.getOrderRemark());
        priceTv.setText("¥"+order.getFrontPrice());
    }

    @OnClick(R.id.tv_receive)
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_receive:
                presenter.updateOrderStatus(order.getId(),"2");
                break;
        }
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_orderinfo;
    }

    @Override
    public void response(int flag, Object o) {
        switch (flag){
            // Only this flag is handled; a response with any other flag does nothing.
            case 73:
                ToastUtils.showToast("接单成功");
                EventBus.getDefault().post(MessageWrap.getInstance("refreshOrderList"));
                Intent intent = new Intent(getContext(),BeforeShipMapActivity.class);
                intent.putExtra("cate","0");
                intent.putExtra("start",order.getDeparturePlaceName());
                intent.putExtra("startInfo",order.getDeparturePlace());
                intent.putExtra("end",order.getDestinationName());
                intent.putExtra("endInfo",order.getDestination());
                // The Y coordinates go into the latitude extras and the X coordinates into the
                // longitude extras.
                intent.putExtra("startLat",order.getLngStartY());
                intent.putExtra("startLng",order.getLngStartX());
                intent.putExtra("endLat",order.getLngEndY());
                intent.putExtra("endLng",order.getLngEndX());
                intent.putExtra("tel",order.getContactTel());
                intent.putExtra("orderId",order.getId());
                startActivity(intent);
                // Finishing removes this screen from the back stack once the map screen has been
                // started.
                finish();
                break;
        }
    }
}
