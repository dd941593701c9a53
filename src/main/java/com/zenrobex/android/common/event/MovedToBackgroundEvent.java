package com.zenrobex.android.common.event;

/**
 * 
 * Event announcing that the app has been moved to the background state
 * 
 */
public class MovedToBackgroundEvent {
	private long sessionStartTime;
	private long sessionEndTime;
	private long sessionDuration;

	public MovedToBackgroundEvent(long sessionStartTime, long sessionEndTime) {
		this.sessionStartTime = sessionStartTime;
		this.sessionEndTime = sessionEndTime;
		this.sessionDuration = sessionEndTime - sessionStartTime;
	}

	/**
	 * 
	 * @return the last session duration in seconds
	 */
	public long getSessionDurationInSeconds() {
		// Times are milliseconds; integer division truncates, so 1999 ms reports 1 second.
		return sessionDuration / 1000l;
	}
}
