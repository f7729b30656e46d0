// Stand-in for the AMap search SDK (its servers are out of reach): the search error.
package com.amap.api.services.core;

public class AMapException extends Exception {
    public AMapException(String message) {
        super(message);
    }
}
