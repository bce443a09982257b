package androidx.loader;

public final class R {

    public static final class attr {
        public static int alpha = 2130968630;
        public static int font = 2130969140;
        public static int fontProviderAuthority = 2130969142;
        public static int fontProviderCerts = 2130969143;
        public static int fontProviderFetchStrategy = 2130969145;
        public static int fontProviderFetchTimeout = 2130969146;
        public static int fontProviderPackage = 2130969147;
        public static int fontProviderQuery = 2130969148;
        public static int fontStyle = 2130969150;
        public static int fontVariationSettings = 2130969151;
        public static int fontWeight = 2130969152;
        public static int ttcIndex = 2130969968;
    }

    public static final class color {
        public static int notification_action_color_filter = 2131100681;
        public static int notification_icon_bg_color = 2131100682;
        public static int ripple_material_light = 2131100693;
        public static int secondary_text_default_material_light = 2131100695;
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131165272;
        public static int compat_button_inset_vertical_material = 2131165273;
        public static int compat_button_padding_horizontal_material = 2131165274;
        public static int compat_button_padding_vertical_material = 2131165275;
        public static int compat_control_corner_material = 2131165276;
        public static int compat_notification_large_icon_max_height = 2131165277;
        public static int compat_notification_large_icon_max_width = 2131165278;
        public static int notification_action_icon_size = 2131166005;
        public static int notification_action_text_size = 2131166006;
        public static int notification_big_circle_margin = 2131166007;
        public static int notification_content_margin_start = 2131166008;
        public static int notification_large_icon_height = 2131166009;
        public static int notification_large_icon_width = 2131166010;
        public static int notification_main_column_padding_top = 2131166011;
        public static int notification_media_narrow_margin = 2131166012;
        public static int notification_right_icon_size = 2131166013;
        public static int notification_right_side_padding_top = 2131166014;
        public static int notification_small_icon_background_padding = 2131166015;
        public static int notification_small_icon_size_as_large = 2131166016;
        public static int notification_subtext_size = 2131166017;
        public static int notification_top_pad = 2131166018;
        public static int notification_top_pad_large_text = 2131166019;
    }

    public static final class drawable {
        public static int notification_action_background = 2131231162;
        public static int notification_bg = 2131231163;
        public static int notification_bg_low = 2131231164;
        public static int notification_bg_low_normal = 2131231165;
        public static int notification_bg_low_pressed = 2131231166;
        public static int notification_bg_normal = 2131231167;
        public static int notification_bg_normal_pressed = 2131231168;
        public static int notification_icon_background = 2131231169;
        public static int notification_template_icon_bg = 2131231171;
        public static int notification_template_icon_low_bg = 2131231172;
        public static int notification_tile_bg = 2131231173;
        public static int notify_panel_notification_icon_bg = 2131231174;
    }

    public static final class id {
        public static int action_container = 2131361851;
        public static int action_divider = 2131361853;
        public static int action_image = 2131361854;
        public static int action_text = 2131361862;
        public static int actions = 2131361863;
        public static int async = 2131361885;
        public static int blocking = 2131361902;
        public static int chronometer = 2131362020;
        public static int forever = 2131362175;
        public static int icon = 2131362200;
        public static int icon_group = 2131362202;
        public static int info = 2131362211;
        public static int italic = 2131362216;
        public static int line1 = 2131362227;
        public static int line3 = 2131362228;
        public static int normal = 2131362314;
        public static int notification_background = 2131362316;
        public static int notification_main_column = 2131362317;
        public static int notification_main_column_container = 2131362318;
        public static int right_icon = 2131362375;
        public static int right_side = 2131362376;
        public static int tag_transition_group = 2131362469;
        public static int tag_unhandled_key_event_manager = 2131362470;
        public static int tag_unhandled_key_listeners = 2131362471;
        public static int text = 2131362486;
        public static int text2 = 2131362487;
        public static int time = 2131362504;
        public static int title = 2131362505;
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131427402;
    }

    public static final class layout {
        public static int notification_action = 2131559108;
        public static int notification_action_tombstone = 2131559109;
        public static int notification_template_custom_big = 2131559110;
        public static int notification_template_icon_group = 2131559111;
        public static int notification_template_part_chronometer = 2131559112;
        public static int notification_template_part_time = 2131559113;
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2131953245;
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2132017714;
        public static int TextAppearance_Compat_Notification_Info = 2132017715;
        public static int TextAppearance_Compat_Notification_Line2 = 2132017716;
        public static int TextAppearance_Compat_Notification_Time = 2132017717;
        public static int TextAppearance_Compat_Notification_Title = 2132017718;
        public static int Widget_Compat_NotificationActionContainer = 2132018104;
        public static int Widget_Compat_NotificationActionText = 2132018105;
    }

    public static final class styleable {
        public static int[] ColorStateListItem;
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int[] FontFamily;
        public static int FontFamilyFont_android_font = 0;
        public static int[] FontFamilyFont;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int[] GradientColor;
        public static int GradientColorItem_android_color = 0;
        public static int[] GradientColorItem;
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;

        static {
            int[] iArr = {R.attr.font, R.attr.fontStyle, R.attr.fontVariationSettings, R.attr.fontWeight, R.attr.ttcIndex};
            int[] iArr2 = new int[10];
            iArr2[0] = 16844082;
            iArr2[1] = 16844083;
            iArr2[2] = 16844095;
            iArr2[3] = 16844143;
            iArr2[4] = 16844144;
            System.arraycopy(iArr, 0, iArr2, 5, iArr.length);
            FontFamilyFont = iArr2;
            FontFamily = new int[]{R.attr.fontProviderAuthority, R.attr.fontProviderCerts, 2130969144, R.attr.fontProviderFetchStrategy, R.attr.fontProviderFetchTimeout, R.attr.fontProviderPackage, R.attr.fontProviderQuery, 2130969149};
            GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
            GradientColorItem = new int[]{16843173, 16844052};
            ColorStateListItem = new int[]{16843173, 16843551, 16844359, R.attr.alpha, 2130969272};
        }
    }
}
