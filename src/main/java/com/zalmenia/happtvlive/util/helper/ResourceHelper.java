package com.zalmenia.happtvlive.util.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;

public class ResourceHelper {
    /**
     * Resolves colorId against the application theme from the manifest, not the calling activity's
     * theme. defaultColor is used as a raw color value, not looked up. Returns 0 if the
     * package lookup fails.
     */
    public static int getThemeColor(Context context, int colorId, int defaultColor) {
        int resultColor = 0;
        Context packageContext = null;
        try {
            packageContext = context.createPackageContext(context.getPackageName(), 0);
            final PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(), 0);
            int selectedTheme = ai.theme;
            packageContext.setTheme(selectedTheme);
            Resources.Theme theme = packageContext.getTheme();
            TypedArray ta = theme.obtainStyledAttributes(new int[]{colorId});
            resultColor = ta.getColor(0, defaultColor);
            ta.recycle();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return resultColor;
    }
}
