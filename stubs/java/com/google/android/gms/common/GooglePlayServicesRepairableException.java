// Stand-in for Play services' GooglePlayServicesRepairableException: Play services need a repair the user can make.
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
    public GooglePlayServicesRepairableException(String message) {
        super(message);
    }
}
