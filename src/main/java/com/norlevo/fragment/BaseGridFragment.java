/*
 * Drives a paged grid: loadData shows the progress view and asks for page 1, and the grid's scroll
 * listener asks for the next page once the last item is in view. Subclasses fetch a page in
 * loadDataWithLoadmore and report through onLoadDataSuccess or onLoadDataFailure. currentPage,
 * hasMore and isLoading are shared by all these paths.
 */
package com.norlevo.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;

import com.norlevo.adapter.BaseAdapterApp;
import com.norlevo.gridview.OnMoreListener;
import com.norlevo.hd.R;

import java.util.ArrayList;

/**
 * A paged grid with pull-to-refresh: page 1 makes the adapter, later pages are added when the grid
 * is scrolled to its end and the last page said there is more.
 */
public abstract class BaseGridFragment<T> extends BaseMainFragment
		implements SwipeRefreshLayout.OnRefreshListener, OnMoreListener {
	protected static final int PAGE_SIZE = 10;

	private GridView gridView;
	private SwipeRefreshLayout swipeRefresh;
	private BaseAdapterApp<T> adapter;
	/**
	 * The page last asked for; a retry after a disconnect asks for it again.
	 */
	private int currentPage = 1;
	private boolean hasMore;
	/**
	 * True from a request until its answer, so scrolling at the end asks for one page at a time.
	 */
	private boolean isLoading;
	private boolean refreshEnabled = true;

	protected abstract void loadDataWithLoadmore(int pageindex, int pagesize);

	/** Shows the answer; false when it is a failure. */
	protected abstract boolean handleLoadingDataSuccess(String result);

	protected abstract BaseAdapterApp<T> initAdapter(ArrayList<T> list);

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViewLoadResult(view);
		swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.base_swipe_refresh);
		swipeRefresh.setOnRefreshListener(this);
		// disableRefresh may be called before the view exists, so its choice is kept in
		// refreshEnabled and applied here.
		swipeRefresh.setEnabled(refreshEnabled);
		gridView = (GridView) view.findViewById(R.id.base_gridview);
		gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Asks only when more exists, nothing is loading and the last item is visible;
				// e.g. first visible 10 with 10 visible of 20 gives 10 + 10 >= 20, so page
				// currentPage + 1 is loaded.
				if (hasMore && !isLoading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
					onMoreAsked(currentPage + 1, totalItemCount, 0);
				}
			}
		});
	}

	@Override
	protected void loadData() {
		viewResultLoad.showProgress();
		load(1);
	}

	private void load(int page) {
		currentPage = page;
		isLoading = true;
		loadDataWithLoadmore(page, PAGE_SIZE);
	}

	@Override
	public void onRefresh() {
		loadData();
	}

	@Override
	public void onMoreAsked(int page, int totalItemsCount, int maxLastPage) {
		load(page);
	}

	@Override
	public void reloadDisconnect() {
		viewResultLoad.showProgress();
		load(currentPage);
	}

	@Override
	protected void onLoadDataSuccess(String result) {
		isLoading = false;
		swipeRefresh.setRefreshing(false);
		// A first-page answer, as after a pull to refresh, empties the old items and drops hasMore
		// before the new ones are handled.
		if (currentPage == 1) {
			clearAdapter();
		}
		if (handleLoadingDataSuccess(result)) {
			viewResultLoad.hideAll();
		} else {
			viewResultLoad.showDisconnect();
		}
	}

	@Override
	protected void onLoadDataFailure(String result) {
		isLoading = false;
		swipeRefresh.setRefreshing(false);
		viewResultLoad.showDisconnect();
	}

	/** Page 1 makes the adapter, later pages are added to it. */
	protected void setData(ArrayList<T> list, boolean hasMore) {
		this.hasMore = hasMore;
		if (currentPage == 1 || adapter == null) {
			adapter = initAdapter(list);
			gridView.setAdapter(adapter);
		} else {
			adapter.addList(list);
		}
	}

	protected void disableRefresh() {
		refreshEnabled = false;
		if (swipeRefresh != null) {
			swipeRefresh.setEnabled(false);
		}
	}

	protected void clearAdapter() {
		// hasMore is reset so no further page is asked for until setData reports more.
		hasMore = false;
		if (adapter != null) {
			adapter.clear();
		}
	}

	protected boolean isAdapterNull() {
		return adapter == null;
	}

	/** Shows the adapter kept from an earlier view again. */
	protected void setDataDefault() {
		gridView.setAdapter(adapter);
		viewResultLoad.hideAll();
	}
}
