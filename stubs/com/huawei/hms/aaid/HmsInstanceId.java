// Stand-in for Huawei's push SDK (com.huawei.hms.aaid.HmsInstanceId): this device has no HMS Core, so no token is given.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException("no HMS Core on this device, no push token for " + appId);
    }
}
