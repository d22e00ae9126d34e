/*
 * Lists branches as cards, each with a name and a logo loaded by Picasso, and opens YearActivity
 * for the tapped branch. Rows are inflated from branch_cardview_item and bound from data by
 * position. The click listener closes over the Branch object read during binding and puts its id
 * and name into the intent under BRANCH_ID and BRANCH_NAME. searchBranch replaces data with a
 * fresh copy of the given list and refreshes all rows.
 */
package com.pelvoria.tsfbd.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvoria.tsfbd.R;
import com.pelvoria.tsfbd.YearActivity;
import com.pelvoria.tsfbd.model.Branch;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class BranchAdapter extends RecyclerView.Adapter<BranchAdapter.BranchViewHolder> {

    private Context contex;
    private List<Branch> data;

    /**
     * Has the same string value as the branch id key in the other adapters, so screens reached
     * from any of them can read it the same way.
     */
    public static final String BRANCH_ID ="branchId";
    public static final String BRANCH_NAME ="branchName";


    public BranchAdapter(Context contex, List<Branch> data) {
        this.contex = contex;
        this.data = data;
    }

    @NonNull
    @Override
    public BranchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(contex).inflate(R.layout.branch_cardview_item,parent,false);
        return new BranchViewHolder(view);


    }

    @Override
    public void onBindViewHolder(@NonNull BranchViewHolder holder, int position) {

          final Branch branch = data.get(position);
          holder.branchName.setText(branch.getBranchName());

          // The tsf drawable shows while the image loads. fit waits for the ImageView's size and
          // scales the image to it, and centerCrop fills the view by trimming the overflow;
          // Picasso needs fit or resize before centerCrop.
          Picasso.get()
                .load(branch.getmImageUri())
                .placeholder(R.drawable.tsf)
                .fit()
                .centerCrop()
                .into(holder.branchLogo);

          holder.cardView.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                  // Uses branch captured at bind time, so a tap sends the branch shown on that
                  // row.
                  Intent intent = new Intent().setClass(contex, YearActivity.class);

                  intent.putExtra(BRANCH_ID, branch.getBranchId());
                  intent.putExtra(BRANCH_NAME, branch.getBranchName());



                  // The context starts the next screen directly, so it must be able to launch
                  // activities.
                  contex.startActivity(intent);
              }
          });





    }

    @Override
    public int getItemCount() {
        // This count bounds the positions that onBindViewHolder is asked to bind.
        return  data.size();
    }

    public static class BranchViewHolder extends RecyclerView.ViewHolder{
        private  TextView branchName;
        private ImageView branchLogo;
        private CardView cardView;

        public BranchViewHolder(@NonNull View itemView) {
            super(itemView);

            branchName = itemView.findViewById(R.id.branch_name);
            branchLogo = itemView.findViewById(R.id.branch_img);
            cardView = itemView.findViewById(R.id.cardview_branch);


        }
    }

    //for search

    public void searchBranch(List<Branch>branches){
        // The fresh ArrayList keeps the adapter separate from the caller's list; an empty list
        // leaves no rows.
        data= new ArrayList<>();
        data.addAll(branches);
        notifyDataSetChanged();
    }
}
