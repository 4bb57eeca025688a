// Stand-in for AMap search SDK's GeocodeResult: result of forward geocoding, which the stand-in never performs.
package com.amap.api.services.geocoder;

public class GeocodeResult {
    private GeocodeResult() {
    }
}
