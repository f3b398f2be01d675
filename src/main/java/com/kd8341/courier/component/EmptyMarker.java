/*
 * Declares an empty package-private class with no members or behavior.
 */
package com.kd8341.courier.component;

class EmptyMarker {
}
