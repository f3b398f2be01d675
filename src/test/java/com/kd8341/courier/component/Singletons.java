package com.kd8341.courier.component;

/**
 * Robolectric makes a new App for every test while static singletons live on: this points the
 * location singleton at the current App again, as App.onCreate does for a fresh process.
 */
public class Singletons {

	public static void reset() {
		BMapHolder.instance = new BMap();
		BMap.getInstance().start();
	}
}
