/*
 * Shows a list of strings as shimmering text rows, each bound from list and animated with a new
 * Shimmer. Subclasses provide load(), which runs when binding reaches the final position, and that
 * row is still filled with its text afterwards.
 */
package com.drarelia.livevideocall.randomchat.babe_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarelia.livevideocall.randomchat.R;
import com.romainpiel.shimmer.ShimmerTextView;

import java.util.ArrayList;

import com.romainpiel.shimmer.Shimmer;

public abstract class  AdapterScrollText extends RecyclerView.Adapter<AdapterScrollText.TextHolder> {

    /**
     * Row texts; binding reads list.get(position) after load() returns, so the element at that
     * index has to still exist once load() is done.
     */
    public ArrayList<String> list;

    public Context mContext;

    public AdapterView.OnItemClickListener onItemClickListener;


    public AdapterScrollText(Context context , ArrayList<String> items ) {
        this.list = items;
        this.mContext=context;
    }


    public abstract void load  ();

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void onBindViewHolder( TextHolder holder, final int position) {

        // With 4 items, only position 3 triggers load(). Both branches then set the text and start
        // a fresh shimmer, so a recycled row gets a new Shimmer on each bind.
        if(position >= getItemCount() - 1){
            load();
            holder.textView.setText(list.get(position));
            Shimmer shimmerHelper = new Shimmer( ) ;
            shimmerHelper.start( holder.textView);
        }else{
            holder.textView.setText(list.get(position));
            Shimmer shimmerHelper = new Shimmer( ) ;
            shimmerHelper.start( holder.textView);
        }
    }

    @Override
    public TextHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        View view = LayoutInflater.from(mContext).inflate( R.layout.layout_text_scroll, parent, false);
        return new TextHolder(view);
    }

    public class TextHolder extends RecyclerView.ViewHolder {
        public ShimmerTextView textView;
        public TextHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.txtItem);


        }
    }
}
