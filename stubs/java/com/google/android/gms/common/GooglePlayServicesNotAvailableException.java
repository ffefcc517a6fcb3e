// Stand-in for Play services' GooglePlayServicesNotAvailableException: Play services are not on this machine.
package com.google.android.gms.common;

public class GooglePlayServicesNotAvailableException extends Exception {
    public GooglePlayServicesNotAvailableException(int errorCode) {
        super("Google Play services are not available (error " + errorCode + ")");
    }
}
