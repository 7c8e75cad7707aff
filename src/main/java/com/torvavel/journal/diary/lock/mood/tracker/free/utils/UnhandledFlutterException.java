/*
 * Unchecked exception that carries only a message string and no cause.
 */
package com.torvavel.journal.diary.lock.mood.tracker.free.utils;

public final class UnhandledFlutterException extends RuntimeException {
    public UnhandledFlutterException(String message) {
        super(message);
    }
}
