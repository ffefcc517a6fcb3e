// Stand-in for Play services' Api: names an API added to a GoogleApiClient, with its options type.
package com.google.android.gms.common.api;

public class Api<O> {
}
