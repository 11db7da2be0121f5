/*
 * Gives the image library's load callback an app-level name; it adds no members.
 */
package com.welderia.android.app.helper.image;

import com.squareup.picasso.Callback;

public interface ImageLoadCallback extends Callback {

}
