/*
 * Lists a movie's chapters as link strings, showing a title cut from each link and a marker beside
 * the current chapter. Playing goes through clickMV, which checks shared state in GlobalInstance:
 * trailer mode opens the YouTube trailer, otherwise a view limit may send the user to the ads
 * screen, and playMV then chooses between the YouTube player and the app's own player.
 */
package com.norlevo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlevo.constants.GlobalInstance;
import com.norlevo.hd.R;
import com.norlevo.utils.Debug;
import com.norlevo.utils.Utils;

import java.util.ArrayList;

public class FragDetailListAdapter extends BaseAdapterApp<String> {
    private int indexQuality = 0;
    /**
     * Position of the chapter whose marker is shown; setIndexCurrent changes it and redraws the
     * list.
     */
    private int indexChapter = 0;
    private int indexDownload = 0;
    private Boolean isShowiconDownload = false;

    public FragDetailListAdapter(Context context, ArrayList<String> list) {
        super(context, list);
        mContext = context;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        ViewHolder viewHolder = null;
        if (vi == null) {
            vi = mInflater.inflate(R.layout.item_chapter, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.title = (TextView) vi.findViewById(R.id.item_chapter_title);
            viewHolder.imgIndex = (ImageView) vi.findViewById(R.id.item_chapter_img_index);
            viewHolder.imgDownload = (ImageView) vi.findViewById(R.id.item_chapter_img_download);

            vi.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) vi.getTag();
        }

        // Visibility is set on every bind, since a recycled row may still show the marker from
        // another position.
        if (indexChapter == position) {
            viewHolder.imgIndex.setVisibility(View.VISIBLE);
        } else {
            viewHolder.imgIndex.setVisibility(View.GONE);
        }

        String item = getItem(position);

        String title = Utils.splitTitleMV(item);
        viewHolder.title.setText(title);

        return vi;
    }


    public void setShowIconDownload(Boolean b) {
        this.isShowiconDownload = b;
    }

    private static class ViewHolder {
        ImageView imgIndex;
        ImageView imgDownload;
        TextView title;
    }

    public void setIndexCurrent(int index) {
        this.indexChapter = index;
        notifyDataSetChanged();
    }

    /**
     * The trailer check comes first and returns, so in trailer mode the chapter, server and
     * provider arguments are ignored.
     */
    public void clickMV(int indexChapter, int indexServer, String provider) {
        if (GlobalInstance.getInstance().isTrailer) {
            String idtrailer = GlobalInstance.getInstance().getIDtrailer();
            if (!TextUtils.isEmpty(idtrailer)) {
                Utils.gotoPlayerYoutubeDemo(mContext, idtrailer);
            } else {
                Debug.toast(mContext, mContext.getString(R.string.no_trailer));
            }
            return;
        }

        // When isForceClick is off, playing is not limited by the user's view count.
        if (GlobalInstance.getInstance().isForceClick) {
            // Playing requires remaining views, otherwise send the user to the ads screen
            if (GlobalInstance.getInstance().getUserNumberView() > 0) {
                playMV(indexChapter, indexServer, provider);
            } else {
                Utils.gotoAtAds(mContext);
                Debug.toast(mContext, mContext.getString(R.string.click_ads_more_view));
            }
        } else {
            playMV(indexChapter, indexServer, provider);
        }
    }

    private void playMV(int indexChapter, int indexServer, String provider) {
        // provider must not be null, as equals is called on it; for "ytb" the YouTube id is cut
        // from the link at indexChapter, and any other value opens the player with both indexes.
        if (provider.equals("ytb")) {

            String url = getItem(indexChapter);
            String idYtb = Utils.splitlinkPlayMV(url);
            Utils.gotoPlayerYoutubeDemo(mContext, idYtb);
        } else {
            Utils.gotoAtPlayer(mContext, indexChapter, indexServer);
        }
    }
}
