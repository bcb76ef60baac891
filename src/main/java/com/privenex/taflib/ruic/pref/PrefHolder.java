/*
 * Empty package-private class with no fields or methods.
 */
package com.privenex.taflib.ruic.pref;

class PrefHolder {
}
