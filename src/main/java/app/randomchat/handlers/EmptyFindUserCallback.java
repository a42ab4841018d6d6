package app.randomchat.handlers;

import com.drarelia.livevideocall.randomchat.babe_extra.babe_activities.SearchActivity;

import mg.u;
import model.UserResponse;

public class EmptyFindUserCallback implements mg.d_2<UserResponse> {
    public EmptyFindUserCallback(SearchActivity searchActivity) {
    }

    @Override
    public void a(mg.b_2<UserResponse> call, Throwable th) {
    }

    @Override
    public void b(mg.b_2<UserResponse> call, u<UserResponse> response) {
    }
}
