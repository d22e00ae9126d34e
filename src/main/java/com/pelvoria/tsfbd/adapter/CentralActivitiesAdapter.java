/*
 * Displays activities as cards with a title, a description and a photo fetched by Picasso. The
 * rows have no click handling. Rows come from activities_item_layout, and each bind reads the
 * actData entry at the given position. searchCentralActivities swaps in a copy of a filtered list
 * and refreshes the whole list.
 */
package com.pelvoria.tsfbd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvoria.tsfbd.R;
import com.pelvoria.tsfbd.model.Activities;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class CentralActivitiesAdapter extends RecyclerView.Adapter<CentralActivitiesAdapter.AdminActViewHolder> {

    private Context contex;
    private List<Activities> actData;
    public static final String YEAR_ID="yearId";

    public CentralActivitiesAdapter(Context contex, List<Activities> actData) {
        this.contex = contex;
        this.actData = actData;
    }

    @NonNull
    @Override
    public AdminActViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(contex).inflate(R.layout.activities_item_layout,parent,false);
        return new AdminActViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull AdminActViewHolder holder, int position) {


        Activities act = actData.get(position);
        holder.title.setText(act.getActTitle());
        holder.description.setText(act.getActDescription());


        // Without fit or centerCrop, Picasso loads the image at its own size and the ImageView's
        // scale type decides how it is drawn. The header drawable shows while the image loads.
        Picasso.get()
                .load(act.getActPhoto())
                .placeholder(R.drawable.header)
                .into(holder.photo);


    }

    @Override
    public int getItemCount() {

        return actData.size();
    }

    /**
     * The holder caches its looked-up views, so a bind only sets values and does not search the
     * layout again.
     */
    public static class AdminActViewHolder extends RecyclerView.ViewHolder{

        private TextView title;
        private TextView description;
        private ImageView photo;
        private  TextView menuOptionCom;
        private CardView cardView;


        public AdminActViewHolder(@NonNull View itemView) {
            super(itemView);

            // These ids must exist in activities_item_layout; otherwise findViewById returns null
            // and the bind would fail on setText.
            title = itemView.findViewById(R.id.activities_title);
            description = itemView.findViewById(R.id.act_desc);
            photo = itemView.findViewById(R.id.act_photo);

            cardView = itemView.findViewById(R.id.activitiesClick);


        }
    }
    public void searchCentralActivities(List<Activities> activities){
        // A new list is built from the argument so that the adapter owns its own copy, then every
        // visible row is rebound.
        actData = new ArrayList<>();
        actData.addAll(activities);
        notifyDataSetChanged();
    }
}
