package com.baidu.frontia.api;

/**
 * STAND-IN for Frontia's statistics (the statistics service can't be had here): page views and
 * events are accepted and sent nowhere.
 */
public class FrontiaStatistics {

    /**
     * One event: its id and label.
     */
    public static class Event {
        final String id;
        final String label;

        public Event(String id, String label) {
            this.id = id;
            this.label = label;
        }
    }

    public void pageviewStart(Object page, String name) {
    }

    public void pageviewEnd(Object page, String name) {
    }

    public void logEvent(Event event) {
    }
}
