/*
 * Shows one message and asks the server to mark it read. If any reply arrives, it posts
 * "refreshMessageList" on destroy so that MessageActivity reloads its list with the new status.
 */
package com.dx.ybb_driver_android.me;

import android.widget.TextView;

import butterknife.BindView;

import com.dx.ybb_driver_android.R;
import com.dx.ybb_driver_android.base.BaseActivity;
import com.dx.ybb_driver_android.base.EntityView;
import com.dx.ybb_driver_android.base.MsgListBean;
import com.dx.ybb_driver_android.bean.MessageWrap;
import com.dx.ybb_driver_android.presenter.ProfilePresenter;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows one message passed under the "msg" extra and marks it read by its id.
 */
public class MessageInfoActivity extends BaseActivity<ProfilePresenter> implements EntityView {
    @BindView(R.id.iv_avatar)
    CircleImageView avatarIv;
    @BindView(R.id.tv_title_content)
    TextView titleTv;
    @BindView(R.id.tv_content)
    TextView contentTv;
    @BindView(R.id.tv_time)
    TextView timeTv;

    /**
     * Requires the caller to put a MsgListBean under "msg", as MessageActivity does.
     */
    MsgListBean message;
    /**
     * Set by any presenter reply, whatever its index, and read once in onDestroy.
     */
    Boolean refreshNeeded = false;

    @Override
    public ProfilePresenter createPresenter() {
        return new ProfilePresenter();
    }

    @Override
    public void initView() {
        message = (MsgListBean) getIntent().getSerializableExtra("msg");

        titleTv.setText(message.getMsgTitle());
        contentTv.setText(message.getMsgText());
        timeTv.setText(message.getCreateTime());

        // The read mark uses the id of the first send-list entry, the same entry whose status
        // MessageActivity shows.
        String messageId = message.getMessageSendList().get(0).getId();
        presenter.markMessageRead(messageId);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_message_info;
    }

    @Override
    public void response(int index, Object object) {
        // The message list is refreshed on leave once the server has answered
        refreshNeeded = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MessageActivity stays registered beneath this screen and handles the event on the main
        // thread by clearing and reloading its list; when no reply came, nothing is posted and the
        // list keeps its old status.
        if (refreshNeeded) EventBus.getDefault().post(MessageWrap.getInstance("refreshMessageList"));
    }
}
