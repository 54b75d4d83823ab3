/*
 * Draws a horizontal bar split into coloured, slanted segments whose widths are proportional to
 * the values given to setMoreNum, each optionally labelled with its percentage. setMoreNum stores
 * the values and their sum in totalNum, setMoreColor supplies one colour resource id per value,
 * and both request a redraw. onDraw then picks the square-ended or round-ended routine from
 * isCorner. XML attributes set the slant, gap, text style and mode at construction; the plain
 * setters change the same fields but request no redraw themselves.
 */
package com.ixvolio.commonlibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.ixvolio.commonlibrary.R;

import java.text.DecimalFormat;

public class MyPercentageView extends View {
	
	/**
	 * Colour resource ids, resolved with ContextCompat.getColor while drawing; indexed by segment,
	 * so it needs at least as many entries as mNumArray.
	 */
	public int[] mColorArray;
	public float[] mNumArray;
	
	public Paint mPaint;
	public Paint mPaintText;
	/**
	 * Horizontal offset in pixels between the top and bottom ends of each sloped boundary; read
	 * with getInt, so an XML value is a raw pixel count, not a dimension.
	 */
	public int mInclination = 20;
	public int mSpace = 0 ;
	public boolean isCorner = false;
	public boolean isShowText = false;
	public int mTextColor = Color.WHITE;
	public int mTextSize = 30;
	public Rect mBound;//字体
	
	/**
	 * Sum of mNumArray, recomputed by setMoreNum; every segment width and percentage divides by
	 * it, so an all-zero array gives non-finite widths.
	 */
	public float totalNum = 0;
	
	public MyPercentageView(Context context) {
		this(context, null);
	}
	
	public MyPercentageView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public MyPercentageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		TypedArray a=context.getTheme().obtainStyledAttributes(attrs, R.styleable.MyPercentageView, defStyleAttr, 0);
		int n = a.getIndexCount();
		for (int i = 0; i < n; i++) {
			int attr = a.getIndex(i);
			if (attr == R.styleable.MyPercentageView_mpv_Inclination){
				mInclination = a.getInt(attr, mInclination);
			}else if (attr == R.styleable.MyPercentageView_mpv_TextColor){
				mTextColor = a.getColor(attr,mTextColor);
			}else if (attr == R.styleable.MyPercentageView_mpv_TextSize){
				// The 16sp value is only the fallback handed to getDimensionPixelSize; when the
				// attribute is absent the loop never reaches here and the 30 pixel initializer
				// stays.
				mTextSize = a.getDimensionPixelSize(attr,(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
			}else if (attr == R.styleable.MyPercentageView_mpv_Space){
				mSpace = a.getInt(attr,mSpace);
			}else if (attr == R.styleable.MyPercentageView_mpv_isCorner){
				isCorner = a.getBoolean(attr,isCorner);
			}else if (attr == R.styleable.MyPercentageView_mpv_isShowText){
				isShowText = a.getBoolean(attr,isShowText);
			}
		}
		// Recycling returns the TypedArray to the framework, so it must not be read after this.
		a.recycle();

		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setStrokeWidth(5f);
		
		mPaintText = new Paint();
		mPaintText.setAntiAlias(true);
		mPaintText.setStyle(Paint.Style.FILL);
		mPaintText.setStrokeWidth(5f);
		
		mBound = new Rect();
		
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Nothing is drawn until setMoreNum has supplied at least one value.
		if (mNumArray == null || mNumArray.length == 0) {
			return;
		}
		
		if (isCorner){
			drawTypeCorner(canvas);
		}else {
			drawTypeNormal(canvas);
		}
	}

	/**
	 * 样式是普通的
	 * @param canvas
	 */
	private void drawTypeNormal(Canvas canvas) {
		float startX = 0;
		for (int i = 0; i < mNumArray.length; i++) {
			// A segment's width is its share of the view width minus slant and gap; e.g. width
			// 400, values 1 and 3, slant 20, gap 0 give 80 and 280.
			float numOfView = mNumArray[i]/totalNum * getWidth() - mInclination-mSpace;
			
			Path path = new Path();
			if (i == 0) {
				path.moveTo(startX, 0);
			} else {
				// Later segments start at the previous boundary's top point, startX plus slant and
				// gap, so neighbours share the sloped edge when mSpace is 0.
				path.moveTo(startX + mInclination + mSpace, 0);
			}
			if (i == mNumArray.length -1){
				// The last segment's right side is pushed out by slant plus gap per segment: in
				// the example 80 + 280 + 20 * 2 puts it at 400, the right edge.
				path.lineTo(startX + numOfView +(mInclination+mSpace)*mNumArray.length, 0);
			}else {
				// The top of an inner boundary sits right of its bottom by the slant; in the
				// example segment 0 spans 0 to 100 on top and 0 to 80 at the bottom.
				path.lineTo(startX + numOfView + mInclination - mSpace, 0);
			}
			if (i == mNumArray.length -1){
				path.lineTo(startX + numOfView +(mInclination+mSpace)*mNumArray.length, getHeight());
			}else {
				path.lineTo(startX + numOfView - mSpace, getHeight());
			}
			if (i == 0) {
				path.lineTo(startX, getHeight());
			} else {
				path.lineTo(startX + mSpace, getHeight());
			}
			path.close();
			
			mPaint.setColor(ContextCompat.getColor(getContext(), mColorArray[i]));
			canvas.drawPath(path, mPaint);
			
			//是否显示百分比文字
			if (isShowText){
				mPaintText.setColor(mTextColor);
				mPaintText.setTextSize(mTextSize);
				String proValText = getProValText(mNumArray[i]/totalNum * 100);
				mPaintText.getTextBounds(proValText, 0, proValText.length(), mBound);
				
				float textWidth = numOfView  - mSpace - mInclination;//宽
				// The label's x is startX plus half the width left after removing gap and slant,
				// 30 for segment 0 in the example; the baseline drops by half the text height so
				// the text sits near the vertical middle.
				canvas.drawText(proValText, startX + textWidth / 2, getHeight() / 2 + mBound.height() / 2, mPaintText);
			}
			
			// startX advances by the segment width alone, so the next segment's top-left begins at
			// startX plus slant and gap.
			startX += numOfView;
		}
	}

	/**
	 * 样式是半圆角
	 * @param canvas
	 */
	private void drawTypeCorner(Canvas canvas) {
		float startX = 0;
		for (int i = 0; i < mNumArray.length; i++) {
			float numOfView = mNumArray[i]/totalNum * getWidth() - mInclination-mSpace;
			
				if(i==0) {
					// The first segment is inset by half the height to leave room for the left
					// semicircle.
					startX+=(float)(getHeight() / 2);
				}
			   
				Path path = new Path();
				if (i == 0) {
					path.moveTo(startX, 0);
				} else {
					path.moveTo(startX + mInclination + mSpace, 0);
				}
				if (i == mNumArray.length -1){
					// startX is shifted left by the full height while the last top edge is placed
					// and restored after the right arc, so the label below uses the unshifted
					// value.
					startX-=(float)(getHeight());
					path.lineTo(startX + numOfView, 0);
				}else {
					path.lineTo(startX + numOfView + mInclination - mSpace, 0);
				}
				if (i == mNumArray.length -1){
					// Semicircle inside the rightmost height-by-height square, from the top (270
					// degrees) sweeping 180 degrees clockwise to the bottom.
					path.arcTo(new RectF(getWidth() - getHeight(), 0, getWidth(), getHeight()), 270, 180);
					startX+=(float)(getHeight());

				}else {
					path.lineTo(startX + numOfView - mSpace, getHeight());
				}
				if (i == 0) {
					// Left cap: semicircle in the leftmost square from the bottom (90 degrees)
					// round the left side to the top.
					path.arcTo(new RectF(0f, 0f, getHeight(), getHeight()), 90, 180);
				} else {
					path.lineTo(startX + mSpace, getHeight());
				}
				path.close();
			
			mPaint.setColor(ContextCompat.getColor(getContext(), mColorArray[i]));
			canvas.drawPath(path, mPaint);

            //是否显示百分比文字
            if (isShowText){
                mPaintText.setColor(mTextColor);
                mPaintText.setTextSize(mTextSize);
                String proValText = getProValText(mNumArray[i]/totalNum * 100);
                mPaintText.getTextBounds(proValText, 0, proValText.length(), mBound);

                float textWidth = numOfView  - mSpace - mInclination;//宽
                canvas.drawText(proValText, startX + textWidth / 2, getHeight() / 2 + mBound.height() / 2, mPaintText);
            }

			startX += numOfView;
		}
	}
	
	private String getProValText(float pro){
		// One decimal place with at least one integer digit, so the example shares print as 25.0%
		// and 75.0%.
		DecimalFormat df = new DecimalFormat("#0.0");
		return  df.format(pro)+"%";
	}
	
	// 设置百分比
	public MyPercentageView setMoreNum(float... mProportionArray) {
		// Values are relative weights; they need not add up to 100.
		this.mNumArray = mProportionArray;
		
		totalNum = 0;
		for (int i = 0; i < mNumArray.length; i++) {
			float num = mNumArray[i];
			totalNum += num;
		}
		postInvalidate();
		return this;
	}

	// 多颜色
	public MyPercentageView setMoreColor(int... mColorArray) {
		this.mColorArray = mColorArray;
		postInvalidate();
		return this;
	}

	public void setmInclination(int mInclination) {
		this.mInclination = mInclination;
	}

	public void setIsCorner(boolean isCorner){
		this.isCorner = isCorner;
	}

	public void setmSpace(int mSpace) {
		this.mSpace = mSpace;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Must run first so getMeasuredWidth and getMeasuredHeight below return the superclass's
		// default size.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		final int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		// Without an EXACTLY spec, the size is the default measured by the superclass, which
		// fills an AT_MOST bound.
		setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : getMeasuredWidth(), heightMode == MeasureSpec.EXACTLY ? heightSize : getMeasuredHeight());
	}
}
