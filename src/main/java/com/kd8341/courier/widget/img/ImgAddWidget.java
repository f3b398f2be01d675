/*
 * Horizontal row of photo thumbnails with a trailing add button that stays until max photos are
 * held. setup stores the limit, the change callback and the camera listener. Tapping the add
 * button opens PhotoDialog and asks only for the free slots. addPictures appends photos up to the
 * limit. Every change goes through refresh, which removes and recreates all child views.
 */
package com.kd8341.courier.widget.img;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kd8341.courier.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import newx.component.image.ImageManager;

/**
 * 上传图片控件：一行已添加照片的缩略图，未满 max 张时末尾显示添加按钮
 */
public class ImgAddWidget extends LinearLayout implements View.OnClickListener {

	/**
	 * Zero until setup runs, so the add button is hidden right after construction.
	 */
	private int max;
	private Runnable onChange;
	private PhotoDialog.OnTakePhotoListener listener;
	private List<Picture> images = new ArrayList<Picture>();

	private TextView addButton;
	private int size;

	public ImgAddWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		size = AppUtils.dpToPx(context, 64);

		addButton = new TextView(context);
		addButton.setText("+");
		addButton.setTextSize(32);
		addButton.setGravity(Gravity.CENTER);
		addButton.setOnClickListener(this);
		refresh();
	}

	/**
	 * @param max      最多张数
	 * @param onChange 照片增加后回调，可为 null
	 * @param listener 拍照时接收照片路径
	 */
	public void setup(int max, Runnable onChange, PhotoDialog.OnTakePhotoListener listener) {
		this.max = max;
		this.onChange = onChange;
		this.listener = listener;
		refresh();
	}

	public void addPictures(List<Picture> pictures) {
		if (pictures == null) return;
		for (Picture p : pictures) {
			// Pictures past the limit are dropped without notice. With max 3 and 2 already held,
			// only the first of three new pictures is kept.
			if (images.size() >= max) break;
			images.add(p);
		}
		refresh();
		if (onChange != null) onChange.run();
	}

	public List<Picture> getImages() {
		return images;
	}

	private void refresh() {
		removeAllViews();
		for (Picture p : images) {
			ImageView iv = new ImageView(getContext());
			iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
			iv.setImageBitmap(ImageManager.scaleImage(p.path, size, size));
			addThumb(iv);
		}
		// The button is always added as the last child, even when it is GONE, so it can be found
		// at the end of the row.
		addButton.setVisibility(images.size() < max ? VISIBLE : GONE);
		addThumb(addButton);
	}

	private void addThumb(View v) {
		LayoutParams lp = new LayoutParams(size, size);
		// The gap after each cell is an eighth of the 64dp cell size.
		lp.rightMargin = size / 8;
		addView(v, lp);
	}

	@Override
	public void onClick(View v) {
		// Asks only for the free slots. With max 3 and 1 photo held, the picker may return 2.
		new PhotoDialog((Activity) getContext()).showPicker(max - images.size(), listener);
	}
}
