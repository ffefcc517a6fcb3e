/*
 * Groups shared compile-time constants into nested interfaces by concern: feature switches, action
 * codes, a notification channel id, intent extra keys, a permission request code, tab and sub-tab
 * names, and ad settings. Interface fields are implicitly public static final, so callers read
 * them directly, as Constant.Acton.URL.
 */
package com.zalmenia.happtvlive;

public interface Constant {

    interface Config {
        /**
         * javac inlines these constant values into every class that reads them, so changing one
         * needs a full rebuild.
         */
        boolean BLOCK_TITLE = false;
        boolean  ADMOB_ENABLE = false;
    }



    interface Acton {
        /**
         * Action codes are numeric strings, so compare them with equals rather than ==.
         */
        String NONE = "0";
        String CHANNEL = "1";
        String MENU = "2";
        String URL = "3";
        String VOD = "4";
    }

    interface Fcm {
        String CHANNEL_ID = "100";
    }

    interface IntentTag {
        String CHANNEL_ID = "channel_id";
        String IS_VOD = "is_vod";
    }

    interface Permissions {
        int WRITE_CALENDAR_REQUEST_COD = 100;
    }

    interface Tab {
        String HOME       = "home";
        String SEARCH     = "search";
        String FAVORITE   = "favorite";
        String SETTING    = "setting";
    }

    interface SubTab {
        String EPISODE   = "集數";
        String SCHEDULE  = "節目表";
        String INTRO     = "介紹";
        String MALL      = "商城";
        String COMMENT   = "評論";
        String VOTE      = "加油";
        String INTERACTIVE = "互動";
    }

    interface Ads {
        //每幾則廣告插入一個admob
        int PER_ADS = 8;

        //測試admob id
        String GOOGLE_ADMOB_ID = "ca-app-pub-3940256099942544~3347511713";
        String GOOGLE_ADMOB_BANNER_ID = "ca-app-pub-3940256099942544/6300978111";
        String GOOGLE_ADMOB_NATIVE_ID = "ca-app-pub-3940256099942544/2247696110";
        String TEST_DEVICE = "15D751EE44CF8CA5DBFA000E1190AE0E";
        String DFP_AD_UNIT_ID = "/6499/example/native";
    }

}
