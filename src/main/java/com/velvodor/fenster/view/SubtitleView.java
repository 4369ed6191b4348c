/*
 * Downloads an SRT subtitle, parses it into cues, and shows the cue that matches the player's
 * current time in a text view. A settings panel adjusts the sync offset, vertical position, font
 * size and visibility. setLinkSubtitle builds a menu of sources, and showDialogChooseSubtitle lets
 * the user pick one. The choice either downloads a direct link through loadSubEnVi, or lists a
 * Subscene page through loadSubscene, showSelectSubtitleDialog and clickItemSubScene. Both paths
 * end in parseSubTitle, which sets startSub, after which the player calls TimerSubtitle repeatedly
 * with the playback position. Each outcome is reported to the SubtitleViewListener.
 */
package com.velvodor.fenster.view;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velvodor.fenster.R;
import com.velvodor.fenster.parselink.ActionCallback;
import com.velvodor.fenster.parselink.DownloaderUtils;
import com.velvodor.fenster.parselink.SubsceneParseList;
import com.velvodor.fenster.parselink.SubtitleExpandAdapter;
import com.velvodor.fenster.subrip.InvalidTimestampFormatException;
import com.velvodor.fenster.subrip.Subtitle;
import com.velvodor.fenster.subrip.SubtitleFile;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The context given to any constructor must be an Activity, because TimerSubtitle casts it to post
 * text updates through runOnUiThread.
 */
public class SubtitleView extends LinearLayout {

    public SubtitleView(Context context) {
        super(context);
        // The context is kept for toasts, dialogs and the Activity cast in TimerSubtitle.
        mContext = context;
        initView();
    }

    public SubtitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public SubtitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    public void setSubtitleViewListener(SubtitleViewListener subtitleViewListener) {
        this.subtitleViewListener = subtitleViewListener;
    }

    private void initView() {
        // In the layout editor nothing is inflated, so tvSubtitle and every settings view stay
        // null.
        if (!isInEditMode()) {
            LayoutInflater.from(getContext()).inflate(R.layout.fen__subtitle_view, this);
            tvSubtitle = (TextView) findViewById(R.id.fen_subtitle_tv);
            initSettingSubtitleView();
        }
    }

    public void loadSubtitle(String subtitle_url) {
        // A null or empty URL is ignored. Any other URL replaces sub_path, but loadSubEnVi only
        // acts on it when it contains ".srt".
        if (!TextUtils.isEmpty(subtitle_url)) {
            sub_path = subtitle_url;
            loadSubEnVi();
        }
    }

    /**
     * True only from a successful parse until stopSubtitle runs or a new direct download begins.
     */
    public Boolean isCanPlaySub() {
        return startSub;
    }

    /**
     * TimerSubtitle only moves indexSub forward, so after a backward seek this reset lets it scan
     * again from the first cue.
     */
    public void resetIndexSubtitle() {
        indexSub = 0;
    }

    private void loadSubEnVi() {
        // The check is a substring test, so a URL like "a.srt?x=1" also passes.
        if (!TextUtils.isEmpty(sub_path) && sub_path.contains(".srt")) {
            // Cleared first so TimerSubtitle stops reading the old cues while the new file
            // downloads.
            startSub = false;
            try {
                // The Downloads directory's path string is joined with FOLDER_SUBTITLES by plain
                // concatenation.
                File subFolder = new File(mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + FOLDER_SUBTITLES);
                if (!subFolder.exists()) {
                    subFolder.mkdirs();
                }
                // Every direct download writes to the same sub.srt, replacing the previous one.
                File subFile = new File(subFolder, SUBTITLES_NAME);
                if (!subFile.exists()) {
                    subFile.createNewFile();
                }
                logError(tag, "downloadsub=" + sub_path);
                DownloaderUtils.downloadFile(sub_path, subFile, new ActionCallback<File>() {
                    @Override
                    public void onComplete(File response) {
                        // Parsing starts from the download callback, so parse results and the
                        // listener callbacks follow its timing.
                        parseSubTitle(response);
                    }
                });
            } catch (IOException e) {
                // Only an IOException from creating the folder or file lands here, and it is
                // reported as a load error.
                e.printStackTrace();
                logError(tag, "download sub faith exception");
                errorLoadSubtitle();
            }
        }
    }

    private void parseSubTitle(File subFile) {
        logError("download", subFile.getAbsolutePath());
        // Tries UTF-8 first. A result of zero cues is taken as a wrong encoding and the file is
        // read again as UTF-16. An exception in either attempt goes straight to
        // errorParseSubtitle, so a UTF-8 timestamp error never reaches the UTF-16 attempt.
        try {
            logError("download", "parse sub UF8 ");
            subtitleFile = new SubtitleFile(subFile, "UTF-8");
            if (subtitleFile.getSizeSub() > 0) {
                // sizeSub is the upper bound of the cue loop in TimerSubtitle.
                sizeSub = subtitleFile.getSizeSub();
                logError("download", "parse sub UF8 succeed -- " + sizeSub);
                finishLoadAndParseSub();
            } else {
                logError("download", "parse sub UTF16 ");
                subtitleFile = new SubtitleFile(subFile, "UTF-16");
                if (subtitleFile != null && subtitleFile.getSizeSub() > 0) {
                    sizeSub = subtitleFile.getSizeSub();
                    logError("download", "parse sub UTF16 succeed -- " + sizeSub);
                    finishLoadAndParseSub();
                } else {
                    errorParseSubtitle();
                    logError("download", "parse subtitle faith");
                    statusSaveSub = false;
                }
            }
        } catch (InvalidTimestampFormatException e) {
            logError("download", e.getMessage());
            e.printStackTrace();
            errorParseSubtitle();
        } catch (IOException e) {
            logError("download", e.getMessage());
            e.printStackTrace();
            errorParseSubtitle();
        }
    }

    private void finishLoadAndParseSub() {
        toast(mContext, "Load Subtitle success ");
        // The indexes restart because a new file's cues have no relation to the previous
        // position in the list.
        indexSub = 0;
        // A value of -1 means nothing has been posted yet, so the first TimerSubtitle call always
        // posts, since cue indexes start at 0.
        indexTextSaveBlank = -1;
        indexTextSave = -1;
        // Setting this is what lets TimerSubtitle start reading cues.
        startSub = true;
        showTvSubtitle();
        // The settings panel opens after every successful load.
        setVisibleSubtitleSetting(View.VISIBLE);
        if (subtitleViewListener != null) {
            subtitleViewListener.onLoadSubtitleSuccess();
        }
    }

    private void errorParseSubtitle() {
        toast(mContext, "Error parse Subtitle  ");
        stopSubtitle();
    }

    private void errorLoadSubtitle() {
        toast(mContext, "Error Load Subtitle  ");
        stopSubtitle();
    }

    private void stopSubtitle() {
        // Used for load errors, parse errors and the "Off Subtitle" choice alike, so the listener
        // gets onLoadSubtitleError even when the user turns subtitles off.
        startSub = false;
        hideTvSubtitle();
        if (subtitleViewListener != null) {
            subtitleViewListener.onLoadSubtitleError();
        }
    }

    private void showTvSubtitle() {
        tvSubtitle.setVisibility(View.VISIBLE);
    }

    private void hideTvSubtitle() {
        // INVISIBLE keeps the view's space in the layout.
        tvSubtitle.setVisibility(View.INVISIBLE);
    }

    // Advances to the first subtitle not yet ended and shows it, or a blank line before it starts
    public void TimerSubtitle(int currentPosition) {
        // currentPosition is compared with the cue times in seconds plus valueSyncSub, so it must
        // be given in seconds. The loop skips cues that have already ended and stops at the first
        // one still running or upcoming. That cue shows a blank until one second before its start,
        // then its text. Example with offset 0.5 and a cue from 10 s to 12 s: at 9 s, 12.5 > 9 and
        // 9.5 > 9, so a blank is posted; at 10 s, 9.5 > 10 fails, so the text is posted; at 13 s,
        // 12.5 > 13 fails and indexSub moves on. Once every cue has ended, nothing is posted and
        // the last text stays.
        if (startSub) {
            for (; indexSub < sizeSub; indexSub++) {
                Subtitle itemSub = subtitleFile.getSubtitle(indexSub);
                // A null cue is skipped, and the index moves past it.
                if (itemSub != null && itemSub.getEndTimeSeconds() + valueSyncSub > currentPosition) {
                    if (itemSub.getStartTimeSeconds() - 1 + valueSyncSub > currentPosition) {
                        // Comparing with the last posted index keeps the same blank or text from
                        // being posted again on every call.
                        if (indexTextSaveBlank != indexSub) {
                            indexTextSaveBlank = indexSub;
                            // tempSub is read later by Timer_Tick on the UI thread, so it must be
                            // set before the runnable is posted.
                            tempSub = "";
                            ((Activity) mContext).runOnUiThread(Timer_Tick);
                        }
                    } else if (indexTextSave != indexSub) {
                        indexTextSave = indexSub;
                        tempSub = itemSub.getAllLines();
                        ((Activity) mContext).runOnUiThread(Timer_Tick);
                    }
                    // Breaking leaves indexSub on the current cue, so the next call resumes from
                    // there instead of from 0.
                    break;
                }
            }

        }
    }

    private void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    private void toast(Context mContext, String s) {
        Toast.makeText(mContext, s, Toast.LENGTH_LONG).show();
    }

    private String tag = "SubtitleView";

    /**
     * Holds the sync, position, font and visibility controls, and is toggled by
     * changeVisibleSubtitleSetting.
     */
    private LinearLayout subLinearSetting;

    private TextView subSyncTvInfo;
    private ImageView subSyncImgRight;
    private ImageView subSyncImgLeft;
    private TextView tvBntSubUp;
    private TextView tvBntSubDown;
    private TextView tvSubFontSize;
    private ImageView subBntFontLeft;
    private ImageView subBntFontRight;
    private CheckBox subCheckBoxShow;
    private ImageView subBntExit;

    private void initSettingSubtitleView() {
        subLinearSetting = (LinearLayout) findViewById(R.id.player_sub_linear_setting);
        // The empty listener makes the panel clickable, so taps on its background are consumed
        // instead of reaching the views beneath it.
        subLinearSetting.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        subSyncTvInfo = (TextView) findViewById(R.id.sub_sync_tv_info);
        subSyncTvInfo.setText(valueSyncSub + "");
        subSyncImgRight = (ImageView) findViewById(R.id.sub_sync_img_right);
        subSyncImgRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap moves the cue times 0.5 s later, because the offset is added to both
                // start and end, with no bound. The left button moves them 0.5 s earlier.
                valueSyncSub += 0.5f;
                subSyncTvInfo.setText(valueSyncSub + "");
            }
        });
        subSyncImgLeft = (ImageView) findViewById(R.id.sub_sync_img_left);
        subSyncImgLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                valueSyncSub -= 0.5f;
                subSyncTvInfo.setText(valueSyncSub + "");
            }
        });
        tvBntSubUp = (TextView) findViewById(R.id.sub_sync_up);
        tvBntSubUp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                float top = tvSubtitle.getY();
                // Up moves the text by 10 px only while it stays above the top edge. Down has no
                // lower limit.
                if (top - 10 > 0) {
                    tvSubtitle.setY(top - 10);
                }
            }
        });
        tvBntSubDown = (TextView) findViewById(R.id.sub_sync_down);
        tvBntSubDown.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                float top = tvSubtitle.getY();
                tvSubtitle.setY(top + 10);
            }
        });
        // Applies the starting size of 20, in sp as TextView.setTextSize(float) uses, before the
        // label shows it.
        setSizeFontSubtitle();
        tvSubFontSize = (TextView) findViewById(R.id.sub_tvfontsize);
        tvSubFontSize.setText(currentFontSize + "");
        subBntFontLeft = (ImageView) findViewById(R.id.sub_bnt_font_left);
        subBntFontLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The font size changes in steps of 1 and stays within 10 to 50, inclusive.
                if (currentFontSize > FONT_SIZE_MIN) {
                    currentFontSize -= 1;
                    setSizeFontSubtitle();
                    tvSubFontSize.setText(currentFontSize + "");
                }
            }
        });
        subBntFontRight = (ImageView) findViewById(R.id.sub_bnt_font_right);
        subBntFontRight.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentFontSize < FONT_SIZE_MAX) {
                    currentFontSize += 1;
                    setSizeFontSubtitle();
                    tvSubFontSize.setText(currentFontSize + "");
                }
            }
        });
        subCheckBoxShow = (CheckBox) findViewById(R.id.sub_checkbox_show_subtitle);
        // The box starts checked and only toggles visibility. A later successful load shows the
        // text again even when the box is unchecked.
        subCheckBoxShow.setChecked(true);
        subCheckBoxShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    showTvSubtitle();
                } else {
                    hideTvSubtitle();
                }
            }
        });
        subBntExit = (ImageView) findViewById(R.id.sub_bnt_exit);
        subBntExit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Exit only hides the panel. Subtitles keep playing.
                setVisibleSubtitleSetting(View.INVISIBLE);
            }
        });
    }

    private void setSizeFontSubtitle() {
        if (tvSubtitle != null) {
            tvSubtitle.setTextSize(currentFontSize);
        }
    }

    public void setVisibleSubtitleSetting(int visi) {
        // Does nothing until initView has inflated the panel.
        if (subLinearSetting != null) {
            subLinearSetting.setVisibility(visi);
        }
    }

    public void changeVisibleSubtitleSetting() {
        if (subLinearSetting != null) {
            // GONE or INVISIBLE both count as hidden and become VISIBLE.
            if (subLinearSetting.getVisibility() == View.VISIBLE) {
                subLinearSetting.setVisibility(View.INVISIBLE);
            } else {
                subLinearSetting.setVisibility(View.VISIBLE);
            }
        }
    }

    private void loadSubscene(String subscene_url) {
        if (!TextUtils.isEmpty(subscene_url)) {
            // An existing dialog is shown again without parsing the page anew, so a list is reused
            // until setLinkSubtitle gives new links.
            if (dialogSubscene != null) {
                dialogSubscene.show();
            } else {
                // Guards against a second page request while one is running. The flag is cleared
                // only in the callback.
                if (!isParsingSubscene) {
                    isParsingSubscene = true;
                    toast(mContext, "Loading sub ....");
                    SubsceneParseList.getSubsceneData(subscene_url,
                            new ActionCallback<Map<String, List<SubsceneParseList.SubsceneObject>>>() {
                                @Override
                                public void onComplete(Map<String, List<SubsceneParseList.SubsceneObject>> response) {
                                    List<SubtitleExpandAdapter.SubtitleDataHolder> data = new ArrayList<SubtitleExpandAdapter.SubtitleDataHolder>();
                                    // One expandable group per language key, in the map's key
                                    // order.
                                    for (String language : response.keySet()) {
                                        SubtitleExpandAdapter.SubtitleDataHolder dataHolder = new SubtitleExpandAdapter.SubtitleDataHolder();
                                        dataHolder.language = language;
                                        dataHolder.subtitles = response.get(language);
                                        data.add(dataHolder);
                                    }
                                    if (data.size() > 0) {
                                        // The adapter is created once and reused, and only its
                                        // data is replaced.
                                        if (subtitleAdapter == null) {
                                            subtitleAdapter = new SubtitleExpandAdapter(mContext);
                                        }
                                        subtitleAdapter.setData(data);
                                        showSelectSubtitleDialog();
                                    } else {
                                        toast(mContext, "Error download subtitle ....");
                                        // An empty listing is treated as a load error, which stops
                                        // subtitles and notifies the listener.
                                        errorLoadSubtitle();
                                    }
                                    isParsingSubscene = false;
                                }
                            });
                }
            }
        }
    }

    private void clickItemSubScene(final int groupP, final int childP) {
        // Runs a chain of steps: resolve the chosen row's page to a download link, download the
        // file, extract its text for the row's language, write that text back over the same path,
        // then parse it.
        try {
            toast(mContext, "Loading sub ....");
            // The chosen row is kept in a field because the nested callbacks read its link, title
            // and language later.
            subsceneObject = (SubsceneParseList.SubsceneObject) subtitleAdapter.getChild(groupP, childP);
            SubsceneParseList.getDownloadLink(subsceneObject.link, new ActionCallback<String>() {
                @Override
                public void onComplete(String downloadLink) {
                    DownloaderUtils.downloadSubTitle(mContext, subsceneObject.title, downloadLink, new ActionCallback<File>() {
                        @Override
                        public void onComplete(File response) {
                            if (response != null) {
                                sub_path = response.getAbsolutePath();
                                try {
                                    String contentSubFile = SubsceneParseList.stringFromSubFile(sub_path, subsceneObject.lang);
                                    // OutputStreamWriter uses the platform default charset, which
                                    // is UTF-8 on Android, so the UTF-8 attempt in parseSubTitle
                                    // reads the rewritten file.
                                    writeToFile(contentSubFile, sub_path);
                                    parseSubTitle(response);
                                } catch (Exception e) {
                                    toast(mContext, "parse sub exception");
                                    stopSubtitle();
                                }
                            } else {
                                // With no file, only the text is hidden. startSub and the listener
                                // are left untouched.
                                hideTvSubtitle();
                            }
                        }
                    });
                }
            });
        } catch (Exception e) {
            toast(mContext, "download Error");
            hideTvSubtitle();
        }
    }

    /**
     * Cached menu dialog, dropped by setLinkSubtitle so that it is rebuilt.
     */
    private AlertDialog dialogChooseSubtitle;
    /**
     * Menu labels, parallel by index to listSubObj.
     */
    private CharSequence[] listNameSub;
    /**
     * Cached language-list dialog. It is reused by loadSubscene until setLinkSubtitle clears it.
     */
    private Dialog dialogSubscene;

    private void showSelectSubtitleDialog() {
        // The dialog is built once and then only shown again, and it needs an adapter to exist.
        if (dialogSubscene == null && subtitleAdapter != null) {
            dialogSubscene = new Dialog(mContext);
            dialogSubscene.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Full-screen size is applied before the content is set.
            dialogSubscene.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
            dialogSubscene.setContentView(R.layout.subtitle_expand_dialog);
            Button bntCancel = (Button) dialogSubscene.findViewById(R.id.layout_sub_custome_bnt_cancel);
            bntCancel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogSubscene.dismiss();
                }
            });

            ExpandableListView listView = (ExpandableListView) dialogSubscene.findViewById(R.id.subtitle_lvList);
            listView.setAdapter(subtitleAdapter);
            listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                @Override
                public boolean onChildClick(ExpandableListView listView, View v, int groupPosition, int childPosition, long id) {
                    clickItemSubScene(groupPosition, childPosition);
                    dialogSubscene.dismiss();
                    // Returning false leaves the click unmarked as handled. The download has
                    // already started and the dialog is closed.
                    return false;
                }
            });
        }
        if (dialogSubscene != null) {
            dialogSubscene.show();
        }
    }

    /**
     * Creates any missing parent folders and the file itself, then delegates. An IOException is
     * only printed.
     */
    public void writeToFile(String data, String nameFile) {
        try {
            File file = new File(nameFile);
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            writeToFile(data, file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * FileOutputStream without append truncates the file, so the text replaces the old contents.
     * try-with-resources closes the writer.
     */
    public void writeToFile(String data, File file) {
        try {
            try (OutputStreamWriter outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file))) {
                outputStreamWriter.write(data);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * Rebuilds the menu: direct links, then the Subscene page, and "Off Subtitle" added last only
     * when a real option exists.
     */
    public void setLinkSubtitle(String viSub, String enSub, String subscene) {
        // The same list is cleared and refilled, so old options never linger.
        if (listSubObj == null) {
            listSubObj = new ArrayList<>();
        } else {
            listSubObj.clear();
        }
        logError(tag, "vi=" + viSub);
        if (!TextUtils.isEmpty(viSub)) {
            listSubObj.add(new SubObj(TYPE_LINK_DIRECT, viSub, "Vietnamese"));
        }
        logError(tag, "en=" + enSub);
        if (!TextUtils.isEmpty(enSub)) {
            listSubObj.add(new SubObj(TYPE_LINK_DIRECT, enSub, "English"));
        }
        logError(tag, "suscene=" + subscene);
        if (!TextUtils.isEmpty(subscene)) {
            // The Subscene entry stores a full URL, made complete by getLinkSubscene.
            listSubObj.add(new SubObj(TYPE_LINK_SUBSCENE, getLinkSubscene(subscene), "All Country"));
        }
        // "Off Subtitle" is added only after at least one real option, so a size above 1 means a
        // real choice exists.
        if (listSubObj.size() > 0) {
            listSubObj.add(new SubObj(TYPE_LINK_NOSUB, "", "Off Subtitle"));
        }


        if (listSubObj != null && listSubObj.size() > 1) {
            // The default selection is the last entry, "Off Subtitle". For example, Vietnamese and
            // English give [Vietnamese, English, Off Subtitle] and index 2. Nothing is loaded
            // here, and startSub is unchanged.
            indexSubtitleCountry = listSubObj.size() - 1;
            // Dropping the dialogs forces them to be rebuilt from the new names and page on next
            // show.
            dialogChooseSubtitle = null;
            dialogSubscene = null;
            listNameSub = new CharSequence[listSubObj.size()];
            for (int i = 0; i < listSubObj.size(); i++) {
                listNameSub[i] = listSubObj.get(i)._name;
            }
            if (subtitleViewListener != null) {
                subtitleViewListener.onHasSubtitle();
            }
        } else {
            if (subtitleViewListener != null) {
                // Reached only when all three links are empty.
                subtitleViewListener.onNoSubtitle();
            }
        }
    }

    private String getLinkSubscene(String subscene) {
        String res = "";
        if (!TextUtils.isEmpty(subscene)) {
            // The test is a substring match, so both "http" and "https" links are kept as they
            // are. A relative path gets the site root added in front.
            if (!subscene.contains(HTTP)) {
                subscene = "https://subscene.com" + subscene;
            }
            res = subscene;
        }
        return res;
    }

    public void showDialogChooseSubtitle() {
        // Does nothing unless setLinkSubtitle found at least one real option.
        if (listSubObj != null && listSubObj.size() > 1) {
            if (dialogChooseSubtitle == null) {
                if (listNameSub != null && listNameSub.length > 0) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("Choose Subtitle");
                    // The initially checked row is indexSubtitleCountry as it stands when the
                    // dialog is built.
                    builder.setSingleChoiceItems(listNameSub, indexSubtitleCountry, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {
                            // Picking any row, even the current one, loads that source again.
                            indexSubtitleCountry = item;
                            chooseSubtitleFromDialog();
                            dialog.dismiss();
                        }
                    });
                    // A null listener means Cancel only closes the dialog.
                    builder.setNegativeButton("Cancel", null);
                    dialogChooseSubtitle = builder.create();
                }
            }
            if (dialogChooseSubtitle != null) {
                dialogChooseSubtitle.show();
            }
        }
    }

    private void chooseSubtitleFromDialog() {
        // The row index matches listSubObj because listNameSub was built from it in the same
        // order.
        SubObj item = listSubObj.get(indexSubtitleCountry);
        if (item._type == TYPE_LINK_DIRECT) {
            // A direct link still passes through the ".srt" check in loadSubEnVi.
            sub_path = item._link;
            if (!TextUtils.isEmpty(sub_path)) {
                loadSubEnVi();
            }
        } else if (item._type == TYPE_LINK_SUBSCENE) {
            loadSubscene(item._link);
        } else if (item._type == TYPE_LINK_NOSUB) {
            // Turning subtitles off reuses stopSubtitle, so the listener gets onLoadSubtitleError.
            stopSubtitle();
        }

    }


    private SubsceneParseList.SubsceneObject subsceneObject;
    private SubtitleExpandAdapter subtitleAdapter;
    private SubtitleFile subtitleFile;
    private int sizeSub;
    /**
     * Position of the current cue. Only TimerSubtitle advances it, and resetIndexSubtitle and
     * finishLoadAndParseSub set it back to 0.
     */
    private int indexSub = 0;
    /**
     * Offset in seconds added to every cue's start and end. It is kept across loads.
     */
    private float valueSyncSub = 0;
    /**
     * Index of the cue whose leading blank was last posted, or -1 for none.
     */
    private int indexTextSaveBlank = -1;
    /**
     * Index of the cue whose text was last posted, or -1 for none.
     */
    private int indexTextSave = -1;
    private boolean startSub = false;

    private boolean statusSaveSub = true;
    private String sub_path;
    /**
     * Written by TimerSubtitle and read by Timer_Tick on the UI thread.
     */
    private String tempSub = "";
    private String FOLDER_SUBTITLES = "/FOLDER_SUBTITLES";
    private String SUBTITLES_NAME = "sub.srt";

    private TextView tvSubtitle;
    private Context mContext;
    /**
     * One runnable is reused for every post, and it shows whatever tempSub holds when it runs.
     */
    private Runnable Timer_Tick = new Runnable() {
        public void run() {
            if (tvSubtitle != null) {
                tvSubtitle.setText(tempSub);
            }
        }
    };


    /**
     * Font bounds and starting size in sp, used by the panel buttons.
     */
    int FONT_SIZE_MAX = 50;
    int FONT_SIZE_MIN = 10;
    int currentFontSize = 20;
    private SubtitleViewListener subtitleViewListener;
    private Boolean isParsingSubscene = false;

    /**
     * Kinds of menu entry, stored in SubObj._type and used to dispatch in
     * chooseSubtitleFromDialog.
     */
    private final int TYPE_LINK_NOSUB = 0;
    private final int TYPE_LINK_DIRECT = 1;
    private final int TYPE_LINK_SUBSCENE = 2;
    private final String HTTP = "http";

    /**
     * One entry of the choose-subtitle menu. _link is empty for "Off Subtitle".
     */
    class SubObj {
        int _type;
        String _link;
        String _name;

        SubObj(int type, String link, String name) {
            _type = type;
            _link = link;
            _name = name;
        }
    }

    private ArrayList<SubObj> listSubObj;
    /**
     * The menu's selected row. setLinkSubtitle sets it to the "Off Subtitle" row.
     */
    private int indexSubtitleCountry = 0;
}
