/*
 * Holds the label TextView of one TypeAdapter row, stored as that row view's tag.
 */
package com.kd8341.courier.dialog;

import android.widget.TextView;

class ViewHolder
{

	ViewHolder(TypeAdapter adapter)
	{
		this.adapter = adapter;
	}

	TextView label;

	final TypeAdapter adapter;

}
