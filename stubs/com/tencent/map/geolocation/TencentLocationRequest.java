// Stand-in for Tencent's location request (com.tencent.map.geolocation.TencentLocationRequest).
package com.tencent.map.geolocation;

/**
 * Keeps only the interval of Tencent's settings.
 */
public class TencentLocationRequest {

    private long interval;

    public static TencentLocationRequest create() {
        return new TencentLocationRequest();
    }

    public TencentLocationRequest setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public long getInterval() {
        return interval;
    }
}
