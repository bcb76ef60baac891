/*
 * No-op base class for orientation events: subclasses override only the hooks they need, and
 * OrientationManager calls them.
 */
package com.privenex.taflib.orientation;

public class OrientationCallback {
    public void onOrientationChanged(int from, int to){};
    public void onPreRotate(int orientation){};
    public void onPostRotate(int orientation){};
}
