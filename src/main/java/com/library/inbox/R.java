package com.library.inbox;

public final class R {
    public static final class drawable {

        public static int ic_push = 2131231056;

        private drawable() {

        }
    }

    public static final class string {

        public static int app_name = 2131886124;

        private string() {

        }
    }

    private R() {

    }
}
