/*
 * Provides null and empty checks over common container types, varargs combinations of them, and
 * format checks: integer parsing, an 11-digit mobile pattern, an MD5 hex digest and an ID-card
 * check handed to IdcardValidator.
 */
package com.pellefen.red.base.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Description:提供各种基本的判空方法
 */
public class ValidateUtil {

    /**单元素为空或元素个数为0时是返回true*/
    public static boolean isEmpty(Object object){
        // Only String, List, Map, String[], int[] and Set are measured; any other non-null object,
        // such as Integer 0, an ArrayDeque or a long[], counts as non-empty.
        if (object == null){
            return true;
        }else if (object instanceof String) {
            return "".equals(object);
        }else if (object instanceof List) {
            return ((List) object).size() == 0;
        }else if (object instanceof Map){
            return ((Map) object).size() == 0;
        } else if (object instanceof String[]){
            return ((String[]) object).length == 0;
        }else if(object instanceof int[]){
            return ((int[]) object).length == 0;
        }else if (object instanceof Set){
            return ((Set) object).size() == 0;
        }
        return false;
    }

    /**单元素非空或元素个数大于0时是返回true*/
    public static boolean isNotEmpty(Object object){
        return !isEmpty(object);
    }

    /** 判断一个字符串是否是整形*/
    public static boolean isInt(String str){
        try {
            // Parses as a signed decimal int: "-12" passes, while "12.0", " 12", "2147483648" and
            // null all throw and give false.
            new Integer(str);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**可变参数，任一个元素为空时进入*/
    public static boolean isEmptyOr(Object... objects){
        // Stops at the first empty argument, and with no arguments it returns false.
        for (Object object : objects) {
            if (isEmpty(object)){
                return true;
            }
        }
        return false;
    }

    /**可变参数，有一个非空时进入*/
    public static boolean isEmptyAnd(Object... objects){
        // Returns true at the first non-empty argument, so it is false only when every argument is
        // empty or none is given.
        for (Object object : objects) {
            if (isNotEmpty(object)) {
                return true;
            }
        }
        return false;
    }

    /**可变参数，任一个非空时进入*/
    public static boolean isNotEmptyOr(Object... objects){
        for (Object object : objects) {
            if (isNotEmpty(object)){
                return true;
            }
        }
        return false;
    }

    /**可变参数，任一个为空是进入*/
    public static boolean isNotEmptyAnd(Object... objects){
        for (Object object : objects) {
            if (isEmpty(object)) {
                return true;
            }
        }
        return false;
    }

    /**只是判断了1开头的手机号*/
    public static boolean isMobileNumber(String phone){
        //支持170的新号段
        String telRegex = "^((1[0-9][0-9]))\\d{8}$";
        // Requires exactly 11 digits starting with 1, e.g. 19912345678; spaces or a +86 prefix
        // fail, and a null phone throws.
        return Pattern.compile(telRegex).matcher(phone).matches();
    }

    /**获取MD5加密内容*/
    public static String getMD5(String str){
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(str.getBytes("UTF-8"));
            byte[] md5Bytes  = md5.digest();
            StringBuffer hexValue = new StringBuffer();
            for( int i = 0; i < md5Bytes.length; i++){
                // toHexString drops leading zeros, so byte 0x0A gives "a" and is padded to "0a";
                // the 16 digest bytes always yield 32 lowercase hex characters.
                if( Integer.toHexString(0xFF & md5Bytes[i]).length() == 1 ) {
                    hexValue.append("0").append(Integer.toHexString(0xFF & md5Bytes[i]));
                }else{
                    hexValue.append(Integer.toHexString(0xFF & md5Bytes[i]));
                }
            }
            return hexValue.toString();

        } catch (NoSuchAlgorithmException e) {
            // Both checked failures return an empty string rather than throwing.
            return "";
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /** 验证身份证号是否合法 */
    public static boolean isIDcard(String id){
        if (isEmpty(id)){
            return false;
        }
        // Inputs under 15 characters are rejected before the validator is built, and everything
        // longer is decided by isValidatedAllIdcard.
        if (id.length()<15){
            return false;
        }
        IdcardValidator idcardValidator = new IdcardValidator();
        return idcardValidator.isValidatedAllIdcard(id);
    }

}
