/*
 * Two-item chooser for a photo source. The camera item makes a timestamped file path under
 * Constant.Photo.PATH, hands that path to the listener, and starts the capture intent writing to
 * it with request code 1. The gallery item starts PickImageActivity with the max count and request
 * code 2. Both results come back to the given activity's onActivityResult.
 */
package com.kd8341.courier.widget.img;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.kd8341.courier.util.Constant;

import java.io.File;

/**
 * 选择照片来源：拍照（请求码 1）或从相册选择（请求码 2，结果为 "pics"）
 */
public class PhotoDialog implements DialogInterface.OnClickListener {

	public interface OnTakePhotoListener {
		void onTakePhoto(String path);
	}

	private Activity activity;
	private int max;
	private OnTakePhotoListener listener;

	public PhotoDialog(Activity activity) {
		this.activity = activity;
	}

	public void showPicker(int max, OnTakePhotoListener listener) {
		this.max = max;
		this.listener = listener;
		new AlertDialog.Builder(activity).setItems(new String[]{"拍照", "从相册选择"}, this).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 0) {
			File dir = new File(Constant.Photo.PATH);
			dir.mkdirs();
			File file = new File(dir, "cam_" + System.currentTimeMillis() + ".jpg");
			// The path is reported before the camera starts, so the listener already holds it when
			// request code 1 returns.
			listener.onTakePhoto(file.getAbsolutePath());
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
			activity.startActivityForResult(intent, 1);
		} else {
			Intent intent = new Intent(activity, PickImageActivity.class);
			intent.putExtra("max", max);
			activity.startActivityForResult(intent, 2);
		}
	}
}
