/*
 * Adds nothing to TextView: its one constructor, the one layout inflation uses, passes the context
 * and attributes straight on.
 */
package com.norlevo.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The title bar's text view.
 */
public class TfTextView extends TextView {

	public TfTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
