/*
 * Package-private class with no members, fields or methods.
 */
package com.welderia.android.app.ui.dialog;

class DialogUtils {
}
