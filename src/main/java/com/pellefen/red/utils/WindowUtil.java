package com.pellefen.red.utils;

import android.content.Context;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pellefen.red.api.bean.BaseModel;
import com.pellefen.red.api.bean.CityBean;
import com.pellefen.red.api.bean.Constants;
import com.pellefen.red.api.bean.SelecteBean;
import com.pellefen.red.api.bean.SubBean;
import com.pellefen.red.api.http.RetrofitManager;
import com.pellefen.red.widget.MyCityPopupWindow;
import com.pellefen.red.widget.MyPopupWindow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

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
            String json = SharedPrefUtils.getInstance(context).getString(Constants.CITY_JSON_NO_ADDRESS);
            cityMap = new Gson().fromJson(json, new TypeToken<LinkedHashMap<String, CityBean>>() {
            }.getType());
        }
        if (cityMap == null) {
            cityMap = new LinkedHashMap<>();
        }
        MyCityPopupWindow window = new MyCityPopupWindow(context, cityMap);
        window.showAsDropDown(anchor);
        return window;
    }

    /**
     * 请求地区列表 region/pac，缓存为 city_json、city_json_near，以及首项为“不限地区”的 city_json_no_address
     */
    public static void saveCityList(Context context) {
        final SharedPrefUtils prefs = SharedPrefUtils.getInstance(context);
        HashMap<String, Object> map = new HashMap<>();
        map.put("timestamp", TimeUtils.timestampToDate());
        map.put("nonce", TimeUtils.getNonce());
        map.put("token", prefs.getString("userToken"));
        LinkedHashMap<String, Object> params = SignUtils.getAfterSortingParams(map);
        params.put("sign", SignUtils.getSign(params));
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), new Gson().toJson(params));
        RetrofitManager.getInstance().getHttpService().getCity(body).enqueue(new Callback<BaseModel<LinkedHashMap<String, CityBean>>>() {
            @Override
            public void onResponse(Call<BaseModel<LinkedHashMap<String, CityBean>>> call, Response<BaseModel<LinkedHashMap<String, CityBean>>> response) {
                if (response.body() == null || !"succeed".equals(response.body().code) || response.body().data == null) {
                    return;
                }
                Gson gson = new Gson();
                prefs.put(Constants.CITY_JSON, gson.toJson(response.body().data));
                prefs.put(Constants.CITY_JSON_NEAR, gson.toJson(response.body().data));
                CityBean all = new CityBean();
                all.region_id = "";
                all.name = "不限";
                SubBean anywhere = new SubBean();
                anywhere.region_id = "";
                anywhere.name = "不限地区";
                all.sub = new ArrayList<>();
                all.sub.add(anywhere);
                LinkedHashMap<String, CityBean> noAddress = new LinkedHashMap<>();
                noAddress.put("0", all);
                noAddress.putAll(response.body().data);
                prefs.put(Constants.CITY_JSON_NO_ADDRESS, gson.toJson(noAddress));
            }

            @Override
            public void onFailure(Call<BaseModel<LinkedHashMap<String, CityBean>>> call, Throwable t) {
            }
        });
    }

    private static MyPopupWindow showList(Context context, View anchor, String... names) {
        List<SelecteBean> list = new ArrayList<>();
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
