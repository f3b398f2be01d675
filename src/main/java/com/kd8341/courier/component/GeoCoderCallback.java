/*
 * Turns Baidu geocoding results into Position objects and passes them to whichever OnGeoListener
 * BMap holds when the result arrives. A null result or any error code yields null instead of a
 * Position. Forward results carry coordinates and address; reverse results also carry city,
 * province, district, street and street number.
 */
package com.kd8341.courier.component;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.kd8341.courier.model.Position;

class GeoCoderCallback implements OnGetGeoCoderResultListener {
    final BMap map;

    GeoCoderCallback(BMap map) {
        this.map = map;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        Position pos = null;
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            pos = new Position();
            pos.lat = result.getLocation().latitude;
            pos.lon = result.getLocation().longitude;
            pos.address = result.getAddress();
        }

        // The listener is read now, not when the request was made, so a later reverseGeocode call
        // that replaced it receives this result.
        if (this.map.geoListener != null)
            this.map.geoListener.onGeoFinish(pos);
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        Position pos = null;
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            pos = new Position();
            pos.lat = result.getLocation().latitude;
            pos.lon = result.getLocation().longitude;

            ReverseGeoCodeResult.AddressComponent comp = result.getAddressDetail();
            pos.address = result.getAddress();
            pos.city = comp.city;
            pos.province = comp.province;
            pos.district = comp.district;
            pos.street = comp.street;
            pos.streetNumber = comp.streetNumber;
        }

        if (this.map.geoListener != null)
            this.map.geoListener.onGeoFinish(pos);
    }
}
