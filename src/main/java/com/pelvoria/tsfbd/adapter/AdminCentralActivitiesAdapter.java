/*
 * Binds a list of Activities records to cards that show a title, a description and a photo loaded
 * by Picasso, and lets an admin edit or remove a record from a dialog opened by long-pressing its
 * card. The long press passes the record's id, title and description to showUpdateDeleteDialog,
 * whose buttons call updateActivities or deleteActivities. Both methods write under
 * Central/Activities/<yearId>/<actId> in the Firebase Realtime Database. They take yearId from the
 * "yearId" extra of the hosting Activity's intent, so the context passed in must be an Activity
 * whose intent carries that extra. searchCentralActivities swaps the shown rows for a filtered
 * list.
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

public class AdminCentralActivitiesAdapter extends RecyclerView.Adapter<AdminCentralActivitiesAdapter.AdminActViewHolder> {

    /**
     * Key of the intent extra that names the year node; deleteActivities and updateActivities both
     * read it from the host Activity's intent.
     */
    public static final String YEAR_ID = "yearId";
    public static final String ACTIVITIES_ID = "activitiesId";
    private Context contex;
    /**
     * Rows shown by the adapter. A search replaces this reference with a new list instead of
     * changing it, so after a search the list given to the constructor is no longer read.
     */
    private List<Activities> actData;

    public AdminCentralActivitiesAdapter(Context contex, List<Activities> actData) {
        this.contex = contex;
        this.actData = actData;
    }
    @NonNull
    @Override
    public AdminActViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params to the row
        // while leaving it to RecyclerView to attach the view.
        View view = LayoutInflater.from(contex)
                .inflate(R.layout.activities_item_layout,parent,false);
        return new AdminActViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdminActViewHolder holder, int position) {
        Activities activities = actData.get(position);
        holder.title.setText(activities.getActTitle());
        holder.description.setText(activities.getActDescription());
        String url = activities.getActPhoto();
        // The header drawable shows until the photo at url has loaded into the card.
        Picasso.get().load(url).placeholder(R.drawable.header).into(holder.photo);
        // Holders are recycled, so the listener is set again on every bind to point at the row now
        // bound.
        holder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Activities activities = actData.get(position);
                Intent intent = new Intent();
                intent.setClass(contex, AdminCentralActivitiesAdapter.class);
                // The current id, title and description are passed on so the dialog opens
                // prefilled and the later write targets this record's id.
                String id = activities.getActId();
                String title = activities.getActTitle();
                String description = activities.getActDescription();
                showUpdateDeleteDialog(id,title, description);
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return actData.size();
    }

    public static class AdminActViewHolder extends RecyclerView.ViewHolder{

        private TextView title, description, menuOptionCom;
        private ImageView photo;
        private CardView cardView;


        public AdminActViewHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.activities_title);
            description = itemView.findViewById(R.id.act_desc);
            photo = itemView.findViewById(R.id.act_photo);
            cardView = itemView.findViewById(R.id.activitiesClick);

        }
    }
    public void searchCentralActivities( List<Activities>listsearch) {

        // Copies the elements into a fresh list, so later changes to listsearch do not show up
        // here; notifyDataSetChanged then rebinds every visible row.
        actData= new ArrayList<>();
        actData.addAll(listsearch);
        notifyDataSetChanged();


    }



    private void showUpdateDeleteDialog(String actId, String actName, String actDesctiption) {

        AlertDialog.Builder builder = new AlertDialog.Builder(contex);
        LayoutInflater inflater= LayoutInflater.from(contex);
        // Inflated with a null root because the dialog supplies the parent when the view is set on
        // the builder.
        View view = inflater.inflate(R.layout.activities_update, null);
        builder.setView(view);

        final TextView textViewCurrentName = view.findViewById(R.id.currentTitle);
        final EditText editTextTitle= view.findViewById(R.id.currentTitle2);
        final EditText editTextDesc= view.findViewById(R.id.currentDescription);
        final Button buttonUpdateAct = view.findViewById(R.id.buttonUpdateAct);
        final Button buttonDeleteAct = view.findViewById(R.id.buttonDeleteAct);

        // The header keeps the original title while the edit fields start with the current values.
        textViewCurrentName.setText(actName);
        editTextTitle.setText(actName);
        editTextDesc.setText(actDesctiption);

        // The dialog is created before the listeners are set so both button handlers can capture
        // it and dismiss it.
        AlertDialog alertDialog= builder.create();
        alertDialog.show();

        buttonUpdateAct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String activitiesTitle = editTextTitle.getText().toString().trim();
                String activitiesDesc = editTextDesc.getText().toString().trim();

                // The title is trimmed before this check, so a title of only spaces counts as
                // empty; the dialog then stays open and nothing is written. The description may be
                // empty.
                if (!TextUtils.isEmpty(activitiesTitle )){

                    updateActivities(actId, activitiesTitle,activitiesDesc);
                    alertDialog.dismiss();
                }

            }
        });

        buttonDeleteAct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete runs on the first click, with no further prompt, and the dialog
                // closes at once.
                deleteActivities(actId);
                alertDialog.dismiss();

            }
        });

    }

    private boolean deleteActivities(String actId) {

        // The cast requires the context to be an Activity. If the intent lacks the "yearId" extra,
        // yearId is null when it is passed to child.
        Intent intent = ((Activity) contex).getIntent();
        String yearId = intent.getStringExtra(YEAR_ID);

        DatabaseReference reference= FirebaseDatabase.getInstance().getReference().child("Central")
                .child("Activities").child(yearId).child(actId);
        // removeValue runs asynchronously; the toast is shown without waiting for the delete to
        // finish.
        reference.removeValue();
        Toast.makeText(contex,"মুছে ফেলা হয়েছে", Toast.LENGTH_LONG).show();

   // Always returns true; the only shown caller discards the result.
   return true;
    }

    /**
     * Same preconditions as deleteActivities. Only the title and description are written, so the
     * photo stays.
     */
    private boolean updateActivities(String actId, String ActivitiesTitle, String activitiesDesc) {

        Intent intent = ((Activity) contex).getIntent();
        String yearId = intent.getStringExtra(YEAR_ID);

        DatabaseReference reference= FirebaseDatabase.getInstance().getReference().child("Central")
                .child("Activities").child(yearId).child(actId);

        // The keys must match the stored field names. updateChildren writes only these two
        // children, so the other children of the node keep their values.
        Map<String, Object> activity = new HashMap<>();
        activity.put("actTitle", ActivitiesTitle);
        activity.put("actDescription", activitiesDesc);
        reference.updateChildren(activity);
        Toast.makeText(contex,"পরিবর্তন সম্পন্ন হয়েছে", Toast.LENGTH_LONG).show();
        return true;

    }

}
