// Stand-in for the AMap search SDK (its servers are out of reach): only drive routes are searched.
package com.amap.api.services.route;

public class WalkRouteResult {
}
