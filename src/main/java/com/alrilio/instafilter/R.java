package com.alrilio.instafilter;

public final class R {
    public static final class array {
        public static final int entries_list_preference=0x7f0c0000;
        public static final int entriesvalue_list_preference=0x7f0c0001;
    }
    public static final class attr {
        public static final int fiterDividerWidth=0x7f010022;
        public static final int fiterMaxFontSize=0x7f010021;
        public static final int res_fiterDividerWidth=0x7f010001;
        public static final int sysutil_dividerWidth=0x7f010000;
    }
    public static final class color {
        public static final int bg_bg_color=0x7f07004d;
        public static final int bg_bg_sel_color=0x7f07004e;
        public static final int bg_brown1=0x7f070007;
        public static final int bg_brown2=0x7f070039;
        public static final int bg_brown3=0x7f07003a;
        public static final int bg_brown4=0x7f07003b;
        public static final int bg_brown5=0x7f07003c;
        public static final int bg_brown6=0x7f07003d;
        public static final int bg_fresh1=0x7f070008;
        public static final int bg_fresh2=0x7f070034;
        public static final int bg_fresh3=0x7f070035;
        public static final int bg_fresh4=0x7f070036;
        public static final int bg_fresh5=0x7f070037;
        public static final int bg_fresh6=0x7f070038;
        public static final int bg_purple1=0x7f07003e;
        public static final int bg_purple2=0x7f07003f;
        public static final int bg_purple3=0x7f070040;
        public static final int bg_purple4=0x7f070041;
        public static final int bg_purple5=0x7f070042;
        public static final int bg_purple6=0x7f070043;
        public static final int black=0x7f070006;
        public static final int bottom_bar=0x7f070055;
        public static final int color_text=0x7f07004f;
        public static final int contact_nopressed=0x7f070049;
        public static final int contact_pressed=0x7f070048;
        public static final int crop_title_text=0x7f070057;
        public static final int followme_nopressed=0x7f070047;
        public static final int followme_pressed=0x7f070046;
        public static final int grey=0x7f070031;
        public static final int main_bg=0x7f070050;
        public static final int main_text=0x7f070051;
        public static final int setting_nopressed=0x7f07004b;
        public static final int setting_pressed=0x7f07004a;
        public static final int share_bg=0x7f07004c;
        public static final int size_nopressed=0x7f070045;
        public static final int size_pressed=0x7f070044;
        public static final int top_bar_filter=0x7f070056;
        public static final int top_gray=0x7f070033;
        public static final int transparent=0x7f07001f;
        public static final int white=0x7f070002;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f0b000d;
        public static final int activity_vertical_margin=0x7f0b000e;
    }
    public static final class drawable {
        public static final int adjust_b1=0x7f020001;
        public static final int adjust_brightness1=0x7f020002;
        public static final int adjust_contrast1=0x7f020003;
        public static final int adjust_exposure1=0x7f020004;
        public static final int adjust_g1=0x7f020005;
        public static final int adjust_gamma1=0x7f020006;
        public static final int adjust_grain1=0x7f020007;
        public static final int adjust_highlight1=0x7f020008;
        public static final int adjust_hue1=0x7f020009;
        public static final int adjust_r1=0x7f02000a;
        public static final int adjust_saturation1=0x7f02000b;
        public static final int adjust_shadow1=0x7f02000c;
        public static final int adjust_sharpen1=0x7f02000d;
        public static final int adjust_temperature1=0x7f02000e;
        public static final int back_normal=0x7f020100;
        public static final int back_pressed=0x7f020101;
        public static final int blackimg=0x7f0200fe;
        public static final int download=0x7f020042;
        public static final int erro=0x7f020044;
        public static final int filter_1=0x7f020046;
        public static final int filter_1_press=0x7f020047;
        public static final int filter_2=0x7f020048;
        public static final int filter_2_press=0x7f020049;
        public static final int filter_3=0x7f02004a;
        public static final int filter_3_press=0x7f02004b;
        public static final int filter_4=0x7f02004c;
        public static final int filter_4_press=0x7f02004d;
        public static final int filter_5=0x7f02004e;
        public static final int filter_5_press=0x7f02004f;
        public static final int filter_ad=0x7f020050;
        public static final int filter_bar_close=0x7f020051;
        public static final int filter_brightness=0x7f020052;
        public static final int gr_bottom=0x7f020056;
        public static final int ic_action_accept=0x7f02005d;
        public static final int ic_action_previous_item=0x7f02005e;
        public static final int ic_launcher=0x7f02005f;
        public static final int img_back=0x7f020068;
        public static final int imgnew=0x7f020087;
        public static final int overlay_blur1=0x7f020091;
        public static final int overlay_blur2=0x7f020092;
        public static final int overlay_leak1=0x7f020093;
        public static final int overlay_leak2=0x7f020094;
        public static final int overlay_lens1=0x7f020095;
        public static final int overlay_lens2=0x7f020096;
        public static final int overlay_texture1=0x7f020097;
        public static final int overlay_texture2=0x7f020098;
        public static final int seekpart=0x7f02009e;
        public static final int seekpoint=0x7f02009f;
        public static final int seekpointselect=0x7f0200a0;
        public static final int seektotal=0x7f0200a1;
        public static final int shot_icon=0x7f0200b0;
        public static final int shot_icon_dn=0x7f0200b1;
        public static final int xml_back_btn=0x7f0200f9;
        public static final int xml_seekbar=0x7f0200fa;
        public static final int xml_seekthumb=0x7f0200fb;
        public static final int xml_shot_btn=0x7f0200fc;
    }
    public static final class id {
        public static final int FrameLayout1=0x7f08002d;
        public static final int ad_banner=0x7f080051;
        public static final int adjustAccept=0x7f08000e;
        public static final int adjustBack=0x7f08000d;
        public static final int backImg=0x7f080023;
        public static final int bt_sel_buttons=0x7f08006e;
        public static final int button_capture=0x7f080008;
        public static final int effect_bar=0x7f08005a;
        public static final int filterList=0x7f08000b;
        public static final int filter_alpha=0x7f08006c;
        public static final int frm_container=0x7f08008b;
        public static final int function_area=0x7f080067;
        public static final int gpufilterview=0x7f08005d;
        public static final int gpuimageview=0x7f080096;
        public static final int horizontalListView2=0x7f08006a;
        public static final int hrz_overlay=0x7f08000a;
        public static final int image=0x7f080047;
        public static final int imageBackGround=0x7f08008d;
        public static final int imageDownload=0x7f080090;
        public static final int imageNew=0x7f08008f;
        public static final int imgAccept=0x7f080062;
        public static final int imgBack=0x7f08006d;
        public static final int imgClose=0x7f08005f;
        public static final int img_brightness=0x7f08007a;
        public static final int img_contrast=0x7f08007c;
        public static final int img_exposure=0x7f080080;
        public static final int img_fg=0x7f080064;
        public static final int img_gpu=0x7f080065;
        public static final int img_pic=0x7f080063;
        public static final int img_saturation=0x7f08007e;
        public static final int img_sharpen=0x7f080084;
        public static final int img_switch_camera=0x7f080007;
        public static final int img_temperature=0x7f080082;
        public static final int item_icon=0x7f080087;
        public static final int item_image=0x7f080089;
        public static final int item_layout=0x7f08008c;
        public static final int item_text=0x7f08008a;
        public static final int layout_bg=0x7f080068;
        public static final int layout_bottom=0x7f08006b;
        public static final int layout_mask=0x7f080066;
        public static final int layout_pager=0x7f080069;
        public static final int menu_settings=0x7f08011b;
        public static final int progressBar=0x7f08008e;
        public static final int scenebar=0x7f08005b;
        public static final int seekBarAdjust=0x7f08000c;
        public static final int size=0x7f080048;
        public static final int strength_value=0x7f080086;
        public static final int surfaceView=0x7f080005;
        public static final int textView1=0x7f080091;
        public static final int textView2=0x7f080078;
        public static final int tone_bar=0x7f080097;
        public static final int toolbar=0x7f080009;
        public static final int topbar=0x7f080020;
        public static final int top_Bar=0x7f080046;
        public static final int transbar=0x7f080006;
        public static final int trans_bar=0x7f080058;
        public static final int tx_1=0x7f080070;
        public static final int tx_2=0x7f080073;
        public static final int tx_3=0x7f080076;
        public static final int tx_name=0x7f080088;
        public static final int tx_title=0x7f080060;
        public static final int txtvalue=0x7f080085;
        public static final int vAccept=0x7f080061;
        public static final int vArt=0x7f080075;
        public static final int vBack=0x7f08005e;
        public static final int vBokeh=0x7f080072;
        public static final int vLens=0x7f08006f;
        public static final int vSel_Art=0x7f080077;
        public static final int vSel_Bokeh=0x7f080074;
        public static final int vSel_Lens=0x7f080071;
        public static final int vShot=0x7f080059;
        public static final int vbrightness=0x7f080079;
        public static final int vcontrast=0x7f08007b;
        public static final int vexposure=0x7f08007f;
        public static final int vsaturation=0x7f08007d;
        public static final int vsharpen=0x7f080083;
        public static final int vtemperature=0x7f080081;
        public static final int viewSelectorShot=0x7f08005c;
    }
    public static final class layout {
        public static final int activity_camera=0x7f030000;
        public static final int filter_activity_cpu=0x7f03000a;
        public static final int filter_activity_gpu=0x7f03000b;
        public static final int filter_view_bar_top=0x7f03000c;
        public static final int filter_view_cpu=0x7f03000d;
        public static final int filter_view_gpu=0x7f03000e;
        public static final int filter_view_selector_classic=0x7f03000f;
        public static final int filter_view_selector_effect=0x7f030010;
        public static final int filter_view_selector_shot=0x7f030011;
        public static final int filter_view_selector_tone=0x7f030012;
        public static final int filter_view_widget_selectitem=0x7f030013;
        public static final int res_view_image_item=0x7f030014;
        public static final int res_view_widget_selectitem=0x7f030015;
        public static final int tone_activity_gpu=0x7f030019;
    }
    public static final class menu {
        public static final int activity_main=0x7f0d0000;
    }
    public static final class string {
        public static final int app_name=0x7f05003f;
        public static final int dlg_processing=0x7f050001;
        public static final int filter=0x7f05004e;
        public static final int filter1=0x7f05004b;
        public static final int filter2=0x7f05004c;
        public static final int filter3=0x7f05004d;
        public static final int menu_settings=0x7f050000;
        public static final int processing=0x7f05004a;
        public static final int shot=0x7f050050;
        public static final int tag_app_from=0x7f050003;
        public static final int tag_made_with=0x7f050002;
        public static final int tone=0x7f05004f;
        public static final int warning_failed_wallpaper=0x7f05000a;
        public static final int warning_no_camera=0x7f050005;
        public static final int warning_no_gallery=0x7f050004;
        public static final int warning_no_image=0x7f050006;
        public static final int warning_no_installed=0x7f050009;
        public static final int warning_no_memory=0x7f050007;
        public static final int warning_no_sdmemory=0x7f050008;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
        public static final int bottom_tabs_divider=0x7f06000c;
        public static final int bottom_tabs_image=0x7f06000b;
        public static final int bottom_tabs_ld=0x7f060009;
        public static final int bottom_tabs_ll=0x7f060008;
        public static final int dialog=0x7f060014;
        public static final int top_tabs_ll=0x7f06000a;
    }
    public static final class styleable {
        public static final int[] FontFitTextView={
    		R.attr.fiterMaxFontSize, 0x7f010023
    	};
    	public static final int FontFitTextView_fiterMaxFontSize = 0;
    	public static final int[] HorizontalListView={
    		0x010100e0, 0x01010129, 0x010103a5, R.attr.res_fiterDividerWidth, 
    		R.attr.fiterDividerWidth, 0x7f010024
    	};
    	public static final int HorizontalListView_android_divider = 1;
    	public static final int HorizontalListView_android_fadingEdgeLength = 0;
    	public static final int HorizontalListView_android_requiresFadingEdge = 2;
    	public static final int HorizontalListView_fiterDividerWidth = 4;
    	public static final int HorizontalListView_res_fiterDividerWidth = 3;
    	public static final int[] SYSUtil_HorizontalListView={
    		0x010100e0, 0x01010129, 0x010103a5, R.attr.sysutil_dividerWidth
    	};
    	public static final int SYSUtil_HorizontalListView_android_divider = 1;
    	public static final int SYSUtil_HorizontalListView_android_fadingEdgeLength = 0;
    	public static final int SYSUtil_HorizontalListView_android_requiresFadingEdge = 2;
    	public static final int SYSUtil_HorizontalListView_sysutil_dividerWidth = 3;
     }
}
