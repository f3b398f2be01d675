/*
 * Confirms pickup (type 1) or delivery (any other type) of the order given by the "id" extra by
 * uploading photos. Photos reach the ImgAddWidget either from the camera (request code 1, read
 * from cameraPicPath) or from a picker (request code 2, read from the "pics" extra). submit
 * compresses each photo and posts them all as a multipart form to the ship or delivery URL, with
 * ConfirmRequestCallback handling the response.
 */
package com.kd8341.courier.activity;

import android.content.Intent;
import android.os.Bundle;

import com.kd8341.courier.R;
import com.kd8341.courier.component.HttpErrorHandler;
import com.kd8341.courier.model.Obj;
import com.kd8341.courier.util.ApiUrls;
import com.kd8341.courier.util.AppUtils;
import com.kd8341.courier.widget.HeaderWidget;
import com.kd8341.courier.widget.img.ImgAddWidget;
import com.kd8341.courier.widget.img.Picture;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import newx.app.BaseActivity;
import newx.component.net.HttpRequest;
import newx.util.Utils;

public class ConfirmActivity extends BaseActivity {
	private int type;
	private String orderId;

	private ImgAddWidget imageWidget;

	/**
	 * Must be set before the camera is launched, because the result for request code 1 reads the
	 * photo from this path.
	 */
	String cameraPicPath;

	String requestTag;
	private HttpErrorHandler callback = new ConfirmRequestCallback(this);

	final void submit() {
		List<Picture> pictures = imageWidget.getImages();

		if (pictures.isEmpty()) {
			Utils.showToast(this, "请至少上传一张照片！");
			return;
		}

		List<File> files = new ArrayList<File>();

		// Each photo gets its own running index (0, 1, 2, …) for compressPhoto.
		int i = 0;
		for (Picture picture : pictures) {
			String path = picture.path;
			String imagePath = AppUtils.compressPhoto(this, path, i++);
			if (!Utils.isEmpty(imagePath)) {
				files.add(new File(imagePath));
			} else {
				// If any photo fails to compress, submit returns quietly and sends nothing.
				return;
			}
		}

		Map<String, Object> map = AppUtils.accessTokenParams();
		// All files go under one "image[]" key as an array.
		map.put("image[]", files.toArray(new File[files.size()]));

		// Type 1 posts to the ship URL; any other value posts to the delivery URL.
		String api = type == 1
				 ? ApiUrls.orderShipUrl
				 : ApiUrls.orderDeliveryUrl;
		api = api.replace("{id}", orderId);

		requestTag = HttpRequest.getInstance().postForm(this, api, map, Obj.class, callback, false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 1) {
			if (resultCode == RESULT_OK) {
				List<Picture> images = new ArrayList<Picture>();
				images.add(new Picture(cameraPicPath, true));
				imageWidget.addPictures(images);
			}
		} else if (requestCode == 2) {
			if (resultCode == RESULT_OK) {
				// On RESULT_OK, data is expected to carry the "pics" list.
				List<Picture> pics = data.getParcelableArrayListExtra("pics");
				imageWidget.addPictures(pics);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_confirm);

		// Defaults to 1 when the extra is missing, so the screen acts as pickup confirmation.
		type = getIntent().getIntExtra("type", 1);
		orderId = getIntent().getStringExtra("id");

		//1-确认收货，2-确认送达
		HeaderWidget headerWidget = (HeaderWidget) findViewById(R.id.headerWidget);
		headerWidget.setTitle(type == 1 ? "确认收货" : "确认送达");

		//上传图片
		imageWidget = (ImgAddWidget) findViewById(R.id.imageWidget);
		imageWidget.setup(3, null, new ConfirmPhotoListener(this));

		findViewById(R.id.confirm).setOnClickListener(new ConfirmClickListener(this));
	}
}
