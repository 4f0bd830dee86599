/*
 * Reads text from the clipboard and pulls pieces out of strings: an invitation code and the file
 * name from an image URL. Each method returns "" instead of null when there is nothing to return.
 */
package com.pellefen.red.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 剪贴板和字符串截取
 */
public class StringSplitUtils {

    /**
     * 邀请码：7位大写字母和数字，至少有一个字母
     */
    private static final Pattern CODE = Pattern.compile("(?<![A-Za-z0-9])(?=[0-9]*[A-Z])[A-Z0-9]{7}(?![A-Za-z0-9])");

    public static String paste(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = cm == null ? null : cm.getPrimaryClip();
        // Returns "" when there is no clipboard service, no clip, an empty clip, or a first item
        // with no text.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }

    /**
     * 从文字中找出邀请码，没有返回 ""
     */
    public static String checkCode(String str) {
        if (str == null) {
            return "";
        }
        Matcher matcher = CODE.matcher(str);
        // The pattern takes 7 uppercase letters or digits, at least one of them a letter, with no
        // ASCII letter or digit on either side. "code AB12C3D!" gives "AB12C3D". "1234567" (no
        // letter) and "ABC12345" (8 characters) give "". Only the first match is returned.
        return matcher.find() ? matcher.group() : "";
    }

    /**
     * 图片地址的文件名
     */
    public static String getImgName(String url) {
        if (url == null) {
            return "";
        }
        // With no slash, lastIndexOf gives -1 and the whole string is returned. "a/b/c.jpg" gives
        // "c.jpg", and a trailing slash gives "".
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
