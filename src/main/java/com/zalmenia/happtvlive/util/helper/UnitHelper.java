/*
 * Holds helpers for program guides, episode lists and ad placement. progessEpgs turns guide
 * entries into day groups, and getCurrentSchedule finds the entry that is running now.
 * getEpisodeWithAd inserts AdMob banners at multiples of PER_ADS, and loadBannerAd loads them one
 * after another along those same indexes. getEpisodeLocationByIdWithAd treats index 1 as the first
 * episode because index 0 holds an ad. The advertising id is fetched on a separate thread and
 * saved to Prefs.
 */
package com.zalmenia.happtvlive.util.helper;

import android.content.Context;
import android.util.TypedValue;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.zalmenia.happtvlive.Constant;
import com.zalmenia.happtvlive.model.Block;
import com.zalmenia.happtvlive.model.Epg;
import com.zalmenia.happtvlive.model.EpgEx;
import com.zalmenia.happtvlive.model.Episode;
import com.zalmenia.happtvlive.model.Tab;
import com.zalmenia.happtvlive.util.Parser;
import com.zalmenia.happtvlive.util.Prefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class UnitHelper {

    public static int dpToPx(Context context, int dp) {
        // applyDimension scales by display density and the cast truncates, so 3 dp at density 1.5
        // gives 4.5 and returns 4.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Groups consecutive entries by local start date. Each run gets a group id counting from 0,
     * positions from 0 within the run, and the run's length. Dates D1, D1, D2 give ids 0, 0, 1,
     * positions 0, 1, 0 and lengths 2, 2, 1. A date that returns after another date starts a new
     * group. The list must not be empty, because the first entry seeds the date.
     */
    public static List<EpgEx> progessEpgs(List<Epg> epgs) {
        List<EpgEx> epgExs = new ArrayList<>();
        String toolBarTime = Parser.utc2Local(epgs.get(0).getStartTime(), "yyyy-MM-dd");
        int groupID = 0;
        int position = 0;
        int groupLength = 0;
        int startPos = 0;
        for (Epg epg : epgs) {
            EpgEx epgEx = new EpgEx();
            epgEx.setType(epg.getType());
            epgEx.setName(epg.getName());
            epgEx.setRemark(epg.getRemark());
            epgEx.setStartTime(epg.getStartTime());
            epgEx.setEndTime(epg.getEndTime());
            epgEx.setStartTimeTw(Parser.utc2Local(epg.getStartTime(), "HH:mm"));
            epgEx.setEndTimeTw(Parser.utc2Local(epg.getEndTime(), "HH:mm"));
            epgEx.setTitle(Parser.utc2Local(epgEx.getStartTime(), "yyyy-MM-dd"));

            if (epgEx.getTitle().equals(toolBarTime)) {
                epgEx.setGroupId(groupID);
                epgEx.setPosition(position);
                position++;
                epgExs.add(epgEx);
                groupLength++;
            } else {
                //同个GroupId的长度
                for (int j = startPos; j < startPos + groupLength; j++) {
                    epgExs.get(j).setGrouplength(groupLength);
                }
                startPos = startPos + groupLength;

                toolBarTime = epgEx.getTitle();
                groupID++;
                groupLength = 1;
                // Position restarts at 1 for the next entry because this entry takes position 0.
                position = 1;

                epgEx.setGroupId(groupID);
                epgEx.setPosition(0);
                epgExs.add(epgEx);
            }
        }
        // The last run is never closed inside the loop, so its length is written here.
        for (int j = startPos; j < startPos + groupLength; j++) {
            epgExs.get(j).setGrouplength(groupLength);
        }
        return epgExs;
    }

    public static int getCurrentSchedule(List<EpgEx> epgExs) {
        int loc = 0;
        for (EpgEx epgEx : epgExs) {
            // Returns the first entry for which compareStringCurrentTime gives 0. When none does,
            // 0 is returned, which looks the same as a match at the first entry.
            if (TimeHelper.compareStringCurrentTime(epgEx.getStartTime(), epgEx.getEndTime()) == 0) {
                return loc;
            }
            loc++;
        }
        return 0;
    }

    public static List<Object> getEpisodeWithAd(List<Episode> episodes, Context context) {
        List<Object> epsodeList = new ArrayList<>();
        epsodeList.addAll(episodes);

        // The list grows with each insertion, so the step counts the ad too. With a step of 3,
        // E0..E4 become A, E0, E1, A, E2, E3, A, E4, which puts ads at 0, 3 and 6. An empty list
        // gets no ad.
        for (int i = 0; i < epsodeList.size(); i = i + Constant.Ads.PER_ADS) {
            AdView adView = new AdView(context);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(Constant.Ads.GOOGLE_ADMOB_BANNER_ID);
            epsodeList.add(i, adView);
        }
        return epsodeList;
    }

    /**
     * Keeps the list's order and length and replaces each block of channel type 13 with a new
     * large banner. Every item must be a Block, or the cast throws.
     */
    public static List<Object> getBlockDataWithAd(List blockList, Context context) {
        List<Object> blockAdList = new ArrayList<>();
        for (int i = 0; i < blockList.size(); i++) {
            Object item = blockList.get(i);
            if (((Block) item).getChannelType() == 13) {
                AdView adView = new AdView(context);
                adView.setAdSize(AdSize.LARGE_BANNER);
                adView.setAdUnitId(Constant.Ads.GOOGLE_ADMOB_BANNER_ID);
                blockAdList.add(adView);
            } else {
                blockAdList.add(item);
            }
        }
        return blockAdList;
    }

    /**
     * Starts loading every banner in the list at once, with no listener, and registers two test
     * devices on each request.
     */
    public static void loadHotblockAd(List<Object> hotBlocks) {
        if (hotBlocks.size() > 0) {
            for (int i = 0; i < hotBlocks.size(); i++) {
                Object adItem = hotBlocks.get(i);
                if (adItem instanceof AdView) {
                    AdView adView = (AdView) adItem;
                    AdRequest adRequest = new AdRequest.Builder()
                            .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                            .addTestDevice(Constant.Ads.TEST_DEVICE)
                            .build();

                    adView.loadAd(adRequest);
                }
            }
        }
    }

    public static void loadBannerAd(final List<Object> episodeAds, final int index) {
        if (episodeAds.size() <= index) {
            return;
        }

        Object adItem = episodeAds.get(index);
        // The index must land on an ad, as it does at multiples of PER_ADS in lists from
        // getEpisodeWithAd. Anything else throws.
        if (!(adItem instanceof AdView)) {
            throw new ClassCastException("Expected item at index " + index + " to be a banner ad ad.");
        }

        final AdView adView = (AdView) adItem;
        // Both callbacks move on by PER_ADS, so only one banner request is pending at a time and a
        // failure does not stop the remaining loads.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The previous banner ad loaded successfully, call this method again to
                // load the next ad in the items list.
                loadBannerAd(episodeAds, index + Constant.Ads.PER_ADS);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The previous banner ad failed to load. Call this method again to load
                // the next ad in the items list.
                loadBannerAd(episodeAds, index + Constant.Ads.PER_ADS);
            }
        });

        // Load the banner ad.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice(Constant.Ads.TEST_DEVICE)
                .build();
        adView.loadAd(adRequest);

    }

    public static int getEpisodeLocationByIdWithAd(String id, List<Object> episodes) {
        // Index 1 is the first episode in lists built by getEpisodeWithAd, where index 0 holds an
        // ad.
        final int INIT_POSITION = 1;
        int currentLocation;
        // A null id selects the entry at index 1 without clearing the other flags, so that entry
        // must be an Episode.
        if (id != null) {
            currentLocation = INIT_POSITION;
            // Resets each episode's selected flag to match the id and skips ads. If no id matches,
            // nothing is selected and 1 is returned. With duplicate ids, every match is selected
            // and the last index is returned.
            for (int i = 0; i < episodes.size(); i++) {
                if (!(episodes.get(i) instanceof AdView)) {
                    if (id.equals(((Episode) episodes.get(i)).getId())) {
                        ((Episode) episodes.get(i)).setSelected(true);
                        currentLocation = i;
                    } else {
                        ((Episode) episodes.get(i)).setSelected(false);
                    }
                }
            }
        } else {
            ((Episode) episodes.get(INIT_POSITION)).setSelected(true);
            currentLocation = INIT_POSITION;
        }
        return currentLocation;
    }

    public static int getEpisodeLocationById(String id, List<Episode> episodes) {
        // Works like the ad-aware version but over plain episodes, so the default is index 0. A
        // null id with an empty list throws.
        final int INIT_POSITION = 0;
        int currentLocation;
        if (id != null) {
            currentLocation = INIT_POSITION;
            for (int i = 0; i < episodes.size(); i++) {
                if (id.equals(episodes.get(i).getId())) {
                    episodes.get(i).setSelected(true);
                    currentLocation = i;
                } else {
                    episodes.get(i).setSelected(false);
                }
            }
        } else {
            episodes.get(INIT_POSITION).setSelected(true);
            currentLocation = INIT_POSITION;
        }
        return currentLocation;
    }

    public static void getAdvertisingIdIdThread(final Context context) {
        // getAdvertisingIdInfo blocks and may not be called on the main thread, so it runs here.
        // The method returns before the values are stored.
        Thread thread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    // The values are saved under AdsId and isLAT. If any of the caught exceptions
                    // occurs, nothing is stored and only the stack trace is printed.
                    Prefs.set(context, "AdsId", adInfo.getId());
                    Prefs.set(context, "isLAT", adInfo.isLimitAdTrackingEnabled());
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesNotAvailableException e) {
                    e.printStackTrace();
                } catch (GooglePlayServicesRepairableException e) {
                    e.printStackTrace();
                }
            }
        });
        thread.start();
    }

    public static int getPositionByTabId(List<Tab> tabList, String categoryId) {
        // Returns the position of the first tab whose id equals categoryId, or 0 if none matches.
        // A null categoryId throws.
        for (Tab tab : tabList) {
            if (categoryId.equals(tab.getId())) {
                return tab.getPosition();
            }
        }
        return 0;
    }
}
