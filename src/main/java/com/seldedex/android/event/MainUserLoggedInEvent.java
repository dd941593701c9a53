package com.seldedex.android.event;

import com.seldedex.android.model.MidasUser;

/**
 * Posted by UserManager once a user has signed in, joined or had the account switched.
 */
public class MainUserLoggedInEvent {
	private final MidasUser mainUser;

	public MainUserLoggedInEvent(MidasUser mainUser) {
		this.mainUser = mainUser;
	}

	public MidasUser getMainUser() {
		return mainUser;
	}
}
