/*
 * Holds string key constants, with MEMBER_STATE listing the device token, member token and member
 * keys together.
 */
package com.zalmenia.happtvlive;

public interface PrefKeys {

    String DEVICE_TOKEN = "device_token";
    String MEMBER_TOKEN = "memberToken";
    String MEMBER = "member";
    String FIRST_LAUNCH = "first_launch";
    String[] MEMBER_STATE = {DEVICE_TOKEN, MEMBER_TOKEN, MEMBER};

}
