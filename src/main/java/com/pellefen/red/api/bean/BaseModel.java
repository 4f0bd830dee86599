/*
 * Wraps a server reply: message, status and code fields plus a typed data payload.
 */
package com.pellefen.red.api.bean;

import java.io.Serializable;

/**
 * 服务器返回基本对象
 */
public class BaseModel<T> implements Serializable {
    public String msg;
    public int status;
    public String message;
    public String code;
    public T data;
}
