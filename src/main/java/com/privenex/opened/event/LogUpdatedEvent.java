package com.privenex.opened.event;

/**
 * Event posted when the log data has changed.
 */
public class LogUpdatedEvent {
}
