/*
 * Wraps Baidu location, reverse geocoding and suggestion search behind one shared object. start
 * creates the SDK clients and registers callback objects that read this object's listener fields
 * and needGeocode flag when results arrive, so a caller sets those fields before triggering a
 * request. LocationReceiver stores each fix in lastPosition, which getPosition serves as a cache.
 */
package com.kd8341.courier.component;

import android.content.Context;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.kd8341.courier.model.Position;

import newx.app.Config;

import java.util.List;

// Singleton wrapper around Baidu location, geocoding and suggestion search
public class BMap {
    OnLocationListener locationListener;
    OnGeoListener geoListener;
    OnSuggestionListener suggestionListener;

    /**
     * When true, LocationReceiver reverse-geocodes each fix before reporting it to
     * locationListener.
     */
    boolean needGeocode;
    Position lastPosition;

    private Context appContext;
    private LocationClient locationClient;
    private GeoCoder geoCoder;
    private SuggestionSearch suggestionSearch;

    /**
     * Cache lifetime for lastPosition: 300000 ms is five minutes.
     */
    private final int maxAgeMillis = 300000;

    BMap() {
        appContext = Config.getAppContext();
    }

    public static BMap getInstance() {
        return BMapHolder.instance;
    }

    /**
     * The result arrives later in GeoCoderCallback; start must have run first, since it creates
     * geoCoder.
     */
    public void reverseGeocode(double lat, double lon, OnGeoListener listener) {
        geoListener = listener;
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(lat, lon)));
    }

    public void start() {
        SDKInitializer.initialize(appContext);

        locationClient = new LocationClient(appContext);
        locationClient.registerLocationListener(new LocationReceiver(this));

        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        locationClient.setLocOption(option);

        locationClient.start();
        locationClient.requestLocation();

        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new GeoCoderCallback(this));

        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(new SuggestionCallback(this));
    }

    public Position getPosition() {
        // A missing or stale fix triggers a fresh request with listener and geocoding cleared, so
        // that result only refreshes lastPosition; the current, possibly null or old, value is
        // still returned now. Example: a fix taken 400000 ms ago exceeds 300000 and is refreshed.
        if (lastPosition == null || System.currentTimeMillis() - lastPosition.time > maxAgeMillis) {
            needGeocode = false;
            locationListener = null;
            locationClient.requestLocation();
        }
        return lastPosition;
    }

    public interface OnLocationListener {
        void onLocationFinish(Position pos);
    }

    public interface OnGeoListener {
        void onGeoFinish(Position pos);
    }

    public interface OnSuggestionListener {
        void onSuggestion(List<SuggestionResult.SuggestionInfo> info);
    }
}
