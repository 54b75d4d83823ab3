package com.ixvolio.commonlibrary.view.wheelpicker.widgets;

/**
 * Use it to scroll the year wheel picker
 */
public interface IWheelYearPicker {
	/**
	 * 获得选中年
	 * @return year
	 */
	int getSelectedYear();

	/**
	 * 设置选中年
	 * @param selectedYear year
	 */
	void setSelectedYear(int selectedYear);

	/**
	 * 获得当前年
	 * @return year
	 */
	int getCurrentYear();

	/**
	 * 获得开始年
	 * @return start year
	 */
	int getYearStart();

	/**
	 * 设置开始年
	 * @param yearStart start year
	 */
	void setYearStart(int yearStart);

	/**
	 * 获得结束年
	 * @return end year
	 */
	int getYearEnd();

	/**
	 * 设置结束年
	 * @param yearEnd end year
	 */
	void setYearEnd(int yearEnd);

	/**
	 * Set the year start and end.
	 *
	 * @param yearStart year start
	 * @param yearEnd   year end
	 */
	void setYearFrame(int yearStart, int yearEnd);
}
