package org.galsalix.hdmovies.api;

public final class R {

    public static final class string {
        public static final int com_crashlytics_android_build_id = 0x7f070043;
        public static final int app_name = 0x7f07003b;
    }

}
