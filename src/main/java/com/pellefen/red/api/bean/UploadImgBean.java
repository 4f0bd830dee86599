/*
 * Describes an uploaded image: URL, show type, key and read flag.
 */
package com.pellefen.red.api.bean;

public class UploadImgBean {
    public String url;
    public String show_type;
    public String key;
    public String is_read;

}
