/*
 * Lists the years kept under the database's Central tree as cards, and lets an admin open, rename
 * or delete each one. onCreateViewHolder inflates a card per YearModel, and onBindViewHolder fills
 * in its name and image. It then attaches two listeners: a tap starts AdminCentralActivity with
 * the year id under YEAR_ID, and a long press opens showUpdateDeleteDialog, whose buttons call
 * updateYear or deleteYear. searchYear swaps in a list the caller has already filtered. Database
 * writes are not awaited, so each toast appears before the server answers.
 */
package com.pelvoria.tsfbd.adapter;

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
import com.pelvoria.tsfbd.AdminCentralActivity;
import com.pelvoria.tsfbd.R;
import com.pelvoria.tsfbd.model.YearModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AdminCentralYearAdapter extends RecyclerView.Adapter<AdminCentralYearAdapter.AdminYearViewHolder> {

    /**
     * Extra key for the tapped year's id; the started screen must read the same key.
     */
    public static final String YEAR_ID= "yearId";
    private Context contex;
    /**
     * The constructor keeps the caller's list itself, but searchYear replaces it with a new copy,
     * so after a search, changes to the caller's list no longer show.
     */
    private List<YearModel> yearData;

    public AdminCentralYearAdapter (Context context, List<YearModel> yearData){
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
        // The calendar drawable shows until the download finishes; fit() with centerCrop() scales
        // the image to fill the view and crops the overflow.
        Picasso.get().load(model.getYearImage()).placeholder(R.drawable.ic_calendar).fit().centerCrop().into(holder.calenderImage);

        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this card was bound.
                YearModel yearModel = yearData.get(position);

                Intent intent = new Intent(contex, AdminCentralActivity.class);
                intent.putExtra(YEAR_ID,yearModel.getYearId());
                contex.startActivity(intent);
            }
        });

        holder.cardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                YearModel yearModel = yearData.get(position);
                showUpdateDeleteDialog(yearModel.getYearId(),yearModel.getYearName());
                // Returning true consumes the long press, so the plain click listener does not
                // fire for the same touch.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return yearData.size();
    }

    public class AdminYearViewHolder extends RecyclerView.ViewHolder{
        private TextView year;
        private ImageView calenderImage;
        private CardView cardView;

        public AdminYearViewHolder(View itemView) {
            super(itemView);

            year = itemView.findViewById(R.id.yearId);
            cardView = itemView.findViewById(R.id.yearClick);
            calenderImage = itemView.findViewById(R.id.year_img);
        }
    }

    /**
     * Copies the given list into a new ArrayList and redraws every row; an empty list clears the
     * display. The filtering itself is done by the caller.
     */
    public void searchYear(List<YearModel> yearList) {

        yearData = new ArrayList<>();
        yearData.addAll(yearList);

        notifyDataSetChanged();

    }

    /**
     * Builds a dialog from admin_year_update that shows the current name both as a label and in an
     * editable field. The update button does nothing while the trimmed field is empty, so the
     * dialog stays open; the delete button acts at once, with no confirmation.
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

        // The dialog is created before the listeners are set because both listeners close it.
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
     * Removes the year node, then the Committee, Activities and Blood nodes keyed by the same year
     * id under Central. These are four separate removals, not one atomic write, so one can fail
     * while the others succeed. Always returns true without waiting for any of them.
     */
    private  boolean deleteYear(String id) {
        //DatabaseReference for Year
        DatabaseReference reference1 = FirebaseDatabase.getInstance().getReference("Central").child("Year").child(id);
        reference1.removeValue();
        
        //DatabaseReference for Committee By Year
        DatabaseReference reference2 = FirebaseDatabase.getInstance().getReference("Central").child("Committee").child(id);
        reference2.removeValue();

        //DatabaseReference for Activities By Year
        DatabaseReference reference3 = FirebaseDatabase.getInstance().getReference("Central").child("Activities").child(id);
        reference3.removeValue();
        
        //DatabaseReference for Blood By year
        DatabaseReference reference4 = FirebaseDatabase.getInstance().getReference("Central").child("Blood").child(id);
        reference4.removeValue();

        Toast.makeText(contex, "মুছে ফেলা হয়েছে", Toast.LENGTH_LONG).show();

        return true;

    }

    /**
     * Only the name is written, so the year's image and other fields stay. Always returns true,
     * without waiting for the write.
     */
    private boolean updateYear(String id, String name){


        //DatabaseReference for Year
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference("Central").child("Year").child(id);

        //update Year
        reference.child("yearName").setValue(name);

        // The toast is shown right after the write is issued, not after it completes.
        Toast.makeText(contex,"পরিবর্তন সম্পন্ন হয়েছে",Toast.LENGTH_LONG).show();

        return true;

    }

}
