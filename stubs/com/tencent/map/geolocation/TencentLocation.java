// Stand-in for Tencent's location fix (com.tencent.map.geolocation.TencentLocation).
package com.tencent.map.geolocation;

/**
 * Holds fewer getters than Tencent's interface.
 */
public interface TencentLocation {
    int ERROR_OK = 0;

    double getLatitude();

    double getLongitude();

    float getAccuracy();

    String getProvider();

    String getAddress();

    String getProvince();

    String getCity();

    String getCityCode();
}
