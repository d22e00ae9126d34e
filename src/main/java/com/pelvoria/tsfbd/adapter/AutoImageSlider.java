/*
 * Supplies three fixed slides to an auto-scrolling image slider, each pairing a caption with a
 * remote image that Picasso loads. getCount fixes the number of slides at three, and
 * onBindViewHolder picks each slide's caption and image by position in a switch.
 */
package com.pelvoria.tsfbd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvoria.tsfbd.R;
import com.smarteist.autoimageslider.SliderViewAdapter;
import com.squareup.picasso.Picasso;

public class AutoImageSlider extends SliderViewAdapter<AutoImageSlider.SliderViewHolder> {

    private Context context;

    //constructor
    public AutoImageSlider(Context context) {
        this.context = context;
    }

    @Override
    public SliderViewHolder onCreateViewHolder(ViewGroup parent) {

        // Inflating with a null root drops the layout params of the XML root, so the slider
        // decides how large the view is.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_item_layout,null);

        return new SliderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SliderViewHolder viewHolder, final int position) {

        // Positions 0 to 2 match getCount. Because there is no default case, any other position
        // would keep the holder's previous caption and image.
        switch (position){
            case 0:
                viewHolder.textViewDescription.setText("ঢাকা মহানগর শাখা");
                Picasso.get().load("https://images.example/slide1.jpg").into(viewHolder.imageViewBackground);
                break;
            case 1:
                viewHolder.textViewDescription.setText("চট্টগ্রাম মহানগর শাখা");
                Picasso.get().load("https://images.example/slide2.jpg").into(viewHolder.imageViewBackground);
                break;
            case 2:
                viewHolder.textViewDescription.setText("সেন্ট্রাল শাখা");
                Picasso.get().load("https://images.example/slide3.jpg").into(viewHolder.imageViewBackground);
                break;

        }
    }

    @Override
    public int getCount() {
        //slider view count
        return 3;
    }

    /**
     * Caches the slide's image and caption views, found by id when the holder is created.
     */
    public class SliderViewHolder extends SliderViewAdapter.ViewHolder {

        View itemView;
        ImageView imageViewBackground;
        TextView textViewDescription;

        public SliderViewHolder(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.iv_auto_image_slider);
            textViewDescription = itemView.findViewById(R.id.tv_auto_image_slider);

            this.itemView = itemView;
        }
    }
}
