/*
 * Parses a string to a double and returns 0 on any failure, so bad input and "0" look alike.
 */
package com.pellefen.red.base.utils;

/**
 * 变量自动装箱
 */
public class VariableAutoBox {

    public static double stringToDouble(String string){
        double result = 0;
        try {
            result = new Double(string).doubleValue();
        }catch (Exception e){
        }
        return result;
    }

}
