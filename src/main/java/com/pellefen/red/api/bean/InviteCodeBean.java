/*
 * Holds an invitation code together with its URL, both as strings.
 */
package com.pellefen.red.api.bean;

public class InviteCodeBean {
    public String url;
    public String code;

}
