/*
 * Shows the years that belong to one branch under the All tree as cards, with the same tap and
 * long-press behaviour as the central year list. A tap starts AdminPortalActivity and passes both
 * the branch id stored on the year and the year id. A long press opens a rename/delete dialog.
 * updateYear and deleteYear find the year at All/Year/<branchId>/<yearId>, taking branchId from
 * the "branchId" extra of the host Activity. This adapter must therefore be created with that
 * Activity as its Context.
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

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.pelvoria.tsfbd.AdminPortalActivity;
import com.pelvoria.tsfbd.R;
import com.pelvoria.tsfbd.model.Branch;
import com.pelvoria.tsfbd.model.YearModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AdminYearAdapter extends RecyclerView.Adapter<AdminYearAdapter.AdminYearViewHolder> {

    /**
     * Extra keys read by AdminPortalActivity.
     */
    public static final String YEAR_ID= "yearId";
    public static final String BRANCH_ID = "branchId";
    private Context contex;
    private List<YearModel> yearData;
    /**
     * Never assigned in the code shown.
     */
    private List<Branch> branchList;

    public AdminYearAdapter(Context context, List<YearModel> yearData){
        this.contex = context;
        this.yearData = yearData;
    }

    @Override
    public AdminYearViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(contex).inflate(R.layout.admin_central_year_list ,parent, false);
        return new AdminYearViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AdminYearViewHolder holder, final int position) {
        final YearModel model = yearData.get(position);

        holder.year.setText(model.getYearName());
        Picasso.get().load(model.getYearImage()).placeholder(R.drawable.ic_calendar).fit().centerCrop().into(holder.calenderImage);

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                YearModel yearModel = yearData.get(position);

                Intent intent = new Intent(contex, AdminPortalActivity.class);
                // Here the branch id comes from the YearModel itself; updateYear and deleteYear
                // take it from the host Activity's intent instead.
                intent.putExtra(BRANCH_ID,yearModel.getBranchId());
                intent.putExtra(YEAR_ID,yearModel.getYearId());
                contex.startActivity(intent);
            }
        });

        holder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                YearModel yearModel = yearData.get(position);
                showUpdateDeleteDialog(yearModel.getYearId(),yearModel.getYearName());
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return yearData.size();
    }

    public class AdminYearViewHolder extends RecyclerView.ViewHolder {

        private TextView year;
        private CardView cardView;
        private ImageView calenderImage;

        public AdminYearViewHolder(View itemView) {
            super(itemView);

            year = itemView.findViewById(R.id.yearId);
            cardView = itemView.findViewById(R.id.yearClick);
            calenderImage = itemView.findViewById(R.id.year_img);
        }
    }

    /**
     * Copies the given list into a new ArrayList and redraws every row; the caller does the
     * filtering.
     */
    public void searchYear(List<YearModel> yearList) {

        yearData = new ArrayList<>();
        yearData.addAll(yearList);

        notifyDataSetChanged();

    }

    /**
     * Same dialog layout as the central list: a label and an editable field prefilled with the
     * name, an update button that ignores blank input, and a delete button with no confirmation.
     */
    private void showUpdateDeleteDialog(final String yearId, final String yearName){
        AlertDialog.Builder builder = new AlertDialog.Builder(contex);
        LayoutInflater inflate = LayoutInflater.from(contex);
        final View view = inflate.inflate(R.layout.admin_year_update, null);

        builder.setView(view);

        final TextView currentName = view.findViewById(R.id.currentYearName);
        final EditText editTextName = view.findViewById(R.id.updateYearName);
        final Button buttonUpdate = view.findViewById(R.id.buttonUpdateYear);
        final Button buttonDelete = view.findViewById(R.id.buttonDeleteYear);

        currentName.setText(yearName);
        editTextName.setText(yearName);

        // Created before the listeners are attached because both of them close it.
        final AlertDialog dialog = builder.create();
        dialog.show();

        buttonUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String newYearName = editTextName.getText().toString().trim();

                if (!TextUtils.isEmpty(newYearName)){

                    updateYear(yearId,newYearName);
                    dialog.dismiss();
                }

            }
        });

        buttonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                deleteYear(yearId);
                dialog.dismiss();
            }
        });

    }

    /**
     * The year node is nested under the branch, while the Committee, Activities and Blood removals
     * are keyed by the year id alone. The four removals are separate and not atomic, and the cast
     * requires an Activity as Context.
     */
    private  boolean deleteYear(String id) {
        String branchId = ((Activity)contex).getIntent().getStringExtra("branchId");
        //DatabaseReference for Year
        DatabaseReference reference1 = FirebaseDatabase.getInstance().getReference("All").child("Year").child(branchId).child(id);
        reference1.removeValue();

        //DatabaseReference for Committee By Year
        DatabaseReference reference2 = FirebaseDatabase.getInstance().getReference("All").child("Committee").child(id);
        reference2.removeValue();

        //DatabaseReference for Activities By Year
        DatabaseReference reference3 = FirebaseDatabase.getInstance().getReference("All").child("Activities").child(id);
        reference3.removeValue();

        //DatabaseReference for Blood By year
        DatabaseReference reference4 = FirebaseDatabase.getInstance().getReference("All").child("Blood").child(id);
        reference4.removeValue();

        Toast.makeText(contex, "মুছে ফেলা হয়েছে", Toast.LENGTH_LONG).show();

        return true;

    }

    /**
     * Writes All/Year/<branchId>/<id>, with the branch taken from the hosting Activity's
     * "branchId" extra. Only the name is written, so the year's image and branch id stay.
     */
    private boolean updateYear(String id, String name){
        String branchId = ((Activity)contex).getIntent().getStringExtra("branchId");

        //DatabaseReference for Year
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference("All").child("Year").child(branchId).child(id);

        //update Year
        reference.child("yearName").setValue(name);

        // Shown as soon as the write is issued, before the server confirms it.
        Toast.makeText(contex,"পরিবর্তন সম্পন্ন হয়েছে",Toast.LENGTH_LONG).show();

        return true;

    }

}
