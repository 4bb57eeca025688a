// Stand-in for OkGo 3.x CacheMode: only NO_CACHE is used (every request goes to the network).
package com.lzy.okgo.cache;

public enum CacheMode {
    /**
     * OkGo also has modes that read from its cache.
     */
    NO_CACHE
}
