/*
 * Holds one recharge option; aumount is parsed as a double and expires as an int.
 */
package com.pellefen.red.api.bean;

public class RechargePriceBean {
    /**
     * name : 90
     * aumount : 90
     * expires : 1
     * isChecked : 0
     */

    public String name;
    public double aumount;
    public int expires;
    public boolean isChecked;
}
