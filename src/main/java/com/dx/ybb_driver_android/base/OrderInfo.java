/*
 * Holds one order as a plain data object. The top level carries identifiers, status text, dates,
 * permission flags and the total. Five nested classes hold the address, after-sale record,
 * logistics note, line items and payment record. Nothing here computes or validates anything; each
 * method reads or writes one field. Each nested class is declared without static, so any instance
 * of it belongs to an enclosing OrderInfo and must be created from one, as in orderInfo.new
 * PayInfo(). Lists are stored and returned by reference, so callers share them with this object.
 */
package com.dx.ybb_driver_android.base;

import java.util.List;

public class OrderInfo {
    /**
     * Fields have package access, so classes in this package can read and write them without going
     * through the accessors below.
     */
    AddressInfo addressInfo;

    AfterSaleInfo afterSaleInfo;
    /**
     * The four permission flags are boxed Boolean and stay null until set. Unboxing a null one in
     * a condition such as if (getAllowPay()) throws NullPointerException, so test for null or
     * compare with Boolean.TRUE.
     */
    Boolean allowAfterSale;
    Boolean allowCancel;
    Boolean allowConfirm;
    Boolean allowPay;
    /**
     * Dates are kept as text; nothing here parses them or checks their format.
     */
    String completeDate;
    String createDate;
    /**
     * This is a primitive int, so a value that was never set reads as 0 and cannot be told apart
     * from a real zero.
     */
    int expirePayTime;
    LogisticsInfo logisticsInfo;
    String orderId;
    /**
     * Each element is an inner OrderItemList object. The list is null when never set, and an empty
     * list is kept as given.
     */
    List<OrderItemList> orderItemList;
    String orderNo;
    String orderStatus;
    String orderStatusName;
    PayInfo payInfo;
    /**
     * This is a boxed Double and is null when unset. It is not recomputed from the item prices and
     * counts, so it can disagree with them.
     */
    Double totalAmount;

    public AddressInfo getAddressInfo() {
        return addressInfo;
    }

    public AfterSaleInfo getAfterSaleInfo() {
        return afterSaleInfo;
    }

    public Boolean getAllowAfterSale() {
        return allowAfterSale;
    }

    public Boolean getAllowCancel() {
        return allowCancel;
    }

    public Boolean getAllowConfirm() {
        return allowConfirm;
    }

    public Boolean getAllowPay() {
        return allowPay;
    }

    public String getCompleteDate() {
        return completeDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public int getExpirePayTime() {
        return expirePayTime;
    }

    public LogisticsInfo getLogisticsInfo() {
        return logisticsInfo;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the result
     * changes this order.
     */
    public List<OrderItemList> getOrderItemList() {
        return orderItemList;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public PayInfo getPayInfo() {
        return payInfo;
    }

    public Double getTotalAmount() {
        return totalAmount;
    }

    public void setAddressInfo(AddressInfo addressInfo) {
        this.addressInfo = addressInfo;
    }

    public void setAfterSaleInfo(AfterSaleInfo afterSaleInfo) {
        this.afterSaleInfo = afterSaleInfo;
    }

    public void setAllowAfterSale(Boolean allowAfterSale) {
        this.allowAfterSale = allowAfterSale;
    }

    public void setAllowCancel(Boolean allowCancel) {
        this.allowCancel = allowCancel;
    }

    public void setAllowConfirm(Boolean allowConfirm) {
        this.allowConfirm = allowConfirm;
    }

    public void setAllowPay(Boolean allowPay) {
        this.allowPay = allowPay;
    }

    public void setCompleteDate(String completeDate) {
        this.completeDate = completeDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setExpirePayTime(int expirePayTime) {
        this.expirePayTime = expirePayTime;
    }

    public void setLogisticsInfo(LogisticsInfo logisticsInfo) {
        this.logisticsInfo = logisticsInfo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through getOrderItemList.
     */
    public void setOrderItemList(List<OrderItemList> orderItemList) {
        this.orderItemList = orderItemList;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public void setPayInfo(PayInfo payInfo) {
        this.payInfo = payInfo;
    }

    public void setTotalAmount(Double totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * Declared without static, so each AddressInfo holds a hidden reference to the OrderInfo it
     * was created from.
     */
    public class AddressInfo {
        String address;
        String name;
        String phone;

        public String getAddress() {
            return address;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

    public class AfterSaleInfo {
        /**
         * Unlike the fields of the other nested classes, these are public, so code in any package
         * can bypass the setters.
         */
        public String afterSaleContent;
        public String afterSaleDate;
        /**
         * The image lists hold plain strings; nothing they name is loaded or checked here.
         */
        public List<String> afterSaleImageList;
        public String handlingDate;
        public List<String> handlingImageList;
        public String handlingSuggestion;

        public String getAfterSaleContent() {
            return afterSaleContent;
        }

        public String getAfterSaleDate() {
            return afterSaleDate;
        }

        public List<String> getAfterSaleImageList() {
            return afterSaleImageList;
        }

        public String getHandlingDate() {
            return handlingDate;
        }

        public List<String> getHandlingImageList() {
            return handlingImageList;
        }

        public String getHandlingSuggestion() {
            return handlingSuggestion;
        }

        public void setAfterSaleContent(String afterSaleContent) {
            this.afterSaleContent = afterSaleContent;
        }

        public void setAfterSaleDate(String afterSaleDate) {
            this.afterSaleDate = afterSaleDate;
        }

        public void setAfterSaleImageList(List<String> afterSaleImageList) {
            this.afterSaleImageList = afterSaleImageList;
        }

        public void setHandlingDate(String handlingDate) {
            this.handlingDate = handlingDate;
        }

        public void setHandlingImageList(List<String> handlingImageList) {
            this.handlingImageList = handlingImageList;
        }

        public void setHandlingSuggestion(String handlingSuggestion) {
            this.handlingSuggestion = handlingSuggestion;
        }
    }

    /**
     * Both values are text with no parsing, and sendDate is a string like the top-level dates.
     */
    public class LogisticsInfo {
        String content;
        String sendDate;

        public String getContent() {
            return content;
        }

        public String getSendDate() {
            return sendDate;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setSendDate(String sendDate) {
            this.sendDate = sendDate;
        }
    }

    public class OrderItemList {
        /**
         * count is a primitive that defaults to 0, while price is a nullable Double. A line total
         * such as count * price therefore needs a null check on price; for count 3 and price 2.5
         * it gives 7.5.
         */
        int count;
        String imageUrl;
        Double price;
        String productName;
        String standardName;

        public int getCount() {
            return count;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public Double getPrice() {
            return price;
        }

        public String getProductName() {
            return productName;
        }

        public String getStandardName() {
            return standardName;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setPrice(Double price) {
            this.price = price;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public void setStandardName(String standardName) {
            this.standardName = standardName;
        }
    }

    public class PayInfo {
        String failReason;
        /**
         * Stored and returned by reference, like the other lists.
         */
        List<String> imageList;
        String payDate;
        /**
         * This is a primitive int, so an unset value reads as 0; this class gives no meaning to
         * any value.
         */
        int payWay;

        public String getFailReason() {
            return failReason;
        }

        public List<String> getImageList() {
            return imageList;
        }

        public String getPayDate() {
            return payDate;
        }

        public int getPayWay() {
            return payWay;
        }

        public void setFailReason(String failReason) {
            this.failReason = failReason;
        }

        public void setImageList(List<String> imageList) {
            this.imageList = imageList;
        }

        public void setPayDate(String payDate) {
            this.payDate = payDate;
        }

        public void setPayWay(int payWay) {
            this.payWay = payWay;
        }
    }
}
