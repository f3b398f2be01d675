/*
 * A bottom sheet with three cascading wheels for province, city and district, filled from
 * RegionRegistry. Provinces are loaded once with the parent id "1". Each lower wheel is rebuilt
 * from the region currently selected on the wheel above it, so a province change refreshes both
 * cities and districts. The region lists are filled in place, and confirm indexes into them by
 * each wheel's current item. Confirm returns the three selected regions to the listener.
 */
package com.kd8341.courier.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;

import com.kd8341.courier.R;
import com.kd8341.courier.component.RegionRegistry;
import com.kd8341.courier.model.Region;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import newx.util.Utils;

public class RegionDialog extends Dialog implements OnWheelChangedListener
{

	public RegionDialog(Context context, OnChooseRegionListener listener)
	{
		super(context, R.style.Dialog_Fullscreen);
		this.context = context;
		this.listener = listener;
	}

	/**
	 * A selection with no district is refused with a toast, and the dialog stays open. An empty
	 * districts list also means the city list may be empty, so the check keeps cities.get from
	 * running on an empty list.
	 */
	final void confirm()
	{
		if (districts.isEmpty())
		{
			Utils.showToast(context, "请选择县区！");
		}
		else
		{
			Region province = provinces.get(provinceWheel.getCurrentItem());
			Region city = cities.get(cityWheel.getCurrentItem());
			Region district = districts.get(districtWheel.getCurrentItem());
			if (listener != null) listener.onChooseRegion(province, city, district);
			dismiss();
		}
	}

	/**
	 * Clears both lists and refills them in place, so the fields keep the same list objects that
	 * confirm and bindWheel read. An empty regionId skips the registry lookup and leaves both
	 * lists empty. A null result from getChildRegions is handled the same way.
	 */
	private void loadRegions(List<Region> regions, List<String> names,
			String regionId)
	{
		List<Region> children = null;
		if (!Utils.isEmpty(regionId))
			children = RegionRegistry.getChildRegions(regionId);
		regions.clear();
		names.clear();

		if (children != null)
		{
			regions.addAll(children);

			// The names list is index-aligned with the regions list, so wheel item i shows
			// regions[i].region_name.
			int count = regions.size();
			for (int i = 0; i < count; i++)
				names.add(regions.get(i).region_name);
		}
	}

	/**
	 * Looks up the region selected on parentWheel and reloads this wheel's lists with that
	 * region's children. It then sets a new adapter and resets the wheel to its first item. For
	 * example, if the province wheel is at item 2, cities are loaded from provinces[2].region_id.
	 * When the parent list is empty the parent id stays "", which leaves this wheel with no items.
	 */
	private void bindWheel(WheelView view, List<Region> regions,
			List<String> names, List<Region> parents, WheelView parentWheel)
	{
		String parentId = "";
		if (!parents.isEmpty())
			parentId = parents.get(parentWheel.getCurrentItem()).region_id;
		loadRegions(regions, names, parentId);
		ArrayWheelAdapter adapter = new ArrayWheelAdapter<String>(
				context, names.toArray(new String[names.size()])
		);
		adapter.setTextSize(textSize);
		adapter.setTextColor(
				context.getResources().getColor(R.color.content_line_color));
		view.setViewAdapter(
				adapter);
		// The reset keeps the wheel's current item inside the new list, which may be shorter than
		// the previous one; confirm and child bindings index lists with it.
		view.setCurrentItem(0);
	}

	@Override
	public void onChanged(WheelView view, int oldValue, int newValue)
	{
		if (view == provinceWheel)
		{
			// Cities must be rebuilt before districts, because the district binding reads cities
			// at the city wheel's current item.
			bindWheel(cityWheel, cities, cityNames, provinces,
					provinceWheel);
			bindWheel(districtWheel, districts, districtNames, cities,
					cityWheel);
		}
		else if (view == cityWheel)
			bindWheel(districtWheel, districts, districtNames, cities,
					cityWheel);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(
				R.layout.dialog_region);
		getWindow().setGravity(
				Gravity.BOTTOM);
		getWindow().setLayout(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		// The lists exist only after onCreate, so confirm and onChanged depend on the dialog
		// having been shown.
		provinceNames = new ArrayList<String>();
		cityNames = new ArrayList<String>();
		districtNames = new ArrayList<String>();

		provinces = new ArrayList<Region>();
		cities = new ArrayList<Region>();
		districts = new ArrayList<Region>();

		loadRegions(provinces, provinceNames, "1");
		provinceWheel = (WheelView) findViewById(
				R.id.wheel_province);
		// The wheels get their change listeners before the initial bindWheel calls, so any change
		// event from those calls goes through onChanged as well.
		provinceWheel.addChangingListener(this);
		ArrayWheelAdapter adapter =
				new ArrayWheelAdapter<String>(context,
						provinceNames.toArray(new String[provinceNames.size()]));
		adapter.setTextSize(textSize);
		adapter.setTextColor(context.getResources().getColor(
				R.color.content_line_color));
		provinceWheel.setViewAdapter(adapter);
		provinceWheel.setVisibleItems(5);

		cityWheel = (WheelView) findViewById(R.id.wheel_city);
		cityWheel.addChangingListener(this);
		cityWheel.setVisibleItems(5);
		districtWheel = (WheelView) findViewById(
				R.id.wheel_district);
		districtWheel.addChangingListener(this);
		districtWheel.setVisibleItems(5);

		// The initial cascade runs in the same order as onChanged: cities from the first province,
		// then districts from the first city.
		bindWheel(cityWheel, cities, cityNames, provinces,
				provinceWheel);
		bindWheel(districtWheel, districts, districtNames, cities,
				cityWheel);

		findViewById(R.id.button_ok).setOnClickListener(
				new ConfirmClickListener(this)
		);
	}

	private Context context;

	private OnChooseRegionListener listener;

	private WheelView provinceWheel;
	private WheelView cityWheel;
	private WheelView districtWheel;

	private List<String> provinceNames;
	private List<String> cityNames;
	private List<String> districtNames;

	private List<Region> provinces;
	private List<Region> cities;
	private List<Region> districts;

	private int visibleItems = 3;
	/**
	 * Font size applied to every wheel adapter built here and in bindWheel.
	 */
	private int textSize = 20;

	public interface OnChooseRegionListener
	{

		public void onChooseRegion(Region province, Region city, Region district);

	}

}
