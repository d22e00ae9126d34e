/*
 * Lists blood donor records for an admin, and each card shows the donor's name, phone and blood
 * group. A tap opens AdminBloodDetailsActivity with the donor's branch id, donor id and details as
 * extras. A long press opens a dialog that rewrites or removes the donor at
 * All/Blood/<yearId>/<donorId>. yearId, and for updates the branch name, come from the Intent of
 * the Activity behind the adapter's Context, so that Context must be an Activity started with
 * those extras. searchBlood replaces the shown list with a copy of a filtered one.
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
import com.pelvoria.tsfbd.model.Branch;

import java.util.ArrayList;
import java.util.List;

public class AdminBloodAdapter extends RecyclerView.Adapter<AdminBloodAdapter.AdminBloodViewHolder> {
    /**
     * These two keys name the branch id and donor id extras that the tap handler puts on the
     * Intent for the details screen.
     */
    public static final String BRANCH_ID = "branchId";
    public static final String DONOR_ID = "donorId";
    private Context contex;
    private List<Blood> bloodData;
    private List<Branch> branch;

    public AdminBloodAdapter(Context contex, List<Blood> bloodData) {
        this.contex = contex;
        this.bloodData = bloodData;
    }

    @NonNull
    @Override
    public AdminBloodViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(contex).inflate(R.layout.admin_blood_item,parent,false);
        return new AdminBloodViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdminBloodViewHolder holder, final int position) {

        // Binds only the three fields shown on the card. The address is passed on only through the
        // tap and long-press paths.
        Blood blood = bloodData.get(position);
        holder.name.setText(blood.getDonorName());
        holder.phone.setText(blood.getDonorPhone());
        holder.group.setText(blood.getBloodGroup());

        // Returning true consumes the long press, so the tap listener below does not also fire for
        // the same touch.
        holder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Blood blood = bloodData.get(position);

                Intent intent = new Intent();
                intent.setClass(contex,AdminBloodAdapter.class);
                intent.putExtra(BRANCH_ID,blood.getBranchId());

                // The dialog gets the donor id and the editable fields. The branch id is not
                // passed, and updateDonor takes the branch name from the Intent instead.
                showUpdateDeleteDialog(blood.getDonorId(),blood.getDonorName(),blood.getBloodGroup(),blood.getDonorAddress(),blood.getDonorPhone());


                return true;
            }
        });

        // A tap opens the details screen. The literal keys "Name", "Group", "Address" and "Phone"
        // have to be read with exactly these spellings.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Blood blood = bloodData.get(position);
                Intent intent = new Intent(contex, AdminBloodDetailsActivity.class);
                intent.putExtra(BRANCH_ID,blood.getBranchId());
                intent.putExtra(DONOR_ID,blood.getDonorId());
                intent.putExtra("Name",blood.getDonorName());
                intent.putExtra("Group",blood.getBloodGroup());
                intent.putExtra("Address",blood.getDonorAddress());
                intent.putExtra("Phone",blood.getDonorPhone());
                contex.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return bloodData.size();
    }



    public static class AdminBloodViewHolder extends RecyclerView.ViewHolder{

        private TextView name,phone,menuOptionCom,group;
        private CardView cardView;

        /**
         * Finds the row views once. cardView carries both the tap listener and the long-press
         * listener.
         */
        public AdminBloodViewHolder(@NonNull View itemView) {
            super(itemView);
            name =itemView.findViewById(R.id.donor_nameId);
            phone = itemView.findViewById(R.id.phone_donor);
            menuOptionCom = itemView.findViewById(R.id.menuCom);
            group = itemView.findViewById(R.id.blood_group);
            cardView = itemView.findViewById(R.id.donorClick);


        }
    }

    /**
     * setValue replaces the whole donor node with the new Blood object and does not merge, so
     * every field comes from the dialog or the Intent. The branch name from the
     * AdminBranchAdapter.BRANCH_NAME extra is the constructor's second argument. The write is not
     * awaited, and the toast follows at once.
     */
    private boolean updateDonor(String donorId, String donorName, String bloodGroup, String donorAddress,
                                String donorPhone) {
        Intent i = ((Activity)contex).getIntent();
        String yearId = i.getStringExtra("yearId");
        String branchName = i.getStringExtra(AdminBranchAdapter.BRANCH_NAME);
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("All").child("Blood").child(yearId).child(donorId);
        Blood d = new Blood(donorId,branchName,donorName,bloodGroup,donorAddress,donorPhone);
        databaseReference.setValue(d);

        Toast.makeText(contex,"\u09aa\u09b0\u09bf\u09ac\u09b0\u09cd\u09a4\u09a8 \u09b8\u09ae\u09cd\u09aa\u09a8\u09cd\u09a8 \u09b9\u09df\u09c7\u099b\u09c7",Toast.LENGTH_LONG).show();

        return true;
    }



    /**
     * Inflates admin_blood_update. currentDonorName shows the old name, and the four EditTexts are
     * prefilled for editing. The listeners are set after show() because the buttons belong to
     * dialogView, which is inflated here.
     */
    private void showUpdateDeleteDialog(final String donorId, String donorName, final String bloodGroup, final String donorAddress, final String donorPhone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(contex);
        LayoutInflater inflater = LayoutInflater.from(contex);
        View dialogView = inflater.inflate(R.layout.admin_blood_update,null);
        builder.setView(dialogView);

        final TextView currentDonor = dialogView.findViewById(R.id.currentDonorName);
        final EditText donorName2 = dialogView.findViewById(R.id.currentDonorName2);
        final EditText group = dialogView.findViewById(R.id.currentBloodGroup);
        final EditText address = dialogView.findViewById(R.id.currentDonorAddress);
        final EditText phone = dialogView.findViewById(R.id.currentDonorPhone);
        final Button updateButton = dialogView.findViewById(R.id.buttonUpdateBlood);
        final Button deleteButton = dialogView.findViewById(R.id.buttonDeleteBlood);

        currentDonor.setText(donorName);
        donorName2.setText(donorName);
        group.setText(bloodGroup);
        address.setText(donorAddress);
        phone.setText(donorPhone);


        final AlertDialog b = builder.create();

        b.show();

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String dName = donorName2.getText().toString().trim();
                String bGroup = group.getText().toString().trim();
                String dAddress = address.getText().toString().trim();
                String dPhone = phone.getText().toString().trim();
                // Only the donor name must be non-empty after trimming. Group, address and phone
                // may be saved as empty strings.
                if(!TextUtils.isEmpty(dName)){
                    updateDonor(donorId,dName,bGroup,dAddress,dPhone);
                    b.dismiss();
                }

            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Delete has no confirmation step and closes the dialog right after the removal is
                // requested.
                deleteDonor(donorId);
                b.dismiss();

            }
        });
    }

    /**
     * Removes the donor node at All/Blood/<yearId>/<donorId>, with yearId read from the hosting
     * Activity's Intent. The toast does not wait for the removal to finish.
     */
    private boolean deleteDonor(String donorId) {
        String yearId = ((Activity)contex).getIntent().getStringExtra("yearId");
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("All").child("Blood").child(yearId).child(donorId);

        databaseReference.removeValue();


        Toast.makeText(contex,"\u09ae\u09c1\u099b\u09c7 \u09ab\u09c7\u09b2\u09be \u09b9\u09df\u09c7\u099b\u09c7",Toast.LENGTH_LONG).show();
        return true;
    }

    /**
     * The adapter keeps a new list copied from the argument, and every row is redrawn. An empty
     * list clears the view.
     */
    public void searchBlood(List<Blood> bloodData){
        this.bloodData = new ArrayList<>();
        this.bloodData.addAll(bloodData);
        notifyDataSetChanged();
    }
}
