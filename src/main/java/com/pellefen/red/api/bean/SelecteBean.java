/*
 * Pairs a name with a selection flag that starts false.
 */
package com.pellefen.red.api.bean;

public class SelecteBean {
    public String name;
    public boolean isChecked = false;

    public SelecteBean() {
    }

}
