/*
 * Turns vertical scroll gestures over the view into a stepped value, in either volume or
 * brightness mode, and reports it to an OnValueChangeListener. onTouch feeds every event to a
 * GestureDetector, and its onScroll picks the step rule from currentState. Both rules share the
 * count field, act only on every seventh scroll callback, and clamp the value to the range set by
 * setMax. Callers set the max, the starting value and the state before the first gesture.
 */
package com.norlevo.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SliderView extends View implements GestureDetector.OnGestureListener, View.OnTouchListener {

	/**
	 * Mode codes taken by setState: 0 steps by whole units, 1 steps by 0.05.
	 */
	private int STATE_VOLUME = 0;
	private int STATE_BRIGHTNESS = 1;

	private int currentState = STATE_VOLUME;
	private float mMaxValue = 0;
	private float mDelta = 0;

	private GestureDetector mGestureDetector;
	private OnValueChangeListener mListener;

	public interface OnValueChangeListener {
		public void onValueChanged(float value);
	}

	public SliderView(Context context) {
		super(context);
		init(context);
	}

	public SliderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SliderView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	/**
	 * Scroll-callback counter shared by both modes. It cycles through 0..6 and a step is applied
	 * only at 0, so seven callbacks give one step.
	 */
	int count = 0;

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
		if (currentState == STATE_VOLUME) {
			calculateScrollVolume(distanceY);
		} else if (currentState == STATE_BRIGHTNESS) {
			calculateScrollBrightness(distanceY);
		}
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				break;

			case MotionEvent.ACTION_MOVE:
				break;

			default:
				break;
		}
		mGestureDetector.onTouchEvent(event);
		// Returning true claims the whole gesture, so the detector also receives the MOVE events
		// that follow DOWN. The switch above changes nothing.
		return true;
	}

	public void setMax(float max) {
		this.mMaxValue = max;
	}

	public void setCurrent(float cur) {
		this.mDelta = cur;
	}

	/**
	 * set State change volume or brightness
	 * 
	 * @param state
	 *            : 0-volum 1-brightness
	 */
	public void setState(int state) {
		this.currentState = state;
	}

	public void setOnValueChangeListener(OnValueChangeListener listener) {
		this.mListener = listener;
	}

	/**
	 * initialize gesture detector
	 */
	private void init(Context context) {
		setOnTouchListener(this);
		mGestureDetector = new GestureDetector(context, this);
	}

	/**
	 * caculate position and set new Volume
	 */
	private void calculateScrollVolume(float distanceY) {
		if (count == 0) {
			// A movement of one pixel or less per callback still advances count but leaves the
			// value unchanged. Example: with max 15 and current 15, distanceY 4 gives 16, which is
			// clamped back to 15.
			if (distanceY > 1) {
				mDelta = mDelta + 1;
			} else if (distanceY < -1) {
				mDelta = mDelta - 1;
			}
			if (mDelta > mMaxValue) {
				mDelta = mMaxValue;
			}
			if (mDelta < 0) {
				mDelta = 0;
			}
			if (mListener != null) {
				// The volume is stored as a float but reported truncated to an int.
				mListener.onValueChanged((int) mDelta);
			}
		}
		count = (count + 1) % 7;
	}

	/**
	 * Caculate position and set new Brightness
	 */
	private void calculateScrollBrightness(float distanceY) {
		if (count == 0) {
			if (distanceY > 1) {
				mDelta = mDelta + 0.05f;
			} else if (distanceY < -1) {
				mDelta = mDelta - 0.05f;
			}
			if (mDelta > mMaxValue) {
				mDelta = mMaxValue;
			}
			// Brightness is held between 0.1 and max. Example: current 0.12 and a downward drag
			// (distanceY -3) give 0.07, which is raised to 0.1. If max is below 0.1, this lower
			// clamp wins.
			if (mDelta < 0.1f) {
				mDelta = 0.1f;
			}
			if (mListener != null) {
				mListener.onValueChanged(mDelta);
			}
		}
		count = (count + 1) % 7;
	}

}
