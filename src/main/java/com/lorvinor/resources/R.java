package com.lorvinor.resources;

public final class R {
    private R() {
    }
    public static final class mipmap {
        private mipmap() {
        }
        public static int ic_launcher = 2131689474;
    }
}
