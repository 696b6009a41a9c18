/*
 * Stand-in for the Play services connection result; the stand-in client never fails, so it
 * carries nothing.
 */
package com.google.android.gms.common;

public class ConnectionResult {
}
