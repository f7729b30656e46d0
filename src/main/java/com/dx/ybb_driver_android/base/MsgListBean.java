/*
 * Serializable data holder for a message record and its per-recipient send entries. It exposes
 * plain getters and setters with no validation or conversion.
 */
package com.dx.ybb_driver_android.base;

import java.io.Serializable;
import java.util.List;

public class MsgListBean implements Serializable {
    String createTime;
    String id;
    /**
     * The int fields default to 0 when they are never set.
     */
    int isDelete;
    /**
     * Null until set, since nothing here creates an empty list.
     */
    List<Message> messageSendList;
    int msgSendType;
    String msgText;
    String msgTitle;
    int msgType;
    String updateTime;

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public List<Message> getMessageSendList() {
        return messageSendList;
    }

    public int getMsgSendType() {
        return msgSendType;
    }

    public String getMsgText() {
        return msgText;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setMessageSendList(List<Message> messageSendList) {
        this.messageSendList = messageSendList;
    }

    public void setMsgSendType(int msgSendType) {
        this.msgSendType = msgSendType;
    }

    public void setMsgText(String msgText) {
        this.msgText = msgText;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Message is a non-static inner class. Each instance keeps a reference to an enclosing
     * MsgListBean and can be created only through one, and serializing a Message also serializes
     * that outer bean.
     */
    public class Message implements Serializable {
        String createTime;
        String id;
        int isDelete;
        /**
         * msgId is stored as given, and nothing here checks it against an outer bean's id.
         */
        String msgId;
        int status;
        String updateTime;
        /**
         * userId is boxed, so unlike the int fields it can be null.
         */
        Long userId;

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public int getIsDelete() {
            return isDelete;
        }

        public String getMsgId() {
            return msgId;
        }

        public int getStatus() {
            return status;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public Long getUserId() {
            return userId;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsDelete(int isDelete) {
            this.isDelete = isDelete;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }
    }
}
