package com.norlevo.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.norlevo.constants.GlobalInstance;
import com.norlevo.hd.R;
import com.norlevo.model.MMovieObj;
import com.norlevo.utils.Utils;

import java.util.ArrayList;

public class FragHomeRecyclerAdapter extends RecyclerView.Adapter<FragHomeRecyclerAdapter.ViewHolder> {
    private int indexSelect = 0;
    private ArrayList<MMovieObj> listData;

    private Context mContext;


    public FragHomeRecyclerAdapter(Context context, ArrayList<MMovieObj> list) {
        mContext = context;
        this.listData = list;
    }

    public void setOnItemClickedListener(OnRecyclerViewItemClickedListener onItemClickedListener) {
        this.onItemClickedListener = onItemClickedListener;
    }

    @Override
    public int getItemCount() {
        return listData != null ? listData.size() : 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_mv_home, parent, false);

        // create ViewHolder
        return new ViewHolder(itemLayoutView);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // - get data from your itemsData at this position
        // - replace the contents of the view with that itemsData

        MMovieObj item = listData.get(position);
        String linkImage = "";
        // The small thumbnail wins; the large one is only a fallback. If neither is set, a
        // recycled holder's previous picture is cleared.
        if (!TextUtils.isEmpty(item.SmallThumb)) {
            linkImage = item.SmallThumb;
        } else if (!TextUtils.isEmpty(item.LargeThumb)) {
            linkImage = item.LargeThumb;
        }

        if (!TextUtils.isEmpty(linkImage)) {
            Uri uri = Uri.parse(linkImage);
            holder.imgThumb.setImageURI(uri);
        } else {
            holder.imgThumb.setImageURI(null);
        }
        holder.title.setText(Utils.getTitleEn(item.Title));


        // The listener captures the bound position, and a click reads listData at that index. If
        // the list changes without a rebind, the click may open a different movie or fail with an
        // index error.
        holder.frameContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The details screen reads the selected movie from this global field, so it must
                // be set before navigating.
                GlobalInstance.getInstance().mMovieObj = listData.get(position);
                Utils.gotoAtDetails(mContext);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        SimpleDraweeView imgThumb;
        TextView title;
        FrameLayout frameContent;


        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            frameContent = (FrameLayout) itemLayoutView.findViewById(R.id.item_mv_home_frame_content);
            imgThumb = (SimpleDraweeView) itemLayoutView.findViewById(R.id.item_mv_home_img);
            title = (TextView) itemLayoutView.findViewById(R.id.item_mv_home_title);
        }
    }


    // Define listener member variable
    private OnRecyclerViewItemClickedListener onItemClickedListener;

    /**
     * RecyclerView item click listener.
     */
    public interface OnRecyclerViewItemClickedListener {

        /**
         * Recycler view item clicked
         *
         * @param position click index
         */
        void onItemClicked(int position);
    }


}
