/*
 * Holds update information from the server: flag, URL, version and intro, all strings.
 */
package com.pellefen.red.api.bean;

public class SystemUpdateBean {
    public String update;
    public String url;
    public String version;
    public String intro;

}
