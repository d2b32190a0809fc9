package com.renrabex.chantsspirituels;

public final class R {
    public static final class anim {
        public static final int movedown=0x7f040000;
        public static final int moveup=0x7f040001;
        public static final int view_transition_in_left=0x7f040002;
        public static final int view_transition_in_right=0x7f040003;
        public static final int view_transition_out_left=0x7f040004;
        public static final int view_transition_out_right=0x7f040005;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int greenNES=0x7f050000;
        public static final int grey=0x7f050001;
        public static final int tabDark=0x7f050002;
        public static final int tabMedium=0x7f050003;
        public static final int tabTransparent=0x7f050004;
        public static final int transparent=0x7f050005;
        public static final int white=0x7f050006;
    }
    public static final class drawable {
        public static final int arrow=0x7f020000;
        public static final int background1=0x7f020001;
        public static final int fbedittextbg=0x7f020002;
        public static final int floating_2items=0x7f020003;
        public static final int floatingmenu=0x7f020004;
        public static final int headerbackground=0x7f020005;
        public static final int ic_extra_grey=0x7f020006;
        public static final int ic_extra_white=0x7f020007;
        public static final int ic_fav_grey=0x7f020008;
        public static final int ic_fav_white=0x7f020009;
        public static final int ic_favorite_grey=0x7f02000a;
        public static final int ic_favorite_light=0x7f02000b;
        public static final int ic_launcher=0x7f02000c;
        public static final int ic_menu_star=0x7f02000d;
        public static final int ic_music_grey=0x7f02000e;
        public static final int ic_music_light=0x7f02000f;
        public static final int ic_plus_grey=0x7f020010;
        public static final int ic_plus_light=0x7f020011;
        public static final int ic_tab1=0x7f020012;
        public static final int ic_tab2=0x7f020013;
        public static final int ic_tab3=0x7f020014;
        public static final int icon_alert=0x7f020015;
        public static final int icon_aromaguide=0x7f020016;
        public static final int icon_closing=0x7f020017;
        public static final int icon_facebook=0x7f020018;
        public static final int icon_guidehomeo=0x7f020019;
        public static final int icon_mail=0x7f02001a;
        public static final int icon_notes=0x7f02001b;
        public static final int icon_percent=0x7f02001c;
        public static final int note1=0x7f02001d;
        public static final int semipanel=0x7f02001e;
        public static final int star=0x7f02001f;
    }
    public static final class id {
        public static final int Button01=0x7f0a0008;
        public static final int Button02=0x7f0a0010;
        public static final int Button03=0x7f0a0011;
        public static final int EditText01=0x7f0a000a;
        public static final int ImageView01=0x7f0a0006;
        public static final int ImageView02=0x7f0a000b;
        public static final int LayoutSuggest=0x7f0a0024;
        public static final int RelativeLayout01=0x7f0a0004;
        public static final int RelativeLayout02=0x7f0a0005;
        public static final int RelativeLayout03=0x7f0a000c;
        public static final int RelativeLayout04=0x7f0a000f;
        public static final int TextView01=0x7f0a0007;
        public static final int TextView02=0x7f0a0009;
        public static final int TextView03=0x7f0a000d;
        public static final int adView=0x7f0a001a;
        public static final int add2fav=0x7f0a002c;
        public static final int arrow=0x7f0a0003;
        public static final int buttonFavorite=0x7f0a0012;
        public static final int buttonMail=0x7f0a0013;
        public static final int cell=0x7f0a0000;
        public static final int groupdetail=0x7f0a002b;
        public static final int grouplist=0x7f0a0029;
        public static final int imageViewFloatingMenu=0x7f0a001b;
        public static final int linearLayout1=0x7f0a0014;
        public static final int post_description=0x7f0a000e;
        public static final int profileSwitcher1=0x7f0a001d;
        public static final int profileSwitcher3=0x7f0a0027;
        public static final int profileSwitcherfav=0x7f0a0021;
        public static final int rltvLayout01=0x7f0a0018;
        public static final int search=0x7f0a002a;
        public static final int search_box=0x7f0a001c;
        public static final int star2=0x7f0a0002;
        public static final int tab1=0x7f0a0015;
        public static final int tab1details=0x7f0a001f;
        public static final int tab1list=0x7f0a001e;
        public static final int tab2=0x7f0a0016;
        public static final int tab2details=0x7f0a0023;
        public static final int tab2list=0x7f0a0022;
        public static final int tab3=0x7f0a0017;
        public static final int tab3details=0x7f0a0028;
        public static final int textViewRelease=0x7f0a0025;
        public static final int title2=0x7f0a0001;
        public static final int webViewDetailsTab1=0x7f0a0019;
        public static final int webViewDetailsTab2=0x7f0a0020;
        public static final int webViewDetailsTab3=0x7f0a0026;
    }
    public static final class integer {
        public static final int databaseVersion=0x7f060000;
    }
    public static final class layout {
        public static final int cell_chant=0x7f030000;
        public static final int facebookpost=0x7f030001;
        public static final int floatingmenu=0x7f030002;
        public static final int main=0x7f030003;
        public static final int tab1details=0x7f030004;
        public static final int tab1list=0x7f030005;
        public static final int tab1switchable=0x7f030006;
        public static final int tab2details=0x7f030007;
        public static final int tab2list=0x7f030008;
        public static final int tab2switchable=0x7f030009;
        public static final int tab3=0x7f03000a;
        public static final int tab3details=0x7f03000b;
        public static final int tab3switchable=0x7f03000c;
    }
    public static final class menu {
        public static final int mainmenu=0x7f090000;
    }
    public static final class string {
        public static final int ExtraItem1a=0x7f070000;
        public static final int ExtraItem1b=0x7f070001;
        public static final int ExtraItem2a=0x7f070002;
        public static final int ExtraItem2b=0x7f070003;
        public static final int ExtraItem3a=0x7f070004;
        public static final int ExtraItem3b=0x7f070005;
        public static final int ExtraItem4a=0x7f070006;
        public static final int ExtraItem4b=0x7f070007;
        public static final int ExtraItem5a=0x7f070008;
        public static final int ExtraItem5b=0x7f070009;
        public static final int ExtraItem6a=0x7f07000a;
        public static final int ExtraItem6b=0x7f07000b;
        public static final int admobUnitId=0x7f07000c;
        public static final int app_name=0x7f07000d;
        public static final int app_name2=0x7f07000e;
        public static final int appirater_msg=0x7f07000f;
        public static final int appirater_no=0x7f070010;
        public static final int appirater_rate=0x7f070011;
        public static final int appirater_remind=0x7f070012;
        public static final int fb=0x7f070013;
        public static final int fbDialogTitle=0x7f070014;
        public static final int fbHintText=0x7f070015;
        public static final int fb_editmsg=0x7f070016;
        public static final int fb_post_cancelbutton=0x7f070017;
        public static final int fb_share_button=0x7f070018;
        public static final int measurements=0x7f070019;
        public static final int nodata=0x7f07001a;
        public static final int nofav=0x7f07001b;
        public static final int offline_Message=0x7f07001c;
        public static final int search_hint=0x7f07001d;
        public static final int suggestion_email_body=0x7f07001e;
        public static final int tab1_legend=0x7f07001f;
        public static final int tab2_legend=0x7f070020;
        public static final int tab3_legend=0x7f070021;
    }
    public static final class style {
        public static final int MyExtraFrame=0x7f080000;
        public static final int MyExtraIcon=0x7f080001;
        public static final int MyExtraLayoutHorizontal=0x7f080002;
        public static final int MyExtraLayoutVertical=0x7f080003;
        public static final int MyExtraSeparator=0x7f080004;
        public static final int MyExtraTextLine1=0x7f080005;
        public static final int MyExtraTextLine2=0x7f080006;
        public static final int MyTab1ItemSubtitle=0x7f080007;
        public static final int MyTab1ItemTitle=0x7f080008;
    }
}
