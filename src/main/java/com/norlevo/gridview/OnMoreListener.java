package com.norlevo.gridview;

/**
 * Single-method callback, so a lambda or anonymous class can implement it.
 */
public interface OnMoreListener {
	/**
	 * Fires when more items are asked for.
	 * 
	 * @param page
	 *            The number of the page that is asked for.
	 * @param totalItemsCount
	 *            The total amount of items.
	 * @param maxLastPage
	 *            The maximum amount of pages.
	 */
	public void onMoreAsked(int page, int totalItemsCount, int maxLastPage);

}
