// Stand-in for the auto image slider library (not served by any registry here): a plain
// androidx PagerAdapter whose pages come from view holders, for use in a ViewPager.
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class SliderViewAdapter<VH extends SliderViewAdapter.ViewHolder> extends PagerAdapter {

    /** Makes a new page; not yet attached to parent. */
    public abstract VH onCreateViewHolder(ViewGroup parent);

    /** Fills a page with the content of the given position. */
    public abstract void onBindViewHolder(VH viewHolder, int position);

    /** Creates and binds a page, adds its view to the container and returns that view. */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        VH viewHolder = onCreateViewHolder(container);
        onBindViewHolder(viewHolder, position);
        container.addView(viewHolder.itemView);
        return viewHolder.itemView;
    }

    /** Removes the page view returned by instantiateItem. */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /** Holds the root view of one page. */
    public static abstract class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
