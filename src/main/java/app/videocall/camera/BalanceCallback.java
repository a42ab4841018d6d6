/*
 * Receives the result of a balance request and, when the body reports success, shows the balance
 * as text in the participants fragment.
 */
package app.videocall.camera;

import api.BalanceResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BalanceCallback implements Callback<BalanceResponse> {

    public final ParticipantsFragment fragment;

    public BalanceCallback(ParticipantsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call<BalanceResponse> call, Throwable t) {

    }

    @Override
    public void onResponse(Call<BalanceResponse> call, Response<BalanceResponse> response) {
        // A null body or null data throws inside the try and is only printed, so the balance text
        // already shown stays.
        try {
            if (response.body().isSuccess()) {
                String fieldName = "" + response.body().getData().getBalance();
                fragment.balanceText.setText(fieldName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
