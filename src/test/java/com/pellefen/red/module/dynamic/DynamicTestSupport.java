package com.pellefen.red.module.dynamic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pellefen.red.R;
import com.pellefen.red.TestSupport;
import com.pellefen.red.api.bean.DynamicListBean;
import com.pellefen.red.base.bean.UserBean;
import com.pellefen.red.module.home.MainActivity;
import com.pellefen.red.server.User;
import com.pellefen.red.utils.TimeExchange;
import com.raizlabs.android.dbflow.sql.language.Delete;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** For the dynamics tests: other phones' calls to the server, pictures, the feed's rows and popups. */
public final class DynamicTestSupport {

    /** POSTs multipart fields (name, value, ...) to path as u, a file part for "mediaFiles[]". */
    public static JsonObject call(User u, String path, String... fields) throws IOException {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("token", u.token);
        for (int i = 0; i < fields.length; i += 2) {
            if (fields[i].equals("mediaFiles[]")) {
                body.addFormDataPart(fields[i], fields[i + 1], RequestBody.create(MediaType.parse("image/png"), new byte[]{1, 2, 3}));
            } else {
                body.addFormDataPart(fields[i], fields[i + 1]);
            }
        }
        Request request = new Request.Builder().url(TestSupport.server().url() + path).post(body.build()).build();
        return new JsonParser().parse(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }

    public static byte[] get(String url) throws IOException {
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    public static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Unix seconds of midnight, days from today, as SendProgramActivity sends it. */
    public static long day(int days) {
        return TimeExchange.StringToTimestamp(today() + " 00:00:00") + days * 24 * 3600L;
    }

    /** A dynamic with a picture (date 0) or a program on date by u; returns its id. */
    public static String publish(User u, String content, long date) throws IOException {
        JsonObject reply;
        if (date == 0) {
            reply = call(u, "dynamic/publish", "content", content, "lat", "22.5", "lng", "114.0", "mediaFiles[]", "a.png");
        } else {
            reply = call(u, "program/publish", "content", content, "lat", "22.5", "lng", "114.0", "category", "1",
                    "city", "440300", "date", String.valueOf(date), "time", "3", "target[]", "1".equals(u.gender) ? "7" : "1");
        }
        assertEquals(reply.toString(), "succeed", reply.get("code").getAsString());
        return bean(u, content).dynamic_id;
    }

    /** The newest post with that content as viewer's feed has it. */
    public static DynamicListBean bean(User viewer, String content) throws IOException {
        for (int pg = 1; ; pg++) {
            JsonArray data = call(viewer, "dynamic/list", "t", "p", "pg", String.valueOf(pg)).getAsJsonArray("data");
            for (JsonElement e : data) {
                if (e.getAsJsonObject().get("content").getAsString().equals(content)) {
                    return new Gson().fromJson(e, DynamicListBean.class);
                }
            }
            if (data.size() == 0) {
                return null;
            }
        }
    }

    /** u's login on the phone, in place of the one there. */
    public static void switchTo(User u) throws IOException {
        Delete.table(UserBean.class);
        TestSupport.storeLogin(u);
    }

    /** The main screen of u's phone, on the dynamics tab. */
    public static ActivityController<MainActivity> feedOf(User u) throws Exception {
        TestSupport.storeLogin(u);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.settle();
        TestSupport.click(main.get().findViewById(R.id.ll_tab_dynamic));
        TestSupport.settle();
        return main;
    }

    /** Taps the row at index of the latest filter popup. */
    public static void pickInPopup(int index) throws InterruptedException {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rv = popup.getContentView().findViewById(R.id.v_popupwindow_rv);
        TestSupport.click(rv.getChildAt(index).findViewById(R.id.v_popupwindow_default_tv));
        TestSupport.settle();
    }

    /** Taps the add tile of a picture grid and answers Album's picker with new PNG files. */
    public static void pickPictures(Activity activity, int rvId, String... names) throws Exception {
        TestSupport.allowCameraAndStorage();
        RecyclerView rv = activity.findViewById(rvId);
        TestSupport.click(TestSupport.row(activity, rvId, rv.getAdapter().getItemCount() - 1).findViewById(R.id.v_add_pic_img));
        TestSupport.settle();
        TestSupport.pick(activity, names);
    }
}
