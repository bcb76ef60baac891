package com.privenex.opened.types;

/**
 * What a log entry records: an alarm that went off, or one that was cancelled.
 */
public enum LogEventType {
    ALARM,
    CANCELLED
}
