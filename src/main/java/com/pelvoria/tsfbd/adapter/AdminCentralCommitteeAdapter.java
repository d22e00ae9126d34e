/*
 * Lists committee members as cards showing name, designation, year and a circular photo loaded by
 * Picasso. A tap opens AdminCentralComDetailActivity with all of the member's fields as extras. A
 * long press opens an edit dialog, prefilled and with a photo preview, from which the admin can
 * update or delete the member. An update builds a new Committee from the edited text plus the
 * unchanged photo URL and overwrites Central/Committee/<yearId>/<memberId>; a delete removes that
 * node. Both methods take yearId from the "yearId" extra of the host Activity's intent, so the
 * context must be that Activity.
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
import com.pelvoria.tsfbd.AdminCentralComDetailActivity;
import com.pelvoria.tsfbd.R;
import com.pelvoria.tsfbd.model.Committee;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class AdminCentralCommitteeAdapter extends RecyclerView.Adapter<AdminCentralCommitteeAdapter.AdminComViewHolder> {

    /**
     * Extra key that the tap listener uses for the member id sent to the detail screen.
     */
    public static final String MEMBER_ID = "memberId";
    /**
     * Holds the same string that the update and delete methods pass as a literal when they read
     * the year extra.
     */
    public static final String YEAR_ID = "yearId";
    private Context contex;
    /**
     * Rows on display; searchCommittee swaps this reference for a copied list.
     */
    private List<Committee> comData;


    public AdminCentralCommitteeAdapter(Context contex, List<Committee> comData) {
        this.contex = contex;
        this.comData = comData;
    }
    @NonNull
    @Override
    public AdminComViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view= LayoutInflater.from(contex).inflate(R.layout.admin_com_member_list, parent,false );

        return new AdminComViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdminComViewHolder holder, int position) {
        Committee committee = comData.get(position);
        holder.name.setText(committee.getMemberName());
        holder.designation.setText(committee.getDesignation());
        holder.year.setText(committee.getYear());
        String url= committee.getPhoto();
        // fit() resizes the image to the ImageView's measured size, which centerCrop needs in
        // order to fill the circle without distortion; the user drawable shows until loading ends.
        Picasso.get().load(url).placeholder(R.drawable.user).fit().centerCrop().into(holder.photo);

        // The listener is set again on each bind because holders are recycled. Every field,
        // including the photo URL, is sent as an extra, so the detail screen needs no database
        // read to show the member.
        holder.cardView.setOnClickListener( new View.OnClickListener() {
            @Override
            public
            void onClick(View v) {
                Committee committee = comData.get(position);
                Intent intent = new Intent(contex, AdminCentralComDetailActivity.class);
                intent.putExtra(MEMBER_ID, committee.getMemberId());
                intent.putExtra("Name", committee.getMemberName());
                intent.putExtra("Year", committee.getYear());
                intent.putExtra("Designation", committee.getDesignation());
                intent.putExtra("Phone", committee.getPhone());
                intent.putExtra("Blood",committee.getBlood());
                intent.putExtra("Photo", committee.getPhoto());
                contex.startActivity(intent);
            }
        });

        //  Update and Delete data......................
        holder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Gathers all seven fields, so the dialog can prefill the editable ones and carry
                // the photo URL through to the update.
                Committee committee= comData.get(position);
                Intent intent= new Intent();
                intent.setClass(contex, AdminCentralCommitteeAdapter.class);
                String id= committee.getMemberId();
                String Name= committee.getMemberName();
                String year= committee.getYear();
                String design=committee.getDesignation();
                String phone= committee.getPhone();
                String blood=committee.getBlood();
                String photo = committee.getPhoto();
                showUpdateDeleteDialog(id, Name, year, design, phone, blood, photo);
                // Returning true consumes the long press.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return comData.size();
    }

    /**
     * Finds the row's views once per inflated row; the photo view is a CircleImageView, which
     * crops the image to a circle.
     */
    public static class AdminComViewHolder extends RecyclerView.ViewHolder{

        private TextView name, designation,menuOptionCom, year;
        private CircleImageView photo;
        private CardView cardView;

        public AdminComViewHolder(@NonNull View itemView) {
            super(itemView);

            name=itemView.findViewById(R.id.member_nameId);
            designation=itemView.findViewById(R.id.member_designation);
            menuOptionCom=itemView.findViewById(R.id.menuCom);
            year=itemView.findViewById(R.id.member_year);
            photo=itemView.findViewById(R.id.member_image);
            cardView=itemView.findViewById(R.id.committeeClick);
        }
    }
    /**
     * Both the year field and the year path segment come into play here: Year is the member's
     * stored value, while yearId, from the intent, picks the node.
     */
    private boolean updateCommittee(String memberId,String MemberName, String Year, String Designation,String Phone, String Blood, String Photo) {
        Intent intent = ((Activity) contex).getIntent();
        String yearId = intent.getStringExtra("yearId");

        DatabaseReference referance = FirebaseDatabase.getInstance().getReference().child("Central")
                .child("Committee").child(yearId).child(memberId);
        // setValue replaces the whole member node with this object, so any stored child the
        // Committee object lacks is removed.
        Committee committee= new Committee(memberId,MemberName,Year, Designation,Phone, Blood, Photo);
        referance.setValue(committee);
        Toast.makeText(contex,"পরিবর্তন সম্পন্ন হয়েছে", Toast.LENGTH_LONG).show();
        return true;
    }

    private void showUpdateDeleteDialog(String memberId,String MemberName, String Year, String Designation,String Phone, String Blood, String ComPhoto) {

        AlertDialog.Builder builder = new AlertDialog.Builder(contex);
        LayoutInflater inflater = LayoutInflater.from(contex);
        // A null root is used because the dialog provides the parent for this view.
        View view = inflater.inflate(R.layout.admin_committee_update, null );
        builder.setView(view);

        final TextView textViewCommiteeName = view.findViewById(R.id.currentCommitteeName);
        final EditText editTextCommiteeName= view.findViewById(R.id.currentCommitteeName2);
        final EditText editTextCommiteeyear= view.findViewById(R.id.currentCommitteeYear);
        final EditText editTextCommiteeDesign= view.findViewById(R.id.currentCommitteeDesign);
        final EditText editTextCommiteePhone= view.findViewById(R.id.currentCommitteePhone);

        final EditText editTextCommiteeBlood= view.findViewById(R.id.currentCommitteeBlood);
        // The photo is only previewed. It has no edit field, so an update always writes back the
        // URL it was opened with.
        final CircleImageView photo=view.findViewById(R.id.currentCommitteePhoto);

        final Button buttonUpdateCommittee = view.findViewById(R.id.buttonUpdateCommittee);
        final Button buttonDeletetCommittee = view.findViewById(R.id.buttonDeleteCommittee);

        textViewCommiteeName.setText(MemberName);
        editTextCommiteeName.setText(MemberName);
        editTextCommiteeyear.setText(Year);
        editTextCommiteeDesign.setText(Designation);
        editTextCommiteePhone.setText(Phone);
        editTextCommiteeBlood.setText(Blood);
        String url= ComPhoto;
        Picasso.get().load(url).placeholder(R.drawable.user).into(photo);

        // Built before the listeners are set so the button handlers can capture and dismiss it.
        AlertDialog alertDialog= builder.create();
        alertDialog.show();

        buttonUpdateCommittee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cName = editTextCommiteeName.getText().toString().trim();
                String cYear = editTextCommiteeyear.getText().toString().trim();
                String cDesign = editTextCommiteeDesign.getText().toString().trim();

                String cPhone = editTextCommiteePhone.getText().toString().trim();
                String cBlood= editTextCommiteeBlood.getText().toString().trim();

                // Only the trimmed name must be non-empty. A blank year, designation, phone or
                // blood group is saved as an empty string, and a name of "   " leaves the dialog
                // open with nothing written.
                if (!TextUtils.isEmpty(cName)){
                    // ComPhoto is passed through unchanged, so the update keeps the current photo
                    // URL.
                    updateCommittee(memberId, cName, cYear, cDesign, cPhone, cBlood, ComPhoto);
                    alertDialog.dismiss();
                }
            }
        });
        buttonDeletetCommittee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Runs on the first click, with no further prompt, and then closes the dialog.
                deleteCommittee(memberId);
                alertDialog.dismiss();


            }
        });

    }

    private boolean deleteCommittee(String memberId) {

        // The cast requires an Activity context; without the "yearId" extra, yearId is null when
        // it reaches child.
        Intent intent = ((Activity) contex).getIntent();
        String yearId = intent.getStringExtra("yearId");

        DatabaseReference reference= FirebaseDatabase.getInstance().getReference().child("Central")
                .child("Committee").child(yearId).child(memberId);
        // removeValue deletes the member node asynchronously, and the toast below appears without
        // waiting for the result.
        reference.removeValue();
        Toast.makeText(contex,"কমিটি মুছে ফেলা হয়েছে", Toast.LENGTH_LONG).show();

        return true;
    }

    public void searchCommittee(List<Committee>listsearch) {

        // Copies the search results into a new list, so the adapter no longer shares the caller's
        // list; notifyDataSetChanged rebinds every row.
        comData= new ArrayList<>();
        comData.addAll(listsearch);
        notifyDataSetChanged();

    }
}
