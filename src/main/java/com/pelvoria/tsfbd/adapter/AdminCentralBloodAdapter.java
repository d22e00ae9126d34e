/*
 * Shows Blood donor records as cards with name, phone and blood group. A tap opens
 * AdminBloodDetailsActivity with the donor's fields as extras, and a long press opens an edit
 * dialog. The dialog's update button rewrites the whole donor node through updateDonor, and its
 * delete button removes that node through deleteDonor. Both methods address
 * Central/Blood/<yearId>/<donorId>, with yearId read from the "yearId" extra of the host
 * Activity's intent, so the context must be that Activity. searchCenBlood replaces the shown rows
 * with a copy of a filtered list.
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
import com.pelvoria.tsfbd.AdminBloodDetailsActivity;
import com.pelvoria.tsfbd.R;
import com.pelvoria.tsfbd.model.Blood;

import java.util.ArrayList;
import java.util.List;

public class AdminCentralBloodAdapter extends RecyclerView.Adapter<AdminCentralBloodAdapter.AdminCenBloodViewHolder> {

    /**
     * Holds the same string that the tap listener passes as a literal key for the donor id extra.
     */
    public static final String DONOR_ID = "donorId";
    private Context contex;
    /**
     * Rows on display; searchCenBlood replaces this reference instead of changing the list in
     * place.
     */
    private List<Blood> bloodData;

    public AdminCentralBloodAdapter(Context contex, List<Blood> bloodData) {
        this.contex = contex;
        this.bloodData = bloodData;
    }
    @NonNull
    @Override
    public AdminCenBloodViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed only for layout params; RecyclerView attaches the row itself.
        View view= LayoutInflater.from(contex).inflate(R.layout.admin_blood_item, parent,false );
        return new AdminCenBloodViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdminCenBloodViewHolder holder, int position) {
        Blood blood= bloodData.get(position);
        holder.name.setText(blood.getDonorName());
        holder.phone.setText(blood.getDonorPhone());
        holder.group.setText(blood.getBloodGroup());

        // Reset on every bind because holders are recycled. The extras use the keys donorId, Name,
        // Group, Address and Phone, so renaming a key here means renaming it where the detail
        // screen reads it.
        holder.cardView.setOnClickListener( new View.OnClickListener() {
            @Override
            public
            void onClick(View v) {
                // Reads the donor again by the position captured at bind time, not from the outer
                // variable.
                Blood blood = bloodData.get(position);
                Intent intent = new Intent(contex, AdminBloodDetailsActivity.class);
                intent.putExtra("donorId", blood.getDonorId());
                intent.putExtra("Name", blood.getDonorName());
                intent.putExtra("Group", blood.getBloodGroup());
                intent.putExtra("Address", blood.getDonorAddress());
                intent.putExtra("Phone", blood.getDonorPhone());
                contex.startActivity(intent);

            }
        });

        //  Update and Delete data......................
        holder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Blood blood= bloodData.get(position);
                Intent intent= new Intent();
                intent.setClass(contex, AdminCentralBloodAdapter.class)
                    .putExtra(DONOR_ID, blood.getBranchId());
                // The donor's current values are handed to the dialog so its fields open prefilled
                // and the later write keeps the same donorId.
                String id= blood.getDonorId();
                String Name= blood.getDonorName();
                String Group= blood.getBloodGroup();
                String Address= blood.getDonorAddress();
                String Phone= blood.getDonorPhone();
                showUpdateDeleteDialog(id, Name, Group, Address, Phone);

                // Returning true consumes the long press, so no other long-press handling follows.
                return true;
            }
        });

    }

    @Override
    public int getItemCount() {
        return bloodData.size();
    }

    /**
     * Looks up the row's views once when the row is inflated, so binds only set text and
     * listeners.
     */
    public static class AdminCenBloodViewHolder extends RecyclerView.ViewHolder {
        private TextView name,phone,menuOptionCom, group;
        private CardView cardView;
        public AdminCenBloodViewHolder(@NonNull View itemView) {
            super(itemView);
            name=itemView.findViewById(R.id.donor_nameId);
            phone=itemView.findViewById(R.id.phone_donor);
            menuOptionCom=itemView.findViewById(R.id.menuCom);
            group=itemView.findViewById(R.id.blood_group);
            cardView=itemView.findViewById(R.id.donorClick);
        }
    }

    /**
     * setValue replaces everything stored at the donor node with the serialised Blood object, so
     * any child the object does not carry is removed. The donorId is reused, so the record keeps
     * its key.
     */
    private boolean updateDonor(String donorId, String donorName, String bloodg, String donorAddress, String donorPhone) {

        Intent intent = ((Activity) contex).getIntent();
        // Same "yearId" extra as deleteDonor; a missing extra leaves yearId null before it reaches
        // child.
        String yearId = intent.getStringExtra("yearId");

        DatabaseReference referenceUpdate= FirebaseDatabase.getInstance().getReference().child("Central")
                .child("Blood").child(yearId).child(donorId);

        Blood blood= new Blood(donorId, donorName, bloodg, donorAddress, donorPhone);

        // Asynchronous write; the toast that follows appears before the write has completed.
        referenceUpdate.setValue(blood);
        Toast.makeText(contex,"পরিবর্তন সম্পন্ন হয়েছে", Toast.LENGTH_LONG).show();
        return true;

    }

    private void showUpdateDeleteDialog(String donorId, String donorName, String bloodg, String donorAddress, String donorPhone) {

        AlertDialog.Builder builder = new AlertDialog.Builder(contex);
        LayoutInflater inflater = LayoutInflater.from(contex);
        // A null root is used because the AlertDialog supplies the parent for this view.
        View view = inflater.inflate(R.layout.admin_blood_update, null );
        builder.setView(view);

        final TextView textViewDonorName = view.findViewById(R.id.currentDonorName);
        final EditText editTextDonorName= view.findViewById(R.id.currentDonorName2);
        final EditText editTextBloogGroup= view.findViewById(R.id.currentBloodGroup);
        final EditText editTextDonorAddress= view.findViewById(R.id.currentDonorAddress);
        final EditText editTextDonorPhone= view.findViewById(R.id.currentDonorPhone);
        final Button buttonUpdateBlood = view.findViewById(R.id.buttonUpdateBlood);
        final Button buttonDeleteBlood = view.findViewById(R.id.buttonDeleteBlood);
        // The header shows the original name while the editable fields hold the current values.
        textViewDonorName.setText(donorName);
        editTextDonorName.setText(donorName);
        editTextBloogGroup.setText(bloodg);
        editTextDonorAddress.setText(donorAddress);
        editTextDonorPhone.setText(donorPhone);

        // Created before the button listeners are set so that each handler can dismiss it.
        AlertDialog alertDialog= builder.create();
        alertDialog.show();

        buttonUpdateBlood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String  donorNames = editTextDonorName.getText().toString().trim();
                String blogGroups = editTextBloogGroup.getText().toString().trim();
                String donorAddresss = editTextDonorAddress.getText().toString().trim();
                String donorPhones = editTextDonorPhone.getText().toString().trim();
                // Only the trimmed name is required. For example, a name of "  " becomes "" and
                // blocks the update, but a blank group, address or phone is written as an empty
                // string.
                if (!TextUtils.isEmpty(donorNames)){
                    updateDonor(donorId,  donorNames, blogGroups, donorAddresss, donorPhones);
                    alertDialog.dismiss();
                }
            }
        });

        buttonDeleteBlood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletes on the first click, with no second prompt, and closes the dialog.
                deleteDonor(donorId);
                alertDialog.dismiss();


            }
        });

    }

    private boolean deleteDonor(String donorId) {

        Intent intent = ((Activity) contex).getIntent();
        String yearId = intent.getStringExtra("yearId");

        DatabaseReference referenceD= FirebaseDatabase.getInstance().getReference().child("Central")
                .child("Blood").child(yearId).child(donorId);
        // removeValue deletes the whole donor node asynchronously, and the toast does not wait for
        // it.
        referenceD.removeValue();
        Toast.makeText(contex,"মুছে ফেলা হয়েছে", Toast.LENGTH_LONG).show();

        return true;
    }

    public void searchCenBlood(List<Blood>listsearch) {

        // A fresh list is filled with the search results, so the caller's list is not shared;
        // notifyDataSetChanged redraws every row.
        bloodData= new ArrayList<>();
        bloodData.addAll(listsearch);
        notifyDataSetChanged();

    }

}
