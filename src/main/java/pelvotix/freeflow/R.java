package pelvotix.freeflow;

public final class R {
    public static final class array {
        public static final int colors=0x7f070000;
    }
    public static final class attr {
        public static final int borderColor=0x7f010004;
        public static final int firstIndex=0x7f010005;
        public static final int gameTableSize=0x7f010003;
        public static final int gameType=0x7f010007;
        public static final int index=0x7f010002;
        public static final int margincolor=0x7f010006;
        public static final int oItems=0x7f010000;
        public static final int vItems=0x7f010001;
    }
    public static final class bool {
        public static final int ga_autoActivityTracking=0x7f060000;
        public static final int ga_reportUncaughtExceptions=0x7f060001;
    }
    public static final class color {
        public static final int black=0x7f080015;
        public static final int blue_1=0x7f080010;
        public static final int blue_2=0x7f080011;
        public static final int blue_3=0x7f080012;
        public static final int blue_4=0x7f080013;
        public static final int default_text_color=0x7f080001;
        public static final int green_1=0x7f080008;
        public static final int green_2=0x7f080009;
        public static final int green_3=0x7f08000a;
        public static final int green_4=0x7f08000b;
        public static final int level_pack_descr_color=0x7f080002;
        public static final int red_1=0x7f08000c;
        public static final int red_2=0x7f08000d;
        public static final int red_3=0x7f08000e;
        public static final int red_4=0x7f08000f;
        public static final int transparent=0x7f080000;
        public static final int very_large_color=0x7f080003;
        public static final int white=0x7f080014;
        public static final int yellow_1=0x7f080004;
        public static final int yellow_2=0x7f080005;
        public static final int yellow_3=0x7f080006;
        public static final int yellow_4=0x7f080007;
    }
    public static final class dimen {
        public static final int sz_20dp=0x7f090005;
        public static final int sz_large=0x7f090002;
        public static final int sz_margin_bottom_controls=0x7f090006;
        public static final int sz_medium=0x7f090001;
        public static final int sz_small=0x7f090000;
        public static final int sz_vlarge=0x7f090003;
        public static final int sz_xlarge=0x7f090004;
    }
    public static final class drawable {
        public static final int about_btn=0x7f020000;
        public static final int about_flow=0x7f020001;
        public static final int about_flow_ress=0x7f020002;
        public static final int app_bg=0x7f020003;
        public static final int back=0x7f020004;
        public static final int back_button=0x7f020005;
        public static final int back_pressed=0x7f020006;
        public static final int checkbox=0x7f020007;
        public static final int checkbox_off=0x7f020008;
        public static final int checkbox_on=0x7f020009;
        public static final int circle=0x7f02000a;
        public static final int close=0x7f02000b;
        public static final int close_button=0x7f02000c;
        public static final int close_pressed=0x7f02000d;
        public static final int complete=0x7f02000e;
        public static final int game_menu=0x7f02000f;
        public static final int game_menu_bg=0x7f020010;
        public static final int game_menu_press=0x7f020011;
        public static final int gametype1=0x7f020012;
        public static final int gametype1_button=0x7f020013;
        public static final int gametype1_pressed=0x7f020014;
        public static final int gametype2=0x7f020015;
        public static final int gametype2_button=0x7f020016;
        public static final int gametype2_pressed=0x7f020017;
        public static final int general_settings_grid=0x7f020018;
        public static final int goback_button=0x7f020019;
        public static final int hexagon=0x7f02001a;
        public static final int icon=0x7f02001b;
        public static final int level_complete_background=0x7f02001c;
        public static final int locked=0x7f02001d;
        public static final int logo=0x7f02001e;
        public static final int main_menu_btn_bg=0x7f02001f;
        public static final int main_menu_exit=0x7f020020;
        public static final int main_menu_exit_btn=0x7f020021;
        public static final int main_menu_exit_press=0x7f020022;
        public static final int menu_btn_bg=0x7f020023;
        public static final int menu_btn_btn_press=0x7f020024;
        public static final int next=0x7f020025;
        public static final int next_button=0x7f020026;
        public static final int next_level=0x7f020027;
        public static final int next_level_button=0x7f020028;
        public static final int next_level_pressed=0x7f020029;
        public static final int next_pressed=0x7f02002a;
        public static final int perfect=0x7f02002b;
        public static final int play_again=0x7f02002c;
        public static final int play_again_button=0x7f02002d;
        public static final int play_again_pressed=0x7f02002e;
        public static final int prev=0x7f02002f;
        public static final int prev_button=0x7f020030;
        public static final int prev_pressed=0x7f020031;
        public static final int red_dots_connected=0x7f020032;
        public static final int refresh=0x7f020033;
        public static final int refresh_button=0x7f020034;
        public static final int refresh_pressed=0x7f020035;
        public static final int settings=0x7f020036;
        public static final int settings_btn_bg_normal=0x7f020037;
        public static final int settings_btn_bg_press=0x7f020038;
        public static final int settings_btn_big=0x7f020039;
        public static final int settings_btn_small=0x7f02003a;
        public static final int settings_btn_small_bg_normal=0x7f02003b;
        public static final int settings_btn_small_bg_press=0x7f02003c;
        public static final int settings_button=0x7f02003d;
        public static final int settings_pressed=0x7f02003e;
        public static final int solution_button=0x7f02003f;
        public static final int solution_icon=0x7f020040;
        public static final int solution_icon_pressed=0x7f020041;
        public static final int sound_btn_off=0x7f020042;
        public static final int sound_btn_on=0x7f020043;
        public static final int sound_off_normal=0x7f020044;
        public static final int sound_off_press=0x7f020045;
        public static final int sound_on_normal=0x7f020046;
        public static final int sount_on_press=0x7f020047;
        public static final int spash_logo=0x7f020048;
        public static final int star=0x7f020049;
        public static final int triangle=0x7f02004a;
        public static final int view_solution=0x7f02004b;
        public static final int view_solution_button=0x7f02004c;
        public static final int view_solution_pressed=0x7f02004d;
    }
    public static final class id {
        public static final int LinearLayout1=0x7f0b0033;
        public static final int LinearLayout2=0x7f0b0034;
        public static final int about_btn=0x7f0b0032;
        public static final int adView=0x7f0b002a;
        public static final int adView2=0x7f0b001d;
        public static final int ads_remove_placeholder=0x7f0b0029;
        public static final int ads_remove_placeholder2=0x7f0b001a;
        public static final int auto_path=0x7f0b0042;
        public static final int back=0x7f0b0000;
        public static final int best_score_view=0x7f0b0036;
        public static final int bottomLayout=0x7f0b001b;
        public static final int btn_cont=0x7f0b002e;
        public static final int completeness=0x7f0b0023;
        public static final int completeness2=0x7f0b0013;
        public static final int cronometer=0x7f0b0016;
        public static final int dialog__r_close=0x7f0b003f;
        public static final int dialog_next=0x7f0b0037;
        public static final int dialog_r_restart=0x7f0b003e;
        public static final int dialog_r_solved=0x7f0b003d;
        public static final int dialog_r_title=0x7f0b003c;
        public static final int dialog_view_solution=0x7f0b0038;
        public static final int feel_flow_button=0x7f0b0030;
        public static final int game_screen=0x7f0b0008;
        public static final int game_screen2=0x7f0b0006;
        public static final int game_table=0x7f0b0024;
        public static final int game_table2=0x7f0b0014;
        public static final int go_back=0x7f0b000c;
        public static final int horizontal_pager=0x7f0b0057;
        public static final int imgPromo=0x7f0b0039;
        public static final int level_complete_dialog=0x7f0b0007;
        public static final int level_description=0x7f0b002c;
        public static final int level_details=0x7f0b002d;
        public static final int level_name=0x7f0b001f;
        public static final int level_name2=0x7f0b000d;
        public static final int level_pack=0x7f0b0004;
        public static final int level_picker=0x7f0b0005;
        public static final int level_picker_title=0x7f0b0056;
        public static final int levels_container=0x7f0b002b;
        public static final int ll20=0x7f0b000a;
        public static final int ll22=0x7f0b000f;
        public static final int ll23=0x7f0b0010;
        public static final int ll24=0x7f0b0015;
        public static final int llAdHolder=0x7f0b001c;
        public static final int llTopBar=0x7f0b001e;
        public static final int llTopBar2=0x7f0b000b;
        public static final int main_menu=0x7f0b0002;
        public static final int main_title=0x7f0b002f;
        public static final int new_level_dialog_title=0x7f0b0035;
        public static final int next_level=0x7f0b0028;
        public static final int next_level2=0x7f0b0019;
        public static final int nr_pipes=0x7f0b0021;
        public static final int nr_pipes2=0x7f0b0011;
        public static final int nr_solved=0x7f0b0012;
        public static final int nr_tries=0x7f0b0022;
        public static final int prev_level=0x7f0b0026;
        public static final int prev_level2=0x7f0b0017;
        public static final int radio_s_0=0x7f0b0059;
        public static final int radio_s_1=0x7f0b005a;
        public static final int radio_s_2=0x7f0b005b;
        public static final int radio_s_3=0x7f0b005c;
        public static final int radio_s_4=0x7f0b005d;
        public static final int radio_s_5=0x7f0b005e;
        public static final int refresh_level=0x7f0b0027;
        public static final int refresh_level2=0x7f0b0018;
        public static final int restart_game_dialog=0x7f0b0009;
        public static final int root_layout=0x7f0b0001;
        public static final int screen_picker=0x7f0b0058;
        public static final int scrollView1=0x7f0b0040;
        public static final int settings_button_s=0x7f0b0003;
        public static final int shape_circle=0x7f0b0047;
        public static final int shape_hexagon=0x7f0b0049;
        public static final int shape_picker=0x7f0b0045;
        public static final int shape_star=0x7f0b0048;
        public static final int shape_text=0x7f0b0046;
        public static final int shape_triangle=0x7f0b004a;
        public static final int show_solution=0x7f0b0025;
        public static final int size5=0x7f0b004c;
        public static final int size6=0x7f0b004d;
        public static final int size7=0x7f0b004e;
        public static final int size8=0x7f0b004f;
        public static final int size9=0x7f0b0050;
        public static final int size_picker=0x7f0b004b;
        public static final int sound_on=0x7f0b0043;
        public static final int table_descr1=0x7f0b0020;
        public static final int table_descr2=0x7f0b000e;
        public static final int textView1=0x7f0b0051;
        public static final int textView2=0x7f0b0041;
        public static final int theme_sound=0x7f0b0044;
        public static final int time1m=0x7f0b0053;
        public static final int time2m=0x7f0b0054;
        public static final int time30s=0x7f0b0052;
        public static final int time4m=0x7f0b0055;
        public static final int time_flow_button=0x7f0b0031;
        public static final int txtPromoFooter=0x7f0b003b;
        public static final int txtPromoHeader=0x7f0b003a;
    }
    public static final class layout {
        public static final int about_dialog=0x7f030000;
        public static final int activity_main=0x7f030001;
        public static final int gamescreen2_layout=0x7f030002;
        public static final int gamescreen_layout=0x7f030003;
        public static final int level_pack_layout=0x7f030004;
        public static final int level_row=0x7f030005;
        public static final int main_menu_layout=0x7f030006;
        public static final int new_level_dialog=0x7f030007;
        public static final int promo_layout=0x7f030008;
        public static final int restart_game_dialog=0x7f030009;
        public static final int settings_activity=0x7f03000a;
        public static final int splash=0x7f03000b;
        public static final int time_picker_activity=0x7f03000c;
        public static final int zpack_0010=0x7f03000d;
        public static final int zpack_0020=0x7f03000e;
        public static final int zpack_0030=0x7f03000f;
        public static final int zpack_0040=0x7f030010;
        public static final int zpack_0041=0x7f030011;
        public static final int zpack_0050=0x7f030012;
        public static final int zpack_0060=0x7f030013;
        public static final int zpack_0061=0x7f030014;
        public static final int zpack_0070=0x7f030015;
        public static final int zpack_0071=0x7f030016;
    }
    public static final class raw {
        public static final int in=0x7f040000;
        public static final int level_completed=0x7f040001;
        public static final int level_enter=0x7f040002;
        public static final int out=0x7f040003;
        public static final int pipe_completed=0x7f040004;
        public static final int theme_sound=0x7f040005;
    }
    public static final class string {
        public static final int a_line1=0x7f050021;
        public static final int a_line2=0x7f050022;
        public static final int a_line3=0x7f050023;
        public static final int a_line4=0x7f050024;
        public static final int a_title=0x7f050020;
        public static final int app_name=0x7f050001;
        public static final int cursor_circle=0x7f050018;
        public static final int cursor_intersection=0x7f050019;
        public static final int dialog_next=0x7f05001c;
        public static final int dialog_r_restart=0x7f05001f;
        public static final int dialog_r_title=0x7f05001e;
        public static final int dialog_save=0x7f05001b;
        public static final int dialog_title=0x7f05001a;
        public static final int dialog_view_sol=0x7f05001d;
        public static final int feel_flow=0x7f050005;
        public static final int ga_trackingId=0x7f050000;
        public static final int hello_world=0x7f050002;
        public static final int level_pack_title=0x7f050008;
        public static final int main_title=0x7f050004;
        public static final int menu_settings=0x7f050003;
        public static final int pack1=0x7f050009;
        public static final int pack1_descr=0x7f05000a;
        public static final int pack2=0x7f05000b;
        public static final int pack2_descr=0x7f05000c;
        public static final int pack3=0x7f05000d;
        public static final int pack3_descr=0x7f05000e;
        public static final int pack4=0x7f05000f;
        public static final int pack4_descr=0x7f050010;
        public static final int pack5=0x7f050011;
        public static final int pack5_descr=0x7f050012;
        public static final int settings=0x7f050007;
        public static final int settings_autopath=0x7f050017;
        public static final int settings_dynamic_background=0x7f050013;
        public static final int settings_lebels=0x7f050016;
        public static final int settings_sound=0x7f050014;
        public static final int settings_themesound=0x7f050015;
        public static final int time_flow=0x7f050006;
        public static final int tutorial_1=0x7f050025;
        public static final int tutorial_2=0x7f050026;
        public static final int tutorial_3=0x7f050027;
        public static final int tutorial_4=0x7f050028;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f0a0000;
        /** Application theme.
         */
        public static final int AppTheme=0x7f0a0001;
        public static final int GameButton=0x7f0a0005;
        public static final int MainMenuButton=0x7f0a0003;
        public static final int MainMenuExitButton=0x7f0a0004;
        public static final int ScoreSelectorRow=0x7f0a0009;
        public static final int SettingsButtonBig=0x7f0a0008;
        public static final int SettingsCheckbox=0x7f0a0002;
        public static final int SettingsItemCurrent=0x7f0a0007;
        public static final int SettingsItemTitle=0x7f0a0006;
    }
    public static final class styleable {
        public static final int[] Table={
                        0x7f010000,    /* oItems */
                        0x7f010001,    /* vItems */
                        0x7f010002,    /* index */
                        0x7f010003,    /* gameTableSize */
                        0x7f010004,    /* borderColor */
                        0x7f010005    /* firstIndex */
        };
        public static final int Table_borderColor=4;
        public static final int Table_firstIndex=5;
        public static final int Table_gameTableSize=3;
        public static final int Table_index=2;
        public static final int Table_oItems=0;
        public static final int Table_vItems=1;
        public static final int[] GameTable={
                        0x7f010006,    /* margincolor */
                        0x7f010007    /* gameType */
        };
        public static final int GameTable_gameType=1;
        public static final int GameTable_margincolor=0;
    }
}
