// Stand-in for AMap search SDK's NearbySearchResult: the users found near a point, nearest first.
package com.amap.api.services.nearby;

import java.util.ArrayList;
import java.util.List;

public class NearbySearchResult {
    private final List<NearbyInfo> infos;

    NearbySearchResult(List<NearbyInfo> infos) {
        this.infos = infos;
    }

    public List<NearbyInfo> getNearbyInfoList() {
        return new ArrayList<>(infos);
    }
}
