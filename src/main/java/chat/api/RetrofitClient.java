package chat.api;

import cd.x_2;

import java.util.concurrent.TimeUnit;

import mg.v_2;

import sf.d0_2;

/**
 * One static HTTP client is shared by every Retrofit instance. Only the base URL differs between
 * getClient calls.
 */
public class RetrofitClient {
    private static v_2 retrofit;

    public static d0_2 okHttpClient;

    static {
        // The static block runs once per class load, so these settings apply to every client built
        // afterwards.
        d0_2.a_2 builder = new d0_2(new d0_2.a_2()).b();
        final TimeUnit unit = TimeUnit.SECONDS;
        // Each of the three timeouts set here is 60 seconds.
        builder.c(60L, unit);
        builder.d(60L, unit);
        builder.A = tf.c_2.b("timeout", 60L, unit);
        eg.b_2 httpLoggingInterceptor = new eg.b_2();
        httpLoggingInterceptor.c = 4;
        builder.c.add(httpLoggingInterceptor);

        RetrofitClient.okHttpClient = new d0_2(builder);
    }

    public static v_2 getClient(final String baseUrl) {

        final v_2.b_2 retrofitBuilder = new v_2.b_2();
        retrofitBuilder.b(baseUrl);
        retrofitBuilder.d(okHttpClient);
        x_2.a_2 gsonBuilder = new x_2.a_2();
        x_2 gson = new x_2(gsonBuilder);
        retrofitBuilder.a(new og.a_2(gson, false, false, false));
        // Each call builds and stores a fresh instance, replacing the previous one.
        retrofit = retrofitBuilder.c();
        return retrofit;
    }
}
