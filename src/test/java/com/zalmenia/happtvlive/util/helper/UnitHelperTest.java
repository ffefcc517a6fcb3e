/*
 * Robolectric tests for the time and list helpers behind schedules and episode lists. They cover
 * time conversion in TimeHelper and Parser, UnitHelper's grouping of programmes by day and its
 * search for the running one, and the index of a chosen episode with and without ads. Tests that
 * change the default time zone rely on restoreZone() to put back the zone saved when the test
 * instance was made. iso() builds UTC time strings without milliseconds, and epgs() and episodes()
 * build the inputs.
 */
package com.zalmenia.happtvlive.util.helper;

import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalmenia.happtvlive.model.Epg;
import com.zalmenia.happtvlive.model.EpgEx;
import com.zalmenia.happtvlive.model.Episode;
import com.zalmenia.happtvlive.util.Parser;

import org.joda.time.format.ISODateTimeFormat;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The Robolectric runner supplies the application context that getEpisodeWithAd needs for its ad
 * views.
 */
@RunWith(RobolectricTestRunner.class)
public class UnitHelperTest {

    /**
     * One hour in milliseconds.
     */
    private static final long HOUR = 3600000L;
    /**
     * JUnit makes a new instance for each test, so this is the zone that was in force before that
     * test ran.
     */
    private final TimeZone mZone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(mZone);
    }

    /** TimeHelper.compareStringCurrentTime: ended, running and coming programmes. */
    @Test
    public void compareStringCurrentTime() {
        long now = System.currentTimeMillis();
        // The result is -1 for a programme that has ended, 0 for one running now and 1 for one
        // still to come.
        assertEquals(-1, TimeHelper.compareStringCurrentTime(iso(now - 2 * HOUR), iso(now - HOUR)));
        assertEquals(0, TimeHelper.compareStringCurrentTime(iso(now - HOUR), iso(now + HOUR)));
        assertEquals(1, TimeHelper.compareStringCurrentTime(iso(now + HOUR), iso(now + 2 * HOUR)));
    }

    /** Parser.utc2Local prints a UTC time, with or without milliseconds, in the device's zone. */
    @Test
    public void utc2LocalAcrossZones() {
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Taipei"));
        // 20:30 UTC is 04:30 the next day at UTC+8, and 16:30 the same day in New York, which is
        // four hours behind UTC on daylight time.
        assertEquals("2019-05-02 04:30", Parser.utc2Local("2019-05-01T20:30:00Z", "yyyy-MM-dd HH:mm"));
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        assertEquals("2019-05-01 16:30", Parser.utc2Local("2019-05-01T20:30:00.000Z", "yyyy-MM-dd HH:mm"));
    }

    /** UnitHelper.progessEpgs groups by local date, and getCurrentSchedule finds the running one (else 0). */
    @Test
    public void scheduleGroupsAndCurrent() {
        // With UTC as the zone, days and start times read the same as the input strings.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        List<EpgEx> groups = UnitHelper.progessEpgs(epgs("2019-05-01T10:00:00Z", "2019-05-01T12:00:00Z", "2019-05-02T10:00:00Z"));
        // Each row holds the group id, the position within the group and the group length: the
        // first two programmes start on one day (group 0, size 2) and the third on the next (group
        // 1, size 1).
        int[][] expected = {{0, 0, 2}, {0, 1, 2}, {1, 0, 1}};
        for (int i = 0; i < 3; i++) {
            EpgEx epg = groups.get(i);
            assertEquals(Arrays.toString(expected[i]), Arrays.toString(new int[]{epg.getGroupId(), epg.getPosition(), epg.getGrouplength()}));
        }
        assertEquals("2019-05-02", groups.get(2).getTitle());
        assertEquals("12:00", groups.get(1).getStartTimeTw());

        long now = System.currentTimeMillis();
        // Each programme lasts two hours, so starts at now-2h, now-1h and now+1h give one ended,
        // one running and one coming, and the running one is index 1; when all start in the future
        // the result is 0.
        assertEquals(1, UnitHelper.getCurrentSchedule(UnitHelper.progessEpgs(epgs(iso(now - 2 * HOUR), iso(now - HOUR), iso(now + HOUR)))));
        assertEquals(0, UnitHelper.getCurrentSchedule(UnitHelper.progessEpgs(epgs(iso(now + HOUR), iso(now + 2 * HOUR), iso(now + 3 * HOUR)))));
    }

    /** getEpisodeLocationById and ...WithAd: the chosen episode's index (ads counted), only it selected; no id gives the first. */
    @Test
    public void episodeLocation() {
        List<Episode> episodes = episodes(10);
        assertEquals(2, UnitHelper.getEpisodeLocationById("e3", episodes));
        // Only the matched episode is marked selected.
        assertTrue(episodes.get(2).isSelected());
        assertFalse(episodes.get(0).isSelected());
        // With no id, the first episode, index 0, is chosen.
        assertEquals(0, UnitHelper.getEpisodeLocationById(null, episodes(3)));

        List<Object> withAds = UnitHelper.getEpisodeWithAd(episodes(10), RuntimeEnvironment.getApplication());
        // The ads sit at 0 and 8, so e1 to e7 fill indexes 1 to 7, e8 falls at 9 and e9 at 10.
        assertTrue(withAds.get(0) instanceof AdView && withAds.get(8) instanceof AdView);
        assertEquals(10, UnitHelper.getEpisodeLocationByIdWithAd("e9", withAds));
        assertTrue(((Episode) withAds.get(10)).isSelected());
        assertFalse(((Episode) withAds.get(9)).isSelected());
        withAds = UnitHelper.getEpisodeWithAd(episodes(3), RuntimeEnvironment.getApplication());
        // With three episodes only the leading ad comes before them, so a null id picks index 1,
        // the first episode.
        assertEquals(1, UnitHelper.getEpisodeLocationByIdWithAd(null, withAds));
        assertTrue(((Episode) withAds.get(1)).isSelected());
    }

    private static String iso(long millis) {
        return ISODateTimeFormat.dateTimeNoMillis().withZoneUTC().print(millis);
    }

    private static List<Epg> epgs(String... starts) {
        List<Epg> epgs = new ArrayList<>();
        for (String start : starts) {
            Epg epg = new Epg();
            epg.setStartTime(start);
            // The end time is the start parsed back to milliseconds plus two hours.
            epg.setEndTime(iso(TimeHelper.getUTCTimeInMillis(start) + 2 * HOUR));
            epgs.add(epg);
        }
        return epgs;
    }

    private static List<Episode> episodes(int count) {
        StringBuilder json = new StringBuilder("[");
        // For a count of 2 this builds [{"id":"e1","number":1},{"id":"e2","number":2}]: each id is
        // "e" followed by its 1-based number.
        for (int i = 1; i <= count; i++) json.append(i > 1 ? "," : "").append("{\"id\":\"e").append(i).append("\",\"number\":").append(i).append('}');
        // The anonymous TypeToken subclass carries List<Episode>, so Gson builds Episode objects
        // rather than maps.
        return new Gson().fromJson(json + "]", new TypeToken<List<Episode>>() { }.getType());
    }
}
