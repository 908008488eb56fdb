/*
 * Base for list adapters over a List. It keeps the list, the context, a LayoutInflater and a
 * BitmapUtils for subclasses' getView, and answers count, item and id from the list.
 */
package com.calraro.qscm.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * 列表适配器的基类: 数据, 上下文, 布局加载和图片加载
 */
public abstract class UIAdapter<T> extends BaseAdapter {
	protected List<T> data;
	protected Context context;
	protected LayoutInflater inflater;
	protected BitmapUtils bitmapUtils;

	public UIAdapter(List<T> data, Context context) {
		// The list is kept by reference, so later changes to it show in the adapter.
		this.data = data;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// Each adapter builds its own BitmapUtils rather than the shared one from BitmapHelp.
		this.bitmapUtils = new BitmapUtils(context);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids equal positions, so they aren't stable when items move.
		return position;
	}
}
