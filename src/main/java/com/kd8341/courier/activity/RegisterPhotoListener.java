/*
 * Stores a taken photo's path in the register activity's photoPaths slot at photoIndex, so the
 * activity must set that index before the photo arrives.
 */
package com.kd8341.courier.activity;

import com.kd8341.courier.widget.img.PhotoDialog;

class RegisterPhotoListener implements PhotoDialog.OnTakePhotoListener {
    final RegisterActivity activity;

    RegisterPhotoListener(RegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTakePhoto(String imgPath) {
        activity.photoPaths[activity.photoIndex] = imgPath;
    }
}
