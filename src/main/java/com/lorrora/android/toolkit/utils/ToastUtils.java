/*
 * Shows short toasts but skips an identical message repeated within three seconds of its last
 * display. The last message and its time are static, so all callers share them.
 */
package com.lorrora.android.toolkit.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.util.Calendar;

public class ToastUtils {

    private static String lastMessage;
    private static long lastShowTime;

    public static void show(Context context, String message) {
        if (context == null) return;
        if (TextUtils.isEmpty(message)) return;
        // the same message is not shown again within 3 seconds
        if ((!TextUtils.isEmpty(lastMessage) && lastMessage.equals(message) && lastShowTime + 3000 >= Calendar.getInstance().getTimeInMillis())) return;

        try {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            // Recorded only after the toast is shown, so a failed show does not block the next
            // try. For example, "A" shown at 10,000 ms blocks "A" until after 13,000 ms, while a
            // "B" shown between them resets the record.
            lastMessage = message;
            lastShowTime = Calendar.getInstance().getTimeInMillis();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
