/*
 * Parcelable pair of an image path and a flag, so lists of them can travel in intents such as the
 * picker's pics extra. writeToParcel and createFromParcel must keep the same order: the path
 * first, then the flag as one byte.
 */
package com.kd8341.courier.widget.img;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 图片：path 为本地路径或网络地址，flag 为 true 表示本机拍摄/选择的照片，false 表示订单图片地址
 */
public class Picture implements Parcelable {

	public String path;
	public boolean flag;

	public Picture(String path, boolean flag) {
		this.path = path;
		this.flag = flag;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(path);
		dest.writeByte((byte) (flag ? 1 : 0));
	}

	public static final Creator<Picture> CREATOR = new Creator<Picture>() {
		@Override
		public Picture createFromParcel(Parcel in) {
			return new Picture(in.readString(), in.readByte() != 0);
		}

		@Override
		public Picture[] newArray(int size) {
			return new Picture[size];
		}
	};
}
