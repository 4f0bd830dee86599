/*
 * Creates filter popups and shows them below an anchor view. The gender and time lists go through
 * showList, and the region picker gets its data from the caller or the local cache. Each call
 * makes a new window and returns it, so the caller can attach listeners and dismiss it.
 */
package com.pellefen.red.utils;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pellefen.red.api.bean.CityBean;
import com.pellefen.red.api.bean.Constants;
import com.pellefen.red.api.bean.SelecteBean;
import com.pellefen.red.widget.MyCityPopupWindow;
import com.pellefen.red.widget.MyPopupWindow;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 筛选弹窗，显示在 anchor 下方
 */
public class WindowUtil {

    /**
     * 位置 0 不限，1 女（g=1），2 男（g=2）
     */
    public static MyPopupWindow showGander(Context context, View anchor) {
        return showList(context, anchor, "不限性别", "女", "男");
    }

    /**
     * 位置 0 按发布时间（t=p），1 按活动时间（t=a）
     */
    public static MyPopupWindow showTime(Context context, View anchor) {
        return showList(context, anchor, "发布时间", "活动时间");
    }

    /**
     * cityMap 为 null 时读缓存的地区列表 city_json_no_address，没有缓存时列表为空
     */
    public static MyCityPopupWindow showCityNoAddress(Context context, View anchor, LinkedHashMap<String, CityBean> cityMap) {
        if (cityMap == null) {
            // getString returns "" for a missing key, and Gson returns null for empty input, which
            // the next check catches.
            String json = SharedPrefUtils.getInstance(context).getString(Constants.CITY_JSON_NO_ADDRESS);
            cityMap = new Gson().fromJson(json, new TypeToken<LinkedHashMap<String, CityBean>>() {
            }.getType());
        }
        if (cityMap == null) {
            // An empty map still opens the picker, just with no regions.
            cityMap = new LinkedHashMap<>();
        }
        MyCityPopupWindow window = new MyCityPopupWindow(context, cityMap);
        window.showAsDropDown(anchor);
        return window;
    }

    private static MyPopupWindow showList(Context context, View anchor, String... names) {
        List<SelecteBean> list = new ArrayList<>();
        // One SelecteBean per name in argument order, so a popup position equals the argument's
        // index.
        for (String name : names) {
            SelecteBean bean = new SelecteBean();
            bean.name = name;
            list.add(bean);
        }
        MyPopupWindow window = new MyPopupWindow(context, list);
        window.showAsDropDown(anchor);
        return window;
    }
}
