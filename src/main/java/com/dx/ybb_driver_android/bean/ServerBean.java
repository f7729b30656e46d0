/*
 * Wraps a list of SubServerBean entries, each made of five strings, with plain getters and setters
 * and no checks.
 */
package com.dx.ybb_driver_android.bean;

import java.util.List;

public class ServerBean {

    /**
     * Unlike OrderRecord.list, this field starts unset, so getList returns null until setList is
     * called.
     */
    List<SubServerBean> list;

    public List<SubServerBean> getList() {
        return list;
    }

    public void setList(List<SubServerBean> list) {
        this.list = list;
    }

    /**
     * Non-static inner class, so creating one outside a ServerBean method requires serverBean.new
     * SubServerBean().
     */
    public class SubServerBean {

        /**
         * answerTime, createTime and updateTime are plain strings, so any time comparison must
         * first parse them with the right format.
         */
        String answerTime;
        String createTime;
        String id;
        String serviceTelephone;
        String updateTime;


        public String getAnswerTime() {
            return answerTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public String getServiceTelephone() {
            return serviceTelephone;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setAnswerTime(String answerTime) {
            this.answerTime = answerTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setServiceTelephone(String serviceTelephone) {
            this.serviceTelephone = serviceTelephone;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
