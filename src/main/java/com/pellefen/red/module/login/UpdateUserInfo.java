/*
 * Sends one step of the profile set-up flow to the server and moves the user on to the next
 * screen. updateUerInfo shows a loading dialog and builds a map of timestamp, nonce, the stored
 * token and step, plus the fields that step needs. It sorts and signs the map with SignUtils and
 * posts it as JSON through wxUinfo. The enqueued callback dismisses the dialog and picks the next
 * activity from the same step and type values, so the step strings in both switches must match.
 */
package com.pellefen.red.module.login;

import android.app.Activity;

import com.google.gson.Gson;
import com.pellefen.red.api.bean.BaseModel;
import com.pellefen.red.api.http.RetrofitManager;
import com.pellefen.red.base.utils.LoadingDialogUtils;
import com.pellefen.red.base.utils.ToastUtil;
import com.pellefen.red.module.home.MainActivity;
import com.pellefen.red.utils.SharedPrefUtils;
import com.pellefen.red.utils.SignUtils;
import com.pellefen.red.utils.TimeUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateUserInfo {
    /**
     * step must not be null, because a switch on a null String throws NullPointerException. The
     * head_image branches act only on type 1 and type 2. Arguments the chosen step does not use
     * are ignored, so callers pass empty strings for them.
     */
    static public void updateUerInfo(final int type, final Activity activity, String step, final String gender, final String age, final String pcode, final String entity, final String user_name, String phone, String user_code) {
        LoadingDialogUtils.show(activity);
        HashMap<String, Object> map = new HashMap<>();


        map.put("timestamp", TimeUtils.timestampToDate());
        map.put("nonce", TimeUtils.getNonce());
        map.put("token", SharedPrefUtils.getInstance(activity).getString("userToken"));
        map.put("step", step);
        // A step not listed here still sends the request, with only the four common keys.
        switch (step) {
            case "user_account":
                map.put("phone", phone);
                map.put("code", user_code);
                break;
            case "gender":
                map.put(step, gender);
                map.put("age", age);
                break;
            case "pcode":
                map.put(step, pcode);
                break;
            case "head_image":
                map.put(step, entity);
                // For head_image with type 1, the map holds six keys (timestamp, nonce, token,
                // step, head_image and user_name), and the JSON carries seven once sign is added.
                if (type == 1) {
                    map.put("user_name", user_name);
                }
                break;
        }

        LinkedHashMap<String, Object> sortedParams = SignUtils.getAfterSortingParams(map);

        // The sign is computed over the sorted parameters and only then added to them, so it
        // covers every key except itself.
        String sign = SignUtils.getSign(sortedParams);
        sortedParams.put("sign", sign);

        String jsonString = new Gson().toJson(sortedParams);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
        Call<BaseModel<String>> call = RetrofitManager.getInstance().getHttpService().wxUinfo(requestBody);
        call.enqueue(new Callback<BaseModel<String>>() {
            private String getCode;

            @Override
            public void onResponse(Call<BaseModel<String>> call, Response<BaseModel<String>> response) {
                LoadingDialogUtils.dismiss();
                if (response.body() == null) {
                    ToastUtil.toastCenter("网络异常");
                    return;
                }

                // On success, user_account and type-1 head_image mark the user as logged in before
                // opening the main screen. pcode leads to gender selection, gender leads to the
                // head image screen, and type-2 head_image leads to phone binding. Any other step
                // or type stays on the current screen.
                if ("succeed".equals(response.body().code)) {
                    switch (step) {
                        case "user_account":
                            SharedPrefUtils.getInstance(activity).put("isLogin", 1);
                            MainActivity.start(activity);
                            break;
                        case "pcode":
                            GanderSelectActivity.start(type, activity);
                            break;
                        case "gender":
                            UploadHeadActivity.start(type, activity);
                            break;
                        case "head_image":
                            if (type == 1) {
                                SharedPrefUtils.getInstance(activity).put("isLogin", 1);
                                MainActivity.start(activity);
                            } else if (type == 2) {
                                BindPhoneActivity.start(activity);
                            }
                            break;
                    }
                } else {
                    // A rejected invite code, signalled in msg, reopens the invite code screen
                    // with the same type; other failures toast the message field.
                    if ("pcodeFailed".equals(response.body().msg)) {
                        InviteCodeActivity.start(type, activity);
                    } else {
                        ToastUtil.toastCenter(response.body().message);
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseModel<String>> call, Throwable throwable) {
                // Transport failures get the same toast as an empty body.
                LoadingDialogUtils.dismiss();
                ToastUtil.toastCenter("网络异常");
            }
        });
    }

}
