package com.jalrito.draw.serviceApi;

import android.content.BroadcastReceiver;

/** The base of the receivers that carry commands to the overlay service. */
public abstract class MyBroadcastReceiver extends BroadcastReceiver {
}
