package com.lorrora.android.uitoolkit.util;

import android.text.TextUtils;

/**
 * Parses a ratio given as a decimal or as "a/b"; any unparseable input gives 0.
 */
public class FloatParser {

	public static float parseRatio(String rpo) {
		if (!TextUtils.isEmpty(rpo)) {

			float ratio = 0f;
			try {
				ratio = Float.parseFloat(rpo);
			} catch (Exception e) {
				// fall back to a "numerator/denominator" form
				String[] rs = rpo.split("/");
				if (rs.length == 2) {
					try {
						float r1 = Float.parseFloat(rs[0]);
						float r2 = Float.parseFloat(rs[1]);
						// A zero denominator gives infinity or NaN here, not 0.
						ratio = r1 / r2;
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
