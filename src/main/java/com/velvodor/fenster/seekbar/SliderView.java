/*
 * Turns vertical scroll gestures into a bounded value and reports it to a listener. init makes the
 * view its own touch listener and passes every event to a GestureDetector. The detector's onScroll
 * calls pick the volume or brightness step routine by currentState. Both routines share mDelta,
 * mMaxValue and count, so callers should call setMax and setCurrent before the user drags.
 */
package com.velvodor.fenster.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SliderView extends View implements GestureDetector.OnGestureListener, View.OnTouchListener
{
    /**
     * These are instance fields, not constants.
     */
    private int STATE_VOLUME = 0;
    private int STATE_BRIGHTNESS = 1;
    /**
     * setState takes any int, and values other than 0 or 1 make onScroll change nothing.
     */
    private int currentState = STATE_VOLUME;
    private GestureDetector mGestureDetector;
    /**
     * Starts at 0, so until setMax is called volume stays at 0 and brightness stays at 0.1.
     */
    private float mMaxValue = 0;
    private float mDelta = 0;
    /**
     * Throttle counter cycling 0 to 6, shared by both modes and not reset by setState or a new
     * gesture.
     */
    private int count = 0;

    public interface OnValueChangeListener
    {
        public void onValueChanged(float pos);
    }

    private OnValueChangeListener mListener;

    public SliderView(Context context)
    {
        super(context);
        init(context);
    }

    public SliderView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public SliderView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init(context);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh)
    {
    }

    @Override
    public boolean onDown(MotionEvent e)
    {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
    {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e)
    {

    }

    @Override
    public boolean onScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY)
    {
        // distanceY is the previous y minus the current y, so dragging upward gives a positive
        // value and raises the value.
        if (currentState == STATE_VOLUME)
        {
            calculateScrollVolume(distanceY);
        }
        else if (currentState == STATE_BRIGHTNESS)
        {
            calculateScrollBrightness(distanceY);
        }

        return false;
    }

    @Override
    public void onShowPress(MotionEvent e)
    {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e)
    {
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        // Returning true consumes every event, so the view keeps getting the moves of a gesture
        // even though onDown returns false.
        mGestureDetector.onTouchEvent(event);

        return true;
    }


    /* @on Public Method*/
    public void setMax(float max)
    {
        mMaxValue = max;
    }

    public void setCurrent(float cur)
    {
        mDelta = cur;
    }

    public void setState(int state)
    {
        currentState = state;
    }

    public void setOnValueChangeListener(OnValueChangeListener listener)
    {
        mListener = listener;
    }

    /* @on Private Method */
    private void init(Context context)
    {
        setOnTouchListener(this);
        mGestureDetector = new GestureDetector(context, this);
    }

    private void calculateScrollVolume(float distanceY)
    {
        // Only one of every seven onScroll calls changes the value: with ten calls, the first and
        // eighth act.
        if (count == 0)
        {
            // Only the direction counts, not the distance; a move of at most 1 pixel changes
            // nothing but still notifies the listener.
            if (distanceY > 1)
            {
                mDelta += 1;
            }
            else if (distanceY < -1)
            {
                mDelta -= 1;
            }

            if (mDelta > mMaxValue)
            {
                mDelta = mMaxValue;
            }

            // The floor is checked after the cap, so a negative max still yields 0.
            if (mDelta < 0)
            {
                mDelta = 0;
            }

            if (mListener != null)
            {
                // The cast truncates: after setCurrent(3.7), one upward step reports 4, not 4.7.
                mListener.onValueChanged((int) (mDelta));
            }
        }

        count = (count + 1) % 7;
    }

    private void calculateScrollBrightness(float distanceY)
    {
        if (count == 0)
        {
            if (distanceY > 1)
            {
                mDelta += 0.05F;
            }
            else if (distanceY < -1)
            {
                mDelta -= 0.05F;
            }

            if (mDelta > mMaxValue)
            {
                mDelta = mMaxValue;
            }

            // Applied after the max clamp, so a max below 0.1 still yields 0.1.
            if (mDelta < 0.1F)
            {
                mDelta = 0.1F;
            }

            if (mListener != null)
            {
                mListener.onValueChanged(mDelta);
            }
        }

        count = (count + 1) % 7;
    }
}
