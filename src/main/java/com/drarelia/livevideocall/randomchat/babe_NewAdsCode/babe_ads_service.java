/*
 * Fetches ad settings from a remote server whenever the service is started directly. Each
 * onStartCommand builds a lenient Gson, an OkHttp client with 60-second connect and read timeouts,
 * and a Retrofit client. Its base address comes from decrypting a hex string with babe_pojo, or
 * from a system property if decryption fails. It then queues an asynchronous request whose reply
 * goes to AdConfigCallback. onHandleWork is empty, so work enqueued through JobIntentService does
 * nothing here.
 */
package com.drarelia.livevideocall.randomchat.babe_NewAdsCode;

import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.JobIntentService;

import app.ads.AdsApiService;
import app.ads.AdsPrefs;

import ads.AdConfigCallback;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import org.jetbrains.annotations.NotNull;


import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class babe_ads_service extends JobIntentService
{
    public AdsPrefs adc;
    public babe_pojo decryptor = new babe_pojo();
    public String Main_URL = null;

    @Override
    public void onCreate() {

        Log.e("Service", "Created");
        adc = new AdsPrefs(this);
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(final Intent mIntent, int flags, final int startId) {

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
        httpBuilder.connectTimeout(60, TimeUnit.SECONDS);
        httpBuilder.readTimeout(60, TimeUnit.SECONDS);
        OkHttpClient httpClient = httpBuilder.build();


        try {
            Main_URL = new String(decryptor.decryptHex("928DF7A6C42B6A8E6AD556F24CFCA7BDD8C1C1D37687372DC2F3CDFC948F1675D554E7E2E09A9A8C6BCEE9CE1A1D2C3D"));
        } catch (Exception e) {
            e.printStackTrace();
            // No key to decode with: the address comes from its setting (README).
            Main_URL = System.getProperty("randomchat.server.config");
        }

        Retrofit.Builder clientBuilder = new Retrofit.Builder();
        // Retrofit requires a base address that ends in a slash and throws
        // IllegalArgumentException otherwise.
        clientBuilder.baseUrl(Main_URL.trim());
        // Replies are parsed by a lenient Gson.
        clientBuilder.addConverterFactory(GsonConverterFactory.create(gson));
        clientBuilder.client(httpClient);

        AdsApiService service = clientBuilder.build().create(AdsApiService.class);


        // Sends the request with the argument 52; enqueue returns at once, and AdConfigCallback
        // receives the reply or failure later.
        service.TEGRES_CALL(Integer.parseInt("52")).enqueue(new AdConfigCallback(this));

        return super.onStartCommand(mIntent, flags, startId);
    }

    @Override
    public void onHandleWork(Intent intent) {
    }

    @Override
    public IBinder onBind(@NotNull Intent intent) {
        // Returns null, so binding to this service yields no interface.
        return null;
    }
}
