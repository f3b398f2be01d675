/*
 * TimerTask that calls LocationService.uploadLocation on each tick, on the Timer's thread.
 */
package com.kd8341.courier.service;

import java.util.TimerTask;

class LocationTask extends TimerTask {

	final LocationService service;
	
	LocationTask(LocationService service) {
		this.service = service;
	}
	
	@Override
	public void run() {
		service.uploadLocation();
	}

}
