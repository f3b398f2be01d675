// Stand-in for the Baidu location SDK: the options LocationClient is given.
package com.baidu.location;

public class LocationClientOption {
    boolean openGps;
    String coorType;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    // Kept only: fixes come in the device's own coordinates, with no conversion.
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }
}
