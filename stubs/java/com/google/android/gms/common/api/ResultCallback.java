// Stand-in for Play services' ResultCallback: receives a pending call's result.
package com.google.android.gms.common.api;

import android.support.annotation.NonNull;

public interface ResultCallback<R> {
    void onResult(@NonNull R result);
}
