/*
 * Receives each Baidu location fix, caches it on BMap with a timestamp, and either reports it
 * directly or reverse-geocodes it first, depending on needGeocode.
 */
package com.kd8341.courier.component;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.kd8341.courier.model.Position;

class LocationReceiver implements BDLocationListener {
    final BMap map;

    LocationReceiver(BMap map) {
        this.map = map;
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // A null fix is reported as null and leaves lastPosition unchanged.
        if (bdLocation == null) {
            if (this.map.locationListener != null)
                this.map.locationListener.onLocationFinish(null);
            return;
        }

        Position pos = new Position();
        pos.lat = bdLocation.getLatitude();
        pos.lon = bdLocation.getLongitude();
        pos.time = System.currentTimeMillis();
        // Cached before geocoding, so getPosition sees coordinates even while the address lookup
        // is pending.
        this.map.lastPosition = pos;

        if (this.map.needGeocode) {
            this.map.reverseGeocode(pos.lat, pos.lon, new LocationGeoForwarder(this));
        } else {
            if (this.map.locationListener != null)
                this.map.locationListener.onLocationFinish(pos);
        }
    }
}
