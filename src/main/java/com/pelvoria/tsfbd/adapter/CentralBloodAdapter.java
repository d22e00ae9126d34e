/*
 * Shows blood donors on the same blood_item card as the branch donor list, but the click carries
 * no branch id. onCreateViewHolder inflates the row, and the static holder finds the name, phone,
 * group and card views. onBindViewHolder fills them from bloodData. A tap reads the entry at the
 * bound position again and starts BloodDetailsActivity with the donor id, name, group, address and
 * phone. searchCentralBlood replaces bloodData with a copy of the filtered list.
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

import java.util.ArrayList;
import java.util.List;

public class CentralBloodAdapter extends RecyclerView.Adapter<CentralBloodAdapter.CenBloodViewHolder> {

    private Context contex;
    private List<Blood> bloodData;

    /**
     * Has the same key string as DONOR_ID in BloodAdapter, so BloodDetailsActivity reads the donor
     * id the same way from either list.
     */
    public static final String DONOR_ID ="donorId";

    public static class CenBloodViewHolder extends RecyclerView.ViewHolder{

        private  TextView name;
        private  TextView phone;
        private TextView menuOptionCom;
        private TextView group;
        private CardView cardView;

        /**
         * The view ids match those in BloodAdapter's holder because both inflate blood_item.
         */
        public CenBloodViewHolder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.donor_nameU);
            phone = itemView.findViewById(R.id.phone_donorU);
            menuOptionCom = itemView.findViewById(R.id.menuCom);
            group = itemView.findViewById(R.id.blood_groupU);
            cardView = itemView.findViewById(R.id.donorClickU);
        }
    }

    public CentralBloodAdapter(Context contex, List<Blood> bloodData) {
        this.contex = contex;
        this.bloodData = bloodData;
    }

    @NonNull
    @Override
    public CenBloodViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(contex).inflate(R.layout.blood_item,parent,false);
        return new CenBloodViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CenBloodViewHolder holder, int position) {


        // Only name, phone and group are shown on the card; the address is sent only when the card
        // is tapped.
        final Blood blood = bloodData.get(position);

        holder.name.setText(blood.getDonorName());
        holder.phone.setText(blood.getDonorPhone());
        holder.group.setText(blood.getBloodGroup());





        holder.cardView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              // The entry is fetched by the position captured at bind time.
              Blood b = bloodData.get(position);
              Intent intent = new Intent(contex, BloodDetailsActivity.class);
              // Only the donor id and the text fields are sent, so any branch id the details
              // screen reads would be absent here.
              intent.putExtra(DONOR_ID, b.getDonorId());

              intent.putExtra("Name", b.getDonorName());
              intent.putExtra("Group", b.getBloodGroup());
              intent.putExtra("Address", b.getDonorAddress());
              intent.putExtra("Phone", b.getDonorPhone());


              // The context starts the activity itself, so it must be able to launch activities.
              contex.startActivity(intent);



          }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rows.
        return bloodData.size();
    }


    //for search

    public void searchCentralBlood(List<Blood>bloodList){
        // A fresh ArrayList means later edits to the caller's list do not change what is shown
        // until this is called again.
        bloodData = new ArrayList<>();
        bloodData.addAll(bloodList);
        notifyDataSetChanged();

    }
}
