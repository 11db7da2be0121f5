/*
 * Parses a ratio written as a plain float or as "a/b": "1.5" gives 1.5 and "4/3" gives about
 * 1.333. Empty, null or unparsable text gives 0, and "1/0" gives Infinity because float division
 * doesn't throw.
 */
package com.lorrora.android.uitoolkit.util;

import android.text.TextUtils;

public class FloatParser {

	public static float parseRatio(String ratioText) {
		if (!TextUtils.isEmpty(ratioText)) {

			float ratio = 0f;
			try {
				ratio = Float.parseFloat(ratioText);
			} catch (Exception e) {
				// fall back to a "numerator/denominator" form
				String[] parts = ratioText.split("/");
				if (parts.length == 2) {
					try {
						float numerator = Float.parseFloat(parts[0]);
						float denominator = Float.parseFloat(parts[1]);
						ratio = numerator / denominator;
					} catch (Exception ee) {

					}
				}
			}

			return ratio;
		} else {
			return 0.0f;
		}
	}

}
