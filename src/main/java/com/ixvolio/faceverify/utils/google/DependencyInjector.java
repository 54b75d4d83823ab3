/*
 * Keeps process-wide static state: one application Context and one lazily built AccountDb. The
 * first configure call stores the context and builds the AccountDb; later calls return at once.
 */
package com.ixvolio.faceverify.utils.google;

import android.content.Context;

/**
 * Holds the one AccountDb of the token page.
 */
public class DependencyInjector {

    public static Context sContext;
    public static AccountDb sAccountDb;

    public static synchronized AccountDb getAccountDb() {
        if (sAccountDb == null) {
            sAccountDb = new AccountDb();
        }
        return sAccountDb;
    }

    public static synchronized void configureForProductionIfNotConfigured(Context context) {
        if (sContext != null) {
            return;
        }
        // Stores the application Context, not the one passed in, so the static field does not keep
        // an Activity alive.
        sContext = context.getApplicationContext();
        getAccountDb();
    }
}
