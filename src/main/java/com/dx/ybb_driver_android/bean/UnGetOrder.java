/*
 * Describes a single order as a flat, Serializable record of 40 fields: 37 strings, one Double and
 * two ints, each with a plain getter and setter that store and return values unchanged. It shares
 * many field names with OrderRecord.Order but is a top-level class, so it can be built and
 * serialized on its own without an enclosing object. No method derives one field from another or
 * checks them against each other.
 */
package com.dx.ybb_driver_android.bean;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so the JVM computes one from the class shape. Adding or removing a
 * field makes previously serialized copies fail to load with InvalidClassException.
 */
public class UnGetOrder implements Serializable {

    String additional;
    String appointTime;
    String cardName;
    String cardType;
    String contactName;
    String contactNameEnd;
    String contactTel;
    String contactTelEnd;
    String createTime;
    /**
     * createWhere and status are primitive ints that default to 0, so an unset value reads the
     * same as a real 0.
     */
    int createWhere;
    String customerId;
    String departurePlace;
    String departurePlaceName;
    /**
     * Start and destination places are also kept as separate city, county and region strings.
     * Nothing keeps these in step with departurePlace or destination.
     */
    String destCity;
    String destCounty;
    String destRegion;
    String destination;
    String destinationName;
    /**
     * distance is a nullable Double, while userDistance below is a String, so the two need
     * different null and parse handling.
     */
    Double distance;
    String driverFinalPrice;
    /**
     * All four prices here (finalPrice, frontPrice, initialPrice and driverFinalPrice) are
     * strings, whereas OrderRecord.Order keeps three of them as doubles. Arithmetic must parse
     * them first, for example new BigDecimal("12.50") rather than Double.parseDouble when exact
     * decimals matter.
     */
    String finalPrice;
    String frontPrice;
    String id;
    String initialPrice;
    /**
     * The four lng* values are strings and must be parsed, with null and bad text handled, before
     * any numeric use.
     */
    String lngEndX;
    String lngEndY;
    String lngStartX;
    String lngStartY;
    /**
     * loadingTime, like appointTime, createTime and updateTime, is plain text with no parsing or
     * format check in this class.
     */
    String loadingTime;
    String orderRemark;
    String orderSn;
    String receiveCar;
    String receiveId;
    String startCity;
    String startCounty;
    String startRegion;
    int status;
    /**
     * tonnage is text, so sorting it as a string puts "10" before "9". Numeric ordering needs
     * parsing first.
     */
    String tonnage;
    String updateTime;
    String userDistance;


    public String getAdditional() {
        return additional;
    }

    public String getAppointTime() {
        return appointTime;
    }

    public String getCardName() {
        return cardName;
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

    public String getDestCity() {
        return destCity;
    }

    public String getDestCounty() {
        return destCounty;
    }

    public String getDestRegion() {
        return destRegion;
    }

    public String getDestination() {
        return destination;
    }

    public String getDestinationName() {
        return destinationName;
    }

    /**
     * Returns the boxed Double as stored. Unboxing a null result into a double throws
     * NullPointerException.
     */
    public Double getDistance() {
        return distance;
    }

    public String getDriverFinalPrice() {
        return driverFinalPrice;
    }

    /**
     * Returns the text exactly as set, possibly null or empty, with no number formatting applied.
     */
    public String getFinalPrice() {
        return finalPrice;
    }

    public String getFrontPrice() {
        return frontPrice;
    }

    public String getId() {
        return id;
    }

    public String getInitialPrice() {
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

    public String getLoadingTime() {
        return loadingTime;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public String getReceiveCar() {
        return receiveCar;
    }

    public String getReceiveId() {
        return receiveId;
    }

    public String getStartCity() {
        return startCity;
    }

    public String getStartCounty() {
        return startCounty;
    }

    public String getStartRegion() {
        return startRegion;
    }

    /**
     * Returns the raw integer code. This class has no mapping from it to a named state.
     */
    public int getStatus() {
        return status;
    }

    public String getTonnage() {
        return tonnage;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserDistance() {
        return userDistance;
    }

    public void setAdditional(String additional) {
        this.additional = additional;
    }

    public void setAppointTime(String appointTime) {
        this.appointTime = appointTime;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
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

    public void setDestCity(String destCity) {
        this.destCity = destCity;
    }

    public void setDestCounty(String destCounty) {
        this.destCounty = destCounty;
    }

    public void setDestRegion(String destRegion) {
        this.destRegion = destRegion;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    public void setDestinationName(String destinationName) {
        this.destinationName = destinationName;
    }

    /**
     * Accepts null, which getDistance then returns unchanged.
     */
    public void setDistance(Double distance) {
        this.distance = distance;
    }

    public void setDriverFinalPrice(String driverFinalPrice) {
        this.driverFinalPrice = driverFinalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public void setFrontPrice(String frontPrice) {
        this.frontPrice = frontPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInitialPrice(String initialPrice) {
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

    public void setLoadingTime(String loadingTime) {
        this.loadingTime = loadingTime;
    }

    public void setOrderRemark(String orderRemark) {
        this.orderRemark = orderRemark;
    }

    public void setOrderSn(String orderSn) {
        this.orderSn = orderSn;
    }

    public void setReceiveCar(String receiveCar) {
        this.receiveCar = receiveCar;
    }

    public void setReceiveId(String receiveId) {
        this.receiveId = receiveId;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public void setStartCounty(String startCounty) {
        this.startCounty = startCounty;
    }

    public void setStartRegion(String startRegion) {
        this.startRegion = startRegion;
    }

    /**
     * Any int is accepted. No setter in this class validates or converts its argument.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setTonnage(String tonnage) {
        this.tonnage = tonnage;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserDistance(String userDistance) {
        this.userDistance = userDistance;
    }
}
