/*
 * Shows the driver's home screen: an ad banner, a list of orders not yet taken, a start and
 * destination area filter, and a sort menu. Each refresh clears the list and asks MainPresenter
 * for orders. The request carries the chosen start and end area, the device position from
 * YbbApplication and the sort code. Every result returns through response, keyed by an integer
 * code. The district popup loads provinces, then the cities of the chosen province, and stores the
 * picks for the side named by pickType. Row taps open GrabOrderActivity, and EventBus order-status
 * messages force a reload.
 */
package com.dx.ybb_driver_android.index;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.aigestudio.wheelpicker.WheelPicker;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dx.ybb_driver_android.R;
import com.dx.ybb_driver_android.YbbApplication;
import com.dx.ybb_driver_android.base.BaseFragment;
import com.dx.ybb_driver_android.base.EntityView;
import com.dx.ybb_driver_android.bean.CustomerPhone;
import com.dx.ybb_driver_android.bean.IndexPic;
import com.dx.ybb_driver_android.bean.MessageWrap;
import com.dx.ybb_driver_android.bean.Region;
import com.dx.ybb_driver_android.bean.UnGetOrder;
import com.dx.ybb_driver_android.presenter.MainPresenter;
import com.dx.ybb_driver_android.utils.TimeUtils;
import com.dx.ybb_driver_android.utils.ToastUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IndexFragment extends BaseFragment<MainPresenter> implements EntityView {
    @BindView(R.id.banner)
    BGABanner banner;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout refreshLayout;

    /**
     * orderAdapter displays this same list object, so code changes it in place and then notifies
     * the adapter.
     */
    List<UnGetOrder> orderList = new ArrayList<>();
    OrderAdapter orderAdapter;

    /**
     * Read by the code-73 branch of response to fill the extras for BeforeShipMapActivity.
     */
    UnGetOrder currentOrder;

    @BindView(R.id.tv_start)
    TextView startTv;
    @BindView(R.id.tv_end)
    TextView endTv;
    @BindView(R.id.tv_filter)
    TextView filter;
    PopupWindow filterPopup;

    PopupWindow districtPopup;
    //0 始发地1目的地
    int pickType = 0;
    //省
    ArrayList<String> provinceNames = new ArrayList<>();
    //市
    ArrayList<String> cityNames = new ArrayList<>();

    /**
     * Kept in step with provinceNames, which has an extra leading "全部", so provinceNames index i
     * matches regions index i - 1.
     */
    List<Region> regions = new ArrayList<>();

    /**
     * Rebuilt every time the district popup opens. The response handlers refill whichever wheels
     * exist at that moment.
     */
    WheelPicker provinceWheel;
    WheelPicker cityWheel;

    /**
     * Sort code sent with each order load. It is empty until a menu option is chosen, then "1",
     * "2", "3" or "4" for the distance, newest, price or loading-time options.
     */
    String sortType = "";

    /**
     * An empty string means no filter for that part. A non-empty city takes precedence over its
     * region when the query is built.
     */
    String startRegion = "", startCity = "", endRegion = "", endCity = "";

    public static IndexFragment newInstance() {
        return new IndexFragment();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_index;
    }

    /**
     * For each side the query sends the city if one is picked, else the region, else an empty
     * string. For example, region "A" with city "B" sends "B", and region "A" with no city sends
     * "A".
     */
    private void refreshOrders() {
        // The code-5 response appends with addAll, so clearing first makes the new result replace
        // the old rows instead of repeating them.
        orderList.clear();
        orderAdapter.notifyDataSetChanged();
        String curStart = startRegion;
        if (startCity.length() > 0)
            curStart = startCity;

        String curEnd = endRegion;
        if (endCity.length() > 0)
            curEnd = endCity;
        presenter.loadUnGetOrders(curStart, curEnd, YbbApplication.getInstance().getLongitude(), YbbApplication.getInstance().getLatitude(), sortType, refreshLayout);
    }

    /**
     * Opens a full-screen area picker for the side chosen by pickType. That side's filter is reset
     * to empty first, so confirming without touching a wheel leaves it unfiltered. A new popup and
     * new wheels are built on every call.
     */
    private void showDistrictPopup(View view) {
        if (pickType == 0) {
            startRegion = "";
            startCity = "";
        } else {
            endRegion = "";
            endCity = "";
        }
        View contentView = getLayoutInflater().inflate(R.layout.layout_district_pop, null);
        // The last argument makes the popup focusable, so it takes key and touch focus while
        // shown.
        districtPopup = new PopupWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        districtPopup.setOutsideTouchable(true);
        // Cancel leaves that side unfiltered but neither changes the label text nor triggers a
        // refresh.
        contentView.findViewById(R.id.iv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                districtPopup.dismiss();
                if (pickType == 0) {
                    startRegion = "";
                    startCity = "";
                } else {
                    endRegion = "";
                    endCity = "";
                }
                districtPopup.dismiss();
            }
        });
        // OK shows the city, else the region, else the placeholder label, on the matching text
        // view. autoRefresh then fires the refresh listener, which calls refreshOrders with the
        // new filter.
        contentView.findViewById(R.id.iv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pickType == 0) {
                    if (startRegion.length() != 0) {
                        if (startCity.length() == 0)
                            startTv.setText(startRegion);
                        else
                            startTv.setText(startCity);
                    } else
                        startTv.setText("出发地");
                } else {
                    if (endRegion.length() != 0) {
                        if (endCity.length() == 0)
                            endTv.setText(endRegion);
                        else
                            endTv.setText(endCity);
                    } else
                        endTv.setText("目的地");
                }
                districtPopup.dismiss();
                refreshLayout.autoRefresh();
            }
        });
        provinceWheel = contentView.findViewById(R.id.provincewheel);
        cityWheel = contentView.findViewById(R.id.citywheel);
        provinceWheel.setData(provinceNames);
        // Choosing "全部" clears the region filter and empties the city wheel. Choosing a province
        // stores it and requests its cities, which arrive as response code 22.
        provinceWheel.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                String curName = (String) data;
                // A city of the region chosen before no longer applies.
                if (pickType == 0) {
                    startRegion = curName.equals("全部") ? "" : curName;
                    startCity = "";
                } else {
                    endRegion = curName.equals("全部") ? "" : curName;
                    endCity = "";
                }
                if (curName.equals("全部")) {
                    cityNames.clear();
                    cityWheel.setData(cityNames);
                } else {
                    // The index is shifted by one for the leading "全部". For example, the name at
                    // index 2 maps to regions.get(1). indexOf matches by name, so the first entry
                    // with that name is used.
                    Region region = regions.get(provinceNames.indexOf(curName) - 1);
                    presenter.loadRegions(region.getId());
                }
            }
        });
        // The field gets a new empty list here, so the city wheel stays empty until a province is
        // chosen.
        cityNames = new ArrayList<>();
        cityWheel.setData(cityNames);
        // A city pick sets only the city. "全部" maps to empty, which makes refreshOrders fall back
        // to the region.
        cityWheel.setOnItemSelectedListener(new WheelPicker.OnItemSelectedListener() {
            @Override
            public void onItemSelected(WheelPicker picker, Object data, int position) {
                String curName = (String) data;
                if (pickType == 0) {
                    startCity = curName.equals("全部") ? "" : curName;
                } else {
                    endCity = curName.equals("全部") ? "" : curName;
                }
            }
        });
        // The popup was created a few lines above, so it is not showing yet and this call shows it
        // at the bottom of the screen.
        if (districtPopup.isShowing()) {
            districtPopup.dismiss();
        } else {
            districtPopup.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
        districtPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        districtPopup.setOutsideTouchable(true);
        districtPopup.setTouchable(true);
        // Response code 23 fills regions and provinceNames and resets the province wheel to its
        // first entry.
        presenter.loadAllRegions();
    }

    /**
     * The sort menu popup is built once and reused. Each option sets sortType, updates the filter
     * label, closes the menu and triggers a refresh.
     */
    private void showFilterPopup(View view) {
        View contentView = getLayoutInflater().inflate(R.layout.layout_pop_index, null);
        //创建并显示popWindow
        if (filterPopup == null) {
            filterPopup = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            filterPopup.setOutsideTouchable(true);
            contentView.findViewById(R.id.tv_distance).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sortType = "1";
                    filter.setText("离我最近");
                    filterPopup.dismiss();
                    refreshLayout.autoRefresh();
                }
            });
            contentView.findViewById(R.id.tv_time).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    sortType = "2";
                    filter.setText("最新时间");
                    filterPopup.dismiss();
                    refreshLayout.autoRefresh();
                }
            });
            contentView.findViewById(R.id.tv_time_load).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sortType = "4";
                    filter.setText("装车时间");
                    filterPopup.dismiss();
                    refreshLayout.autoRefresh();
                }
            });
            contentView.findViewById(R.id.tv_price).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sortType = "3";
                    filter.setText("订单价格");
                    filterPopup.dismiss();
                    refreshLayout.autoRefresh();
                }
            });
        }


        // Works as a toggle: it closes the menu if it is showing, otherwise it drops the menu
        // below the tapped view.
        if (filterPopup.isShowing()) {
            filterPopup.dismiss();
        } else {
            filterPopup.showAsDropDown(view);
        }
        filterPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        filterPopup.setOutsideTouchable(true);
        filterPopup.setTouchable(true);
    }

    @Override
    public MainPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    public void initView() {
        // This check keeps a repeated initView from registering this fragment twice.
        // onDestroyView unregisters it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The banner is sized to the screen width with a 750:268 ratio. For example, a 1080-pixel
        // width gives 1080 * 268 / 750 = 385, because integer division drops the .92.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        layoutParams.width = dm.widthPixels;
        layoutParams.height = (layoutParams.width * 268) / 750;
        banner.setLayoutParams(layoutParams);
        // Each banner slide loads its ad image URL with Glide. The slide data arrives as response
        // code 48.
        banner.setAdapter(new BGABanner.Adapter<ImageView, IndexPic.Pic>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, IndexPic.Pic model, int position) {
                Glide.with(getActivity())
                        .load(model.getAdImgUrl())
                        .into(itemView);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter shares orderList. The empty view fills the list area while there are no
        // orders.
        orderAdapter = new OrderAdapter(orderList);
        View emptyView = getLayoutInflater().inflate(R.layout.layout_empty_order, null);
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        orderAdapter.setEmptyView(emptyView);
        recyclerView.setAdapter(orderAdapter);
        // Tapping a row opens GrabOrderActivity with that order serialized under "orderInfo", then
        // reloads the list. position indexes orderList directly.
        orderAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Intent it = new Intent(getContext(), GrabOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("orderInfo", orderList.get(position));
                it.putExtras(bundle);
                startActivity(it);
                refreshLayout.autoRefresh();
            }
        });

        // Only these two child ids are passed to the child click listener below.
        orderAdapter.addChildClickViewIds(R.id.tv_get, R.id.tv_custom);
        orderAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_custom: {
                        // Requests the customer service phone for this order. Response code 49
                        // then opens the dialer.
                        presenter.loadCustomerPhone(orderList.get(position).getId());
                        break;
                    }
                    case R.id.tv_get: {
                        Intent it = new Intent(getContext(), GrabOrderActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("orderInfo", orderList.get(position));
                        it.putExtras(bundle);
                        startActivity(it);
                        refreshLayout.autoRefresh();
                        break;
                    }
                }
            }
        });
        // Paging is disabled, so each refresh reloads the whole filtered list through
        // refreshOrders.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshOrders();
            }
        });
        // Loads the banner pictures (response 48) and starts the first order load, because
        // autoRefresh fires the refresh listener.
        presenter.loadIndexPic();
        refreshLayout.autoRefresh();
    }

    /**
     * The start and end labels share showDistrictPopup, so pickType must be set before the call to
     * tell it which side to edit. The person icon posts an "indexToMe" message, which this class
     * does not handle itself.
     */
    @OnClick({R.id.tv_start, R.id.tv_end, R.id.tv_filter, R.id.iv_person})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_filter: {
                showFilterPopup(view);
                break;
            }
            case R.id.iv_person: {
                EventBus.getDefault().post(MessageWrap.getInstance("indexToMe"));
                break;
            }
            case R.id.tv_start: {
                pickType = 0;
                showDistrictPopup(view);
                break;
            }
            case R.id.tv_end: {
                pickType = 1;
                showDistrictPopup(view);
                break;
            }
        }
    }

    /**
     * Reverses the registration made in initView, so no more messages reach this fragment once its
     * view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread. Only an "OrderStatusChange" message whose JSON has msgId 1 clears
     * and reloads the list. fastjson's getIntValue returns 0 for a missing msgId, so such messages
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap message) {
        if (message.getMessage().equals("OrderStatusChange")) {
            String jsonStr = message.getJsonStr();
            JSONObject jsonObject = JSON.parseObject(jsonStr);
            if (jsonObject.getIntValue("msgId") == 1) {
                orderList.clear();
                orderAdapter.notifyDataSetChanged();
                refreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Single callback for presenter results, dispatched on the integer code.
     */
    @Override
    public void response(int code, Object o) {
        switch (code) {
            // Order list: the rows are appended to orderList, which refreshOrders cleared before
            // the request. A null result leaves the list empty.
            case 5: {
                if (o == null) {
                    return;
                }
                orderList.addAll((List) o);
                orderAdapter.notifyDataSetChanged();
                break;
            }
            // Cities of the chosen province: the wheel is refilled with "全部" first, then the city
            // names, and moved to position 0.
            case 22: {
                cityNames.clear();
                cityNames.add("全部");
                List<Region> temp = (List<Region>) o;
                for (int i = 0; i < temp.size(); i++) {
                    cityNames.add(temp.get(i).getName());
                }
                cityWheel.setData(cityNames);
                cityWheel.setSelectedItemPosition(0);
                break;
            }
            // Provinces: regions and provinceNames are rebuilt together, keeping the one-place
            // offset that the province listener relies on.
            case 23: {
                regions.clear();
                provinceNames.clear();
                provinceNames.add("全部");
                List<Region> temp = (List<Region>) o;
                regions.addAll(temp);
                for (int i = 0; i < regions.size(); i++) {
                    provinceNames.add(regions.get(i).getName());
                }
                provinceWheel.setData(provinceNames);
                provinceWheel.setSelectedItemPosition(0);
                break;
            }
            // Customer phone: ACTION_DIAL opens the dialer with the number filled in but does not
            // place the call.
            case 49: {
                if (o == null)
                    return;
                CustomerPhone customerPhone = (CustomerPhone) o;
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + customerPhone.getServiceTelephone()));
                startActivity(intent);
                break;
            }
            // Banner pictures are passed to the banner from a runnable posted to the activity's UI
            // thread.
            case 48: {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        IndexPic indexPic = (IndexPic) o;
                        banner.setData(indexPic.getList(), null);
                    }
                });
                break;
            }
            // Order accepted: posts "refreshOrderList" to other subscribers and opens
            // BeforeShipMapActivity with currentOrder's route, contacts and distance, using the Y
            // coordinates as latitude and X as longitude. It then reloads this list.
            case 73: {
                ToastUtils.showToast("接单成功");
                EventBus.getDefault().post(MessageWrap.getInstance("refreshOrderList"));
                Intent it = new Intent(getContext(), BeforeShipMapActivity.class);
                it.putExtra("cate", "0");
                it.putExtra("start", currentOrder.getDeparturePlaceName());
                it.putExtra("startInfo", currentOrder.getDeparturePlace());
                it.putExtra("end", currentOrder.getDestinationName());
                it.putExtra("endInfo", currentOrder.getDestination());
                it.putExtra("startLat", currentOrder.getLngStartY());
                it.putExtra("startLng", currentOrder.getLngStartX());
                it.putExtra("endLat", currentOrder.getLngEndY());
                it.putExtra("endLng", currentOrder.getLngEndX());
                it.putExtra("tel", currentOrder.getContactTel());
                it.putExtra("orderId", currentOrder.getId());
                it.putExtra("telEnd", currentOrder.getContactTelEnd());
                it.putExtra("distance", "" + currentOrder.getDistance());
                startActivity(it);
                refreshLayout.autoRefresh();
                break;
            }
        }
    }

    /**
     * Fills each item_index row from an UnGetOrder by joining values with fixed prefixes and
     * units.
     */
    class OrderAdapter extends BaseQuickAdapter<UnGetOrder, BaseViewHolder> {
        public OrderAdapter(List<UnGetOrder> data) {
            super(R.layout.item_index, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, UnGetOrder item) {
            helper.setText(R.id.tv_price, "¥" + item.getDriverFinalPrice());
            helper.setText(R.id.tv_startCity, item.getStartCity());
            helper.setText(R.id.tv_startCounty, item.getStartCounty());
            helper.setText(R.id.tv_endCity, item.getDestCity());
            helper.setText(R.id.tv_endCounty, item.getDestCounty());
            helper.setText(R.id.tv_distance, item.getDistance() + "km");
            // The car name and tonnage are joined with no separator between them.
            helper.setText(R.id.tv_car, "车型:" + item.getCardName() + item.getTonnage());
            helper.setText(R.id.tv_time_ago, TimeUtils.formatRelativeTime(item.getCreateTime()));
            helper.setText(R.id.tv_time_appoint, "装车时间:" + item.getLoadingTime());
            String remark = "备注：";
            // A null or empty remark is shown as "无" after the prefix.
            if (TextUtils.isEmpty(item.getOrderRemark())) {
                remark += "无";
            } else {
                remark += item.getOrderRemark();
            }
            helper.setText(R.id.tv_remark, remark);
        }
    }
}
