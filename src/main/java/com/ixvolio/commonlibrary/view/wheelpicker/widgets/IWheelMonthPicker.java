package com.ixvolio.commonlibrary.view.wheelpicker.widgets;

/**
 * Use it to scroll the month wheel picker
 */
public interface IWheelMonthPicker {

	/**
	 * 获得当前月的int
	 * @return the month
	 */
	int getCurrentMonth();

	/**
	 * 获得选中月
	 * @return month
	 */
	int getSelectedMonth();

	/**
	 * 设置选中月
	 *
	 * @param month month
	 */
	void setSelectedMonth(int month);
}
