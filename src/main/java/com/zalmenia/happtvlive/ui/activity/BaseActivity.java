package com.zalmenia.happtvlive.ui.activity;

import android.support.v7.app.AppCompatActivity;

/**
 * Common base of the app's activities. It is an AppCompatActivity, so subclasses can set a toolbar
 * as the action bar and use the support fragment manager. Each subclass binds its own views.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
