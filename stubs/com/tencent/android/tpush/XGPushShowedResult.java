package com.tencent.android.tpush;

/** STAND-IN for the Tencent XG push SDK's XGPushShowedResult (see XGPushBaseReceiver); it carries nothing. */
public class XGPushShowedResult {
}
