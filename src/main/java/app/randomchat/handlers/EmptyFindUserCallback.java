/*
 * Retrofit callback for a user-search request that ignores both the response and any failure; the
 * SearchActivity passed to the constructor is not stored.
 */
package app.randomchat.handlers;

import com.drarelia.livevideocall.randomchat.babe_extra.babe_activities.SearchActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import model.UserResponse;

public class EmptyFindUserCallback implements Callback<UserResponse> {
    public EmptyFindUserCallback(SearchActivity searchActivity) {
    }

    @Override
    public void onFailure(Call<UserResponse> call, Throwable th) {
    }

    @Override
    public void onResponse(Call<UserResponse> call, Response<UserResponse> response) {
    }
}
