/*
 * Declares an empty package-private class with no members.
 */
package com.welderia.android.app.ui.view;

class PlaceholderHolder {
}
