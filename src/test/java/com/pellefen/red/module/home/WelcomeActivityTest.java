package com.pellefen.red.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pellefen.red.R;
import com.pellefen.red.TestSupport;
import com.pellefen.red.api.bean.CityBean;
import com.pellefen.red.api.bean.Constants;
import com.pellefen.red.module.login.NewLoginActivity;
import com.pellefen.red.utils.SharedPrefUtils;
import com.pellefen.red.utils.WindowUtil;
import com.pellefen.red.widget.MyCityPopupWindow;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Before
    public void server() throws IOException {
        TestSupport.server();
    }

    private WelcomeActivity start() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void assertGoesToLogin(WelcomeActivity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(NewLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void firstOpenAsksAgreementThenLogin_secondOpenSkipsIt() {
        WelcomeActivity first = start();
        assertEquals(View.VISIBLE, first.vAgreementLayout.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(first).getNextStartedActivity());
        TestSupport.click(first.findViewById(R.id.v_agreement_confirm));
        assertGoesToLogin(first);

        WelcomeActivity second = start();
        assertEquals(View.GONE, second.vAgreementLayout.getVisibility());
        assertGoesToLogin(second);
    }

    @Test
    public void cancellingTheAgreementLeavesTheApp() {
        WelcomeActivity activity = start();
        TestSupport.click(activity.findViewById(R.id.v_agreement_cancel));
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    private LinkedHashMap<String, CityBean> cached(String key) {
        return new Gson().fromJson(SharedPrefUtils.getInstance(RuntimeEnvironment.getApplication()).getString(key),
                new TypeToken<LinkedHashMap<String, CityBean>>() {
                }.getType());
    }

    @Test
    public void startCachesTheRegionListsThePickersAndFiltersRead() throws Exception {
        WelcomeActivity activity = start();
        TestSupport.settle();
        List<String> provinces = new ArrayList<>(TestSupport.server().store().regions.keySet());
        assertEquals(provinces, new ArrayList<>(cached(Constants.CITY_JSON).keySet()));
        assertEquals(provinces, new ArrayList<>(cached(Constants.CITY_JSON_NEAR).keySet()));
        LinkedHashMap<String, CityBean> filter = cached(Constants.CITY_JSON_NO_ADDRESS);
        CityBean any = filter.values().iterator().next();
        assertEquals("不限地区", any.name);
        assertEquals("", any.sub.get(0).region_id);
        assertEquals(provinces.size() + 1, filter.size());

        MyCityPopupWindow popup = WindowUtil.showCityNoAddress(activity, activity.vWelcomeJump, null);
        RecyclerView left = popup.getContentView().findViewById(R.id.v_city_province);
        assertEquals(provinces.size() + 1, left.getAdapter().getItemCount());
    }
}
