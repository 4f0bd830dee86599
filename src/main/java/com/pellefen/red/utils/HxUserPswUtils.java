/*
 * Derives the chat login password as the MD5 of the user id via ValidateUtil, so the same id
 * always gives the same password.
 */
package com.pellefen.red.utils;

import com.pellefen.red.base.utils.ValidateUtil;

/**
 * 环信登录密码：由用户 id 算出
 */
public class HxUserPswUtils {

    public static String getUserPws(String userId) {
        return ValidateUtil.getMD5(userId);
    }
}
