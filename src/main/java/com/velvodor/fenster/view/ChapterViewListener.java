package com.velvodor.fenster.view;

import android.widget.TextView;

/**
 * Callbacks that supply row titles and receive chapter clicks.
 */
public interface ChapterViewListener{
	
	/**Call when an item is click
	 * 
	 * @param position 
	 */
	void onclick(int position);
	
	/**Call when loading title for an item
	 * 
	 * @param yourTitleTextView
	 * @param position
	 */
	void loadTitle(TextView yourTitleTextView, int position);

}
