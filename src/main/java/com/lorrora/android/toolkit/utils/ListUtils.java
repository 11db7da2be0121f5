/*
 * Treats a null list and an empty list alike as empty.
 */
package com.lorrora.android.toolkit.utils;

import java.util.List;

public class ListUtils {
    /**
     * 判空
     * @return boolean
     */
    public static boolean isEmpty(List list){
        return list == null || list.isEmpty();
    }

}
