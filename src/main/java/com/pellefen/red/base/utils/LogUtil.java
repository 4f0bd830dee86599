/*
 * Wraps android.util.Log so null or empty messages are dropped before logging: the one-argument
 * methods use the fixed tag, the two-argument methods take the tag from the caller, and dClass
 * derives it from the calling class.
 */
package com.pellefen.red.base.utils;

import android.util.Log;

/*
 *@Description:开发LOG输出
*/
public class LogUtil {

    private static final String TAG = "Fitness";

    //Information
    public static void i(String inforamtion){
        // A whitespace-only message still passes the check, because isNotEmpty treats only null
        // and "" as empty strings.
        if (ValidateUtil.isNotEmpty(inforamtion)) {
            Log.i(TAG, inforamtion);
        }
    }

    public static void d(String inforamtion){
        if (ValidateUtil.isNotEmpty(inforamtion)) {
            Log.i(TAG, inforamtion);
        }
    }

    //Exception
    public static void e(String inforamtion){
        if (ValidateUtil.isNotEmpty(inforamtion)) {
            Log.e(TAG, inforamtion);
        }
    }

    //Description:在LogCat内输出类名
    public static void dClass(String information){
        if (ValidateUtil.isNotEmpty(information)) {
            // Frame 0 is dClass itself and frame 1 its caller, so the tag names whoever called
            // dClass; for example com.example.ui.MainActivity splits on dots to MainActivity,
            // while a nested class keeps its $ suffix.
            StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();
            String callerClassName = stackTraceElements[1].getClassName();
            String[] split = callerClassName.split("\\.");
            String s = split[split.length-1];
            try {
                // If Log throws a RuntimeException, as the stub android.jar does in plain JVM unit
                // tests, the message goes to standard output instead.
                Log.i(s, information);
            } catch (RuntimeException e) {
                System.out.println(information);
            }
        }
    }

    public static void v(String information){
        if (ValidateUtil.isNotEmpty(information)) {
            Log.v(TAG, information);
        }
    }

    //User Define
    public static void i(String name, String information){
        if (ValidateUtil.isNotEmpty(information)) {
            Log.i(name, information);
        }
    }

    public static void d(String name, String information){
        if (ValidateUtil.isNotEmpty(information)) {
            Log.i(name, information);
        }
    }

    public static void e(String name, String information){
        if (ValidateUtil.isNotEmpty(information)) {
            Log.e(name, information);
        }
    }

    public static void v(String name, String information){
        if (ValidateUtil.isNotEmpty(information)) {
            Log.v(name, information);
        }
    }

    public static void w(String name, String information){
        if (ValidateUtil.isNotEmpty(information)) {
            Log.w(name, information);
        }
    }

    public static void wtf(String name, String information){
        if (ValidateUtil.isNotEmpty(information)) {
            Log.wtf(name, information);
        }
    }

}
