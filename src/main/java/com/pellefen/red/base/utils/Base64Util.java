/*
 * Encodes bytes to Base64 with DEFAULT flags via android.util.Base64, falling back to the
 * same-package Base64 class if that call throws.
 */
package com.pellefen.red.base.utils;

public class Base64Util {

    public static String encodeToString(byte[] data){
        String result = "";
        try{
            result = android.util.Base64.encodeToString(data, android.util.Base64.DEFAULT);
        } catch (Exception e){
            result = Base64.encodeToString(data, android.util.Base64.DEFAULT);
        }
        return result;
    }

}
