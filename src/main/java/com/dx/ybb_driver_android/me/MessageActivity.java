/*
 * Lists the driver's messages in a RecyclerView and opens a tapped one in MessageInfoActivity.
 * initView connects the adapter to the shared messages list and asks the presenter to load. The
 * presenter's reply arrives in response with index 1, which appends the rows. The activity listens
 * on the EventBus from initView until onDestroy. MessageInfoActivity posts a "refreshMessageList"
 * event after a message is marked read, and that event clears the list and loads it again.
 */
package com.dx.ybb_driver_android.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dx.ybb_driver_android.R;
import com.dx.ybb_driver_android.base.BaseActivity;
import com.dx.ybb_driver_android.base.EntityView;
import com.dx.ybb_driver_android.base.MsgListBean;
import com.dx.ybb_driver_android.bean.MessageWrap;
import com.dx.ybb_driver_android.presenter.ProfilePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageActivity extends BaseActivity<ProfilePresenter> implements EntityView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Built in initView over the same messages list that response fills and the click handler
     * reads.
     */
    MessageAdapter messageAdapter;
    List<MsgListBean> messages = new ArrayList<>();
    @Override
    public ProfilePresenter createPresenter() {
        return new ProfilePresenter();
    }

    @Override
    public void initView() {
        // The guard stops a second initView call from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        messageAdapter = new MessageAdapter(messages);
        messageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // The whole message is passed as a Serializable under "msg", the key
                // MessageInfoActivity reads back, so MsgListBean must stay Serializable.
                bundle.putSerializable("msg", messages.get(position));
                Intent intent = new Intent(getContext(), MessageInfoActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(messageAdapter);

        presenter.loadMessages();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_message;
    }

    @Override
    public void response(int index, Object object) {
        if (index == 1) {
            if (object == null) return;
            // Rows are appended, not replaced, so a reload must clear the list first or old rows
            // would repeat; a null reply leaves the list unchanged.
            messages.addAll((List<MsgListBean>) object);
            messageAdapter.notifyDataSetChanged();
        }
    }

    class MessageAdapter extends BaseQuickAdapter<MsgListBean, BaseViewHolder> {

        public MessageAdapter(List<MsgListBean> data) {
            super(R.layout.item_message, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, MsgListBean item) {
            helper.setText(R.id.tv_title, item.getMsgTitle());
            helper.setText(R.id.tv_content, item.getMsgText());
            helper.setText(R.id.tv_time, item.getCreateTime());
            // Only the first entry of the send list is read: status 1 shows "已读" (read), any other
            // value shows "未读" (unread).
            helper.setText(R.id.tv_status, item.getMessageSendList().get(0).getStatus() == 1 ? "已读" : "未读");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView; without it the bus would keep delivering events
        // to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(MessageWrap messageWrap) {
        // Any other event string is ignored.
        if (messageWrap.getMessage().equals("refreshMessageList")) {
            // Clearing before the reload stops response from appending a second copy of each
            // message.
            messages.clear();
            presenter.loadMessages();
        }
    }
}
