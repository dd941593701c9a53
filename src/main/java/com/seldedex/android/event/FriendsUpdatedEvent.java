package com.seldedex.android.event;

/**
 * Posted by FriendListManager once the friend list has been (re)loaded.
 */
public class FriendsUpdatedEvent {
}
