package ads;

import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ads.ApiResponse;
import com.drarelia.livevideocall.randomchat.babe_NewAdsCode.babe_ads_service;

import mg.b_2;
import mg.d_2;
import mg.u;
import state.ServiceState;

/**
 * Copies the first record of the response into service.adConfig and broadcasts
 * "data_fetch_receiver" with a data_fetched flag.
 */
public class AdConfigCallback implements d_2<ApiResponse> {

    public final babe_ads_service service;

    public AdConfigCallback(babe_ads_service service) {
        this.service = service;
    }

    @Override
    public void b(b_2<ApiResponse> call, u<ApiResponse> response) {

        // Only status 1 is handled. Any other status sends no broadcast and leaves IS_RUN
        // unchanged.
        if (response.b.getStatus() == 1) {
            // An empty list counts as a failed fetch and broadcasts data_fetched false.
            if (response.b.getResponse().size() == 0) {
                Log.e("verify_otp", "emptty data");
                ServiceState.IS_RUN = true;
                Intent intent1 = new Intent("data_fetch_receiver");
                intent1.putExtra("data_fetched", false);
                LocalBroadcastManager.getInstance(service).sendBroadcast(intent1);

            } else {
                // Only element 0 is used, and any further records are ignored.
                Log.e("verify_otp", "" + response.b.getResponse().get(0).getAppName());

                try {

                    // The setters run in order. An exception partway through keeps the earlier
                    // values, skips the rest, and broadcasts false.
                    service.adConfig.setApp_Name(response.b.getResponse().get(0).getAppName());
                    service.adConfig.setAdd_Status(response.b.getResponse().get(0).getAvStatus());
                    service.adConfig.setExtra_Id(response.b.getResponse().get(0).getExtraId());
                    // AdManager picks which network to load based on this Ad_Sequence value.
                    service.adConfig.setAd_Sequence(response.b.getResponse().get(0).getAdSequence());
                    service.adConfig.setUrl(response.b.getResponse().get(0).getUrl());
                    service.adConfig.setIs_Count_Native(response.b.getResponse().get(0).getIs_count_native());
                    service.adConfig.setQstatus(response.b.getResponse().get(0).getQstatus());
                    service.adConfig.setScreen_status(response.b.getResponse().get(0).getScreenStatus());
                    service.adConfig.setLive_button(response.b.getResponse().get(0).getLiveButton());
                    service.adConfig.setServer_two(response.b.getResponse().get(0).getServerTwo());
                    service.adConfig.setServer_three(response.b.getResponse().get(0).getServerThree());
                    service.adConfig.setServer_four(response.b.getResponse().get(0).getServerFour());

                    service.adConfig.setAM_App_Open(response.b.getResponse().get(0).getAmAppId());
                    service.adConfig.setAM_Inter(response.b.getResponse().get(0).getAmInterstialAdd());
                    service.adConfig.setAM_Native(response.b.getResponse().get(0).getAmNativeAdd());

                    service.adConfig.setFB_Inter(response.b.getResponse().get(0).getFbInterstialAdd());
                    service.adConfig.setFB_Native_Banner(response.b.getResponse().get(0).getFbNativeBanner());
                    service.adConfig.setFB_Native(response.b.getResponse().get(0).getFbNativeAdd());

                    service.adConfig.setMo_Inter_Id(response.b.getResponse().get(0).getMoInterstialId());
                    service.adConfig.setMo_Native_Id(response.b.getResponse().get(0).getMoNativeId());
                    service.adConfig.setMo_Banner_Id(response.b.getResponse().get(0).getMoBannerId());


                    // IS_RUN is set before the broadcast in every handled path, so receivers
                    // already see it true.
                    ServiceState.IS_RUN = true;
                    Intent intent1 = new Intent("data_fetch_receiver");
                    intent1.putExtra("data_fetched", true);
                    LocalBroadcastManager.getInstance(service).sendBroadcast(intent1);

                } catch (Exception e) {
                    e.printStackTrace();

                    ServiceState.IS_RUN = true;
                    Intent intent1 = new Intent("data_fetch_receiver");
                    intent1.putExtra("data_fetched", false);
                    LocalBroadcastManager.getInstance(service).sendBroadcast(intent1);

                }
            }
        }

    }

    /**
     * A Throwable is handled like an empty list. It sets IS_RUN true and broadcasts data_fetched
     * false.
     */
    @Override
    public void a(b_2<ApiResponse> call, Throwable t) {
        Log.e("Login_response", "" + t);
        ServiceState.IS_RUN = true;
        Intent intent1 = new Intent("data_fetch_receiver");
        intent1.putExtra("data_fetched", false);
        LocalBroadcastManager.getInstance(service).sendBroadcast(intent1);

    }
}
