package com.dx.ybb_driver_android.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The driver's cash-out applications.
 */
public class CashApply {
    List<Info> list = new ArrayList<>();

    public List<Info> getList() {
        return list;
    }

    /**
     * One application. status: 0 waiting for review, 1 approved, anything else rejected.
     */
    public class Info {
        String createTime;
        String applyMoney;
        int status;

        public String getCreateTime() {
            return createTime;
        }

        public String getApplyMoney() {
            return applyMoney;
        }

        public int getStatus() {
            return status;
        }
    }
}
