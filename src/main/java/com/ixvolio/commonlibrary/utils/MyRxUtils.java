/*
 * Supplies a per-second countdown stream whose values are delivered on the Android main thread.
 */
package com.ixvolio.commonlibrary.utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class MyRxUtils {

    /**
     * 倒计时
     */
    public static Observable<Long> countDown(int time) {
        // take(time + 1) with the map gives time, time-1, …, 0, then completes; for time=3 it
        // emits 3, 2, 1, 0, with the first value one second after subscribing.
        return Observable.interval(1, TimeUnit.SECONDS)
                .take(time + 1)
                .map(aLong -> (long) time - aLong)
                .observeOn(AndroidSchedulers.mainThread());
    }


}
