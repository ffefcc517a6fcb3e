/*
 * Keeps the logged-in member in preferences as Gson JSON under PrefKeys.MEMBER, and treats a
 * stored value as the logged-in state. getMember returns null when nothing is stored, and
 * resetMember overwrites the value with an empty string instead of removing the key.
 */
package com.zalmenia.happtvlive.login;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.zalmenia.happtvlive.PrefKeys;
import com.zalmenia.happtvlive.model.Member;
import com.zalmenia.happtvlive.util.Prefs;

public class LoginManager {

    public static boolean isLogin(@NonNull Context context) {
        return Prefs.hasValue(context, PrefKeys.MEMBER);
    }

    public static Member getMember(@NonNull Context context) {
        if (Prefs.hasValue(context, PrefKeys.MEMBER)) {
            return new Gson().fromJson(Prefs.getString(context, PrefKeys.MEMBER), Member.class);
        }

        return null;
    }

    public static void setMember(@NonNull Context context, @NonNull Member member) {
        Prefs.set(context, PrefKeys.MEMBER, new Gson().toJson(member));
    }

    public static void resetMember(@NonNull Context context) {
        Prefs.set(context, PrefKeys.MEMBER, "");
    }
}
