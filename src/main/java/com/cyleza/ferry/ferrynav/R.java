package com.cyleza.ferry.ferrynav;

public final class R {
    private R() {}

    public static final class array {
        public static int language = 0x7f030000;
        public static int languages_digit = 0x7f030001;

        private array() {}
    }

    public static final class color {
        public static int black = 0x7f060021;
        public static int colorAccent = 0x7f060030;
        public static int colorPrimary = 0x7f060031;
        public static int colorPrimaryDark = 0x7f060032;
        public static int geolocation_permissions_prompt_background = 0x7f060061;
        public static int ic_launcher_background = 0x7f060064;
        public static int password_edit = 0x7f0602d6;
        public static int password_text = 0x7f0602d7;
        public static int ssl_text_label = 0x7f0602e6;
        public static int ssl_text_value = 0x7f0602e7;
        public static int username_edit = 0x7f0602f0;
        public static int username_text = 0x7f0602f1;
        public static int white = 0x7f0602f2;

        private color() {}
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 0x7f070051;
        public static int activity_vertical_margin = 0x7f070052;
        public static int fab_margin = 0x7f070092;
        public static int header_margin = 0x7f070096;
        public static int nav_header_height = 0x7f0702f4;
        public static int nav_header_vertical_spacing = 0x7f0702f5;

        private dimen() {}
    }

    public static final class drawable {
        public static int ic_help_black_24dp = 0x7f080090;
        public static int ic_launcher_background = 0x7f080092;
        public static int ic_launcher_foreground = 0x7f080093;
        public static int ic_logo = 0x7f080094;
        public static int ic_logo1 = 0x7f080095;
        public static int ic_refresh_black_24dp = 0x7f08009d;
        public static int ic_settings_black_24dp = 0x7f08009f;
        public static int ic_share_black_24dp = 0x7f0800a0;
        public static int shape_border = 0x7f0800e8;

        private drawable() {}
    }

    public static final class id {
        public static int action_refresh = 0x7f090043;
        public static int appCompatSpinner = 0x7f090051;
        public static int drawer_layout = 0x7f0900a7;
        public static int imageView = 0x7f0900dd;
        public static int nav_help = 0x7f09012e;
        public static int nav_setting = 0x7f09012f;
        public static int nav_share = 0x7f090130;
        public static int nav_view = 0x7f090131;
        public static int progressBar = 0x7f090159;
        public static int splash = 0x7f09019c;
        public static int toolbar = 0x7f0901d5;
        public static int webView = 0x7f0901ef;

        private id() {}
    }

    public static final class layout {
        public static int activity_main = 0x7f0c001c;
        public static int activity_setting = 0x7f0c001d;
        public static int activity_splash = 0x7f0c001e;
        public static int app_bar_main = 0x7f0c001f;
        public static int content_main = 0x7f0c0020;
        public static int nav_header_main = 0x7f0c0064;
        public static int progress_dialog = 0x7f0c006b;

        private layout() {}
    }

    public static final class menu {
        public static int activity_main_drawer = 0x7f0e0000;
        public static int main = 0x7f0e0001;

        private menu() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 0x7f0f0000;
        public static int ic_launcher_foreground = 0x7f0f0001;
        public static int ic_launcher_round = 0x7f0f0002;

        private mipmap() {}
    }

    public static final class string {
        public static int action_settings = 0x7f11001b;
        public static int app_name = 0x7f11001d;
        public static int lng = 0x7f110038;
        public static int nav_header_desc = 0x7f11009c;
        public static int nav_header_subtitle = 0x7f11009d;
        public static int nav_header_title = 0x7f11009e;
        public static int nav_help = 0x7f11009f;
        public static int nav_setting = 0x7f1100a0;
        public static int nav_share = 0x7f1100a1;
        public static int navigation_drawer_close = 0x7f1100a2;
        public static int navigation_drawer_open = 0x7f1100a3;

        private string() {}
    }

    public static final class style {
        public static int AppTheme = 0x7f120009;
        public static int AppTheme_AppBarOverlay = 0x7f12000a;
        public static int AppTheme_NoActionBar = 0x7f12000b;
        public static int AppTheme_PopupOverlay = 0x7f12000c;

        private style() {}
    }
}
