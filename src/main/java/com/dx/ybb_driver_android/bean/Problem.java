/*
 * Pairs a label with a list of Info entries, each holding remark and dictValue strings. Both
 * classes implement Serializable.
 */
package com.dx.ybb_driver_android.bean;

import java.io.Serializable;
import java.util.List;

public class Problem implements Serializable {


    String label;
    List<Info> data;


    public List<Info> getData() {
        return data;
    }

    public String getLabel() {
        return label;
    }

    public void setData(List<Info> data) {
        this.data = data;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * As a non-static inner class, Info keeps a hidden reference to its Problem. Java
     * serialization of an Info therefore also writes out the enclosing Problem and its whole data
     * list.
     */
    public class Info implements Serializable {


        String remark;
        String dictValue;


        public String getDictValue() {
            return dictValue;
        }

        public String getRemark() {
            return remark;
        }

        public void setDictValue(String dictValue) {
            this.dictValue = dictValue;
        }

        public void setRemark(String remark) {
            this.remark = remark;

        }
    }
}
