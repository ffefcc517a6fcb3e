// Stand-in for AppUpdater's UpdateFrom: the store whose latest version is checked.
package com.github.javiersantos.appupdater.enums;

public enum UpdateFrom {
    GOOGLE_PLAY
}
