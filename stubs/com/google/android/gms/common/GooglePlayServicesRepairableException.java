// Stand-in for Google Play services' exception: Play services need a repair.
package com.google.android.gms.common;

/**
 * It carries no status code or repair intent, unlike the real one.
 */
public class GooglePlayServicesRepairableException extends Exception {
}
