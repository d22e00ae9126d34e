/*
 * Shows committee members as cards with name, designation, year and photo, and lets an admin view,
 * edit or delete each one. A tap starts AdminCommitteeDetailsActivity with the member's fields as
 * extras. A long press opens an edit dialog whose buttons call updateCommittee or deleteCommittee.
 * Both writes find the member at All/Committee/<yearId>/<memberId>, reading yearId from the
 * "yearId" extra of the Activity that hosts the adapter, so the Context passed in must be that
 * Activity. searchCommittee swaps in a copy of an already filtered list.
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
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.pelvoria.tsfbd.AdminCommitteeDetailsActivity;
import com.pelvoria.tsfbd.R;
import com.pelvoria.tsfbd.model.Branch;
import com.pelvoria.tsfbd.model.Committee;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdminCommitteeAdapter extends RecyclerView.Adapter<AdminCommitteeAdapter.AdminComViewHolder> {

    /**
     * Extra keys; BRANCH_ID and MEMBER_ID are sent when the details screen is opened.
     */
    public static final String BRANCH_ID= "branchId";
    public static final String BRANCH_NAME= "branchName";
    public static final String MEMBER_ID = "memberId";

    private List<Branch> branch;
    private Context contex;
    /**
     * Rows on display; each searchCommittee call replaces this list with a new copy.
     */
    private List<Committee> comData;

    public AdminCommitteeAdapter(Context context, List<Committee> comData){

        this.contex = context;
        this.comData = comData;
    }


    @NonNull
    @Override
    public AdminComViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(contex).inflate(R.layout.admin_com_member_list ,parent, false);
        return new AdminComViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final AdminComViewHolder holder, final int position) {

        final Committee model = comData.get(position);

        holder.name.setText(model.getMemberName());
        holder.designation.setText(model.getDesignation());
        holder.year.setText(model.getYear());
        // The user drawable shows until the member's photo loads, or stays if the load fails.
        Picasso.get().load(model.getPhoto()).placeholder(R.drawable.user).fit().centerCrop().into(holder.photo);

        holder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

               Committee com = comData.get(position);

                Intent intent = new Intent();
                intent.setClass(contex, AdminCommitteeAdapter.class);
                // Passes the member's current values so the dialog can prefill every field.
                showUpdateDeleteDialog(com.getMemberId(),com.getMemberName(), com.getYear(), com.getDesignation(), com.getPhone(),com.getBlood(), com.getPhoto());
                return true;
            }

        });

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Committee com = comData.get(position);

                Intent intent = new Intent(contex, AdminCommitteeDetailsActivity.class);
                // Besides these two constants, the member's fields go under literal keys. The
                // receiving screen must read the same keys.
                intent.putExtra(BRANCH_ID, com.getBranchId());
                intent.putExtra(MEMBER_ID, com.getMemberId());
                intent.putExtra("Name", com.getMemberName());
                intent.putExtra("Year", com.getYear());
                intent.putExtra("Designation", com.getDesignation());
                intent.putExtra("Phone", com.getPhone());
                intent.putExtra("Blood", com.getBlood());
                intent.putExtra("Photo", com.getPhoto());
                contex.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return comData.size();
    }


    /**
     * As a static class, the holder keeps no reference to the adapter; it only caches the card's
     * views, looked up by id.
     */
    public static class AdminComViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView designation;
        private TextView year;
        private TextView menuOptionCom;
        private CircleImageView photo;
        private CardView cardView;


        public AdminComViewHolder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.member_nameId);
            designation = itemView.findViewById(R.id.member_designation);
            menuOptionCom = itemView.findViewById(R.id.menuCom);
            year = itemView.findViewById(R.id.member_year);
            photo = itemView.findViewById(R.id.member_image);
            cardView = itemView.findViewById(R.id.committeeClick);
        }
    }

    /**
     * Writes the member's fields to All/Committee/<yearId>/<id>; others stored there, such as the
     * branch id, stay. Always returns true, without waiting for the write.
     */
    private boolean updateCommittee(String id, String name, String year, String designation, String phone, String blood, String photo){

        // The cast throws ClassCastException if the adapter was built with a Context that is not
        // an Activity.
        String yearId = ((Activity)contex).getIntent().getStringExtra("yearId");


        //DatabaseReference for Committee member
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference("All").child("Committee").child(yearId).child(id);

        //update Committee member
        Map<String, Object> member = new HashMap<>();
        member.put("memberName", name);
        member.put("year", year);
        member.put("designation", designation);
        member.put("phone", phone);
        member.put("blood", blood);
        member.put("photo", photo);
        // updateChildren writes only the six listed keys, so other children of the member node are
        // kept, unlike setValue, which would replace the whole node.
        reference.updateChildren(member);

        Toast.makeText(contex,"পরিবর্তন সম্পন্ন হয়েছে",Toast.LENGTH_LONG).show();

        return true;

    }

    /**
     * The photo is shown but cannot be edited: on update, comPhoto is written back unchanged. Only
     * the name has to be non-empty, so year, designation, phone and blood can be saved blank.
     */
    private void showUpdateDeleteDialog(final String id, final String name, final String year, final String designation, final String phone, final String blood,final String comPhoto) {

        AlertDialog.Builder builder = new AlertDialog.Builder(contex);
        LayoutInflater inflate = LayoutInflater.from(contex);
        final View view = inflate.inflate(R.layout.admin_committee_update, null);

        builder.setView(view);

        final TextView currentName = view.findViewById(R.id.currentCommitteeName);
        final EditText editTextName = view.findViewById(R.id.currentCommitteeName2);
        final EditText editTextCommiteeyear = view.findViewById(R.id.currentCommitteeYear);
        final EditText editTextCommiteeDesign = view.findViewById(R.id.currentCommitteeDesign);
        final EditText editTextCommiteePhone = view.findViewById(R.id.currentCommitteePhone);
        final EditText editTextCommiteeBlood = view.findViewById(R.id.currentCommitteeBlood);
        final CircleImageView image = view.findViewById(R.id.currentCommitteePhoto);
        final Button buttonUpdate = view.findViewById(R.id.buttonUpdateCommittee);
        final Button buttonDelete = view.findViewById(R.id.buttonDeleteCommittee);

        currentName.setText(name);
        editTextName.setText(name);
        editTextCommiteeyear.setText(year);
        editTextCommiteeDesign.setText(designation);
        editTextCommiteePhone.setText(phone);
        editTextCommiteeBlood.setText(blood);
        // Without fit(), Picasso decodes the image at its full size before drawing it into the
        // circle view.
        Picasso.get().load(comPhoto).placeholder(R.drawable.user).into(image);

        final AlertDialog dialog = builder.create();
        dialog.show();

        buttonUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String newName = editTextName.getText().toString().trim();
                String newYear = editTextCommiteeyear.getText().toString().trim();
                String newDesign = editTextCommiteeDesign.getText().toString().trim();
                String newPhone = editTextCommiteePhone.getText().toString().trim();
                String newBlood = editTextCommiteeBlood.getText().toString().trim();


                // Example: a name of "   " trims to "", so nothing is written and the dialog stays
                // open for another try.
                if (!TextUtils.isEmpty(newName)){

                    updateCommittee(id,newName, newYear, newDesign, newPhone, newBlood, comPhoto);
                    dialog.dismiss();
                }

            }
        });

        buttonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                deleteCommittee(id);
                dialog.dismiss();
            }
        });

    }

    /**
     * Takes the year id from the host Activity's intent, as updateCommittee does, and removes the
     * whole member node in one call. Always returns true without waiting for the removal.
     */
    private  boolean deleteCommittee(String id) {
        Intent intent = ((Activity)contex).getIntent();
        String yearId = intent.getStringExtra("yearId");
        String branchId = intent.getStringExtra("branchName");

        //DatabaseReference for Committee member
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference("All").child("Committee").child(yearId).child(id);

        //Delete commitee
        reference.removeValue();

        Toast.makeText(contex, "কমিটি মুছে ফেলা হয়েছে", Toast.LENGTH_LONG).show();

        return true;

    }

    /**
     * Copies the given list and redraws every row; an empty list clears the display.
     */
    public void searchCommittee(List<Committee> committee) {

        comData = new ArrayList<>();
        comData.addAll(committee);
        notifyDataSetChanged();

    }
}
