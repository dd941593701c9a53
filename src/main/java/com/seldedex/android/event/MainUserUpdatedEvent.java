package com.seldedex.android.event;

import com.seldedex.android.model.MidasUser;

/**
 * Posted by UserManager whenever the signed-in user's data or counters change.
 */
public class MainUserUpdatedEvent {
	private final MidasUser mainUser;

	public MainUserUpdatedEvent(MidasUser mainUser) {
		this.mainUser = mainUser;
	}

	public MidasUser getMainUser() {
		return mainUser;
	}
}
