/*
 * Holds one gift summary row: user id and name, gift image, total count, avatar and view flag.
 */
package com.pellefen.red.api.bean;

public class MyGiftBean {
    public String user_id;
    public String user_name;
    public String gift_image;
    public String total_num;
    public String head_image;
    public String is_view;

}
