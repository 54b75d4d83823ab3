/*
 * A module lifecycle hook that does nothing in onCreate and initialises the RPVerify SDK in
 * afterInit. The RPVerify.start call in the face-verify service relies on afterInit having already
 * run.
 */
package com.ixvolio.faceverify.app;

import android.app.Application;

import com.alibaba.security.realidentity.RPVerify;
import com.ixvolio.commonlibrary.base.app.ApplicationImpl;

public class FaceVeriryApplication implements ApplicationImpl {
    @Override
    public void onCreate(Application application) {

    }

    @Override
    public void afterInit(Application application) {
        RPVerify.init(application);
    }
}
