/*
 * Builds the Retrofit instances behind ChatApi, all on one shared OkHttpClient. The static block
 * configures that client once, when the class loads.
 */
package chat.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;


public class RetrofitClient {
    private static Retrofit retrofit;

    public static OkHttpClient okHttpClient;

    static {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        final TimeUnit unit = TimeUnit.SECONDS;
        builder.connectTimeout(60L, unit);
        builder.readTimeout(60L, unit);
        builder.callTimeout(60L, unit);
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
        // The BODY level logs every request and response in full, headers and bodies included,
        // through the interceptor's default logger.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(httpLoggingInterceptor);

        RetrofitClient.okHttpClient = builder.build();
    }

    /**
     * Builds a new Retrofit on each call and overwrites the static field, so that field always
     * holds the most recent instance. Retrofit requires the base URL to end in a slash when
     * relative paths such as room_display.php are resolved against it.
     */
    public static Retrofit getClient(final String baseUrl) {

        final Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(baseUrl);
        retrofitBuilder.client(okHttpClient);
        // A default Gson, so only the SerializedName keys and the field types govern how replies
        // are decoded.
        GsonBuilder gsonBuilder = new GsonBuilder();
        Gson gson = gsonBuilder.create();
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        retrofit = retrofitBuilder.build();
        return retrofit;
    }
}
