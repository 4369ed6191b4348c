/*
 * A vertical layout that inflates its own child views and shows a list of size rows. In each row a
 * marker image is shown only at the selected chapter index. Row titles are filled by the
 * listener's loadTitle. setData must run after onFinishInflate, because lv is only found then. A
 * row click moves the marker through the adapter, then reports the position to the listener.
 */
package com.velvodor.fenster.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velvodor.fenster.R;

public class ChapterView extends LinearLayout{
	/** Variables of ChapterView*/
	private ListView lv;
	private ChapterAdapter adapter;
	private ChapterViewListener listener;
	
	/** Constructor of ChapterView*/
	public ChapterView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ChapterView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/** Override methods of ChapterView*/
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Inflating into this makes the layout's views children of ChapterView, which initView's
		// findViewById lookups depend on.
		LayoutInflater.from(getContext()).inflate(R.layout.fen__chapter_view, this);
		initView();
	}
	
	/**init all views of ChapterView*/
	private void initView(){
		lv = (ListView) findViewById(R.id.chapter_view_listview);
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Redraws the marker on the clicked row before the listener hears of the click.
				adapter.setIndex(position);
				if(listener != null){
					listener.onclick(position);
				}
			}
		});
	}
	
	/**set data for ChapterView*/
	public void setData(int indexChapter, int size, ChapterViewListener chapterViewListener) {
		// Each call replaces the adapter and, through its constructor, the listener used for both
		// clicks and titles.
		adapter = new ChapterAdapter(indexChapter, size, chapterViewListener);
		lv.setAdapter(adapter);
		
	}
	
	class ChapterAdapter extends BaseAdapter {
		private int indexChapter;
		private int sizeAdapter = 0;
		private LayoutInflater inflater = null;
		
		public ChapterAdapter(int indexChapter, int size, ChapterViewListener chapterViewListener) {
			super();
			this.indexChapter = indexChapter;
			inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Writes the outer listener field, so a null listener turns off both click reports and
			// title loading.
			listener = chapterViewListener;
			sizeAdapter = size;
		}

		@Override
		public int getCount() {
			return sizeAdapter;
		}

		@Override
		public Object getItem(int position) {
			// Rows carry no item or id; the position alone identifies a chapter.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			// Recycled rows reuse their holder, so the marker visibility below is set in both
			// branches to clear state left by an earlier position.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.fen__chapter_item, parent, false);
				holder = new ViewHolder();
				holder.title = (TextView) convertView.findViewById(R.id.item_chapter_title);
				holder.imgIndex = (ImageView) convertView.findViewById(R.id.item_chapter_img_index);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (this.indexChapter == position) {
				holder.imgIndex.setVisibility(View.VISIBLE);
			} else {
				holder.imgIndex.setVisibility(View.GONE);
			}
			if(listener != null){
				listener.loadTitle(holder.title, position);
			}
			return convertView;
		}
		
		public void setIndex(int pos) {
			indexChapter = pos;
			// Makes the list rebind visible rows, hiding the old marker and showing the new one.
			notifyDataSetChanged();
		}
		
		
		private class ViewHolder {
			TextView title;
			ImageView imgIndex;
			
		}
	}

	
}
