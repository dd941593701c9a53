package com.seldedex.android.event;

/**
 * Posted by MidasApp after the signed-in state has been cleared.
 */
public class SignoutEvent {
}
