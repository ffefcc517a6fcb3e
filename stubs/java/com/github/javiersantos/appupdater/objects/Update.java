// Stand-in for AppUpdater's Update: the store's latest version and its release notes.
package com.github.javiersantos.appupdater.objects;

public class Update {

    private final String mLatestVersion;
    private final String mReleaseNotes;

    public Update(String latestVersion, String releaseNotes) {
        mLatestVersion = latestVersion;
        mReleaseNotes = releaseNotes;
    }

    public String getLatestVersion() {
        return mLatestVersion;
    }

    public String getReleaseNotes() {
        return mReleaseNotes;
    }
}
