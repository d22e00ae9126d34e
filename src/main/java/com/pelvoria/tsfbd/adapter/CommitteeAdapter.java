/*
 * Binds branch committee members to admin_com_member_list rows showing name, designation and year,
 * with a round photo loaded by Picasso and scaled to fill. Each click listener reads the member at
 * the bound position and starts AdminCommitteeDetailsActivity. The intent carries the member's
 * branch id, member id, name, year, designation, phone, blood and photo. searchCommittee replaces
 * comData with a copy of a filtered list and refreshes the list.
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

import com.pelvoria.tsfbd.AdminCommitteeDetailsActivity;
import com.pelvoria.tsfbd.R;
import com.pelvoria.tsfbd.model.Committee;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class CommitteeAdapter extends RecyclerView.Adapter<CommitteeAdapter.AdminComViewHolder> {

    private Context contex;
    private List<Committee> comData;

    public CommitteeAdapter(Context contex, List<Committee> comData) {
        this.contex = contex;
        this.comData = comData;
    }

    /**
     * Static constants can be declared after the constructor; their position in the class does not
     * affect their use.
     */
    public static final String BRANCH_ID ="branchId";
    public static final String MEMBER_ID="memberId";

    @NonNull
    @Override
    public AdminComViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(contex).inflate(R.layout.admin_com_member_list,parent,false);
        // attachToRoot is false because RecyclerView adds the row to its parent itself.
        return new AdminComViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull AdminComViewHolder holder, final int position) {
        // comData supplies both the displayed values and, through position, the entry the click
        // sends.
        final Committee committee = comData.get(position);

        holder.name.setText(committee.getMemberName());
        holder.designation.setText(committee.getDesignation());
        holder.year.setText(committee.getYear());

// Picasso
       Picasso.get()
        .load(committee.getPhoto())
        .placeholder(R.drawable.user)
        .fit()
        .centerCrop()
        .into(holder.photo);



       holder.cardView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // The member is re-read by the position captured when the row was bound.
               Committee c = comData.get(position);
               Intent intent = new Intent(contex, AdminCommitteeDetailsActivity.class);

               // The branch id uses the same key string as in BranchAdapter and YearAdapter, so
               // the detail screen can find it under one name.
               intent.putExtra(BRANCH_ID,c.getBranchId());



               intent.putExtra(MEMBER_ID,c.getMemberId());
               intent.putExtra("Name",c.getMemberName());
               // The keys are literal strings the receiver must match exactly.
               intent.putExtra("Year",c.getYear());
               intent.putExtra("Designation",c.getDesignation());
               intent.putExtra("Phone",c.getPhone());
               intent.putExtra("Blood",c.getBlood());
               // The photo value is the one Picasso loaded above, so the detail screen can show
               // the same image.
               intent.putExtra("Photo",c.getPhoto());

               contex.startActivity(intent);



           }
       });



    }

    @Override
    public int getItemCount() {
        // An empty list shows no members.
        return comData.size();
    }



    public static class AdminComViewHolder extends RecyclerView.ViewHolder{

        private TextView name;
        private TextView designation;
        private TextView menuOptionCom;
        private TextView year;
        private CircleImageView photo;
        private CardView cardView;


        public AdminComViewHolder(@NonNull View itemView) {
            super(itemView);

            // These ids differ from the Cen ones in CentralCommitteeAdapter because this holder
            // works on admin_com_member_list.
            name = itemView.findViewById(R.id.member_nameId);
            designation = itemView.findViewById(R.id.member_designation);
            menuOptionCom = itemView.findViewById(R.id.menuCom);
            year = itemView.findViewById(R.id.member_year);
            photo = itemView.findViewById(R.id.member_image);

            cardView = itemView.findViewById(R.id.committeeClick);


        }
    }

    //for search

    public void searchCommittee(List<Committee>committees){
        // A fresh ArrayList keeps the adapter separate from the caller's list; every visible row
        // is rebound after the swap.
        comData = new ArrayList<>();
        comData.addAll(committees);
        notifyDataSetChanged();

    }
}
