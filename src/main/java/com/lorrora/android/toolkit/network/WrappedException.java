/*
 * Carries an exception thrown by a success hook in a public field rather than as the standard
 * cause.
 */
package com.lorrora.android.toolkit.network;

public class WrappedException extends Exception {
    public Exception cause;
}
