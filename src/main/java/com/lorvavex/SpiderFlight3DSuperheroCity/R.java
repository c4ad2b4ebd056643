package com.lorvavex.SpiderFlight3DSuperheroCity;

public final class R {
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adSizes=0x7f010001;
        public static final int adUnitId=0x7f010002;
    }
    public static final class drawable {
        public static final int app_banner=0x7f020000;
        /**  icon 
         */
        public static final int app_icon=0x7f020001;
        public static final int mute_button=0x7f020002;
        public static final int remove_ads_round=0x7f020003;
        public static final int rounded_button=0x7f020004;
        public static final int timer_back_1=0x7f020005;
        public static final int unmute_button=0x7f020006;
    }
    public static final class id {
        public static final int activity_player=0x7f070000;
        public static final int close_cross_image=0x7f070003;
        public static final int imageView=0x7f070002;
        public static final int interstitial=0x7f070001;
        public static final int removeadsbtn=0x7f070004;
        public static final int sound_button=0x7f070006;
        public static final int video_downcounter=0x7f070007;
        public static final int video_view=0x7f070005;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f060000;
    }
    public static final class layout {
        public static final int interstitial_banner=0x7f030000;
        public static final int video_banner=0x7f030001;
    }
    public static final class string {
        /**  Title 
         */
        public static final int app_name=0x7f040007;
        public static final int common_google_play_services_unknown_issue=0x7f040000;
        public static final int s1=0x7f040001;
        public static final int s2=0x7f040002;
        public static final int s3=0x7f040003;
        public static final int s4=0x7f040004;
        public static final int s5=0x7f040005;
        public static final int s6=0x7f040006;
    }
    public static final class style {
        public static final int Theme_IAPTheme=0x7f050002;
        public static final int UnityThemeSelector=0x7f050001;
        public static final int VrActivityTheme=0x7f050000;
    }
    public static final class styleable {
        public static final int[] AdsAttrs={ 0x7f010000, 0x7f010001, 0x7f010002   };
        public static final int AdsAttrs_adSize=0x00000000;
        public static final int AdsAttrs_adSizes=0x00000001;
        public static final int AdsAttrs_adUnitId=0x00000002;
    }
}
