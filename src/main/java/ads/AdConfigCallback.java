/*
 * Receives the Retrofit reply carrying ad settings and passes the result on through shared state
 * and a local broadcast. onResponse copies the fields of the first record into service.adc;
 * onFailure, the empty case and the failing case skip the copy. On each outcome it handles,
 * ServiceState.IS_RUN is set to true before a data_fetch_receiver broadcast is sent. The
 * broadcast's data_fetched extra is true only when every field was copied.
 */
package ads;

import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ads.ApiResponse;
import com.drarelia.livevideocall.randomchat.babe_NewAdsCode.babe_ads_service;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import utils.ServiceState;

/**
 * Copies the first record of the response into service.adc and broadcasts
 * "data_fetch_receiver" with a data_fetched flag.
 */
public class AdConfigCallback implements Callback<ApiResponse> {

    /**
     * Supplies both the adc object that receives the values and the Context used for
     * LocalBroadcastManager.
     */
    public final babe_ads_service service;

    public AdConfigCallback(babe_ads_service service) {
        this.service = service;
    }

    @Override
    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

        // Only a status of 1 is acted on. For any other status nothing is copied, no broadcast is
        // sent and IS_RUN keeps its previous value.
        if (response.body().getStatus() == 1) {
            // An empty record list is reported like a failure: data_fetched is false and adc is
            // left unchanged.
            if (response.body().getResponse().size() == 0) {
                Log.e("verify_otp", "emptty data");
                ServiceState.IS_RUN = true;
                Intent intent = new Intent("data_fetch_receiver");
                intent.putExtra("data_fetched", false);
                LocalBroadcastManager.getInstance(service).sendBroadcast(intent);

            } else {
                Log.e("verify_otp", "" + response.body().getResponse().get(0).getAppName());

                // One try covers all the setters. If any of them throws, the catch reports
                // data_fetched false, but fields set before the throw keep their new values, so
                // adc may hold a mix of new and old settings.
                try {

                    // Every value comes from element 0; any further records in the list are
                    // ignored.
                    service.adc.setApp_Name(response.body().getResponse().get(0).getAppName());
                    service.adc.setAdd_Status(response.body().getResponse().get(0).getAvStatus());
                    service.adc.setExtra_Id(response.body().getResponse().get(0).getExtraId());
                    service.adc.setAd_Sequence(response.body().getResponse().get(0).getAdSequence());
                    service.adc.setUrl(response.body().getResponse().get(0).getUrl());
                    service.adc.setIs_Count_Native(response.body().getResponse().get(0).getIs_count_native());
                    service.adc.setQstatus(response.body().getResponse().get(0).getQstatus());
                    service.adc.setScreen_status(response.body().getResponse().get(0).getScreenStatus());
                    service.adc.setLive_button(response.body().getResponse().get(0).getLiveButton());
                    service.adc.setServer_two(response.body().getResponse().get(0).getServerTwo());
                    service.adc.setServer_three(response.body().getResponse().get(0).getServerThree());
                    service.adc.setServer_four(response.body().getResponse().get(0).getServerFour());

                    service.adc.setAM_App_Open(response.body().getResponse().get(0).getAmAppId());
                    service.adc.setAM_Inter(response.body().getResponse().get(0).getAmInterstialAdd());
                    service.adc.setAM_Native(response.body().getResponse().get(0).getAmNativeAdd());

                    service.adc.setFB_Inter(response.body().getResponse().get(0).getFbInterstialAdd());
                    service.adc.setFB_Native_Banner(response.body().getResponse().get(0).getFbNativeBanner());
                    service.adc.setFB_Native(response.body().getResponse().get(0).getFbNativeAdd());

                    service.adc.setMo_Inter_Id(response.body().getResponse().get(0).getMoInterstialId());
                    service.adc.setMo_Native_Id(response.body().getResponse().get(0).getMoNativeId());
                    service.adc.setMo_Banner_Id(response.body().getResponse().get(0).getMoBannerId());


                    // IS_RUN is written before sending, so a receiver handling the broadcast
                    // already sees it as true.
                    ServiceState.IS_RUN = true;
                    Intent intent = new Intent("data_fetch_receiver");
                    intent.putExtra("data_fetched", true);
                    LocalBroadcastManager.getInstance(service).sendBroadcast(intent);

                } catch (Exception e) {
                    e.printStackTrace();

                    ServiceState.IS_RUN = true;
                    Intent intent = new Intent("data_fetch_receiver");
                    intent.putExtra("data_fetched", false);
                    LocalBroadcastManager.getInstance(service).sendBroadcast(intent);

                }
            }
        }

    }

    @Override
    public void onFailure(Call<ApiResponse> call, Throwable t) {
        // A network or conversion failure takes the same path as an empty list: IS_RUN becomes
        // true and data_fetched is false.
        Log.e("Login_response", "" + t);
        ServiceState.IS_RUN = true;
        Intent intent = new Intent("data_fetch_receiver");
        intent.putExtra("data_fetched", false);
        LocalBroadcastManager.getInstance(service).sendBroadcast(intent);

    }
}
