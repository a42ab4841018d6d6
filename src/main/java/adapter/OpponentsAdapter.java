/*
 * Lists the other people of a call in a RecyclerView, one babe_item_opponent row showing each
 * user's full name. Each bind also records the holder under the user's id in holders, so callers
 * such as ParticipantsFragment can reach a row by user id rather than by position.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarelia.livevideocall.randomchat.R;
import com.quickblox.users.model.QBUser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The strangers of a call, one name each; a row's holder is found again by the user's id.
 */
public class OpponentsAdapter extends RecyclerView.Adapter<OpponentsAdapter.ViewHolder> {
    private final Context context;
    private final List<QBUser> opponents;
    /**
     * An id has no entry until its row has been bound at least once, so a lookup before then
     * returns null.
     */
    public final Map<Integer, ViewHolder> holders = new HashMap<>();

    public OpponentsAdapter(Context context, List<QBUser> opponents) {
        this.context = context;
        this.opponents = opponents;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.babe_item_opponent, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        QBUser opponent = opponents.get(position);
        holder.nameView.setText(opponent.getFullName());
        // Keyed by getId(), so binding the same user again replaces the earlier holder under that
        // id.
        holders.put(opponent.getId(), holder);
    }

    @Override
    public int getItemCount() {
        return opponents.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.opponent_name);
        }
    }
}
