package com.welderia.android.app.data.model;

import android.text.TextUtils;

/**
 * The Alipay result string, e.g. resultStatus={9000};memo={...};result={...}, read by its parts.
 */
public class PayResultEntity {
    private String resultStatus;

    public PayResultEntity(String rawResult) {
        // Null or empty input leaves resultStatus null.
        if (TextUtils.isEmpty(rawResult)) return;

        // a part ends at a ';' that starts the next "key={"
        for (String part : rawResult.split(";(?=\\w+=\\{)")) {
            // Only a part wrapped in braces is read; a part without the closing brace is skipped.
            if (part.startsWith("resultStatus={") && part.endsWith("}")) {
                // Strips the key and braces: "resultStatus={9000}" gives "9000".
                resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
