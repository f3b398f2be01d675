/*
 * Passes a reverse-geocoded Position, or null on failure, to BMap's current location listener, so
 * geocoded fixes reach the same callback as plain ones.
 */
package com.kd8341.courier.component;

import com.kd8341.courier.model.Position;

class LocationGeoForwarder implements BMap.OnGeoListener {
    final LocationReceiver receiver;

    LocationGeoForwarder(LocationReceiver receiver) {
        this.receiver = receiver;
    }


    @Override
    public void onGeoFinish(Position pos) {
        if (this.receiver.map.locationListener != null)
            this.receiver.map.locationListener.onLocationFinish(pos);
    }
}
