package com.renrabex.lib;

public final class R {
    public static final class string {
        public static final int app_name=2131165197;
        public static final int appirater_msg=2131165199;

        public static final int appirater_no=2131165200;

        public static final int appirater_rate=2131165201;

        public static final int appirater_remind=2131165202;

    }
    public static final class layout {
        public static final int main=0x7f030003;
    }
    public static final class drawable {

        public static final int ic_launcher=0x7f02000c;

    }

}
