/*
 * Records the path of the photo taken in the photo dialog on the confirm activity; each new photo
 * replaces the earlier path.
 */
package com.kd8341.courier.activity;

import com.kd8341.courier.widget.img.PhotoDialog;

class ConfirmPhotoListener implements PhotoDialog.OnTakePhotoListener {
        final ConfirmActivity activity;

        ConfirmPhotoListener(ConfirmActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onTakePhoto(String imgPath) {
            activity.cameraPicPath = imgPath;
        }
    }
