/*
 * Backs a list-based navigation drawer built from NavDrawerItem entries and draws each entry as
 * either a separator row or an item row. An item row has an icon, a title, an optional "new" badge
 * icon and an optional count. setSelected stores one highlighted position and redraws, and getView
 * then marks that row's icon and title selected and gives its title the medium font. Icons are
 * fetched by URL through loadImage. Both fonts are read from assets once, in the constructor, and
 * reused for every row.
 */
package com.lorvinor.android.operator.ui.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.model.main.NavDrawerItem;

import java.util.LinkedList;

public class NavigationDrawerAdapter extends BaseAdapter {

    private static final int TYPE_ITEM = 0;
    private static final int TYPE_SEPARATOR = 1;
    private Context context;
    private LinkedList<NavDrawerItem> navDrawerItems;
    /**
     * No check ties this to a valid index; a value outside the list highlights no row.
     */
    private int mSelected;
    private Typeface regularTypeface;
    private Typeface mediumTypeface;


    /**
     * Redrawing every row lets the old highlighted row lose its selected state while the new one
     * gains it.
     */
    public void setSelected(int selected) {
        mSelected = selected;
        notifyDataSetChanged();
    }

    public NavigationDrawerAdapter(Context context, LinkedList<NavDrawerItem> navDrawerItems) {
        this.context = context;
        this.navDrawerItems = navDrawerItems;
        regularTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        mediumTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Medium.ttf");
    }

    @Override
    public int getCount() {
        return navDrawerItems.size();
    }

    @Override
    public Object getItem(int position) {
        return navDrawerItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return navDrawerItems.get(position).isSeparator() ? TYPE_SEPARATOR : TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int rowType = getItemViewType(position);

        // A row is inflated only when no recycled view is offered. Recycling is per view type, so
        // a supplied convertView already has the layout for rowType.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater)
                    context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            switch (rowType) {
                case TYPE_ITEM:
                    convertView = mInflater.inflate(R.layout.drawer_list_item, null);
                    break;
                case TYPE_SEPARATOR:
                    convertView = mInflater.inflate(R.layout.drawer_separater, null);
                    break;
                default:
                    break;
            }
        }
        // Separator rows get no binding. Item rows set each property in both branches because a
        // recycled view still carries the previous row's selection, font, badge and count styling.
        if (rowType == TYPE_ITEM) {
            ImageView imgIcon = convertView.findViewById(R.id.icon);
            TextView txtTitle = convertView.findViewById(R.id.title);
            TextView txtCount = convertView.findViewById(R.id.counter);
            ImageView ivNewIcon = convertView.findViewById(R.id.iv_new_icon);
            imgIcon.setSelected(position == mSelected);
            txtTitle.setSelected(position == mSelected);
            if (position == mSelected) {
                txtTitle.setTypeface(mediumTypeface);
            } else {
                txtTitle.setTypeface(regularTypeface);
            }

            loadImage(navDrawerItems.get(position).getIconUrl(), imgIcon);

            String newItemImageUrl = navDrawerItems.get(position).getNewItemIconUrl();

            if (!TextUtils.isEmpty(newItemImageUrl)) {
                ivNewIcon.setVisibility(View.VISIBLE);
                loadImage(newItemImageUrl, ivNewIcon);
            } else {
                ivNewIcon.setVisibility(View.GONE);
            }
            txtTitle.setText(navDrawerItems.get(position).getTitle());

            boolean subtextVisible = navDrawerItems.get(position).isSubtextVisible();
            /* when the list items have number displayed */
            if (subtextVisible) {
                txtCount.setVisibility(View.VISIBLE);
                txtCount.setText(navDrawerItems.get(position).getSubtext());
                // A count of "0", even with spaces around it, is shown blank, which also keeps the
                // messages entry from getting its badge background below.
                if (txtCount.getText() == null || "0".equals(txtCount.getText().toString().trim())) {
                    txtCount.setText("");
                }

                // Only the entry coded "messages" with a non-empty count gets the filled badge and
                // white text; every other entry shows black text on a transparent background.
                if (("messages".equals(navDrawerItems.get(position).getDrawerItemCode()))
                        && !TextUtils.isEmpty(txtCount.getText())) {
                    txtCount.setBackgroundResource(R.drawable.notification_count_background);
                    txtCount.setTextColor(Color.WHITE);
                } else {
                    txtCount.setBackgroundResource(R.color.transparent);
                    txtCount.setTextColor(Color.BLACK);
                }
            }/* if only icon and text in the list item */ else {
                txtCount.setVisibility(View.INVISIBLE);
            }
        }
        return convertView;
    }

    private void loadImage(final String url, final ImageView imageView) {
        // Loads a half-size thumbnail first, then the center-cropped image with a cross-fade; the
        // dashboard drawable shows while loading and on failure.
        Glide.with(context).load(url).crossFade().thumbnail(0.5f).centerCrop().placeholder(R.drawable.nav_dashboard_selector).error(R.drawable.nav_dashboard_selector).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }
}
