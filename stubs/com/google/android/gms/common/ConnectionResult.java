// Stand-in for Google Play services' failed connection (see GoogleApiClient).
package com.google.android.gms.common;

/**
 * Carries no error code, unlike Play services' class.
 */
public class ConnectionResult {
}
