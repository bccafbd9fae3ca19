package com.lorvinor.android.operator.ui.duty;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ShadowGoogleApiAvailability;
import com.lorvinor.android.operator.model.duty.search.response.Schedule;
import com.lorvinor.android.operator.model.duty.search.response.Shift;
import com.lorvinor.android.operator.ui.blocker.TncActivity;
import com.lorvinor.android.operator.ui.calendar.RangeCalendarActivity;
import com.lorvinor.android.operator.ui.calendar.TimePickerActivity;
import com.lorvinor.android.operator.ui.duty.fragment.ShiftDetailsFragment;
import com.lorvinor.android.operator.ui.duty.fragment.ShiftFragment;
import com.lorvinor.android.operator.ui.duty.fragment.ShiftTimelineFragment;
import com.lorvinor.android.operator.ui.duty.fragment.TimelineViewFragment;
import com.lorvinor.android.operator.ui.landing.SplashActivity;
import com.lorvinor.android.operator.ui.main.MainActivity;
import com.lorvinor.android.operator.ui.search.ShiftSearchActivity;
import com.lorvinor.android.operator.ui.SignedInApp;
import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.CalendarPickerView;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static com.lorvinor.android.operator.ui.SignedInApp.idle;
import static com.lorvinor.android.operator.ui.SignedInApp.layOut;
import static com.lorvinor.android.operator.ui.SignedInApp.next;
import static com.lorvinor.android.operator.ui.SignedInApp.texts;
import static com.lorvinor.android.operator.ui.SignedInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shifts section from the main screen's drawer, against the stand-in's seeded schedules: 1 is
 * KA01AB1234 with Ravi Kumar 08:00-16:00 daily, 2 KA01CD5678 10:00-20:00 on weekdays, 3 KA02EF9012
 * 06:00-14:00 on Mondays, Wednesdays and Fridays.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class ShiftsTest {

    private ActivityController<MainActivity> mMainScreen;
    private MainActivity mMain;
    private ViewPager mPager;

    @Before
    public void signedInOnShifts() throws Exception {
        SignedInApp.signIn();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        mMainScreen = Robolectric.buildActivity(MainActivity.class, next(splash)).setup();
        mMain = mMainScreen.get();
        assertEquals(TncActivity.class.getName(), next(mMain).getComponent().getClassName()); // seeded terms

        mMain.performDrawerItemClick(mMain.getPositionFromNavList("shifts"), true);
        idle();
        ShiftTimelineFragment timeline = (ShiftTimelineFragment) mMain.getSupportFragmentManager()
                .findFragmentById(R.id.frame_container);
        mPager = timeline.getView().findViewById(R.id.viewpager_timeline);
    }

    @Test
    public void timelineShowsEachDaysSchedulesFromTheServer() throws Exception {
        assertEquals("Today, " + new SimpleDateFormat("d MMMM").format(new Date()), mMain.getSupportActionBar().getTitle());
        waitFor(() -> shown().equals(seeded(0)));

        mPager.setCurrentItem(mPager.getCurrentItem() + 1);
        waitFor(() -> shown().equals(seeded(1)));
        assertEquals(new SimpleDateFormat("EEE, d MMMM").format(day(1)), mMain.getSupportActionBar().getTitle());

        // away from today the toolbar offers Today, which pages back
        idle();
        Toolbar toolbar = mMain.findViewById(R.id.toolbar);
        toolbar.getMenu().findItem(R.id.action_shift_today).getActionView().findViewById(R.id.tv_today).performClick();
        waitFor(() -> shown().equals(seeded(0)));
        assertTrue(String.valueOf(mMain.getSupportActionBar().getTitle()).startsWith("Today, "));
    }

    @Test
    public void addedShiftIsSavedAndShownOnItsDays() throws Exception {
        mMain.findViewById(R.id.fab_shift_add).performClick();
        AddEditShiftActivity add = started(mMain, AddEditShiftActivity.class);
        // a shift without car or driver is refused
        add.findViewById(R.id.action_label).performClick();
        assertTrue(shows(add, "Please select a car"));
        pick(add, R.id.rl_car, "KA02EF9012");
        add.findViewById(R.id.action_label).performClick();
        assertTrue(shows(add, "Please select a driver"));

        pickDriverAndDays(add, "Anil Sharma", 1, 3);
        setTime(add, R.id.rl_start_time, 15, 0);
        setTime(add, R.id.rl_end_time, 18, 0, true);
        add.findViewById(R.id.action_label).performClick();
        waitFor(() -> fragment(add) instanceof ShiftDetailsFragment);
        assertTrue(shows(add, "Shift added"));
        assertTrue(shows(add, "03:00 PM - 06:00 PM"));

        back(add);
        mPager.setCurrentItem(mPager.getCurrentItem() + 1);
        List<String> tomorrow = seeded(1);
        tomorrow.add("KA02EF9012 4 " + at(1, 15) + "-" + at(1, 18));
        waitFor(() -> shown().containsAll(tomorrow));
    }

    @Test
    public void shiftEditedAndDeletedOnTheServerFollowsOnTheTimeline() throws Exception {
        mPager.setCurrentItem(mPager.getCurrentItem() + 1);
        waitFor(() -> shown().equals(seeded(1)));
        tap(row("KA01AB1234"), 12);
        AddEditShiftActivity shift = started(mMain, AddEditShiftActivity.class);
        assertTrue(shows(shift, "08:00 AM - 04:00 PM"));
        shift.findViewById(R.id.btn_edit).performClick();
        idle();
        setTime(shift, R.id.rl_end_time, 17, 0);
        shift.findViewById(R.id.action_label).performClick();
        waitFor(() -> fragment(shift) instanceof ShiftDetailsFragment);
        assertTrue(shows(shift, "Shift updated"));
        back(shift);
        waitFor(() -> shown().contains("KA01AB1234 1 " + at(1, 8) + "-" + at(1, 17)));

        tap(row("KA01AB1234"), 12);
        AddEditShiftActivity again = started(mMain, AddEditShiftActivity.class);
        again.findViewById(R.id.btn_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(again::isFinishing);
        back(again);
        List<String> rest = seeded(1);
        rest.removeIf(shown -> shown.startsWith("KA01AB1234"));
        waitFor(() -> shown().equals(rest));
    }

    @Test
    public void shiftOpenedForEditingOffersUpdate() throws Exception {
        mPager.setCurrentItem(mPager.getCurrentItem() + 1);
        tap(row("KA01AB1234"), 12);
        Intent edit = next(mMain).putExtra("launch_mode", "edit");
        mMainScreen.pause().stop();
        AddEditShiftActivity shift = Robolectric.buildActivity(AddEditShiftActivity.class, edit).setup().get();
        assertEquals("Edit shift", shift.getSupportActionBar().getTitle());
        assertEquals("Update", ((TextView) shift.findViewById(R.id.action_label)).getText().toString());
    }

    @Test
    public void finishedShiftOpensItsPerformance() throws Exception {
        mPager.setCurrentItem(mPager.getCurrentItem() - 1);
        tap(row("KA01AB1234"), 9);
        ShiftPerformanceActivity performance = started(mMain, ShiftPerformanceActivity.class);
        assertEquals("Shift performance", performance.getSupportActionBar().getTitle());
        List<String> texts = texts(performance.findViewById(R.id.container));
        assertTrue(texts.toString(), texts.containsAll(List.of("KA01AB1234", "Ravi Kumar", "08:00 AM", "04:00 PM")));
    }

    @Test
    public void shiftsTheRulesForbidAreNotSaved() throws Exception {
        mMain.findViewById(R.id.fab_shift_add).performClick();
        AddEditShiftActivity add = started(mMain, AddEditShiftActivity.class);
        pick(add, R.id.rl_car, "KA01AB1234");
        pickDriverAndDays(add, "Ravi Kumar", 1, 1);
        // shorter than the config's minimum of an hour: refused on the phone
        setTime(add, R.id.rl_start_time, 9, 0);
        setTime(add, R.id.rl_end_time, 9, 30);
        add.findViewById(R.id.action_label).performClick();
        assertTrue(shows(add, "A shift must be at least 1 Hrs 0 Mins long"));

        // over Ravi Kumar's own 08:00-16:00 shift: the server refuses and its reason is shown
        setTime(add, R.id.rl_end_time, 11, 0);
        add.findViewById(R.id.action_label).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        List<String> dialog = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals("Oops", dialog.get(0));
        assertTrue(dialog.get(1), dialog.get(1).startsWith("This overlaps the shift of Ravi Kumar in KA01AB1234"));
        assertTrue(fragment(add) instanceof ShiftFragment);

        back(add);
        mPager.setCurrentItem(mPager.getCurrentItem() + 1);
        waitFor(() -> shown().equals(seeded(1)));
    }

    // ---------------------------------------------------------------- what the timeline shows

    /** The current page's schedules as "car id start-end" (epoch seconds), empty until loaded. */
    private List<String> shown() {
        List<String> shown = new ArrayList<>();
        List<Shift> shifts = ReflectionHelpers.getField(rows().getAdapter(), "mShifts");
        for (Shift shift : shifts == null ? new ArrayList<Shift>() : shifts) {
            for (Schedule s : shift.schedules) {
                shown.add(shift.car + " " + s.id + " " + s.effectiveStartTime + "-" + s.effectiveEndTime);
            }
        }
        return shown;
    }

    /** The seeded schedules that run on the day `days` from today, as shown() lists them. */
    private static List<String> seeded(int days) {
        DayOfWeek weekday = LocalDate.now().plusDays(days).getDayOfWeek();
        List<String> seeded = new ArrayList<>();
        seeded.add("KA01AB1234 1 " + at(days, 8) + "-" + at(days, 16));
        if (weekday.getValue() <= 5) {
            seeded.add("KA01CD5678 2 " + at(days, 10) + "-" + at(days, 20));
        }
        if (weekday == DayOfWeek.MONDAY || weekday == DayOfWeek.WEDNESDAY || weekday == DayOfWeek.FRIDAY) {
            seeded.add("KA02EF9012 3 " + at(days, 6) + "-" + at(days, 14));
        }
        return seeded;
    }

    private static long at(int days, int hour) {
        return LocalDate.now().plusDays(days).atStartOfDay(ZoneId.systemDefault()).toEpochSecond() + hour * 3600L;
    }

    private static Date day(int days) {
        return new Date(at(days, 0) * 1000);
    }

    private RecyclerView rows() {
        for (Fragment page : mMain.getSupportFragmentManager().findFragmentById(R.id.frame_container)
                .getChildFragmentManager().getFragments()) {
            if (page.getArguments().getInt("position") == mPager.getCurrentItem()) {
                return ((TimelineViewFragment) page).getView().findViewById(R.id.rv_shift_timeline);
            }
        }
        throw new AssertionError("no page " + mPager.getCurrentItem());
    }

    /** The current page's row of the car, scrolled into view. */
    private CustomScheduleView row(String car) throws Exception {
        waitFor(() -> !shown().isEmpty());
        List<Shift> shifts = ReflectionHelpers.getField(rows().getAdapter(), "mShifts");
        for (int i = 0; i < shifts.size(); i++) {
            if (car.equals(shifts.get(i).car)) {
                rows().scrollToPosition(i);
                idle();
                return rows().findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.rv_custom_view);
            }
        }
        throw new AssertionError("no row for " + car);
    }

    /** A single tap on the row's timeline at the hour of the day, after the screen has drawn the row. */
    private static void tap(CustomScheduleView row, float hour) {
        row.draw(new Canvas(Bitmap.createBitmap(row.getWidth(), row.getHeight(), Bitmap.Config.ARGB_8888)));
        float card = 94 * row.getResources().getDisplayMetrics().density;
        float x = card + (row.getWidth() - card) * hour / 24;
        long now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, row.getHeight() / 2f, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, row.getHeight() / 2f, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    // ---------------------------------------------------------------- the shift screens

    private <T extends Activity> T started(Activity from, Class<T> type) throws Exception {
        Intent intent = next(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        if (from == mMain) {
            mMainScreen.pause().stop();
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Leaves the shift screen for the main screen, which comes back to the front. */
    private void back(Activity shiftScreen) {
        if (!shiftScreen.isFinishing()) {
            shiftScreen.onBackPressed();
        }
        mMainScreen.restart().start().resume();
    }

    private static Fragment fragment(AddEditShiftActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static boolean shows(Activity screen, String text) {
        idle();
        return texts(screen.getWindow().getDecorView()).contains(text);
    }

    /** Opens the car or driver picker from the shift form, searches for the title, taps it. */
    private static void pick(AddEditShiftActivity form, int row, String title) throws Exception {
        // The form takes clicks once the fleet has come. Robolectric lists every activity started
        // so far, newest last, so only a search on top of it shows that this click opened one.
        waitFor(() -> {
            form.findViewById(row).performClick();
            ShadowActivity.IntentForResult started = shadowOf(form).peekNextStartedActivityForResult();
            return started != null && ShiftSearchActivity.class.getName().equals(started.intent.getComponent().getClassName());
        });
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        ShiftSearchActivity search = Robolectric.buildActivity(ShiftSearchActivity.class, request.intent).setup().get();
        ((EditText) search.findViewById(R.id.cet_search)).setText(title);
        idle();
        RecyclerView list = search.findViewById(R.id.rv_search);
        layOut(list); // the filtered list, so its rows are the filtered items
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.tv_title);
            if (name != null && title.contentEquals(name.getText())) {
                list.getChildAt(i).performClick();
            }
        }
        assertTrue(title + " is not among the rows " + texts(list), search.isFinishing());
        shadowOf(form).receiveResult(request.intent, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    /** Picks the driver, then the days from `first` to `last` days from today in the range calendar. */
    private void pickDriverAndDays(AddEditShiftActivity form, String driver, int first, int last) throws Exception {
        pick(form, R.id.rl_driver, driver);
        form.findViewById(R.id.rl_date_range).performClick();
        RangeCalendarActivity calendar = started(form, RangeCalendarActivity.class);
        tapDay(calendar, first);
        tapDay(calendar, last);
    }

    /** Taps the day `days` from today in the range calendar. */
    private static void tapDay(RangeCalendarActivity calendar, int days) {
        Date day = day(days);
        CalendarPickerView picker = calendar.findViewById(R.id.calendar_view);
        picker.scrollToDate(day);
        idle();
        for (int m = 0; m < picker.getChildCount(); m++) {
            View month = picker.getChildAt(m);
            if (!texts(month).get(0).equals(new SimpleDateFormat("MMMM yyyy").format(day))) {
                continue;
            }
            for (View cell : month.getTouchables()) {
                if (cell instanceof CalendarCellView && ((CalendarCellView) cell).isCurrentMonth()
                        && new SimpleDateFormat("d").format(day).contentEquals(((CalendarCellView) cell).getDayOfMonthTextView().getText())) {
                    cell.performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no cell for " + day);
    }

    /** Sets the time in the time picker the row opens, and confirms it. */
    private void setTime(AddEditShiftActivity form, int row, int hour, int minute) throws Exception {
        setTime(form, row, hour, minute, false);
    }

    /** Sets the time in the picker the row opens; turned: the phone is turned while the picker is open. */
    private void setTime(AddEditShiftActivity form, int row, int hour, int minute, boolean turned) throws Exception {
        form.findViewById(row).performClick();
        Intent intent = next(form);
        assertEquals(TimePickerActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<TimePickerActivity> controller = Robolectric.buildActivity(TimePickerActivity.class, intent).setup();
        if (turned) {
            controller.recreate();
        }
        TimePickerActivity picker = controller.get();
        idle();
        int dialogs = 0;
        for (android.app.Fragment f : picker.getFragmentManager().getFragments()) {
            if (f instanceof TimePickerDialog) {
                dialogs++;
                Dialog dialog = ((TimePickerDialog) f).getDialog();
                ((RadialPickerLayout) dialog.findViewById(com.wdullaer.materialdatetimepicker.R.id.time_picker))
                        .setTime(new Timepoint(hour, minute));
                dialog.findViewById(com.wdullaer.materialdatetimepicker.R.id.ok).performClick();
            }
        }
        idle();
        assertEquals(1, dialogs);
        assertTrue(picker.isFinishing());
    }
}
