/*
 * Lets the user pick a start and end date on a calendar, using a From and a To tab to track which
 * end the next tap sets. The range model arrives as a parcelable extra and is edited in place by
 * the calendar fragment callbacks. The result goes back both through setResult and as a
 * DateSelectionEvent on the EventBus. A cloned backup is returned instead when the user cancels,
 * closes or backs out. In shift mode the selectable window starts today and ends a configured
 * number of days ahead, and any preset range is clamped into it.
 */
package com.lorvinor.android.operator.ui.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;
import com.lorvinor.android.auth.logger.DLogger;
import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.constants.Constants;
import com.lorvinor.android.operator.databinding.ActivityRangeCalendarBinding;
import com.lorvinor.android.operator.eventbus.DateSelectionEvent;
import com.lorvinor.android.operator.localisation.Localisation;
import com.lorvinor.android.operator.model.calendar.CalendarDateCache;
import com.lorvinor.android.operator.model.calendar.RangeCalendarModel;
import com.lorvinor.android.operator.ui.LoggedInActivity;
import com.lorvinor.android.operator.ui.calendar.fragment.CalendarFragment;
import com.lorvinor.android.operator.ui.widget.DatePickerWidget;
import com.lorvinor.android.operator.utils.DateUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Date;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

public class RangeCalendarActivity extends LoggedInActivity implements TabLayout.OnTabSelectedListener, CalendarFragment.CalendarFragmentListener {

    private static final String TAG = DLogger.makeLogTag("RangeCalendarActivity");

    public static final int FROM_TAB = 0;
    public static final int TO_TAB = 1;

    public static final String ARG_CALENDAR_MODEL = "calendar_model";
    private RangeCalendarModel mRangeCalendarModel;
    /**
     * Clone made by saveBackup and returned on cancel; it stays null when saveBackup never ran,
     * such as outside shift mode when extras are present.
     */
    private RangeCalendarModel mBaseRangeCalendarModel;
    private CalendarFragment mCalendarFragment;
    private final String TAG_FROM = "TAG_FROM";
    private final String TAG_TO = "TAG_TO";
    private ActivityRangeCalendarBinding binding;
    private boolean isDateCachingRequired;
    @Nullable
    private String mCalendarTitle;
    private String mMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRangeCalendarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbar);
        // requireNonNull throws here if the theme provides no action bar; the next line assumes
        // one is present.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_navigation_close_dark);
        Localisation localisation = Localisation.getInstance();
        // Tabs are added From then To, so their positions equal FROM_TAB and TO_TAB, which
        // switchTab and onDateSelected rely on.
        binding.tabs.addTab(binding.tabs.newTab().setText(localisation.getString("from",R.string.from)).setTag(TAG_FROM));
        binding.tabs.addTab(binding.tabs.newTab().setText(localisation.getString("to",R.string.to)).setTag(TAG_TO));
        binding.tabs.setOnTabSelectedListener(this);
        if ((getIntent() != null) && (getIntent().getExtras() != null)){
            mRangeCalendarModel = getIntent().getExtras().getParcelable(ARG_CALENDAR_MODEL);
            mMode = getIntent().getStringExtra("calendar_mode");
            // Caching stays on unless the caller passes this extra as false; in that case the date
            // picker cache is turned off and a missing model is replaced by the default one.
            isDateCachingRequired = getIntent().getBooleanExtra("calendar_mode_no_cache",true);
            mCalendarTitle = getIntent().getStringExtra("calendar_title");
            if (!isDateCachingRequired){
                DatePickerWidget.setCachingEnabledWrapper(false);
                //if the cache is not enabled for this instance and model is null then get the default data
                if(mRangeCalendarModel == null){
                    mRangeCalendarModel = CalendarDateCache.getDefaultCalendarModel();
                }
            }
            if ("calendar_mode_shift".equalsIgnoreCase(mMode) && mRangeCalendarModel !=null){
                mRangeCalendarModel.setCalendarStart(DateUtils.getToday());
                // The backup is cloned after the calendar start moves to today but before the end
                // and range change, so a cancel returns today as the start with the caller's
                // original range.
                saveBackup();
                // The window length defaults to a constant and is overridden by the app config
                // value when the config and that field both exist.
                int shiftMaxDays = Constants.DEFAULT_MAX_ALLOWED_SHIFT_DAYS;
                if (OCApplication.getAppConfig() != null && OCApplication.getAppConfig().maxAllowedShifDays != null) {
                    shiftMaxDays = OCApplication.getAppConfig().maxAllowedShifDays;
                }
                mRangeCalendarModel.setCalendarEnd(DateUtils.getDayAfter(shiftMaxDays));
                // Clamps the preset range into the window; a null date makes these calls throw,
                // and the swallowed exception leaves the range as it was.
                try{
                    if (mRangeCalendarModel.getRangeStartDate().before(mRangeCalendarModel.getCalendarStart())) {
                        mRangeCalendarModel.setRangeStartDate(mRangeCalendarModel.getCalendarStart());
                    }
                    if (mRangeCalendarModel.getRangeEndDate().after(mRangeCalendarModel.getCalendarEnd())) {
                        mRangeCalendarModel.setRangeEndDate(mRangeCalendarModel.getCalendarEnd());
                    }
                }catch (Exception ignored){

                }
            }

        }else{
            // Without extras the model is null, so saveBackup shows a toast and closes with
            // RESULT_CANCELED; the fragment is still prepared after that.
            saveBackup();
        }
        mCalendarFragment = prepareCalendarFragment(mRangeCalendarModel);
    }

    /**
     * Keeps a clone of the current model as the cancel result, or ends the activity when there is
     * no model to edit.
     */
    private void saveBackup() {
        if(mRangeCalendarModel!= null){
            //back up
            try {
                mBaseRangeCalendarModel = (RangeCalendarModel) mRangeCalendarModel.clone();
            } catch (CloneNotSupportedException e) {
                DLogger.d(TAG,e.getMessage());
            }
        }else{
            Toast.makeText(this, "Calendar Shifts is Missing!", Toast.LENGTH_SHORT).show();
            commitResult(RESULT_CANCELED);
        }
    }

    /**
     * Replaces any fragment already in the container and resets to the From tab, so the next tap
     * sets the start; the title overload is used only for a non-empty title.
     */
    private CalendarFragment prepareCalendarFragment(@Nullable RangeCalendarModel calendarModel) {
        //(re)attach calendar fragment to container
        CalendarFragment calFragment;
        if(TextUtils.isEmpty(mCalendarTitle)){
            calFragment= CalendarFragment.newInstance(calendarModel);
        }else{
            calFragment= CalendarFragment.newInstance(calendarModel,mCalendarTitle);
        }
        final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.main_container_layout, calFragment);
        fragmentTransaction.commit();
        switchTab(FROM_TAB);
        return calFragment;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            commitResult(RESULT_CANCELED);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override public void onBackPressed() {
        commitResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    /**
     * Puts the edited model into the launching intent on RESULT_OK, or the backup on
     * RESULT_CANCELED, then reports it as the activity result and as an EventBus event before
     * finishing; other codes leave the extra untouched.
     */
    private void commitResult(int result){
        final Intent intent = getIntent();
        if(intent!=null) {
            if (result == RESULT_OK)  {
                intent.putExtra(ARG_CALENDAR_MODEL, mRangeCalendarModel);
            }else if(result == RESULT_CANCELED) {
                intent.putExtra(ARG_CALENDAR_MODEL, mBaseRangeCalendarModel);
            }
        }
        setResult(result,intent);
        EventBus.getDefault().post(new DateSelectionEvent(result,intent));
        finish();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (TAG_FROM.equalsIgnoreCase((String) tab.getTag())) {
            DLogger.i(TAG, "From Tab Selected");
        }else if (TAG_TO.equalsIgnoreCase((String) tab.getTag())) {
            DLogger.i(TAG, "To Tab Selected");
        }else {
            DLogger.i(TAG, "Unknown tab selected!");
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onDateSelected(Date date) {
        // A null date from the fragment is treated as a cancel.
        if (date == null) {
            commitResult(RESULT_CANCELED);
            return;
        }
        // On From the pick becomes the start and focus moves to To without finishing; on To the
        // pick is ordered against whichever end already exists.
        if (binding.tabs.getSelectedTabPosition() == FROM_TAB) {
            mRangeCalendarModel.setRangeStartDate(date);
            switchTab(TO_TAB);
        }else if (binding.tabs.getSelectedTabPosition() == TO_TAB) {
            if (mRangeCalendarModel.getRangeStartDate() != null){
                // Example: start is day 5 and the user picks day 3 on To, so the start becomes day
                // 3, the end is cleared, nothing is committed, and the user stays on To to pick
                // the end.
                if(date.compareTo(mRangeCalendarModel.getRangeStartDate())>=0){
                    mRangeCalendarModel.setRangeEndDate(date);
                }else {
                    mRangeCalendarModel.setRangeStartDate(date);
                    mRangeCalendarModel.setRangeEndDate(null);
                }
            }else if (mRangeCalendarModel.getRangeEndDate() != null){
                if(date.compareTo(mRangeCalendarModel.getRangeEndDate())<=0){
                    mRangeCalendarModel.setRangeStartDate(date);
                }else {
                    mRangeCalendarModel.setRangeStartDate(mRangeCalendarModel.getRangeEndDate());
                    mRangeCalendarModel.setRangeEndDate(date);
                }
            }else{
                // Neither end is set, so the pick becomes the start and the activity waits for
                // another tap.
                mRangeCalendarModel.setRangeStartDate(date);
            }
            // Finishes only once both ends are set, after pushing the range to the fragment.
            if (mRangeCalendarModel.getRangeStartDate() != null && mRangeCalendarModel.getRangeEndDate() != null) {
                mCalendarFragment.updateRangeWithDates(mRangeCalendarModel);
                commitResult(RESULT_OK);
            }
        }
    }

    @Override
    public void onDateUnselected(Date day) {

    }

    @Override
    public void onDateRangeSelected(Date startDate, Date endDate) {
        // The fragment supplies both ends at once, so they are stored as given, without an
        // ordering check, and the result is committed.
        mRangeCalendarModel.setRangeStartDate(startDate);
        mRangeCalendarModel.setRangeEndDate(endDate);
        mCalendarFragment.updateRangeWithDates(mRangeCalendarModel);
        commitResult(RESULT_OK);
    }

    private void switchTab(@TabSelection int tab) {
        switch (tab) {
            case FROM_TAB:
                binding.tabs.getTabAt(FROM_TAB).select();
                break;
            case TO_TAB:
                binding.tabs.getTabAt(TO_TAB).select();
                break;
        }
    }

    /**
     * Lint-checked marker that limits switchTab arguments to FROM_TAB and TO_TAB; source retention
     * keeps it out of compiled code.
     */
    @IntDef({ FROM_TAB, TO_TAB})
    @Retention(RetentionPolicy.SOURCE)
    public @interface TabSelection{
    }
}
