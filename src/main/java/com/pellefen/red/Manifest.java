/*
 * Declares the custom permission string for receiving MIPUSH messages as a constant.
 */
package com.pellefen.red;

public final class Manifest  {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.pellefen.red.permission.MIPUSH_RECEIVE";
  }
}
