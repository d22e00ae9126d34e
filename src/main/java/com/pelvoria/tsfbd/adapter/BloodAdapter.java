/*
 * Shows blood donors in a RecyclerView, one card per Blood entry with the donor's name, phone and
 * blood group. onCreateViewHolder inflates blood_item, and the holder looks up its views once.
 * onBindViewHolder fills those views from the bloodData entry at the given position and attaches
 * the card's listeners. A tap reads the entry again by that position and starts
 * BloodDetailsActivity with the branch id, the donor id and the donor's text fields as extras.
 * searchBlood swaps bloodData for a copy of a filtered list and redraws the list.
 */
package com.pelvoria.tsfbd.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvoria.tsfbd.BloodDetailsActivity;
import com.pelvoria.tsfbd.R;
import com.pelvoria.tsfbd.model.Blood;
import com.pelvoria.tsfbd.model.Branch;

import java.util.ArrayList;
import java.util.List;

public class BloodAdapter extends RecyclerView.Adapter<BloodAdapter.BloodViewHolder> {

    /**
     * The same context inflates rows and starts the details screen, so it must be one that can
     * start activities.
     */
    private Context contex;
    private List<Blood> bloodData;
    private List<Branch> branch;
    /**
     * Extra key for the branch id; the receiving screen must read the same string.
     */
    public static final String BRANCH_ID ="branchId";
    public static final String DONOR_ID ="donorId";


    public BloodAdapter(Context contex, List<Blood> bloodData) {
        this.contex = contex;
        this.bloodData = bloodData;
    }

    @NonNull
    @Override
    public BloodViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row its layout params from the
        // RecyclerView and leaves adding the view to RecyclerView itself.
        View view = LayoutInflater.from(contex).inflate(R.layout.blood_item,parent,false);
        return new BloodViewHolder(view);


    }

    @Override
    public void onBindViewHolder(@NonNull BloodViewHolder holder,final int position) {
       // position indexes bloodData, which getItemCount sizes, so it runs from 0 to size minus
       // one.
       final Blood blood = bloodData.get(position);

              holder.name.setText(blood.getDonorName());
              holder.phone.setText(blood.getDonorPhone());
              holder.group.setText(blood.getBloodGroup());

              holder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
                  @Override
                  public boolean onLongClick(View v) {

                      Blood b = bloodData.get(position);
                      Intent intent = new Intent().setClass(contex,BloodAdapter.class);

                      intent.putExtra(BRANCH_ID,b.getBranchId());



                      return false;

                  }
              });


              holder.cardView.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      // The entry is looked up by the position captured when the row was bound,
                      // not by the holder's current adapter position.
                      Blood b = bloodData.get(position);
                      Intent intent = new Intent(contex, BloodDetailsActivity.class);

                      intent.putExtra(BRANCH_ID,b.getBranchId());
                      intent.putExtra(DONOR_ID, b.getDonorId());

                      // These four keys are literals rather than constants, so the details screen
                      // must spell them exactly the same.
                      intent.putExtra("Name", b.getDonorName());
                      intent.putExtra("Group", b.getBloodGroup());
                      intent.putExtra("Address", b.getDonorAddress());
                      intent.putExtra("Phone", b.getDonorPhone());


                      contex.startActivity(intent);



                  }
              });




    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows, and a null list would throw here.
        return bloodData.size();
    }

    public static class BloodViewHolder extends RecyclerView.ViewHolder{
        private  TextView name;
        private  TextView phone;
        private TextView menuOptionCom;
        private TextView group;
        private CardView cardView;



        public BloodViewHolder(@NonNull View itemView) {

            super(itemView);

            name = itemView.findViewById(R.id.donor_nameU);
            phone = itemView.findViewById(R.id.phone_donorU);
            menuOptionCom = itemView.findViewById(R.id.menuCom);
            group = itemView.findViewById(R.id.blood_groupU);
            cardView = itemView.findViewById(R.id.donorClickU);


        }
    }

//for search

         public void searchBlood(List<Blood>bloodList){
             // Building a new list means later changes to the caller's list do not reach the
             // adapter; passing an empty list clears the display.
             bloodData = new ArrayList<>();
             bloodData.addAll(bloodList);
             // No per-item diff is computed, so RecyclerView is told the whole data set changed
             // and rebinds the visible rows.
             notifyDataSetChanged();

         }


}
