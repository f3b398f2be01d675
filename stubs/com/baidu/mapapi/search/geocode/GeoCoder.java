// Stand-in for the Baidu search SDK: hands reverse geocoding on to android.location.Geocoder.
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.location.Geocoder;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.IOException;
import java.util.List;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /**
     * Answers the listener at once: the first address found, or an error result.
     */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = option.location;
        try {
            // Unlike the Baidu SDK, which searches over the network and answers later, this stub
            // asks Android's Geocoder on the calling thread and calls the listener before
            // returning.
            List<Address> found = new Geocoder(SDKInitializer.getContext())
                    .getFromLocation(option.location.latitude, option.location.longitude, 1);
            if (found != null && !found.isEmpty()) {
                Address a = found.get(0);
                ReverseGeoCodeResult.AddressComponent comp = new ReverseGeoCodeResult.AddressComponent();
                comp.province = a.getAdminArea();
                comp.city = a.getLocality();
                comp.district = a.getSubLocality();
                comp.street = a.getThoroughfare();
                comp.streetNumber = a.getSubThoroughfare();
                result.addressDetail = comp;
                result.address = a.getAddressLine(0);
                result.error = SearchResult.ERRORNO.NO_ERROR;
            }
        } catch (IOException e) {
            // No geocoding service: the result keeps its RESULT_NOT_FOUND error.
        }
        if (listener != null)
            listener.onGetReverseGeoCodeResult(result);
        return true;
    }
}
