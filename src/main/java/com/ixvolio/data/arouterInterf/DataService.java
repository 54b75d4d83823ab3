/*
 * Marks the data module's service as an ARouter provider; it adds no methods.
 */
package com.ixvolio.data.arouterInterf;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface DataService extends IProvider {
}
