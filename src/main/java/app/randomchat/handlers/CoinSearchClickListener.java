/*
 * Click handler for the search screen that spends from a coin balance before starting a stranger
 * search. The balance is stored under the "COIN" preference and reads as 10 when unset.
 */
package app.randomchat.handlers;

import android.view.View;

import com.drarelia.livevideocall.randomchat.babe_extra.babe_activities.SearchActivity;

import utils.PrefUtils;

public class CoinSearchClickListener implements View.OnClickListener {
    public final SearchActivity activity;

    public CoinSearchClickListener(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public void onClick(View view) {
        // At exactly 5 one coin is taken but no search starts, so the balance drops to 4 and the
        // screen is unchanged.
        if (PrefUtils.getInt("COIN", 10, activity) == 5) {
            PrefUtils.putInt("COIN", PrefUtils.getInt("COIN", 10, activity) - 1, activity);
        } else if (PrefUtils.getInt("COIN", 10, activity) == 0) {
            // At 0 the balance is reset to 10 without searching.
            PrefUtils.putInt("COIN", 10, activity);
        } else {

            // Any other value, for example 10, is decremented to 9. The searching text and loading
            // animation are then shown, the prompt and terms are hidden, and fetchUserStatus
            // begins the search.
            PrefUtils.putInt("COIN", PrefUtils.getInt("COIN", 10, activity) - 1, activity);
            activity.searchText.setVisibility(View.VISIBLE);
            activity.loadingAnimation.setVisibility(View.VISIBLE);
            activity.findStrangerText.setVisibility(View.INVISIBLE);
            activity.termsText.setVisibility(View.INVISIBLE);

            activity.fetchUserStatus();
        }
    }
}
