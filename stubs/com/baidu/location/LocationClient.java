// Stand-in for the Baidu location SDK: hands on to Android's LocationManager.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        // Answers once and at once from the last known fix, while Baidu's client starts its
        // service and reports fixes later.
        requestLocation();
    }

    /**
     * Answers every listener at once with the newest last known fix of any provider, or null.
     */
    public void requestLocation() {
        BDLocation result = null;
        Location best = lastKnownLocation();
        if (best != null)
            result = new BDLocation(best.getLatitude(), best.getLongitude());
        for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners))
            listener.onReceiveLocation(result);
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getAllProviders()) {
            if (!option.openGps && LocationManager.GPS_PROVIDER.equals(provider))
                continue;
            try {
                Location loc = manager.getLastKnownLocation(provider);
                if (loc != null && (best == null || loc.getTime() > best.getTime()))
                    best = loc;
            } catch (SecurityException e) {
                // No permission for this provider: try the others.
            }
        }
        return best;
    }
}
