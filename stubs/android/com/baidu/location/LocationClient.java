// Stand-in for LocationClient of Baidu's location SDK, a device: it reports the position given by the
// system property wankai.location ("lat,lng", default "23.125,113.361") on the main thread, once, or
// every scanSpan ms (when 1000 or more) until stop(); with the nearest known place's city if asked.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Places;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            BDLocation location = locate();
            for (BDLocationListener l : new ArrayList<>(listeners)) {
                l.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) handler.postDelayed(this, option.scanSpan);
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) return;
        started = true;
        handler.post(fix);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(fix);
    }

    private BDLocation locate() {
        String[] p = System.getProperty("wankai.location", "23.125,113.361").split(",");
        BDLocation location = new BDLocation();
        location.latitude = Double.parseDouble(p[0].trim());
        location.longitude = Double.parseDouble(p[1].trim());
        if (option.needAddress) {
            location.city = Places.nearest(new LatLng(location.latitude, location.longitude)).city;
        }
        return location;
    }
}
