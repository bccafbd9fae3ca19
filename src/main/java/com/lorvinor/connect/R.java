package com.lorvinor.connect;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static int slide_down = 0x7f010034;
        public static int slide_up = 0x7f010035;
    }

    public static final class color {
        private color() {
        }

        public static int bg_eta = 0x7f060026;
        public static int dodger_blue = 0x7f06008f;
        public static int grey_line = 0x7f06009b;
        public static int image_border = 0x7f06009f;
        public static int my_rides_opacity = 0x7f06033d;
        public static int ola_gray_light_disable_text = 0x7f060346;
        public static int ola_light_grey_black = 0x7f060349;
        public static int ola_pitch_black = 0x7f06034c;
        public static int ola_text_black_54 = 0x7f06034d;
        public static int ola_text_pitch_black_86 = 0x7f060351;
        public static int ola_white = 0x7f060352;
        public static int small_icon_bg = 0x7f060379;
        public static int transparent = 0x7f060394;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int action_bar_height = 0x7f070051;
        public static int action_bar_left_padding = 0x7f070052;
        public static int content_left_margin = 0x7f07006c;
        public static int content_right_margin = 0x7f07006d;
        public static int corner_radius = 0x7f07006e;
        public static int expanded_header_padding_bottom = 0x7f0700bd;
        public static int expanded_header_padding_top = 0x7f0700be;
        public static int expanded_notif_line_2 = 0x7f0700bf;
        public static int font_14 = 0x7f0700c5;
        public static int font_18 = 0x7f0700c6;
        public static int in_app_dialog_width = 0x7f0700d1;
        public static int in_app_image_height = 0x7f0700d2;
        public static int margin_12 = 0x7f070258;
        public static int margin_16 = 0x7f070259;
        public static int margin_24 = 0x7f07025a;
        public static int notification_small_icon_size = 0x7f070388;
        public static int t5_big_image = 0x7f0703a2;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int bg_ctc_btn = 0x7f080086;
        public static int bg_custom_view = 0x7f080088;
        public static int bg_eta_circle = 0x7f08008b;
        public static int bg_textfield_border = 0x7f08008d;
        public static int bg_white_rounded = 0x7f08008e;
        public static int ic_cross = 0x7f080103;
        public static int ic_logo = 0x7f080115;
        public static int ic_tick = 0x7f080160;
        public static int ola_icon = 0x7f0801e9;
        public static int ola_push = 0x7f0801eb;
        public static int splash_car = 0x7f080219;
    }

    public static final class id {
        private id() {
        }

        public static int action_layout = 0x7f09003f;
        public static int btn_primary_action = 0x7f090085;
        public static int btn_primary_secondary = 0x7f090086;
        public static int category_line_view = 0x7f09009e;
        public static int displayTextView1 = 0x7f0900ee;
        public static int displayTextView2 = 0x7f0900ef;
        public static int displayTextView3 = 0x7f0900f0;
        public static int displayTextView4 = 0x7f0900f1;
        public static int displayTextView5 = 0x7f0900f2;
        public static int eta_frame_layout = 0x7f090117;
        public static int eta_image = 0x7f090118;
        public static int extended_display_text_layout = 0x7f09011c;
        public static int headerImageView = 0x7f09014b;
        public static int image = 0x7f09015b;
        public static int imageView = 0x7f09015c;
        public static int imageView_sub_content = 0x7f090161;
        public static int item_message = 0x7f090174;
        public static int line_view = 0x7f0901b4;
        public static int textDesc = 0x7f09032d;
        public static int textHeader = 0x7f09032f;
        public static int textViewMessage = 0x7f090334;
        public static int textViewTime = 0x7f090335;
        public static int textViewTitle = 0x7f090336;
        public static int time = 0x7f090343;
        public static int txtAction1 = 0x7f090427;
        public static int txtAction2 = 0x7f090428;
        public static int unit = 0x7f09042c;
    }

    public static final class layout {
        private layout() {
        }

        public static int fragment_dialog_template_1 = 0x7f0c005f;
        public static int fragment_dialog_template_3 = 0x7f0c0060;
        public static int layout_notif_eta_marker = 0x7f0c008d;
        public static int live_notification_expanded_t3 = 0x7f0c00b0;
        public static int live_notification_expanded_t4 = 0x7f0c00b1;
        public static int live_notification_t3 = 0x7f0c00b2;
    }

    public static final class string {
        private string() {
        }

        public static int eta_units = 0x7f1200cc;
        public static int okay_text = 0x7f1201c5;
        public static int roboto_light = 0x7f120212;
        public static int roboto_medium = 0x7f120213;
        public static int roboto_regular = 0x7f120214;
    }

    public static final class style {
        private style() {
        }

        public static int DialogAnimation = 0x7f130135;
        public static int NotificationAction = 0x7f13014d;
        public static int NotificationContent = 0x7f13014e;
        public static int NotificationText = 0x7f13014f;
        public static int NotificationTitle = 0x7f130150;
    }
}
