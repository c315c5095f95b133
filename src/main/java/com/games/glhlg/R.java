package com.games.glhlg;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class id {
        public static final int canvasView1=0x7f070000;
    }
    public static final class layout {
        public static final int main=0x7f030000;
    }
    public static final class raw {
        public static final int music0=0x7f040000;
        public static final int music1=0x7f040001;
        public static final int music2=0x7f040002;
        public static final int musics0=0x7f040003;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
    }
    public static final class style {
        public static final int Theme_UPPay=0x7f060000;
    }
}
