/*
 * Colors characters start to end of a string; with EXCLUSIVE_INCLUSIVE, text later inserted at end
 * also takes the color.
 */
package com.pellefen.red.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class SetTextDiffColorUtils {

    public static SpannableString set(String str, int start, int end, int color){
        SpannableString ss = new SpannableString(str);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        ss.setSpan(span,start,end,Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        return ss;
    }


}
