// Stand-in for Tencent's location device (com.tencent.map.geolocation.TencentLocationManager): reports the system property "location" ("lat,lng[,city]").
package com.tencent.map.geolocation;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class TencentLocationManager {

    private static final int ERROR_NO_FIX = 404;
    private static TencentLocationManager instance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<TencentLocationListener, Runnable> updates = new HashMap<>();

    public static synchronized TencentLocationManager getInstance(Context context) {
        if (instance == null) {
            instance = new TencentLocationManager();
        }
        return instance;
    }

    public int requestLocationUpdates(TencentLocationRequest request, TencentLocationListener listener) {
        removeUpdates(listener);
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                report(listener);
                handler.postDelayed(this, request.getInterval());
            }
        };
        updates.put(listener, tick);
        handler.post(tick);
        // This is always 0, the real manager's success code. The real manager returns other codes
        // when the request cannot be set up.
        return 0;
    }

    public void removeUpdates(TencentLocationListener listener) {
        Runnable tick = updates.remove(listener);
        if (tick != null) {
            handler.removeCallbacks(tick);
        }
    }

    private static void report(TencentLocationListener listener) {
        String setting = System.getProperty("location");
        if (setting == null || setting.trim().isEmpty()) {
            listener.onLocationChanged(null, ERROR_NO_FIX, "no location: start with -Dlocation=lat,lng[,city]");
            return;
        }
        String[] parts = setting.split(",");
        try {
            double lat = Double.parseDouble(parts[0].trim());
            double lng = Double.parseDouble(parts[1].trim());
            String city = parts.length > 2 ? parts[2].trim() : "";
            listener.onLocationChanged(new Fix(lat, lng, city), TencentLocation.ERROR_OK, "");
        } catch (RuntimeException e) {
            listener.onLocationChanged(null, ERROR_NO_FIX, "bad location setting \"" + setting + "\": expected lat,lng[,city]");
        }
    }

    private static class Fix implements TencentLocation {
        private final double lat;
        private final double lng;
        private final String city;

        Fix(double lat, double lng, String city) {
            this.lat = lat;
            this.lng = lng;
            this.city = city;
        }

        public double getLatitude() {
            return lat;
        }

        public double getLongitude() {
            return lng;
        }

        /**
         * This is always 0 here. A real fix reports its accuracy in meters.
         */
        public float getAccuracy() {
            return 0f;
        }

        public String getProvider() {
            return "gps";
        }

        /**
         * This gives only the city from the setting. A real fix gives a full street address.
         */
        public String getAddress() {
            return city;
        }

        public String getProvince() {
            return "";
        }

        public String getCity() {
            return city;
        }

        public String getCityCode() {
            return "";
        }
    }
}
