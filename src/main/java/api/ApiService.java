/*
 * Declares the random-match server's form-encoded POST calls for Retrofit, each keyed by the
 * device's android_id. They cover login, registration with the QuickBlox id, finding a partner,
 * leaving the search and reading the balance. All but getBalance answer with a UserResponse.
 */
package api;

import model.UserResponse;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The random-match server's API.
 */
public interface ApiService {
    @FormUrlEncoded
    @POST("login")
    Call<UserResponse> login(@Field("android_id") String androidId, @Field("name") String name, @Field("gender") int gender);

    @FormUrlEncoded
    @POST("registerUser")
    Call<UserResponse> registerUser(@Field("android_id") String androidId, @Field("qb_id") int qbId, @Field("name") String name);

    @FormUrlEncoded
    @POST("findUser")
    Call<UserResponse> findUser(@Field("android_id") String androidId);

    @FormUrlEncoded
    @POST("leaveSearch")
    Call<UserResponse> leaveSearch(@Field("android_id") String androidId);

    /**
     * Answers with a BalanceResponse. ParticipantsFragment makes this call when it creates its
     * view.
     */
    @FormUrlEncoded
    @POST("balance")
    Call<BalanceResponse> getBalance(@Field("android_id") String androidId);
}
