/*
 * Lists branches for an admin as cards showing each branch's name and logo. A tap opens
 * AdminYearActivity with the branch id and name as extras. A long press opens a dialog to rename
 * or delete the branch. Renaming writes only the branchName child under All/Branch/<branchId>.
 * Deleting removes that node and also the All/Year/<branchId> and All/Committee/<branchId>
 * subtrees. searchBranch replaces the shown list with a copy of a filtered one.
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
import com.pelvoria.tsfbd.AdminYearActivity;
import com.pelvoria.tsfbd.R;
import com.pelvoria.tsfbd.model.Branch;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AdminBranchAdapter extends RecyclerView.Adapter<AdminBranchAdapter.AdminBranchViewHolder> {
    public static final String BRANCH_ID = "branchId";
    /**
     * AdminBloodAdapter.updateDonor reads this same key from its Activity's Intent to get the
     * branch name it stores with a donor.
     */
    public static final String BRANCH_NAME = "branchName";
    private Context contex;
    private List<Branch> data;

    public AdminBranchAdapter(Context contex, List<Branch> data) {
        this.contex = contex;
        this.data = data;
    }

    @NonNull
    @Override
    public AdminBranchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(contex).inflate(R.layout.admin_branch_cardview_item,parent,false);
        return new AdminBranchViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull AdminBranchViewHolder holder, final int position) {

        final Branch current = data.get(position);
        holder.tv_branchName.setText(current.getBranchName());


        //Loading image with Picasso
        Picasso.get().load(current.getmImageUri()).placeholder(R.drawable.tsf)
                .fit()
                .centerCrop()
                .into(holder.branchLogo);

        // A tap passes this branch's id and name to AdminYearActivity under BRANCH_ID and
        // BRANCH_NAME.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Branch branch = data.get(position);
                Intent intent = new Intent();
                intent.setClass(contex,AdminYearActivity.class);
                intent.putExtra(BRANCH_ID,branch.getBranchId());
                intent.putExtra(BRANCH_NAME,branch.getBranchName());
                contex.startActivity(intent);
            }
        });

        // Returning true consumes the long press, so the tap listener does not also open
        // AdminYearActivity.
        holder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Branch branch = data.get(position);
                showUpdateDeleteDialog(branch.getBranchId(),branch.getBranchName());
                return true;
            }
        });

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Branch nodes are keyed only by branchId, with no year level. Only the name is written, so the
     * stored image stays; the write is not awaited.
     */
    private boolean updateBranch(String branchId, String branchName) {
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("All").child("Branch").child(branchId);
        databaseReference.child("branchName").setValue(branchName);

        Toast.makeText(contex,"\u09aa\u09b0\u09bf\u09ac\u09b0\u09cd\u09a4\u09a8 \u09b8\u09ae\u09cd\u09aa\u09a8\u09cd\u09a8 \u09b9\u09df\u09c7\u099b\u09c7",Toast.LENGTH_LONG).show();

        return true;
    }

    /**
     * Inflates admin_branch_update. The old name is shown in currentBranchName and prefilled in
     * the EditText. The listeners are set after show() because the buttons belong to dialogView,
     * which is inflated here.
     */
    private void showUpdateDeleteDialog(final String branchId, String branchName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(contex);
        LayoutInflater inflater = LayoutInflater.from(contex);
        View dialogView = inflater.inflate(R.layout.admin_branch_update,null);
        builder.setView(dialogView);

        final TextView currentBranchName = dialogView.findViewById(R.id.currentBranchName);
        final EditText branchName2 = dialogView.findViewById(R.id.updateBranchName);
        final Button updateButton = dialogView.findViewById(R.id.buttonUpdateBranch);
        final Button deleteButton = dialogView.findViewById(R.id.buttonDeleteBranch);

        currentBranchName.setText(branchName);
        branchName2.setText(branchName);
        final AlertDialog b = builder.create();

        b.show();

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = branchName2.getText().toString().trim();
                // A blank or whitespace-only name writes nothing and leaves the dialog open.
                if(!TextUtils.isEmpty(name)){
                    updateBranch(branchId,name);
                    b.dismiss();
                }

            }
        });
        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Delete has no confirmation step, and the dialog closes without waiting for the
                // removals.
                deleteBranch(branchId);
                b.dismiss();

            }
        });
    }

    /**
     * Issues three separate removals, each keyed directly by branchId. None is awaited, and the
     * result of each is not checked.
     */
    private boolean deleteBranch(String branchId) {
        DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("All")
                .child("Branch").child(branchId);
        databaseReference.removeValue();

        DatabaseReference databaseReference2 = FirebaseDatabase.getInstance().getReference("All")
                .child("Year").child(branchId);
        databaseReference2.removeValue();

        String yearId = ((Activity)contex).getIntent().getStringExtra("yearId");

        DatabaseReference databaseReference3 = FirebaseDatabase.getInstance().getReference("All")
                .child("Committee").child(branchId);
        databaseReference3.removeValue();
        // This toast is shown once all three removals have been requested, whatever their outcome.
        Toast.makeText(contex,"Branch Deleted",Toast.LENGTH_LONG).show();
        return true;
    }



    public static class AdminBranchViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_branchName,menuOption;
        private CardView cardView;
        private ImageView branchLogo;

        /**
         * Finds the row views once. cardView carries both the tap listener and the long-press
         * listener.
         */
        public AdminBranchViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_branchName = itemView.findViewById(R.id.branch_name);
            branchLogo = itemView.findViewById(R.id.branch_img);
            menuOption = itemView.findViewById(R.id.menu);
            cardView = itemView.findViewById(R.id.cardview_branch);

        }
    }

    /**
     * The adapter keeps a new list copied from the argument, and every row is redrawn. An empty
     * list clears the view.
     */
    public void searchBranch(List<Branch> data){
        this.data = new ArrayList<>();
        this.data.addAll(data);
        notifyDataSetChanged();
    }
}
