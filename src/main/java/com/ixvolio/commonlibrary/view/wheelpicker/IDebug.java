package com.ixvolio.commonlibrary.view.wheelpicker;

/**
 * Provide an ability for debugging
 */
public interface IDebug {

	void setDebug(boolean debug);

}
