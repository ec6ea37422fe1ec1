package com.norrazo.citydiscount.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class CustomBaseAdapter<T> extends BaseAdapter {

	protected Context mContext;
	protected LayoutInflater mInflater;
	/**
	 * Stays null until the first set or add, and reset returns it to null; getCount reports 0
	 * while it is null.
	 */
	protected List mValues = null;

	public CustomBaseAdapter(Context context) {
		super();
		mContext = context;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Set values, overwrite previously hold values.
	 * 
	 * @param values
	 */
	public void setValues(List<T> values) {
		// The values are copied into the adapter's own list, so later changes to the caller's list
		// are not seen here.
		if (mValues == null) {
			mValues = new ArrayList<T>();
		}
		mValues.clear();
		mValues.addAll(values);
		notifyDataSetChanged();
	}

	/**
	 * Append the list of items into the current values And notify the adapter
	 * change
	 * 
	 * @param values
	 */
	public void addValues(List<T> values) {
		if (mValues == null) {
			// When no list is held yet, the caller's list itself is kept rather than copied, so
			// later changes to it show up in the adapter.
			mValues = values;
		} else {
			mValues.addAll(values);
		}
		notifyDataSetChanged();
	}

	/**
	 * Append the list of items into the given position and notify the adapter
	 * change
	 * 
	 * @param position
	 *            the position will add the items
	 * @param values
	 *            the dataSource
	 */
	public void addValues(int position, List<T> values) {
		// With no list yet, or a position at or past the current size, the items are appended at
		// the end instead of inserted.
		if (mValues != null && position < mValues.size()) {
			mValues.addAll(position, values);
			notifyDataSetChanged();
		} else {
			addValues(values);
		}
	}

	/**
	 * Add an item to the values.
	 * 
	 * @param value
	 */
	public void addValue(T value) {
		if (mValues == null) {
			// if mValues is null, then create a new list.
			mValues = new ArrayList<T>();
		}
		mValues.add(value);
		notifyDataSetChanged();
	}

	/**
	 * Add an item to the given position values and notify the change
	 * 
	 * @param position
	 *            that the item will add to
	 * @param value
	 */
	public void addValue(int position, T value) {
		if (mValues != null && position < mValues.size()) {
			mValues.add(position, value);
			notifyDataSetChanged();
		} else {
			addValue(value);
		}
	}

	public List<T> getValues() {
		return mValues;
	}

	public void reset() {
		if (mValues != null) {
			mValues.clear();
		}
		// After a reset the next addValues keeps the caller's list itself, as on first use.
		mValues = null;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return mValues == null ? 0 : mValues.size();
	}

	@Override
	public T getItem(int position) {

		// Position -1 gives null; any other out-of-range position is passed straight to the list.
		return (position == -1 || mValues == null) ? null : (T) mValues
				.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see #getItemView(int,Object, View, ViewGroup)
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The list view only asks for positions below getCount, so the list is non-null whenever
		// this runs.
		T value = (T) mValues.get(position);
		return getItemView(position, value, convertView, parent);
	}

	/**
	 * Same as @{@link #getView(int, View, ViewGroup)},but had given the item to
	 * display, so subclass need not to get the item from a position.
	 * 
	 * @param position
	 * @param item
	 *            that need to be display
	 * @param convertView
	 * @param parent
	 * @return
	 * @see #getView(int, View, ViewGroup)
	 */
	abstract protected View getItemView(final int position, T item,
			View convertView, ViewGroup parent);

}
