/*
 * Hosts the app's four bottom tabs, each of which places a fragment into R.id.content, and checks
 * Google Play for a newer release on every resume. On create it binds views, records an analytics
 * screen view and event, then simulates a click on the first tab so the selection logic runs
 * exactly as for a user tap. When the update check reports an update, it shows a single update
 * dialog whose dismissal closes every activity in the task.
 */
package com.zalmenia.happtvlive.ui.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.javiersantos.appupdater.AppUpdaterUtils;
import com.github.javiersantos.appupdater.enums.AppUpdaterError;
import com.github.javiersantos.appupdater.enums.UpdateFrom;
import com.github.javiersantos.appupdater.objects.Update;
import com.zalmenia.happtvlive.Constant;
import com.zalmenia.happtvlive.R;
import com.zalmenia.happtvlive.ui.fragment.FavoriteFragment;
import com.zalmenia.happtvlive.ui.fragment.HomeFragment;
import com.zalmenia.happtvlive.ui.fragment.MessageDialogFragment;
import com.zalmenia.happtvlive.ui.fragment.SearchFragment;
import com.zalmenia.happtvlive.ui.fragment.SettingFragment;
import com.zalmenia.happtvlive.util.Availability;
import com.zalmenia.happtvlive.util.helper.AnalyticsHelper;
import com.zalmenia.happtvlive.util.helper.FragmentHelper;

public class MainActivity extends BaseActivity {
    @BindView(R.id.root_container) View mRootView;
    @BindView(R.id.progress) View mProgressView;
    /**
     * The array order is home, favorite, search, setting; buildViews relies on index 0 being the
     * home button.
     */
    @BindViews({R.id.btn_home, R.id.btn_favorite, R.id.btn_search, R.id.btn_setting})
    ImageView[] mTabs;

    /**
     * Holds this activity for use inside anonymous listeners, where this would refer to the
     * listener itself.
     */
    private Activity mContext = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // Send GA screen
        AnalyticsHelper.sendScreenView("TabPage.Home (Root \u71b1\u9580)");
        AnalyticsHelper.sendEvent("TabPage.Home (Root \u71b1\u9580)",
                getResources().getString(R.string.ga_tab_page),
                getResources().getString(R.string.ga_view), "", 0L);

        buildViews();
    }

    void buildViews() {
        // performClick goes through the bound click listener into selectTab, so the home tab is
        // both highlighted and shown.
        mTabs[0].performClick();
    }

    @OnClick({
            R.id.btn_home,
            R.id.btn_favorite,
            R.id.btn_search,
            R.id.btn_setting
    })
    void selectTab(ImageView button) {
        // Deselects every tab before selecting the clicked one, so exactly one tab shows as
        // selected.
        for(ImageView tab : mTabs) {
            tab.setSelected(false);
        }
        button.setSelected(true);
        switch(button.getId()) {
            case R.id.btn_home: showHome();
                break;
            case R.id.btn_favorite: showFavorite();
                break;
            case R.id.btn_search: showSearch();
                break;
            case R.id.btn_setting: showSetting();
                break;
        }
    }

    /**
     * Show Home.
     */
    void showHome() {
        showFragment(Constant.Tab.HOME, HomeFragment.newInstance());
    }

    /**
     * Show Favorite.
     */
    void showFavorite() {
        showFragment(Constant.Tab.FAVORITE, FavoriteFragment.newInstance());
    }

    /**
     * Show Search.
     */
    void showSearch() {
        showFragment(Constant.Tab.SEARCH, SearchFragment.newInstance());
    }

    /**
     * Show Setting.
     */
    void showSetting() {
        showFragment(Constant.Tab.SETTING, SettingFragment.newInstance());
    }

    /**
     * Switch Fragment.
     */
    public void showFragment(String tag, Fragment fragment) {
        // The tag identifies which tab's fragment occupies R.id.content; both are handed to
        // FragmentHelper.replace together with the support fragment manager.
        FragmentHelper.replace(getSupportFragmentManager(), R.id.content, fragment, tag);
    }

    @Override
    public void onBackPressed() {
        // 結束App
        if(getSupportFragmentManager().getBackStackEntryCount() == 1){
            // With exactly one back-stack entry, back finishes the activity with its exit
            // transition; with zero or more than one entry, the default back handling runs.
            supportFinishAfterTransition();
        } else{
            super.onBackPressed();
        }
    }

    void checkAppUpdate() {
        // Runs on every onResume, so returning to the app repeats the Play Store lookup; the
        // result arrives asynchronously through the listener below.
        new AppUpdaterUtils(mContext)
                .setUpdateFrom(UpdateFrom.GOOGLE_PLAY)
                .withListener(new AppUpdaterUtils.UpdateListener() {
                    @Override
                    public void onSuccess(Update update, Boolean isUpdateAvailable) {
                        if(isUpdateAvailable) showAppUpdateDialog(update);
                    }
                    @Override
                    public void onFailed(AppUpdaterError error) {
                    }
                })
                .start();
    }

    // Update dialog.
    private MessageDialogFragment mUpdateDialog;

    /**
     * Show App-Update dialog.
     */
    void showAppUpdateDialog(Update update) {
        // Returns early when Availability.activity rejects this activity, since the update result
        // comes back asynchronously.
        if(!Availability.activity(this)) return;
        // Repeated resumes can report the same update, and this check keeps a second dialog from
        // stacking over one already showing.
        if(mUpdateDialog != null && mUpdateDialog.isShowing()) return;

        mUpdateDialog = MessageDialogFragment.newInstance(
                String.format(getString(R.string.title_update_pattern), update.getLatestVersion()),
                update.getReleaseNotes(),
                getString(R.string.update)
        );
        mUpdateDialog.setOnPositiveButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open Google Play.
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + getPackageName())));
            }
        });
        // Any dismissal finishes every activity in this task through finishAffinity, so the
        // current version cannot be used past this dialog.
        mUpdateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // 結束App
                ActivityCompat.finishAffinity(mContext);
            }
        });
        mUpdateDialog.showDialog(getSupportFragmentManager(), "UPDATE_DIALOG");
    }


    @Override
    protected void onResume() {
        super.onResume();
        // 版本檢查
        checkAppUpdate();
    }
}
