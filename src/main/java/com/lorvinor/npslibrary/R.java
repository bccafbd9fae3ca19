package com.lorvinor.npslibrary;

/**
 * This is just stub R class.Actual final R class used at the end during build process contains all resources of the application.
 */
public final class R {
    private R() {
        // Don't allow to create a new instance.
    }

    public static final class color {
        private color() {
        }

        public static int ola_white = 2131100498;
    }

    public static final class dimen {
        private dimen() {
        }

        public static int activity_horizontal_margin = 2131165267;
        public static int activity_vertical_margin = 2131165268;
    }

    public static final class drawable {
        private drawable() {
        }

        public static int bg_custom_progress = 2131230855;
        public static int ic_loader = 2131230994;
    }

    public static final class id {
        private id() {
        }

        public static int progressbar_survey_renderer = 2131296893;
        public static int root_layout = 2131296946;
        public static int webview_survey_renderer = 2131297351;
    }

    public static final class layout {
        private layout() {
        }

        public static int activity_survey_renderer = 2131492922;
    }

    public static final class string {
        private string() {
        }

        public static int app_name = 2131886124;
        public static int back_press_disabled_msg = 2131886130;
        public static int no_connection_to_ola = 2131886512;
        public static int something_went_wrong = 2131886671;
        public static int webview_unavailable = 2131886753;
    }

    public static final class style {
        private style() {
        }

        public static int TranslucentTheme = 2131952396;
        public static int TransparentTheme = 2131952399;
    }
}
