// Stand-in for AMap search SDK's NearbySearchFunctionType: how nearby distance is measured.
package com.amap.api.services.nearby;

public enum NearbySearchFunctionType {
    DISTANCE_SEARCH, DRIVING_DISTANCE_SEARCH
}
