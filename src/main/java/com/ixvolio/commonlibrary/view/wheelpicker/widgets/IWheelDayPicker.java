package com.ixvolio.commonlibrary.view.wheelpicker.widgets;

/**
 * 能够获取当前的年月
 */

public interface IWheelDayPicker {
	/**
	 * 获得当前选中天
	 *
	 * @return the day
	 */
	int getSelectedDay();

	/**
	 * 设置选中天
	 *
	 * @param selectedDay the day
	 */
	void setSelectedDay(int selectedDay);

	/**
	 * 获得当前天
	 *
	 * @return 当前天
	 */
	int getCurrentDay();

	/**
	 * 获得当前月
	 *
	 * @return month
	 */
	int getMonth();

	/**
	 * 设置当前月
	 *
	 * @param month the month
	 */
	void setMonth(int month);

	/**
	 * 获得当前年
	 *
	 * @return the year
	 */
	int getYear();

	/**
	 * 设置当前年
	 *
	 * @param year the year
	 */
	void setYear(int year);

	/**
	 * 设置年月
	 * @param year
	 * @param month
	 */
	void setYearAndMonth(int year,int month);

}
