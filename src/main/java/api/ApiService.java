package api;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The random-match server's API.
 */
public interface ApiService {
    @FormUrlEncoded
    @POST("balance")
    Call<BalanceResponse> getBalance(@Field("android_id") String androidId);
}
