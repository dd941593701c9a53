package com.seldedex.android.event;

/**
 * Tells the onboarding steps that their data has been loaded.
 */
public class OnboardingDataLoaded {
}
