/*
 * Declares the Retrofit calls for the ad backend: three form-encoded POSTs to the same "stack"
 * path that differ only in which two form keys carry values beside app_id, a form POST of an
 * integer key_id, and a GET of extradata.php parsed into ConfigEnvelope.
 */
package app.ads;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface AdsApiService {
    /**
     * Paths are relative, so Retrofit resolves them against the base URL of the instance that
     * creates this interface.
     */
    @FormUrlEncoded
    @POST("stack")
    Call<ApiResponse> stack_bann(@Field("app_id") String app_id, @Field("fb_native_banner") String fb_native_banner,
                                 @Field("fb_native_banner2") String fb_native_banner2);
    @FormUrlEncoded
    @POST("stack")
    Call<ApiResponse> stack_nati(@Field("app_id") String app_id, @Field("fb_native") String fb_native,
                                 @Field("fb_native2") String fb_native2);
    @FormUrlEncoded
    @POST("stack")
    Call<ApiResponse> stack_int(@Field("app_id") String app_id, @Field("fb_interstial") String fb_interstial,
                                 @Field("fb_interstial2") String fb_interstial2);

    @FormUrlEncoded
    @POST("key_Application")
    Call<ApiResponse> TEGRES_CALL(@Field("key_id") int TEGRES_TOKEN_AUTH);
    @GET("extradata.php")
    Call<ConfigEnvelope> TEGRES_EX_CALL();
}
