/*
 * Backs an ExpandableListView with the subtitle site's rows. Each SubtitleDataHolder is one group
 * whose header shows its language, and its subtitles list supplies the children, whose rows show
 * each SubsceneObject's title. setData keeps the caller's list itself rather than a copy and tells
 * the view to query everything again. Group and child ids are plain positions, so child ids repeat
 * from group to group.
 */
package com.velvodor.fenster.parselink;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.velvodor.fenster.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The subtitle site's list: one group per language, its subtitles as children.
 */
public class SubtitleExpandAdapter extends BaseExpandableListAdapter {

	/**
	 * One group: the header text and the rows under it; subtitles must not be null, because
	 * getChildrenCount and getChild call into it directly.
	 */
	public static class SubtitleDataHolder {
		public String language;
		public List<SubsceneParseList.SubsceneObject> subtitles;
	}

	private final LayoutInflater inflater;
	/**
	 * Starts as an empty list so the view can ask for counts before setData is first called.
	 */
	private List<SubtitleDataHolder> data = new ArrayList<SubtitleDataHolder>();

	public SubtitleExpandAdapter(Context context) {
		inflater = LayoutInflater.from(context);
	}

	/**
	 * notifyDataSetChanged makes the view read the counts and views again from the new list.
	 */
	public void setData(List<SubtitleDataHolder> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {
		return data.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return data.get(groupPosition).subtitles.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return data.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return data.get(groupPosition).subtitles.get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are positions, so they change whenever the list is replaced; hasStableIds returning
		// false tells the view not to rely on them.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// A recycled header is reused when one is handed in, and the text is set in both cases so
		// a reused view never keeps an earlier language.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.subtitle_expand_adapter_group, parent, false);
		}
		((TextView) convertView.findViewById(R.id.lblListHeader)).setText(data.get(groupPosition).language);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.subtitle_expand_adapter_item, parent, false);
		}
		// The cast holds because getChild returns an element of the group's subtitles list.
		SubsceneParseList.SubsceneObject item = (SubsceneParseList.SubsceneObject) getChild(groupPosition, childPosition);
		((TextView) convertView.findViewById(R.id.lblListItem)).setText(item.title);
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
