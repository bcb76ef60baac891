/*
 * Callback that PagerFragment calls with the index of each newly selected page.
 */
package com.privenex.taflib.pager;

public interface OnPageSelectedListener {
    void onPageSelected(int position);
}
