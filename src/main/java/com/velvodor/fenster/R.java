package com.velvodor.fenster;

public final class R {
    public static final class attr {
        /**  The Scale type of the video display related to its parent.
         */
        public static final int scaleType=0x7f010003;
    }
    public static final class color {
        /** Background color of the player screen
         */
        public static final int bg_bar_player=0x7f0c0010;
        /**  Default color for the blue light
         */
        public static final int default_blue_light=0x7f0c002f;
        /**  Default background color
         */
        public static final int fen__default_bg=0x7f0c0041;
        /** Progress for images background
         */
        public static final int progress_gray=0x7f0c0060;
        /** Progress for images bar color
         */
        public static final int progress_gray_dark=0x7f0c0061;
        public static final int subtitle_settingL_text=0x7f0c0068;
    }
    public static final class dimen {
        /**  Specifies the padding offset for media controller.
         */
        public static final int fen__media_controller_bottom_margin=0x7f090067;
        public static final int fen__media_controller_button_height=0x7f090068;
        /**  Specifies the width of media controller button and child views.
         */
        public static final int fen__media_controller_button_width=0x7f090069;
        public static final int fen__media_controller_seekbar_height=0x7f09006a;
        /**  Specifies the width of media controller seekbar.
         */
        public static final int fen__media_controller_seekbar_width=0x7f09006b;
        /**  Specifies the size of media controller text.
         */
        public static final int fen__media_controller_text_size=0x7f09006c;
        /**  Specifies the padding offset for media controller.
         */
        public static final int fen__media_controller_top_margin=0x7f09006d;
        /**  Specifies the padding dimension in pixels for an extra large edge.
         */
        public static final int fen__padding_extra_large=0x7f09006e;
        /**  Specifies the padding dimension in pixels for a medium edge).
         */
        public static final int fen__padding_medium=0x7f09006f;
        /**  Specifies the padding dimension in pixels for no edge.
         */
        public static final int fen__padding_none=0x7f090070;
        /**  Specifies the padding dimension in pixels for a small edge.
         */
        public static final int fen__padding_small=0x7f090071;
        public static final int fen__subtitle_setting_font=0x7f090072;
    }
    public static final class drawable {
        /** Drawable for the background of the item list
         */
        public static final int chapter_index=0x7f02004c;
        /** Drawable for the horizontal line
         */
        public static final int chapter_line=0x7f02004d;
        /** Drawable for the background of the chapter view
         */
        public static final int chapter_view_bg=0x7f02004e;
        public static final int fen__ic_action_bulb=0x7f02007e;
        public static final int fen__ic_action_music_2=0x7f02007f;
        /** Drawable for the button MAX
         */
        public static final int mv_btn_max=0x7f020089;
        /** Drawable for the button MIN
         */
        public static final int mv_btn_min=0x7f02008a;
        public static final int mv_btn_pause=0x7f02008b;
        public static final int mv_btn_play=0x7f02008c;
        public static final int mv_icon_back=0x7f02008d;
        /** Drawable for the button EXIT
         */
        public static final int mv_icon_exit=0x7f02008e;
        public static final int mv_icon_media_bright=0x7f02008f;
        public static final int mv_icon_media_sound=0x7f020090;
        public static final int mv_icon_setting=0x7f020091;
        public static final int mv_locked=0x7f020092;
        public static final int mv_unlocked=0x7f020093;
        /** Drawable for the progress
         */
        public static final int player_seek_bar_color=0x7f0200a2;
        /** Drawable for the thumb of progress bar
         */
        public static final int player_seek_thumb=0x7f0200a3;
        public static final int quality_bg=0x7f0200ae;
        /** Drawable for the background of subtitle button
         */
        public static final int subtitle_button_bg=0x7f0200b1;
        public static final int subtitle_setting_bg=0x7f0200b2;
        public static final int subtitle_setting_bt_left=0x7f0200b3;
        public static final int subtitle_setting_bt_right=0x7f0200b4;
        public static final int subtitle_textview_bg=0x7f0200b5;
    }
    public static final class id {
        public static final int chapter_view_listview=0x7f0d00bb;
        public static final int crop=0x7f0d000b;
        public static final int fen__media_controller_bottom_area=0x7f0d00d2;
        public static final int fen__media_controller_bottom_top=0x7f0d0113;
        public static final int fen__media_controller_brightness=0x7f0d00d7;
        public static final int fen__media_controller_controls=0x7f0d00d6;
        public static final int fen__media_controller_loading_view=0x7f0d00ce;
        public static final int fen__media_controller_next=0x7f0d00da;
        /**
        *   Media button pause id for the bottom controller
        
         */
        public static final int fen__media_controller_pause=0x7f0d00d9;
        public static final int fen__media_controller_previous=0x7f0d00d8;
        public static final int fen__media_controller_progress=0x7f0d00d4;
        public static final int fen__media_controller_time=0x7f0d00d5;
        public static final int fen__media_controller_time_current=0x7f0d00d3;
        public static final int fen__media_controller_volume=0x7f0d00db;
        public static final int fen__media_controller_zoom=0x7f0d0110;
        public static final int fen__play_gesture_controller=0x7f0d00bc;
        public static final int fen__play_gesture_horizontal_seekbar=0x7f0d00bd;
        public static final int fen__play_gesture_vertical_seekbar=0x7f0d00be;
        public static final int fen__play_video_controller=0x7f0d00c0;
        public static final int fen__play_video_loading=0x7f0d00c1;
        public static final int fen__play_video_texture=0x7f0d00bf;
        /** Identifier for TextView Subtitle
         */
        public static final int fen_subtitle_tv=0x7f0d00c2;
        /** Identifier for index image view in list item chapter
         */
        public static final int item_chapter_img_index=0x7f0d00b9;
        /** Identifier for text view in list item chapter
         */
        public static final int item_chapter_title=0x7f0d00ba;
        public static final int item_line_divider=0x7f0d00f3;
        public static final int layout_sub_custome_bnt_cancel=0x7f0d00f8;
        public static final int lblListHeader=0x7f0d00fa;
        public static final int lblListItem=0x7f0d00fb;
        public static final int media_controller_bottom_root=0x7f0d00d1;
        /** Media controller id for gesture layer root view
         */
        public static final int media_controller_gestures_area=0x7f0d00d0;
        public static final int media_controller_root=0x7f0d00cf;
        public static final int media_controller_touch_root=0x7f0d00dc;
        public static final int media_controller_controls_root=0x7f0d00dd;
        public static final int player_chapter_view_bnt_tv=0x7f0d0115;
        public static final int player_chapter_view=0x7f0d011b;
        public static final int player_controller_subtitle_frame_root=0x7f0d0111;
        public static final int player_controller_subtitle_img_back=0x7f0d0114;
        public static final int player_controller_subtitle_img_lock=0x7f0d011c;
        public static final int player_controller_subtitle_img_setting_sub=0x7f0d0116;
        /** Identifier for the root view
         */
        public static final int player_controller_subtitle_relative_view_root=0x7f0d0112;
        public static final int player_controller_subtitle_tv_cc=0x7f0d0117;
        public static final int player_controller_subtitle_tv_quality=0x7f0d0118;
        public static final int player_sliderbright=0x7f0d011a;
        public static final int player_slidersound=0x7f0d0119;
        public static final int player_sub_linear_setting=0x7f0d00c3;
        public static final int scaleToFit=0x7f0d000c;
        public static final int sub_bnt_exit=0x7f0d00cd;
        public static final int sub_bnt_font_left=0x7f0d00c5;
        public static final int sub_bnt_font_right=0x7f0d00c7;
        public static final int sub_checkbox_show_subtitle=0x7f0d00c4;
        public static final int sub_sync_down=0x7f0d00cc;
        public static final int sub_sync_img_left=0x7f0d00c8;
        public static final int sub_sync_img_right=0x7f0d00ca;
        public static final int sub_sync_tv_info=0x7f0d00c9;
        public static final int sub_sync_up=0x7f0d00cb;
        public static final int sub_tvfontsize=0x7f0d00c6;
        public static final int subtitle_lvList=0x7f0d00f7;
    }
    public static final class layout {
        /**  View layout for item in list view chapter
         */
        public static final int fen__chapter_item=0x7f040034;
        /** View layout for list view chapter
         */
        public static final int fen__chapter_view=0x7f040035;
        public static final int fen__fragment_fenster_gesture=0x7f040036;
        /**  Video layout loading, error view and controller view
         */
        public static final int fen__fragment_fenster_video=0x7f040037;
        public static final int fen__subtitle_view=0x7f040038;
        public static final int fen__view_loading=0x7f040039;
        public static final int fen__view_media_controller=0x7f04003a;
        public static final int fen__view_simple_media_controller=0x7f04003b;
        public static final int player_controller_custom=0x7f040059;
        public static final int player_controller_subtitle=0x7f04005a;
        /**  Subtitle setting layout header
         */
        public static final int subtitle_expand_adapter_group=0x7f040064;
        /**  Subtitle setting layout item
         */
        public static final int subtitle_expand_adapter_item=0x7f040065;
        /**  Subtitle setting layout
         */
        public static final int subtitle_expand_dialog=0x7f040066;
    }
    public static final class string {
        public static final int down=0x7f070046;
        /** Name of the app
         */
        public static final int fen__app_name=0x7f07004f;
        public static final int fen__play_error_message=0x7f070050;
        public static final int fen__play_progressive_error_message=0x7f070051;
        public static final int font_size=0x7f07005e;
        /** Sync string translation
         */
        public static final int sync=0x7f070083;
        /**  Minus string translation
         */
        public static final int sync_minus=0x7f070084;
        public static final int sync_plus=0x7f070085;
        /** Up string translation
         */
        public static final int up=0x7f070087;
    }
    public static final class style {
        /**  Media button ( previous, pause, next)
        
         */
        public static final int MediaButton=0x7f0a00bc;
        /**  Media button (next)
        
         */
        public static final int MediaButton_Next=0x7f0a00bd;
        /**  Media button (pause)
        
         */
        public static final int MediaButton_Play=0x7f0a00be;
        /**  Media button (previous
         */
        public static final int MediaButton_Previous=0x7f0a00bf;
        /** Text view
         */
        public static final int MediaText=0x7f0a00c0;
        /** Seek bar color and drawable
         */
        public static final int seekbar_custome_color=0x7f0a015c;
    }
    public static final class styleable {
        /** Attributes that can be used with a FensterVideoView.
           @see #FensterVideoView_scaleType
         */
        public static final int[] FensterVideoView = {
            0x7f010003
        };
        /**
          <p>This symbol is the offset where the {@link com.velvodor.fenster.R.attr#scaleType}
          attribute's value can be found in the {@link #FensterVideoView} array.
          */
        public static final int FensterVideoView_scaleType = 0;
    };
}
