/*
 * Ties RxJava subscriptions to an Android lifecycle through AutoDispose, so streams are disposed
 * automatically.
 */
package com.ixvolio.commonlibrary.utils;

import androidx.lifecycle.LifecycleOwner;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public class RxLifecycleUtils {


    /**
     * The constructor throws so that the class is only used through its static method.
     */
    public RxLifecycleUtils() {
        throw new IllegalStateException("Can't instance the RxLifecycleUtils");
    }

    public static <T> AutoDisposeConverter<T> bindLifecycle(LifecycleOwner lifecycleOwner) {
        // Pass the result to as(...). The subscription is disposed on the lifecycle event that
        // matches the one it started in, for example onStop for one started in onStart.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner));
    }
}
