// Stand-in for Huawei HMS Core's ApiException (com.huawei.hms.common.ApiException): the push SDK's failure.
package com.huawei.hms.common;

public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }
}
