/*
 * Describes a gift with its price, image and counts; number starts at "1", and isChecked marks
 * selection.
 */
package com.pellefen.red.api.bean;

public class GiftBean {
    public String gift_id;
    public String gift_name;
    public String gift_price;
    public String gender;
    public String image;
    public String ugid;
    public String number = "1";
    public int type;
    public String total_num;
    public boolean isChecked;
}
