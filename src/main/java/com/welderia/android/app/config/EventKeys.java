package com.welderia.android.app.config;

/**
 * Keys of the events reported through EventPoster.
 */
public interface EventKeys {
    /**
     * Passed to EventPoster.post and reported with an empty value, as "register=".
     */
    String REGISTER = "register";
}
