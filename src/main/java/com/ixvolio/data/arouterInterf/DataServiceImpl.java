/*
 * Registers DataService at "/data/service" for ARouter; init does nothing, so it holds no state.
 */
package com.ixvolio.data.arouterInterf;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/data/service")
public class DataServiceImpl implements DataService {
    @Override
    public void init(Context context) {

    }
}
