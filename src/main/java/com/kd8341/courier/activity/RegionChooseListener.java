/*
 * Receives the region dialog's choice, keeps the district as the registration region and shows the
 * province, city and district names joined with no separator.
 */
package com.kd8341.courier.activity;

import com.kd8341.courier.dialog.RegionDialog;
import com.kd8341.courier.model.Region;

class RegionChooseListener implements RegionDialog.OnChooseRegionListener {

	final RegisterActivity activity;
	RegionChooseListener(RegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onChooseRegion(Region province, Region city, Region district) {
		activity.region = district;
		activity.holder.region.setText(province.region_name + city.region_name + district.region_name);
	}

}
