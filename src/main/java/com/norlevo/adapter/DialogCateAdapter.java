/*
 * Backs a dialog list of categories, showing each one's English name and marking one row, the
 * current index, as selected. Callers can replace the list or move the mark, and each change asks
 * the list to redraw.
 */
package com.norlevo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.norlevo.hd.R;
import com.norlevo.model.MCateObj;

import java.util.ArrayList;

public class DialogCateAdapter extends BaseAdapter implements ListAdapter {
    private ArrayList<MCateObj> listObject = null;
    private LayoutInflater mInflater = null;
    private Context mContext;
    /**
     * Position of the selected row; it starts at 0, so the first category is marked until
     * setIndexCurrent is called.
     */
    private int indexCurrent = 0;

    public DialogCateAdapter(Context context, ArrayList<MCateObj> list) {
        if (mInflater == null) {
            this.mInflater = LayoutInflater.from(context);
        }
        this.listObject = list;
        this.mContext = context;
    }

    public void setIndexCurrent(int index) {
        indexCurrent = index;
        notifyDataSetChanged();
    }

    public void setList(ArrayList<MCateObj> listObject) {
        this.listObject = listObject;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder holder;
        // Rows are inflated only when no recycled view is offered; the holder kept in the tag
        // saves repeating the view lookup.
        if (convertView == null) {
            vi = mInflater.inflate(R.layout.dialog_cate_item, null);
            holder = new ViewHolder();

            holder.title = (TextView) vi.findViewById(R.id.dialog_filter_genre_item_title);
            vi.setTag(holder);

        } else {
            holder = (ViewHolder) vi.getTag();
        }

        MCateObj temp = listObject.get(position);

        holder.title.setText(temp.EnName);

        // Both branches are needed because recycled rows keep their old selected state; with
        // indexCurrent 2, row 2 is turned on and every other bound row is turned off.
        if (indexCurrent == position) {
            holder.title.setSelected(true);
        } else {
            holder.title.setSelected(false);
        }
        return vi;
    }

    private class ViewHolder {
        public TextView title;
        public View lineRight;
        public View lineBottom;
    }

    @Override
    public int getCount() {
        // A null list shows no rows instead of failing.
        return listObject != null ? listObject.size() : 0;
    }

    @Override
    public MCateObj getItem(int position) {
        return listObject.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

}
