package com.lorvinor.android.operator.ui.landing.login.countrysupport;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.lorvinor.android.operator.R;

import java.util.ArrayList;

import butterknife.Unbinder;

/**
 * Country picker of the login screen: the configured countries (flag, name, dialling code) in
 * priority order. Picking one hands it to the listener and closes the dialog.
 */
public class CountryListDialog extends DialogFragment {

    ListView countryListView;

    private DialogItemListener mListener;
    private ArrayList<CountryDialog> mCountries;
    private Unbinder mUnbinder;

    public interface DialogItemListener {
        void onCountrySelected(CountryDialog country);
    }

    public CountryListDialog() {
    }

    public CountryListDialog(DialogItemListener listener) {
        mListener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.country_list_dialog, container, false);
        mUnbinder = new CountryListDialog_ViewBinding(this, view);
        mCountries = CountryHelper.getCountryList();
        countryListView.setAdapter(new CountryAdapter(mCountries));
        return view;
    }

    void handleClick(int position) {
        if (mListener == null) {
            // Rebuilt after a recreation without its listener: the screen that shows it now takes the choice.
            for (Fragment fragment : getParentFragmentManager().getFragments()) {
                if (fragment instanceof DialogItemListener) {
                    mListener = (DialogItemListener) fragment;
                }
            }
        }
        if (mListener != null) {
            mListener.onCountrySelected(mCountries.get(position));
        }
        dismiss();
    }

    @Override
    public void onDestroyView() {
        mUnbinder.unbind();
        super.onDestroyView();
    }

    class CountryAdapter extends BaseAdapter {

        private final ArrayList<CountryDialog> mItems;

        CountryAdapter(ArrayList<CountryDialog> items) {
            mItems = items;
        }

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public CountryDialog getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.country_item, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            CountryDialog item = getItem(position);
            holder.mName.setText(item.country.countryName);
            holder.mCode.setText(item.country.dialingCode);
            Glide.with(parent.getContext()).load(CountryHelper.getFormattedIconUrl(item.country.countryIcon))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.mIcon);
            return convertView;
        }

        class ViewHolder {
            ImageView mIcon;
            TextView mName;
            TextView mCode;

            ViewHolder(View view) {
                new CountryListDialog$CountryAdapter$ViewHolder_ViewBinding(this, view);
            }
        }
    }
}
