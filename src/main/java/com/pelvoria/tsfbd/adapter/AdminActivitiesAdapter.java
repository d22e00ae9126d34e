/*
 * Lists Activities records as cards, and a long press on a card opens a dialog to edit or remove
 * that record in the Firebase Realtime Database. Both writes go to
 * All/Activities/<yearId>/<actId>, where yearId is the "yearId" extra of the Intent that started
 * the hosting Activity, so the adapter's Context must be that Activity. The dialog is filled from
 * the pressed record. Update needs a non-empty trimmed title, Delete acts at once, and both close
 * the dialog. Neither write is awaited, and the shown list is not redrawn by them; it changes when
 * searchCentralActivities gets new data.
 */
package com.pelvoria.tsfbd.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.pelvoria.tsfbd.R;
import com.pelvoria.tsfbd.model.Activities;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdminActivitiesAdapter extends RecyclerView.Adapter<AdminActivitiesAdapter.AdminActViewHolder> {
    /**
     * This is the Intent extra key that both the update path and the delete path read to find the
     * year node.
     */
    public static final String YEAR_ID = "yearId";
    private Context contex;
    private List<Activities> actData;

    public AdminActivitiesAdapter(Context contex, List<Activities> actData) {
        this.contex = contex;
        this.actData = actData;
    }

    @NonNull
    @Override
    public AdminActivitiesAdapter.AdminActViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(contex).inflate(R.layout.activities_item_layout, parent, false);
        return new AdminActivitiesAdapter.AdminActViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AdminActivitiesAdapter.AdminActViewHolder holder, final int position) {
        final Activities activities = actData.get(position);
        holder.title.setText(activities.getActTitle());
        holder.description.setText(activities.getActDescription());
        //Loading image with Picasso
        Picasso.get().load(activities.getActPhoto()).placeholder(R.drawable.header)
                .into(holder.photo);

        // The long press is attached to the card with id activitiesClick, so that view must exist
        // in activities_item_layout.
        holder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Activities activities1 = actData.get(position);

                Intent intent = new Intent();
                intent.setClass(contex,AdminActivitiesAdapter.class);

                // Only the id, title and description reach the dialog, so the photo cannot be
                // edited here.
                showUpdateDeleteDialog(activities1.getActId(),activities1.getActTitle(),activities1.getActDescription());


                // Returning false reports the long press as not consumed.
                return false;
            }
        });

    }

    @Override
    public int getItemCount() {
        return actData.size();
    }

    //Activity data search
    public void searchCentralActivities(List<Activities> actData){
        // The adapter takes a new list copied from the argument, so the caller's list is not
        // shared. Every row is redrawn.
        this.actData = new ArrayList<>();
        this.actData.addAll(actData);
        notifyDataSetChanged();
    }

    //updating and deleting activities

    private void showUpdateDeleteDialog(final String actId, String actTitle, final String actDescription) {
        AlertDialog.Builder builder = new AlertDialog.Builder(contex);
        LayoutInflater inflater = LayoutInflater.from(contex);
        View dialogView = inflater.inflate(R.layout.activities_update,null);
        builder.setView(dialogView);

        final TextView currentTitleText = dialogView.findViewById(R.id.currentTitle);
        final EditText activityTitle = dialogView.findViewById(R.id.currentTitle2);
        final EditText activityDescription = dialogView.findViewById(R.id.currentDescription);
        final Button updateButton = dialogView.findViewById(R.id.buttonUpdateAct);
        final Button deleteButton = dialogView.findViewById(R.id.buttonDeleteAct);

        currentTitleText.setText(actTitle);
        activityTitle.setText(actTitle);
        activityDescription.setText(actDescription);


        final AlertDialog b = builder.create();

        b.show();

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = activityTitle.getText().toString().trim();
                String description = activityDescription.getText().toString().trim();
                // If the title is empty or only whitespace, nothing is written and the dialog
                // stays open. The description may be empty.
                if(!TextUtils.isEmpty(title)){
                    updateActivities(actId,title,description);
                    b.dismiss();
                }

            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete has no confirmation step and removes the record as soon as it is tapped.
                deleteActivities(actId);
                b.dismiss();
            }
        });
    }



    /**
     * Removes the whole actId node under the year. The cast requires contex to be an Activity
     * whose Intent carries the yearId extra.
     */
    private boolean deleteActivities(String actId) {
        String yearId = ((Activity)contex).getIntent().getStringExtra(YEAR_ID);
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("All").child("Activities").child(yearId).child(actId);

        databaseReference.removeValue();


        // The toast appears as soon as removal is requested, not when it completes.
        Toast.makeText(contex,"\u09ae\u09c1\u099b\u09c7 \u09ab\u09c7\u09b2\u09be \u09b9\u09df\u09c7\u099b\u09c7",Toast.LENGTH_LONG).show();
        return true;
    }


    /**
     * Uses the same All/Activities/<yearId>/<actId> path as deleteActivities, so it needs the same
     * Activity Context and yearId extra.
     */
    private boolean updateActivities(String actId, String title, String description) {

        String yearId = ((Activity)contex).getIntent().getStringExtra(YEAR_ID);
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("All").child("Activities").child(yearId).child(actId);

        // Only the title and description are written, so the photo stays. The write is not
        // awaited, so the toast follows immediately.
        Map<String, Object> activity = new HashMap<>();
        activity.put("actTitle", title);
        activity.put("actDescription", description);
        databaseReference.updateChildren(activity);

        Toast.makeText(contex,"\u09aa\u09b0\u09bf\u09ac\u09b0\u09cd\u09a4\u09a8 \u09b8\u09ae\u09cd\u09aa\u09a8\u09cd\u09a8 \u09b9\u09df\u09c7\u099b\u09c7",Toast.LENGTH_LONG).show();

        return true;
    }



    public static class AdminActViewHolder extends RecyclerView.ViewHolder{

        private TextView menuOptionCom,title,description;
        private ImageView photo;
        private CardView cardView;

        /**
         * Looks up the row views once. cardView is the target of the long-press listener set in
         * onBindViewHolder.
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
