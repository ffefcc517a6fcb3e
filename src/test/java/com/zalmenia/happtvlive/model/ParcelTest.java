/*
 * Parses server results with Gson into each Parcelable model, writes every object to a Parcel and
 * reads it back through the class's CREATOR. The test then compares the Gson JSON of the original
 * with that of the copy. A second test feeds a fractional rate_average through GsonMapper into
 * three models.
 */
package com.zalmenia.happtvlive.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zalmenia.happtvlive.AppTest;
import com.zalmenia.happtvlive.HappyTVService;
import com.zalmenia.happtvlive.util.GsonMapper;

import org.junit.Test;

import retrofit2.Call;

import static org.junit.Assert.assertEquals;

public class ParcelTest extends AppTest {

    private final Gson mGson = new Gson();

    /** Parcel round trips read back what writeToParcel wrote, in order, votes, share link and vote header included. */
    @Test
    public void roundTrips() throws Exception {
        Member m = loginDemo();
        HappyTVService service = HappyTVService.newInstance();
        JsonObject vote = result(service.Vote(m.getMemberToken(), m.getId(), "v1", "a2"));
        JsonObject channel = result(service.getChannelDetail(m.getMemberToken(), m.getId(), "ch1"));
        JsonObject vod = result(service.getVodDetail(m.getMemberToken(), m.getId(), "vod1", "vod1-3"));
        // The hot-blocks result is a list; only its first element is used as the HotBlock source.
        JsonObject hotBlock = mGson.toJsonTree(service.getHotBlocks("m1").execute().body().getResult()).getAsJsonArray().get(0).getAsJsonObject();
        // Each row pairs a class with the JSON it is built from; VodDetail and VodAutoPlayDetail
        // are both built from the same VOD detail.
        Object[][] cases = {{ChannelDetail.class, channel}, {VodDetail.class, vod}, {VodAutoPlayDetail.class, vod}, {HotBlock.class, hotBlock}, {Vote.class, vote}};
        for (Object[] c : cases) {
            Parcelable original = mGson.fromJson((JsonObject) c[1], (Class<? extends Parcelable>) c[0]);
            Parcel parcel = Parcel.obtain();
            original.writeToParcel(parcel, 0);
            // Rewinds to the start; without it, createFromParcel would begin reading at the end of
            // the written data.
            parcel.setDataPosition(0);
            // CREATOR is looked up by reflection because the class is only known from the case row
            // at run time.
            Object copy = ((Parcelable.Creator<?>) ((Class<?>) c[0]).getField("CREATOR").get(null)).createFromParcel(parcel);
            assertEquals(((Class<?>) c[0]).getSimpleName(), mGson.toJson(original), mGson.toJson(copy));
            // Reading must end exactly where writing ended; a field that is written but not read,
            // or read twice, leaves the position away from the size.
            assertEquals(parcel.dataSize(), parcel.dataPosition());
            parcel.recycle();
        }
    }

    /** An average rating need not be whole: the rating answer and block rows read 3.5 as it is. */
    @Test
    public void fractionalAveragesParse() {
        JsonObject json = mGson.fromJson("{\"rate_average\":3.5,\"click_count\":2}", JsonObject.class);
        // A delta of 0 requires exactly 3.5, which binary floating point can represent, so any
        // rounding to a whole number fails.
        assertEquals(3.5, GsonMapper.toObject(mGson, json, ClickCount.class).getRateAverage(), 0);
        assertEquals(3.5f, GsonMapper.toObject(mGson, json, Block.class).getRateAverage(), 0f);
        assertEquals(3.5f, GsonMapper.toObject(mGson, json, BlockDataInfo.class).getRateAverage(), 0f);
    }

    private JsonObject result(Call<HappyTVResponse> call) throws Exception {
        return mGson.toJsonTree(call.execute().body().getResult()).getAsJsonObject();
    }
}
