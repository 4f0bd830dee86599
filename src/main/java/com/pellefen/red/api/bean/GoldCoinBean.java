/*
 * Holds a coin price option as a string plus a selection flag.
 */
package com.pellefen.red.api.bean;

public class GoldCoinBean {
    /**
     * id : 1
     * price : 10
     */

    public String price;
    public boolean isChecked;

}
