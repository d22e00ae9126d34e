/*
 * Shows years as cards from admin_central_year_list, each with a year name and an image fetched by
 * Picasso. A tap opens CentralActivity with that year's id under YEAR_ID. onBindViewHolder reads
 * yearData by position for both the display and the click. searchYear replaces yearData with a
 * copy of a filtered list and refreshes the rows.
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

import com.pelvoria.tsfbd.CentralActivity;
import com.pelvoria.tsfbd.R;
import com.pelvoria.tsfbd.model.YearModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class CentralYearAdapter extends RecyclerView.Adapter<CentralYearAdapter.AdminYearViewHolder> {

    private Context contex;
    private List<YearModel> yearData;


    /**
     * Extra key for the year id, with the same value as YEAR_ID in YearAdapter and
     * CentralActivitiesAdapter.
     */
    public  static final String YEAR_ID="yearId";


    public CentralYearAdapter(Context contex, List<YearModel> yearData) {
        this.contex = contex;
        this.yearData = yearData;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter instance.
     */
    public class AdminYearViewHolder extends RecyclerView.ViewHolder{

        private TextView year;
        private CardView cardView;
        private ImageView calenderImage;


        public AdminYearViewHolder(@NonNull final View itemView) {
            super(itemView);

            year = itemView.findViewById(R.id.yearId);
            cardView = itemView.findViewById(R.id.yearClick);
            calenderImage =itemView.findViewById(R.id.year_img);

        }
    }

    @NonNull
    @Override
    public AdminYearViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // YearAdapter inflates this same layout, so the two adapters share the yearId, yearClick
        // and year_img views.
        View view =     LayoutInflater.from(contex).inflate(R.layout.admin_central_year_list,parent,false);
        return new AdminYearViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdminYearViewHolder holder, final int position) {

        final YearModel model = yearData.get(position);



        holder.year.setText(model.getYearName());

        // The calendar icon shows while loading; fit and centerCrop scale the image to fill the
        // view, and Picasso needs fit before centerCrop.
        Picasso.get()
                .load(model.getYearImage())
                .placeholder(R.drawable.ic_calendar)
                .fit()
                .centerCrop()
                .into(holder.calenderImage);




        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is fetched by the position captured at bind time.
                YearModel c = yearData.get(position);
                Intent intent = new Intent(contex, CentralActivity.class);


                // Only the year id is sent, so CentralActivity gets no branch id from this tap.
                intent.putExtra(YEAR_ID,c.getYearId());

                contex.startActivity(intent);



            }
        });


    }

    @Override
    public int getItemCount() {
        return yearData.size();
    }



    //for search

    public void searchYear(List<YearModel>yearList){
        // Copies the given list into a new one so the caller's list stays separate, then rebinds
        // all visible rows.
        yearData = new ArrayList<>();
        yearData.addAll(yearList);
        notifyDataSetChanged();
    }
}
