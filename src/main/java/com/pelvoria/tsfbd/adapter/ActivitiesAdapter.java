/*
 * Shows a list of Activities records as cards, one activities_item_layout row per record with its
 * title, description and photo. Rows are read from the list held in actData, and
 * searchCentralActivities swaps in a copy of a filtered list and redraws. Rows here only display
 * data and have no click handling.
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

public class ActivitiesAdapter extends RecyclerView.Adapter<ActivitiesAdapter.AdminActViewHolder> {
    public static final String YEAR_ID = "yearId";
    /**
     * Used to inflate each row, so it must be able to provide a LayoutInflater.
     */
    private Context contex;
    private List<Activities> actData;

    public ActivitiesAdapter(Context contex, List<Activities> actData) {
        this.contex = contex;
        this.actData = actData;
    }

    @NonNull
    @Override
    public ActivitiesAdapter.AdminActViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(contex).inflate(R.layout.activities_item_layout, parent, false);
        return new ActivitiesAdapter.AdminActViewHolder(view);
    }

    /**
     * Fills a row from actData at this position. The texts are set at once, while Picasso loads
     * the photo in the background and shows the header drawable until it arrives.
     */
    @Override
    public void onBindViewHolder(@NonNull final ActivitiesAdapter.AdminActViewHolder holder, final int position) {
        final Activities activities = actData.get(position);
        holder.title.setText(activities.getActTitle());
        holder.description.setText(activities.getActDescription());
        //Loading image with Picasso
        Picasso.get().load(activities.getActPhoto()).placeholder(R.drawable.header)
                .into(holder.photo);
    }

    @Override
    public int getItemCount() {
        return actData.size();
    }

    //Activity data search
    public void searchCentralActivities(List<Activities> actData){
        // The adapter keeps its own new list, so later changes to the caller's list do not reach
        // it. An empty list clears the view, and every row is redrawn because no per-item diff is
        // made.
        this.actData = new ArrayList<>();
        this.actData.addAll(actData);
        notifyDataSetChanged();
    }

    public static class AdminActViewHolder extends RecyclerView.ViewHolder{

        private TextView menuOptionCom,title,description;
        private ImageView photo;
        private CardView cardView;

        /**
         * Finds the row's views once, so binding does not search the layout again for every
         * record.
         */
        public AdminActViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.activities_title);
            description = itemView.findViewById(R.id.act_desc);
            photo = itemView.findViewById(R.id.act_photo);
            cardView = itemView.findViewById(R.id.activitiesClick);


        }
    }
}
