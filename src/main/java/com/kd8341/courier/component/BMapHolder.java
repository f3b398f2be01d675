/*
 * Holds the shared BMap, created when this class first initializes.
 */
package com.kd8341.courier.component;

class BMapHolder {
    static BMap instance = new BMap();
}
