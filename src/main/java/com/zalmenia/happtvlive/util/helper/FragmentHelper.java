/*
 * Wraps fragment transactions, each with a fade transition and an asynchronous commit. The tagged
 * add and replace record back-stack entries that are all named by TAGS. replace pops those entries
 * first, so the new fragment does not sit on top of earlier tagged screens. The untagged add, the
 * headless add and remove are not recorded, so Back cannot undo them.
 */
package com.zalmenia.happtvlive.util.helper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

public class FragmentHelper {
    private final static String TAGS = "tags";

    public static void add(FragmentManager fragmentManager, int contentViewId, Fragment fragment, String tag) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(contentViewId, fragment, tag);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.addToBackStack(TAGS);
        ft.commit();
    }

    public static void add(FragmentManager fragmentManager, int contentViewId, Fragment fragment) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(contentViewId, fragment);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.commit();
    }

    public static void replace(FragmentManager fragmentManager, int contentViewId, Fragment fragment, String tag) {

        // The inclusive pop by name removes the TAGS entries themselves as well. It is queued
        // before the transaction below, so it runs first.
        fragmentManager.popBackStack(TAGS, FragmentManager.POP_BACK_STACK_INCLUSIVE);

        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(contentViewId, fragment, tag);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.addToBackStack(TAGS);
        ft.commit();
    }

    /**
     * Adds a fragment with no view container, which can only be reached through its tag.
     */
    public static void add(FragmentManager fragmentManager, Fragment fragment, String tag) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.add(fragment, tag);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.commit();
    }

    public static void remove(FragmentManager fragmentManager, Fragment fragment) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.remove(fragment);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.commit();
    }

    public static void clearBackStack(FragmentManager fragmentManager) {
        // Popping inclusively from the id of the bottom entry empties the whole stack. With no
        // entries there is nothing to pop.
        if (fragmentManager.getBackStackEntryCount() > 0)
            fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    public static void reload(FragmentManager fragmentManager, Fragment fragment) {
        // Detaching and attaching in one transaction destroys and recreates the fragment's view
        // while keeping the same fragment instance.
        fragmentManager
                .beginTransaction()
                .detach(fragment)
                .attach(fragment)
                .commit();
    }
}
