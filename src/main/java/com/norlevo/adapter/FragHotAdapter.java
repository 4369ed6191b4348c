/*
 * Shows the hot movie list as rows with a thumbnail, English title, country and a year line, using
 * the list and inflater held by BaseAdapterApp. Tapping a row stores that movie in GlobalInstance
 * and opens the details screen.
 */
package com.norlevo.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlevo.constants.GlobalInstance;
import com.norlevo.hd.R;
import com.norlevo.model.MMovieObj;
import com.norlevo.utils.Utils;

import java.util.ArrayList;

public class FragHotAdapter extends BaseAdapterApp<MMovieObj> {

    public FragHotAdapter(Context context, ArrayList<MMovieObj> list) {
        super(context, list);
        mContext = context;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder viewHolder = null;
        // A row is inflated only when none is recycled; its holder is kept in the tag so later
        // binds skip the view lookups.
        if (vi == null) {
            vi = mInflater.inflate(R.layout.item_app_vertical, parent, false);
            viewHolder = new ViewHolder();

            viewHolder.imgThumb = (ImageView) vi.findViewById(R.id.item_app_vertical_img);
            viewHolder.title = (TextView) vi.findViewById(R.id.item_app_vertical_tv);
            viewHolder.country = (TextView) vi.findViewById(R.id.item_app_vertical_tv_country);
            viewHolder.year = (TextView) vi.findViewById(R.id.item_app_vertical_tv_year);


            vi.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) vi.getTag();
        }

        MMovieObj item = getItem(position);
        String linkImage = "";
        // Same thumbnail order as the home list: small, then large, otherwise a reused row's old
        // image is cleared.
        if (!TextUtils.isEmpty(item.SmallThumb)) {
            linkImage = item.SmallThumb;
        } else if (!TextUtils.isEmpty(item.LargeThumb)) {
            linkImage = item.LargeThumb;
        }
        if (!TextUtils.isEmpty(linkImage)) {
            Uri uri = Uri.parse(linkImage);
            viewHolder.imgThumb.setImageURI(uri);
        } else {
            viewHolder.imgThumb.setImageURI(null);
        }
        viewHolder.title.setText(Utils.getTitleEn(item.Title));
        viewHolder.country.setText("Nation : " + item.Country);
        // The year label is filled from the movie's Introdution field.
        viewHolder.year.setText("Year : " + item.Introdution);

        // The listener is set on each bind so a recycled row opens its current item; the movie is
        // stored in GlobalInstance before the details screen is opened.
        vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalInstance.getInstance().mMovieObj = getItem(position);
                Utils.gotoAtDetails(mContext);
            }
        });
        return vi;
    }

    /**
     * Holds a row's views between binds.
     */
    private static class ViewHolder {
        ImageView imgThumb;
        TextView title;
        TextView country;
        TextView year;
        LinearLayout linearTop;
    }
}
