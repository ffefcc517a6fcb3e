package com.zalmenia.happtvlive;

import android.content.Context;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.zalmenia.happtvlive.model.CommentRequest;
import com.zalmenia.happtvlive.model.DeviceInfoRequest;
import com.zalmenia.happtvlive.model.HappyTVResponse;
import com.zalmenia.happtvlive.model.LoginRequest;
import com.zalmenia.happtvlive.model.OrderRequest;
import com.zalmenia.happtvlive.model.PasswordRequest;
import com.zalmenia.happtvlive.model.SignupRequest;

import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The server's API. Every call answers a HappyTVResponse, delivered on the main thread through
 * ServiceCallback; member calls carry the member token in the Member-Token header. The server's
 * address is the system property "happytv.server".
 */
public interface HappyTVService {

    /**
     * A client for the server named by "happytv.server" (default http://127.0.0.1:8080/). A
     * PasswordRequest goes out in its wire form: the values its getters return (the hash of the old
     * password and the encrypted new one), not the typed ones.
     */
    static HappyTVService newInstance() {
        GsonBuilder gsonBuilder = new GsonBuilder().registerTypeAdapter(PasswordRequest.class, new JsonSerializer<PasswordRequest>() {
            @Override
            public JsonElement serialize(PasswordRequest request, Type type, JsonSerializationContext context) {
                JsonObject json = new JsonObject();
                json.addProperty("old_password", request.getOldPassword());
                json.addProperty("new_password", request.getNewPassword());
                return json;
            }
        });
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("happytv.server", "http://127.0.0.1:8080/"))
                .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
                .build()
                .create(HappyTVService.class);
    }

    @GET("banners/{location}")
    Call<HappyTVResponse> getBannerInSpecifyLocation(@Path("location") String location);

    @POST("members/{member_id}/device")
    Call<HappyTVResponse> userDeviceInfo(@Path("member_id") String memberId, @Header("Member-Token") String memberToken, @Query("device_token") String deviceToken, @Body DeviceInfoRequest request);

    /**
     * type is "email", "facebook" or "google"; the answer is the Member with a fresh token.
     */
    @POST("login/{type}")
    Call<HappyTVResponse> login(@Body LoginRequest request, @Path("type") String type);

    @POST("signup/{type}")
    Call<HappyTVResponse> signup(@Body SignupRequest request, @Path("type") String type);

    @POST("verify_email")
    Call<HappyTVResponse> verifyEmail(@Query("account") String account);

    @POST("resend_password")
    Call<HappyTVResponse> resendPassword(@Query("account") String account);

    @GET("menus")
    Call<HappyTVResponse> getAllMenu();

    @GET("menus/{menu_id}/hot_blocks")
    Call<HappyTVResponse> getHotBlocks(@Path("menu_id") String menuId);

    @GET("menus/{menu_id}/channels")
    Call<HappyTVResponse> getChannels(@Path("menu_id") String menuId);

    /**
     * The voice-channel categories of a menu.
     */
    @GET("menus/{menu_id}/categories")
    Call<HappyTVResponse> getChannelsByMainMenu(@Path("menu_id") String menuId);

    @GET("channels/{channel_id}/programs")
    Call<HappyTVResponse> getMusicPrograms(@Path("channel_id") String channelId);

    @GET("search")
    Call<HappyTVResponse> searchChannel(@Query("query") String query);

    @GET("members/{member_id}/favorites")
    Call<HappyTVResponse> getFavoriteChannels(@Header("Member-Token") String memberToken, @Path("member_id") String memberId);

    @POST("members/{member_id}/favorites/{channel_id}")
    Call<HappyTVResponse> addFavorite(@Header("Member-Token") String memberToken, @Path("member_id") String memberId, @Path("channel_id") String channelId);

    @DELETE("members/{member_id}/favorites/{channel_id}")
    Call<HappyTVResponse> removeFavorite(@Header("Member-Token") String memberToken, @Path("member_id") String memberId, @Path("channel_id") String channelId);

    @GET("members/{member_id}/balance")
    Call<HappyTVResponse> getBalance(@Header("Member-Token") String memberToken, @Path("member_id") String memberId);

    @POST("members/{member_id}/password")
    Call<HappyTVResponse> changePassword(@Path("member_id") String memberId, @Body PasswordRequest request);

    @GET("hpoint_items")
    Call<HappyTVResponse> getRechargeItems();

    @GET("subscription_items")
    Call<HappyTVResponse> getSubscriptionItems();

    /**
     * type is "HPOINT" or "SUBSCRIPTION".
     */
    @GET("members/{member_id}/banners/{type}")
    Call<HappyTVResponse> getBanner(@Header("Member-Token") String memberToken, @Path("member_id") String memberId, @Path("type") String type);

    @POST("members/{member_id}/receipts")
    Call<HappyTVResponse> sendReceipt(@Header("Member-Token") String memberToken, @Path("member_id") String memberId, @Body OrderRequest request);

    @POST("members/{member_id}/subscriptions/{item_id}")
    Call<HappyTVResponse> subscribeItem(@Header("Member-Token") String memberToken, @Path("member_id") String memberId, @Path("item_id") String itemId);

    @GET("members/{member_id}/paid_records")
    Call<HappyTVResponse> getPaidRecord(@Header("Member-Token") String memberToken, @Path("member_id") String memberId);

    @GET("members/{member_id}/subscriptions")
    Call<HappyTVResponse> getSubscriptionRecords(@Header("Member-Token") String memberToken, @Path("member_id") String memberId);

    @POST("members/{member_id}/votes/{vote_id}")
    Call<HappyTVResponse> Vote(@Header("Member-Token") String memberToken, @Path("member_id") String memberId, @Path("vote_id") String voteId, @Query("candidate_id") String candidateId);

    /**
     * A live channel's ChannelDetail.
     */
    @GET("members/{member_id}/channels/{channel_id}")
    Call<HappyTVResponse> getChannelDetail(@Header("Member-Token") String memberToken, @Path("member_id") String memberId, @Path("channel_id") String channelId);

    /**
     * A VOD's VodAutoPlayDetail set to play the episode; a null episode id gives the first one.
     */
    @GET("members/{member_id}/vods/{vod_id}")
    Call<HappyTVResponse> getVodDetail(@Header("Member-Token") String memberToken, @Path("member_id") String memberId, @Path("vod_id") String vodId, @Query("episode_id") String episodeId);

    /**
     * A list of Comment, newest first.
     */
    @GET("members/{member_id}/channels/{channel_id}/comments")
    Call<HappyTVResponse> getComments(@Header("Member-Token") String memberToken, @Path("member_id") String memberId, @Path("channel_id") String channelId);

    /**
     * Answers the new list of Comment, newest first.
     */
    @POST("members/{member_id}/channels/{channel_id}/comments")
    Call<HappyTVResponse> sendComment(@Header("Member-Token") String memberToken, @Path("member_id") String memberId, @Path("channel_id") String channelId, @Body CommentRequest request);

    /**
     * Stores the member's rating (rounded to whole stars) and answers a ClickCount with the new
     * average.
     */
    @POST("members/{member_id}/channels/{channel_id}/rating")
    Call<HappyTVResponse> rate(@Header("Member-Token") String memberToken, @Path("member_id") String memberId, @Path("channel_id") String channelId, @Query("rate") float rate);

    interface ServiceResponse {
        void onError(int code, String message);

        void onSuccess(HappyTVResponse response);
    }

    /**
     * Hands a reply to the ServiceResponse: onSuccess for retCode SUCCESS, else onError with the
     * server's code and message. A failed transport or an HTTP error gives onError with -1 or the
     * HTTP status and the unexpected-error text.
     */
    class ServiceCallback implements Callback<HappyTVResponse> {
        private Context mContext;
        private ServiceResponse mResponse;

        public ServiceCallback(Context context, ServiceResponse response) {
            mContext = context;
            mResponse = response;
        }

        @Override
        public void onResponse(Call<HappyTVResponse> call, Response<HappyTVResponse> response) {
            HappyTVResponse body = response.body();
            if (!response.isSuccessful() || body == null) {
                mResponse.onError(response.isSuccessful() ? -1 : response.code(), mContext.getString(R.string.alert_server_unexpected_error));
            } else if (body.getRetCode() == HappyTVResponse.Code.SUCCESS) {
                mResponse.onSuccess(body);
            } else {
                mResponse.onError(body.getRetCode(), body.getRetMessage());
            }
        }

        @Override
        public void onFailure(Call<HappyTVResponse> call, Throwable t) {
            mResponse.onError(-1, mContext.getString(R.string.alert_server_unexpected_error));
        }
    }
}
