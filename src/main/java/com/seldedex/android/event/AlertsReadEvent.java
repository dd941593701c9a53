package com.seldedex.android.event;

/**
 * Posted when alerts have been read; it carries the count still unread.
 */
public class AlertsReadEvent {
	private final long unreadCount;

	public AlertsReadEvent(long unreadCount) {
		this.unreadCount = unreadCount;
	}

	public long getUnreadCount() {
		return unreadCount;
	}
}
