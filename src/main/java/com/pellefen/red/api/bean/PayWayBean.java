/*
 * Describes one payment option: an int icon, a display name and a selection flag.
 */
package com.pellefen.red.api.bean;

public class PayWayBean {
    public int payWayIcon;
    public String payWayName;
    public boolean isChecked;
}
