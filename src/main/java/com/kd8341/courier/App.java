package com.kd8341.courier;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.gson.Gson;
import com.kd8341.courier.component.BMap;
import com.kd8341.courier.component.RegionRegistry;
import com.kd8341.courier.model.Region;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import newx.app.Config;

/**
 * The application: sets up what the screens read at start, and keeps the open activities so
 * that exit() can close them all.
 */
public class App extends Application implements Application.ActivityLifecycleCallbacks {

	private List<Activity> activities = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		// BMap's constructor and Constant.Photo read these, so they come first.
		Config.setAppContext(this);
		Config.cachePath = getCacheDir().getAbsolutePath();
		registerActivityLifecycleCallbacks(this);

		BMap.getInstance().start();
		JPushInterface.init(this);
		loadRegions();
	}

	/**
	 * Fills RegionRegistry with the region list shipped in res/raw/regions.json.
	 */
	private void loadRegions() {
		try {
			Reader reader = new InputStreamReader(getResources().openRawResource(R.raw.regions),
					"UTF-8");
			Region[] regions = new Gson().fromJson(reader, Region[].class);
			reader.close();
			RegionRegistry.regions = new ArrayList<Region>(Arrays.asList(regions));
		} catch (IOException e) {
		}
	}

	/**
	 * Finishes every open activity, which closes the app.
	 */
	public void exit() {
		for (Activity activity : new ArrayList<Activity>(activities)) {
			activity.finish();
		}
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
		activities.add(activity);
	}

	@Override
	public void onActivityDestroyed(Activity activity) {
		activities.remove(activity);
	}

	@Override
	public void onActivityStarted(Activity activity) {
	}

	@Override
	public void onActivityResumed(Activity activity) {
	}

	@Override
	public void onActivityPaused(Activity activity) {
	}

	@Override
	public void onActivityStopped(Activity activity) {
	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
	}
}
