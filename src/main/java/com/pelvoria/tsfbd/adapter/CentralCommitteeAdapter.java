/*
 * Binds Committee entries to cen_member_list rows showing name, designation and year, and loads
 * each photo with Picasso into a CircleImageView. onBindViewHolder fills the row from comData by
 * position and sets a click listener. The listener reads the member again by that position and
 * sends the member id, name, year, designation, phone, blood and photo as extras.
 * searchCentralCommittee replaces comData with a copy of a filtered list and refreshes every
 * visible row.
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

import com.pelvoria.tsfbd.AdminCentralComDetailActivity;
import com.pelvoria.tsfbd.R;
import com.pelvoria.tsfbd.model.Committee;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists central committee members with round photos; tapping a card opens AdminCentralComDetailActivity
 * with the member's fields.
 */
public class CentralCommitteeAdapter extends RecyclerView.Adapter<CentralCommitteeAdapter.CentralComViewHolder> {

    private Context contex;
    private List<Committee> comData;
    /**
     * Extra key for the member id, with the same string value as CommitteeAdapter's MEMBER_ID.
     */
    public static final String MEMBER_ID="memberId";

    public CentralCommitteeAdapter(Context contex, List<Committee> comData) {
        this.contex = contex;
        this.comData = comData;
    }

    @NonNull
    @Override
    public CentralComViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout must contain the member_*Cen and committeeClickCen ids that the holder looks
        // up.
        View view = LayoutInflater.from(contex).inflate(R.layout.cen_member_list,parent,false);
        return new CentralComViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CentralComViewHolder holder, int position) {



        final Committee committee = comData.get(position);

        // The text views take the getters' results directly, and the Picasso call loads the photo
        // with the user drawable showing until it arrives.
        holder.name.setText(committee.getMemberName());
        holder.designation.setText(committee.getDesignation());
        holder.year.setText(committee.getYear());

// Picasso
        Picasso.get()
                .load(committee.getPhoto())
                .placeholder(R.drawable.user)
                .into(holder.photo);



        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is looked up by the position captured when the row was bound.
                Committee c = comData.get(position);
                Intent intent = new Intent(contex, AdminCentralComDetailActivity.class);

                // No branch id is sent, unlike in CommitteeAdapter.
                intent.putExtra(MEMBER_ID,c.getMemberId());
                intent.putExtra("Name",c.getMemberName());
                intent.putExtra("Year",c.getYear());
                intent.putExtra("Designation",c.getDesignation());
                intent.putExtra("Phone",c.getPhone());
                intent.putExtra("Blood",c.getBlood());
                // Sending the photo value lets the detail screen load the same image again instead
                // of receiving the decoded picture.
                intent.putExtra("Photo",c.getPhoto());

                contex.startActivity(intent);



            }
        });


    }

    @Override
    public int getItemCount() {
        return comData.size();
    }

    public static class CentralComViewHolder extends RecyclerView.ViewHolder{

        private  TextView name;
        private  TextView designation;
        private TextView menuOptionCom;
        private TextView year;
        /**
         * CircleImageView draws its image cropped to a circle and is the target of the Picasso
         * load.
         */
        private CircleImageView photo;
        private CardView cardView;

        public CentralComViewHolder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.member_nameCen);
            designation = itemView.findViewById(R.id.member_designationCen);
            menuOptionCom = itemView.findViewById(R.id.menuCom);
            year = itemView.findViewById(R.id.member_yearCen);
            photo = itemView.findViewById(R.id.member_imageCen);
            cardView = itemView.findViewById(R.id.committeeClickCen);

        }
    }

    //for search

    public void searchCentralCommittee(List<Committee>committees){
        // A new list is made from the argument; an empty argument leaves the list showing no
        // members.
        comData = new ArrayList<>();
        comData.addAll(committees);
        notifyDataSetChanged();

    }
}
