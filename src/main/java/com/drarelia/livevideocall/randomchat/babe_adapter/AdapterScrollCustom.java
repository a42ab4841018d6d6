/*
 * Binds a list of drawable resource ids to image rows inflated from layout_scroll_stock, one row
 * per id. Subclasses supply load(), which the adapter calls when binding reaches the final
 * position; every other row just shows its image.
 */
package com.drarelia.livevideocall.randomchat.babe_adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.drarelia.livevideocall.randomchat.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

public abstract class  AdapterScrollCustom extends RecyclerView.Adapter<AdapterScrollCustom.ImageHolder> {

    /**
     * Drawable resource ids, one per row; getItemCount and binding read this list directly, so a
     * change to it shows only after the adapter is notified.
     */
    public ArrayList<Integer> girls;

    public Context mContext;
    public DecimalFormat df = new DecimalFormat();
    public AdapterView.OnItemClickListener onItemClickListener;
    public float max = 0.5f;
    public float min = -0.5f;

    public Random randomGenerator = new Random();
    public  AdapterScrollCustom(Context context , ArrayList<Integer> girlList ) {
        this.girls = girlList;
        this.mContext=context;
    }

    public abstract void load  ();
    @Override
    public int getItemCount() {
        return girls.size();
    }

    @Override
    public void onBindViewHolder(  ImageHolder holder, final int position) {

        // The last index (size - 1) goes to load() instead of setting an image. With 5 ids,
        // positions 0 to 3 show images and position 4 calls load().
        if(position >= getItemCount() - 1){
            load();
        }else{

            holder.imageView.setImageResource(girls.get(position));
        }
    }

    @Override
    public  ImageHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

        View view = LayoutInflater.from(mContext).inflate( R.layout.layout_scroll_stock, null);
        return new ImageHolder(view);
    }

    public class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_up);


        }
    }
}
