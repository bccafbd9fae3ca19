package com.lorvinor.android.operator.ui.landing;

import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.localisation.Localisation;
import com.lorvinor.android.operator.ui.BaseActivity;
import com.lorvinor.android.operator.ui.landing.login.LoginActivity;
import com.lorvinor.android.operator.ui.widget.SlowPagerView;
import com.lorvinor.android.operator.utils.OCUtils;

import butterknife.Unbinder;

/**
 * Onboarding: a pager of intro pages (image and label) with page indicators, and the Login and
 * Register buttons. Login opens the number-and-code sign-in; Register opens the partner
 * registration page in the browser.
 */
public class LandingActivity extends BaseActivity {

    private static final String TAG = DLogger.makeLogTag("LandingActivity");

    SlowPagerView mViewPager;
    LinearLayout mPageIndicators;
    Button mLoginButton;
    Button mRegisterButton;
    ImageView mMainContentIV;

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        mUnbinder = new LandingActivity_ViewBinding(this);

        String[] labels = mLocalisation.getStringArray("info_labels", R.array.info_labels);
        mViewPager.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager(), labels.length));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setSelectedIndicator(position);
            }
        });
        setSelectedIndicator(0);

        mLoginButton.setText(mLocalisation.getString("login", R.string.login));
        mRegisterButton.setText(mLocalisation.getString("register", R.string.register));
        mLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LandingActivity.this, LoginActivity.class));
                finish();
            }
        });
        mRegisterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.partner_register_url)));
                if (OCUtils.isAvailable(LandingActivity.this, intent)) {
                    startActivity(intent);
                } else {
                    Toast.makeText(LandingActivity.this, mLocalisation.getString("browser_not_found_msg",
                            R.string.browser_not_found_msg), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * The indicator of the shown page is white, the others grey.
     */
    private void setSelectedIndicator(int position) {
        for (int i = 0; i < mPageIndicators.getChildCount(); i++) {
            ImageView indicator = (ImageView) mPageIndicators.getChildAt(i);
            indicator.setImageResource(i == position ? R.drawable.indicator_shape_white : R.drawable.indicator_shape_grey);
            indicator.setVisibility(i < mViewPager.getAdapter().getCount() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        mUnbinder.unbind();
        super.onDestroy();
    }

    /**
     * One intro page: the image and label at its position in intro_screen_images and info_labels.
     */
    public static class PlaceholderFragment extends Fragment {

        private static final String ARG_SECTION_NUMBER = "section_number";

        TextView info;
        ImageView ivInfoImg;

        private Unbinder mUnbinder;

        public PlaceholderFragment() {
        }

        public static PlaceholderFragment newInstance(int sectionNumber) {
            PlaceholderFragment fragment = new PlaceholderFragment();
            Bundle args = new Bundle();
            args.putInt(ARG_SECTION_NUMBER, sectionNumber);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_onboarding_content, container, false);
            mUnbinder = new LandingActivity$PlaceholderFragment_ViewBinding(this, rootView);
            int section = getArguments().getInt(ARG_SECTION_NUMBER);
            info.setText(Localisation.getInstance().getStringArray("info_labels", R.array.info_labels)[section]);
            TypedArray images = getResources().obtainTypedArray(R.array.intro_screen_images);
            ivInfoImg.setImageResource(images.getResourceId(section, 0));
            images.recycle();
            return rootView;
        }

        @Override
        public void onDestroyView() {
            mUnbinder.unbind();
            super.onDestroyView();
        }
    }

    /**
     * Returns a PlaceholderFragment for each intro page.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        private final int mCount;

        SectionsPagerAdapter(FragmentManager fm, int count) {
            super(fm);
            mCount = count;
        }

        @Override
        public Fragment getItem(int position) {
            return PlaceholderFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return mCount;
        }
    }
}
