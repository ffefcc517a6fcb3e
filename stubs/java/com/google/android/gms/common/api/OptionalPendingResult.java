// Stand-in for Play services' OptionalPendingResult: a call's result, already at hand; a callback gets it on the main thread.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public class OptionalPendingResult<R> {

    private final R mResult;

    public OptionalPendingResult(R result) {
        mResult = result;
    }

    public boolean isDone() {
        return true;
    }

    public R get() {
        return mResult;
    }

    public void setResultCallback(final ResultCallback<R> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(mResult);
            }
        });
    }
}
