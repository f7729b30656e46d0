/*
 * Holds one page of order results: a list of Order entries plus the paging counters pageNum,
 * pageSize, pages and total, each behind a plain getter and setter. Order is a non-static inner
 * class, so every Order object is tied to an enclosing OrderRecord instance and cannot be created
 * without one. No method checks the counters against each other or against the list size, so
 * keeping them consistent is up to whoever fills the object.
 */
package com.dx.ybb_driver_android.bean;

import java.util.ArrayList;
import java.util.List;

public class OrderRecord {

    /**
     * Starts as an empty ArrayList, so getList returns a non-null list until setList replaces it.
     * A record that was never filled reads as a page with no orders.
     */
    List<Order> list = new ArrayList<>();
    /**
     * The four counters are primitive ints that read 0 when never set, so an empty record reports
     * page 0 of 0 with total 0 rather than null. Nothing checks, for example, that pages times
     * pageSize covers total.
     */
    int pageNum;
    int pageSize;
    int pages;
    int total;

    public List<Order> getList() {
        return list;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPages() {
        return pages;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Stores the given reference as is, with no copy and no null check. After setList(null),
     * getList returns null, and later changes the caller makes to its list show through this
     * record.
     */
    public void setList(List<Order> list) {
        this.list = list;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * One order row. As an inner class rather than a static nested one, it holds a hidden
     * reference to its OrderRecord, so code that builds one by hand must write outerRecord.new
     * Order().
     */
    public class Order {

        String id;
        String orderSn;
        String receiveCar;
        String receiveId;
        String departurePlace;
        String cardType;
        /**
         * The four lng* values are kept as strings, so any numeric or map calculation must parse
         * them first and handle null or non-numeric text.
         */
        String lngEndX;
        String lngEndY;
        String appointTime;
        String customerId;
        String orderRemark;
        String lngStartX;
        String lngStartY;
        String contactName;
        String contactTelEnd;
        /**
         * status, followPeople, createWhere and points are primitive ints that read 0 when unset,
         * so a real 0 cannot be told apart from a missing value.
         */
        int status;
        String createTime;
        String updateTime;
        int followPeople;
        String contactNameEnd;
        String contactTel;
        String destination;
        String departurePlaceName;
        String destinationName;
        /**
         * driverFinalPrice is text, while initialPrice, finalPrice and frontPrice below are
         * doubles, so the two kinds of price need different handling when compared or shown.
         */
        String driverFinalPrice;
        String additional;
        /**
         * distance is a boxed Double and can be null, unlike the primitive price fields. Unboxing
         * it, as in a plain double assignment, throws NullPointerException when it was never set.
         */
        Double distance;
        int createWhere;
        /**
         * These prices are binary doubles, so 0.1 + 0.2 gives 0.30000000000000004. Round before
         * display or equality checks.
         */
        double initialPrice;
        double finalPrice;
        double frontPrice;
        int points;

        public String getAdditional() {
            return additional;
        }

        public String getAppointTime() {
            return appointTime;
        }

        public String getCardType() {
            return cardType;
        }

        public String getContactName() {
            return contactName;
        }

        public String getContactNameEnd() {
            return contactNameEnd;
        }

        public String getContactTel() {
            return contactTel;
        }

        public String getContactTelEnd() {
            return contactTelEnd;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getCreateWhere() {
            return createWhere;
        }

        public String getCustomerId() {
            return customerId;
        }

        public String getDeparturePlace() {
            return departurePlace;
        }

        public String getDeparturePlaceName() {
            return departurePlaceName;
        }

        public String getDestination() {
            return destination;
        }

        public String getDestinationName() {
            return destinationName;
        }

        /**
         * Returns the boxed value, which may be null, so check for null before comparing or
         * formatting it.
         */
        public Double getDistance() {
            return distance;
        }

        public String getDriverFinalPrice() {
            return driverFinalPrice;
        }

        public double getFinalPrice() {
            return finalPrice;
        }

        public int getFollowPeople() {
            return followPeople;
        }

        public double getFrontPrice() {
            return frontPrice;
        }

        public String getId() {
            return id;
        }

        public double getInitialPrice() {
            return initialPrice;
        }

        public String getLngEndX() {
            return lngEndX;
        }

        public String getLngEndY() {
            return lngEndY;
        }

        public String getLngStartX() {
            return lngStartX;
        }

        public String getLngStartY() {
            return lngStartY;
        }

        public String getOrderRemark() {
            return orderRemark;
        }

        public String getOrderSn() {
            return orderSn;
        }

        public int getPoints() {
            return points;
        }

        public String getReceiveCar() {
            return receiveCar;
        }

        public String getReceiveId() {
            return receiveId;
        }

        public int getStatus() {
            return status;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setAdditional(String additional) {
            this.additional = additional;
        }

        public void setAppointTime(String appointTime) {
            this.appointTime = appointTime;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
        }

        public void setContactNameEnd(String contactNameEnd) {
            this.contactNameEnd = contactNameEnd;
        }

        public void setContactTel(String contactTel) {
            this.contactTel = contactTel;
        }

        public void setContactTelEnd(String contactTelEnd) {
            this.contactTelEnd = contactTelEnd;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateWhere(int createWhere) {
            this.createWhere = createWhere;
        }

        public void setCustomerId(String customerId) {
            this.customerId = customerId;
        }

        public void setDeparturePlace(String departurePlace) {
            this.departurePlace = departurePlace;
        }

        public void setDeparturePlaceName(String departurePlaceName) {
            this.departurePlaceName = departurePlaceName;
        }

        public void setDestination(String destination) {
            this.destination = destination;
        }

        public void setDestinationName(String destinationName) {
            this.destinationName = destinationName;
        }

        public void setDistance(Double distance) {
            this.distance = distance;
        }

        public void setDriverFinalPrice(String driverFinalPrice) {
            this.driverFinalPrice = driverFinalPrice;
        }

        public void setFinalPrice(double finalPrice) {
            this.finalPrice = finalPrice;
        }

        public void setFollowPeople(int followPeople) {
            this.followPeople = followPeople;
        }

        public void setFrontPrice(double frontPrice) {
            this.frontPrice = frontPrice;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInitialPrice(double initialPrice) {
            this.initialPrice = initialPrice;
        }

        public void setLngEndX(String lngEndX) {
            this.lngEndX = lngEndX;
        }

        public void setLngEndY(String lngEndY) {
            this.lngEndY = lngEndY;
        }

        public void setLngStartX(String lngStartX) {
            this.lngStartX = lngStartX;
        }

        public void setLngStartY(String lngStartY) {
            this.lngStartY = lngStartY;
        }

        public void setOrderRemark(String orderRemark) {
            this.orderRemark = orderRemark;
        }

        public void setOrderSn(String orderSn) {
            this.orderSn = orderSn;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public void setReceiveCar(String receiveCar) {
            this.receiveCar = receiveCar;
        }

        public void setReceiveId(String receiveId) {
            this.receiveId = receiveId;
        }

        /**
         * Accepts any int with no range check. Every setter in Order stores its argument unchanged
         * in the same way, nulls included.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }
}
