/*
 * Backs a list adapter with the caller's ArrayList, held directly and changed in place: addList
 * appends to that same list and clear empties it, and each then calls notifyDataSetChanged so the
 * attached view redraws. Subclasses build the rows with mInflater.
 */
package com.norlevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * A list adapter over an ArrayList that pages can be added to.
 */
public abstract class BaseAdapterApp<T> extends BaseAdapter {
	protected Context mContext;
	protected LayoutInflater mInflater;
	private ArrayList<T> mList;

	public BaseAdapterApp(Context context, ArrayList<T> list) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void addList(ArrayList<T> list) {
		mList.addAll(list);
		notifyDataSetChanged();
	}

	public void clear() {
		mList.clear();
		notifyDataSetChanged();
	}
}
