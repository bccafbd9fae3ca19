/*
 * Holds typed references to the dashboard layout's views that bind finds by id, so callers use
 * fields instead of repeated lookups. Callers get an instance from one of the two inflate methods,
 * which inflate the layout and hand its root to bind, or they call bind on a view tree that is
 * already inflated. bind looks up the ids in a fixed order, stops at the first one that is absent
 * and throws with that id's resource name. Only when every lookup succeeds does it call the
 * private constructor, which just stores the views. The object then holds only those final
 * references, and getRoot and swipeContainer return the same SwipeRefreshLayout.
 */
package com.lorvinor.android.operator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ui.widget.DatePickerWidget;

/**
 * Implements ViewBinding, whose contract is getRoot; every other member belongs to this layout.
 * Instances exist only through bind, since the constructor is private, so a built object never has
 * a null view field.
 */
public final class FragmentDashboardBinding implements ViewBinding {
	/**
	 * Returned by getRoot; bind stores the same object in swipeContainer, so the two fields always
	 * point at one view.
	 */
	private final SwipeRefreshLayout rootView;

	/**
	 * Each public field holds the child view found under one layout id in bind. The field's
	 * declared type is also the type the lookup result is cast to, so changing a view's class in
	 * the layout without changing the field here fails in bind with a ClassCastException rather
	 * than the missing-id exception.
	 */
	public final CardView cardView1;

	public final CardView cardViewDateDependent;

	public final CardView cardViewDateIndependent;

	public final CardView cvCarPerformance;

	public final CardView cvDriverPerformance;

	/**
	 * Typed with the app's own widget class rather than a platform view, so the layout element
	 * under this id must be that class or a subclass for bind to succeed.
	 */
	public final DatePickerWidget datepickerWidget;

	public final ImageView drillDownImgAccountStatmt;

	/**
	 * bind only checks that these containers exist and are LinearLayouts; it sets nothing on them,
	 * so visibility and content are left to the code that uses the binding.
	 */
	public final LinearLayout llActive;

	public final LinearLayout llBookingsPerCar;

	public final LinearLayout llBookingsPerDriver;

	public final LinearLayout llCancellationsPerDriver;

	public final LinearLayout llCarPerformance;

	public final LinearLayout llCarPerformanceFirstRow;

	public final LinearLayout llCarPerformanceSecondRow;

	public final LinearLayout llCarStatsContainer;

	public final LinearLayout llCarsDriven;

	public final LinearLayout llDateDependent;

	public final LinearLayout llDateIndependent;

	public final LinearLayout llDriverLoginHrs;

	public final LinearLayout llDriverLoginHrsPerDriver;

	public final LinearLayout llDriverPerformance;

	public final LinearLayout llDriverPerformanceFirstRow;

	public final LinearLayout llDriverPerformanceSecondRow;

	public final LinearLayout llDriversUnderWarning;

	public final LinearLayout llDummy;

	public final LinearLayout llEarningsPerCar;

	public final LinearLayout llGetAccountStatmt;

	public final LinearLayout llInactive;

	public final LinearLayout llKmsPerCar;

	public final LinearLayout llLowCurrentBalanceCars;

	public final LinearLayout llOlaScore;

	/**
	 * bind casts the views under these ids to RelativeLayout, so the layout elements must be
	 * RelativeLayout or a subclass.
	 */
	public final RelativeLayout rlCarPerformance;

	public final RelativeLayout rlDriverPerformance;

	/**
	 * Declared as LinearLayout, and bind casts the view under rl_secondary_layout to that type, so
	 * code using this field gets LinearLayout methods and layout params, not RelativeLayout ones.
	 */
	public final LinearLayout rlSecondaryLayout;

	/**
	 * Not found by id: bind assigns the root view itself here, so this field and getRoot return
	 * the same SwipeRefreshLayout instance.
	 */
	public final SwipeRefreshLayout swipeContainer;

	/**
	 * The tv fields mostly come in pairs, a value view and a matching Label view for one metric;
	 * bind requires every one of them, so removing only one view of a pair from the layout makes
	 * bind throw.
	 */
	public final TextView tvBookingsPerCar;

	public final TextView tvBookingsPerCarLabel;

	public final TextView tvBookingsPerDriver;

	public final TextView tvBookingsPerDriverLabel;

	public final TextView tvCancellationsPerDriver;

	public final TextView tvCancellationsPerDriverLabel;

	public final TextView tvCarOffDutyCount;

	public final TextView tvCarOffDutyLabel;

	public final TextView tvCarOnDutyCount;

	public final TextView tvCarOnDutyLabel;

	public final TextView tvCarPerformanceDuration;

	public final TextView tvCarPerformanceLabel;

	public final TextView tvCarsDriven;

	public final TextView tvCarsDrivenLabel;

	public final TextView tvDriverLoginHrsPerDriver;

	public final TextView tvDriverLoginHrsPerDriverLabel;

	public final TextView tvDriverPerformanceDuration;

	public final TextView tvDriverPerformanceLabel;

	public final TextView tvDriversLoggedIn;

	public final TextView tvDriversLoggedInLabel;

	public final TextView tvDriversUnderWarning;

	public final TextView tvDriversUnderWarningLabel;

	public final TextView tvDummy;

	public final TextView tvDummyLabel;

	public final TextView tvEarningsPerCar;

	public final TextView tvEarningsPerCarLabel;

	public final TextView tvGetAccountStatmt;

	public final TextView tvKmsPerCar;

	public final TextView tvKmsPerCarLabel;

	public final TextView tvLowCurrentBalanceCars;

	public final TextView tvLowCurrentBalanceCarsLabel;

	public final TextView tvOlaScore;

	public final TextView tvOlaScoreLabel;

	/**
	 * Typed as plain View, so any view class in the layout under these ids satisfies the cast in
	 * bind; only their presence is checked.
	 */
	public final View vwVSeparator0;

	public final View vwVSeparator1;

	public final View vwVSeparator2;

	/**
	 * Takes one argument per field, in field order. Many neighbouring parameters share a type, so
	 * swapped arguments in bind still compile and silently bind the wrong view. It is private so
	 * that only bind, after every lookup has succeeded, can build an instance.
	 */
	private FragmentDashboardBinding(SwipeRefreshLayout rootView,
			 CardView cardView1,CardView cardViewDateDependent,
			 CardView cardViewDateIndependent,CardView cvCarPerformance,
			 CardView cvDriverPerformance,DatePickerWidget datepickerWidget,
			 ImageView drillDownImgAccountStatmt,LinearLayout llActive,
			 LinearLayout llBookingsPerCar,LinearLayout llBookingsPerDriver,
			 LinearLayout llCancellationsPerDriver,LinearLayout llCarPerformance,
			 LinearLayout llCarPerformanceFirstRow,LinearLayout llCarPerformanceSecondRow,
			 LinearLayout llCarStatsContainer,LinearLayout llCarsDriven,
			 LinearLayout llDateDependent,LinearLayout llDateIndependent,
			 LinearLayout llDriverLoginHrs,LinearLayout llDriverLoginHrsPerDriver,
			 LinearLayout llDriverPerformance,LinearLayout llDriverPerformanceFirstRow,
			 LinearLayout llDriverPerformanceSecondRow,LinearLayout llDriversUnderWarning,
			 LinearLayout llDummy,LinearLayout llEarningsPerCar,LinearLayout llGetAccountStatmt,
			 LinearLayout llInactive,LinearLayout llKmsPerCar,
			 LinearLayout llLowCurrentBalanceCars,LinearLayout llOlaScore,
			 RelativeLayout rlCarPerformance,RelativeLayout rlDriverPerformance,
			 LinearLayout rlSecondaryLayout,SwipeRefreshLayout swipeContainer,
			 TextView tvBookingsPerCar,TextView tvBookingsPerCarLabel,
			 TextView tvBookingsPerDriver,TextView tvBookingsPerDriverLabel,
			 TextView tvCancellationsPerDriver,TextView tvCancellationsPerDriverLabel,
			 TextView tvCarOffDutyCount,TextView tvCarOffDutyLabel,
			 TextView tvCarOnDutyCount,TextView tvCarOnDutyLabel,
			 TextView tvCarPerformanceDuration,TextView tvCarPerformanceLabel,
			 TextView tvCarsDriven,TextView tvCarsDrivenLabel,
			 TextView tvDriverLoginHrsPerDriver,TextView tvDriverLoginHrsPerDriverLabel,
			 TextView tvDriverPerformanceDuration,TextView tvDriverPerformanceLabel,
			 TextView tvDriversLoggedIn,TextView tvDriversLoggedInLabel,
			 TextView tvDriversUnderWarning,TextView tvDriversUnderWarningLabel,
			 TextView tvDummy,TextView tvDummyLabel,
			 TextView tvEarningsPerCar,TextView tvEarningsPerCarLabel,
			 TextView tvGetAccountStatmt,TextView tvKmsPerCar,
			 TextView tvKmsPerCarLabel,TextView tvLowCurrentBalanceCars,
			 TextView tvLowCurrentBalanceCarsLabel,TextView tvOlaScore,
			 TextView tvOlaScoreLabel,View vwVSeparator0,
			 View vwVSeparator1,View vwVSeparator2) {
		// Plain assignments with no checks; non-null values are guaranteed by the caller, bind,
		// not by this constructor.
		this.rootView = rootView;
		this.cardView1 = cardView1;
		this.cardViewDateDependent = cardViewDateDependent;
		this.cardViewDateIndependent = cardViewDateIndependent;
		this.cvCarPerformance = cvCarPerformance;
		this.cvDriverPerformance = cvDriverPerformance;
		this.datepickerWidget = datepickerWidget;
		this.drillDownImgAccountStatmt = drillDownImgAccountStatmt;
		this.llActive = llActive;
		this.llBookingsPerCar = llBookingsPerCar;
		this.llBookingsPerDriver = llBookingsPerDriver;
		this.llCancellationsPerDriver = llCancellationsPerDriver;
		this.llCarPerformance = llCarPerformance;
		this.llCarPerformanceFirstRow = llCarPerformanceFirstRow;
		this.llCarPerformanceSecondRow = llCarPerformanceSecondRow;
		this.llCarStatsContainer = llCarStatsContainer;
		this.llCarsDriven = llCarsDriven;
		this.llDateDependent = llDateDependent;
		this.llDateIndependent = llDateIndependent;
		this.llDriverLoginHrs = llDriverLoginHrs;
		this.llDriverLoginHrsPerDriver = llDriverLoginHrsPerDriver;
		this.llDriverPerformance = llDriverPerformance;
		this.llDriverPerformanceFirstRow = llDriverPerformanceFirstRow;
		this.llDriverPerformanceSecondRow = llDriverPerformanceSecondRow;
		this.llDriversUnderWarning = llDriversUnderWarning;
		this.llDummy = llDummy;
		this.llEarningsPerCar = llEarningsPerCar;
		this.llGetAccountStatmt = llGetAccountStatmt;
		this.llInactive = llInactive;
		this.llKmsPerCar = llKmsPerCar;
		this.llLowCurrentBalanceCars = llLowCurrentBalanceCars;
		this.llOlaScore = llOlaScore;
		this.rlCarPerformance = rlCarPerformance;
		this.rlDriverPerformance = rlDriverPerformance;
		this.rlSecondaryLayout = rlSecondaryLayout;
		// Receives the same object as rootView, because bind passes the cast root for both
		// parameters.
		this.swipeContainer = swipeContainer;
		this.tvBookingsPerCar = tvBookingsPerCar;
		this.tvBookingsPerCarLabel = tvBookingsPerCarLabel;
		this.tvBookingsPerDriver = tvBookingsPerDriver;
		this.tvBookingsPerDriverLabel = tvBookingsPerDriverLabel;
		this.tvCancellationsPerDriver = tvCancellationsPerDriver;
		this.tvCancellationsPerDriverLabel = tvCancellationsPerDriverLabel;
		this.tvCarOffDutyCount = tvCarOffDutyCount;
		this.tvCarOffDutyLabel = tvCarOffDutyLabel;
		this.tvCarOnDutyCount = tvCarOnDutyCount;
		this.tvCarOnDutyLabel = tvCarOnDutyLabel;
		this.tvCarPerformanceDuration = tvCarPerformanceDuration;
		this.tvCarPerformanceLabel = tvCarPerformanceLabel;
		this.tvCarsDriven = tvCarsDriven;
		this.tvCarsDrivenLabel = tvCarsDrivenLabel;
		this.tvDriverLoginHrsPerDriver = tvDriverLoginHrsPerDriver;
		this.tvDriverLoginHrsPerDriverLabel = tvDriverLoginHrsPerDriverLabel;
		this.tvDriverPerformanceDuration = tvDriverPerformanceDuration;
		this.tvDriverPerformanceLabel = tvDriverPerformanceLabel;
		this.tvDriversLoggedIn = tvDriversLoggedIn;
		this.tvDriversLoggedInLabel = tvDriversLoggedInLabel;
		this.tvDriversUnderWarning = tvDriversUnderWarning;
		this.tvDriversUnderWarningLabel = tvDriversUnderWarningLabel;
		this.tvDummy = tvDummy;
		this.tvDummyLabel = tvDummyLabel;
		this.tvEarningsPerCar = tvEarningsPerCar;
		this.tvEarningsPerCarLabel = tvEarningsPerCarLabel;
		this.tvGetAccountStatmt = tvGetAccountStatmt;
		this.tvKmsPerCar = tvKmsPerCar;
		this.tvKmsPerCarLabel = tvKmsPerCarLabel;
		this.tvLowCurrentBalanceCars = tvLowCurrentBalanceCars;
		this.tvLowCurrentBalanceCarsLabel = tvLowCurrentBalanceCarsLabel;
		this.tvOlaScore = tvOlaScore;
		this.tvOlaScoreLabel = tvOlaScoreLabel;
		this.vwVSeparator0 = vwVSeparator0;
		this.vwVSeparator1 = vwVSeparator1;
		this.vwVSeparator2 = vwVSeparator2;
	}

	/**
	 * Fulfils ViewBinding with a covariant return type, so callers get a SwipeRefreshLayout
	 * without casting.
	 */
	@Override
	public SwipeRefreshLayout getRoot() {
		// Returns the stored field; the binding never replaces it, so every call yields the same
		// view.
		return rootView;
	}

	/**
	 * Overload for callers with no parent: it forwards a null parent and attachToParent false, so
	 * the root is inflated without a parent to supply its LayoutParams.
	 */
	public static FragmentDashboardBinding inflate(
			LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	/**
	 * Inflates the dashboard layout and binds it. parent may be null only when attachToParent is
	 * false; with true and a null parent, parent.addView throws a NullPointerException before any
	 * binding happens.
	 */
	public static FragmentDashboardBinding inflate(
			LayoutInflater inflater,
			ViewGroup parent,
			boolean attachToParent) {
		// Always passes false to the inflater, even when attachment is requested, so inflate
		// returns the layout's own root rather than the parent; a non-null parent still supplies
		// LayoutParams for that root.
		View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
		// Attachment is done here by hand after inflation, so the view handed to bind is the
		// layout's root and never the parent.
		if (attachToParent) {
			parent.addView(root);
		}
		// If a required child id is missing, bind throws here. When attachToParent was true, the
		// root has already been added to parent by then.
		return bind(root);
	}

	/**
	 * Binds an already inflated view tree. rootView must be this layout's top view: children are
	 * searched for under it, and it is cast to SwipeRefreshLayout for the root and swipeContainer
	 * fields. Returns a binding only when every lookup succeeds; otherwise throws
	 * NullPointerException naming the first missing id.
	 */
	public static FragmentDashboardBinding bind(View rootView) {
		// Declared outside the labeled block so that it still holds the last id tried when a break
		// jumps to the error path below.
		int id;
		// A labeled block used as one exit for failures. Control leaves it only through the return
		// at its end or through a break, and every break skips the return and goes to the throw.
		// The lookups run in field order, so the message reports the earliest missing id in that
		// order, not all missing ones.
		missingId: {
			// Each step stores the id first and then looks it up, so if the lookup returns null,
			// id names exactly the view that was not found.
			id = R.id.card_view1;
			// findChildViewById searches the views under rootView and returns null when none has
			// the id. The result is cast to the declared variable type, so a view of another class
			// under this id throws ClassCastException here instead of taking the missing-id path.
			CardView cardView1 = ViewBindings.findChildViewById(rootView, id);
			// Null means no view under the root has this id. Breaking here leaves id set to
			// card_view1, which the code after the block turns into a resource name.
			if (cardView1 == null) {
				break missingId;
			}

			id = R.id.card_view_date_dependent;
			CardView cardViewDateDependent = ViewBindings.findChildViewById(rootView, id);
			if (cardViewDateDependent == null) {
				break missingId;
			}

			id = R.id.card_view_date_independent;
			CardView cardViewDateIndependent = ViewBindings.findChildViewById(rootView, id);
			if (cardViewDateIndependent == null) {
				break missingId;
			}

			id = R.id.cv_car_performance;
			CardView cvCarPerformance = ViewBindings.findChildViewById(rootView, id);
			if (cvCarPerformance == null) {
				break missingId;
			}

			id = R.id.cv_driver_performance;
			CardView cvDriverPerformance = ViewBindings.findChildViewById(rootView, id);
			if (cvDriverPerformance == null) {
				break missingId;
			}

			id = R.id.datepicker_widget;
			DatePickerWidget datepickerWidget = ViewBindings.findChildViewById(rootView, id);
			if (datepickerWidget == null) {
				break missingId;
			}

			id = R.id.drill_down_img_account_statmt;
			ImageView drillDownImgAccountStatmt = ViewBindings.findChildViewById(rootView, id);
			if (drillDownImgAccountStatmt == null) {
				break missingId;
			}

			id = R.id.ll_active;
			LinearLayout llActive = ViewBindings.findChildViewById(rootView, id);
			if (llActive == null) {
				break missingId;
			}

			id = R.id.ll_bookings_per_car;
			LinearLayout llBookingsPerCar = ViewBindings.findChildViewById(rootView, id);
			if (llBookingsPerCar == null) {
				break missingId;
			}

			id = R.id.ll_bookings_per_driver;
			LinearLayout llBookingsPerDriver = ViewBindings.findChildViewById(rootView, id);
			if (llBookingsPerDriver == null) {
				break missingId;
			}

			id = R.id.ll_cancellations_per_driver;
			LinearLayout llCancellationsPerDriver = ViewBindings.findChildViewById(rootView, id);
			if (llCancellationsPerDriver == null) {
				break missingId;
			}

			id = R.id.ll_car_performance;
			LinearLayout llCarPerformance = ViewBindings.findChildViewById(rootView, id);
			if (llCarPerformance == null) {
				break missingId;
			}

			id = R.id.ll_car_performance_first_row;
			LinearLayout llCarPerformanceFirstRow = ViewBindings.findChildViewById(rootView, id);
			if (llCarPerformanceFirstRow == null) {
				break missingId;
			}

			id = R.id.ll_car_performance_second_row;
			LinearLayout llCarPerformanceSecondRow = ViewBindings.findChildViewById(rootView, id);
			if (llCarPerformanceSecondRow == null) {
				break missingId;
			}

			id = R.id.ll_car_stats_container;
			LinearLayout llCarStatsContainer = ViewBindings.findChildViewById(rootView, id);
			if (llCarStatsContainer == null) {
				break missingId;
			}

			id = R.id.ll_cars_driven;
			LinearLayout llCarsDriven = ViewBindings.findChildViewById(rootView, id);
			if (llCarsDriven == null) {
				break missingId;
			}

			id = R.id.ll_date_dependent;
			LinearLayout llDateDependent = ViewBindings.findChildViewById(rootView, id);
			if (llDateDependent == null) {
				break missingId;
			}

			id = R.id.ll_date_independent;
			LinearLayout llDateIndependent = ViewBindings.findChildViewById(rootView, id);
			if (llDateIndependent == null) {
				break missingId;
			}

			id = R.id.ll_driver_login_hrs;
			LinearLayout llDriverLoginHrs = ViewBindings.findChildViewById(rootView, id);
			if (llDriverLoginHrs == null) {
				break missingId;
			}

			id = R.id.ll_driver_login_hrs_per_driver;
			LinearLayout llDriverLoginHrsPerDriver = ViewBindings.findChildViewById(rootView, id);
			if (llDriverLoginHrsPerDriver == null) {
				break missingId;
			}

			id = R.id.ll_driver_performance;
			LinearLayout llDriverPerformance = ViewBindings.findChildViewById(rootView, id);
			if (llDriverPerformance == null) {
				break missingId;
			}

			id = R.id.ll_driver_performance_first_row;
			LinearLayout llDriverPerformanceFirstRow = ViewBindings.findChildViewById(rootView, id);
			if (llDriverPerformanceFirstRow == null) {
				break missingId;
			}

			id = R.id.ll_driver_performance_second_row;
			LinearLayout llDriverPerformanceSecondRow = ViewBindings.findChildViewById(rootView, id);
			if (llDriverPerformanceSecondRow == null) {
				break missingId;
			}

			id = R.id.ll_drivers_under_warning;
			LinearLayout llDriversUnderWarning = ViewBindings.findChildViewById(rootView, id);
			if (llDriversUnderWarning == null) {
				break missingId;
			}

			id = R.id.ll_dummy;
			LinearLayout llDummy = ViewBindings.findChildViewById(rootView, id);
			if (llDummy == null) {
				break missingId;
			}

			id = R.id.ll_earnings_per_car;
			LinearLayout llEarningsPerCar = ViewBindings.findChildViewById(rootView, id);
			if (llEarningsPerCar == null) {
				break missingId;
			}

			id = R.id.ll_get_account_statmt;
			LinearLayout llGetAccountStatmt = ViewBindings.findChildViewById(rootView, id);
			if (llGetAccountStatmt == null) {
				break missingId;
			}

			id = R.id.ll_inactive;
			LinearLayout llInactive = ViewBindings.findChildViewById(rootView, id);
			if (llInactive == null) {
				break missingId;
			}

			id = R.id.ll_kms_per_car;
			LinearLayout llKmsPerCar = ViewBindings.findChildViewById(rootView, id);
			if (llKmsPerCar == null) {
				break missingId;
			}

			id = R.id.ll_low_current_balance_cars;
			LinearLayout llLowCurrentBalanceCars = ViewBindings.findChildViewById(rootView, id);
			if (llLowCurrentBalanceCars == null) {
				break missingId;
			}

			id = R.id.ll_ola_score;
			LinearLayout llOlaScore = ViewBindings.findChildViewById(rootView, id);
			if (llOlaScore == null) {
				break missingId;
			}

			id = R.id.rl_car_performance;
			RelativeLayout rlCarPerformance = ViewBindings.findChildViewById(rootView, id);
			if (rlCarPerformance == null) {
				break missingId;
			}

			id = R.id.rl_driver_performance;
			RelativeLayout rlDriverPerformance = ViewBindings.findChildViewById(rootView, id);
			if (rlDriverPerformance == null) {
				break missingId;
			}

			// The lookups keep to field order; swipeContainer is the only field without a lookup
			// in this sequence and is handled just below.
			id = R.id.rl_secondary_layout;
			LinearLayout rlSecondaryLayout = ViewBindings.findChildViewById(rootView, id);
			if (rlSecondaryLayout == null) {
				break missingId;
			}

			// The root is cast rather than searched for, since swipeContainer is the root view
			// itself. If rootView is not a SwipeRefreshLayout this throws ClassCastException,
			// which the missing-id handling does not turn into its message. The earlier lookups
			// have already run, so a missing earlier id still surfaces first as the
			// NullPointerException.
			SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

			// A new view field needs a lookup like these, and its local must then be passed in the
			// matching position of the constructor call at the end of the block.
			id = R.id.tv_bookings_per_car;
			TextView tvBookingsPerCar = ViewBindings.findChildViewById(rootView, id);
			if (tvBookingsPerCar == null) {
				break missingId;
			}

			id = R.id.tv_bookings_per_car_label;
			TextView tvBookingsPerCarLabel = ViewBindings.findChildViewById(rootView, id);
			if (tvBookingsPerCarLabel == null) {
				break missingId;
			}

			id = R.id.tv_bookings_per_driver;
			TextView tvBookingsPerDriver = ViewBindings.findChildViewById(rootView, id);
			if (tvBookingsPerDriver == null) {
				break missingId;
			}

			id = R.id.tv_bookings_per_driver_label;
			TextView tvBookingsPerDriverLabel = ViewBindings.findChildViewById(rootView, id);
			if (tvBookingsPerDriverLabel == null) {
				break missingId;
			}

			id = R.id.tv_cancellations_per_driver;
			TextView tvCancellationsPerDriver = ViewBindings.findChildViewById(rootView, id);
			if (tvCancellationsPerDriver == null) {
				break missingId;
			}

			id = R.id.tv_cancellations_per_driver_label;
			TextView tvCancellationsPerDriverLabel = ViewBindings.findChildViewById(rootView, id);
			if (tvCancellationsPerDriverLabel == null) {
				break missingId;
			}

			id = R.id.tv_car_off_duty_count;
			TextView tvCarOffDutyCount = ViewBindings.findChildViewById(rootView, id);
			if (tvCarOffDutyCount == null) {
				break missingId;
			}

			id = R.id.tv_car_off_duty_label;
			TextView tvCarOffDutyLabel = ViewBindings.findChildViewById(rootView, id);
			if (tvCarOffDutyLabel == null) {
				break missingId;
			}

			id = R.id.tv_car_on_duty_count;
			TextView tvCarOnDutyCount = ViewBindings.findChildViewById(rootView, id);
			if (tvCarOnDutyCount == null) {
				break missingId;
			}

			id = R.id.tv_car_on_duty_label;
			TextView tvCarOnDutyLabel = ViewBindings.findChildViewById(rootView, id);
			if (tvCarOnDutyLabel == null) {
				break missingId;
			}

			id = R.id.tv_car_performance_duration;
			TextView tvCarPerformanceDuration = ViewBindings.findChildViewById(rootView, id);
			if (tvCarPerformanceDuration == null) {
				break missingId;
			}

			id = R.id.tv_car_performance_label;
			TextView tvCarPerformanceLabel = ViewBindings.findChildViewById(rootView, id);
			if (tvCarPerformanceLabel == null) {
				break missingId;
			}

			id = R.id.tv_cars_driven;
			TextView tvCarsDriven = ViewBindings.findChildViewById(rootView, id);
			if (tvCarsDriven == null) {
				break missingId;
			}

			id = R.id.tv_cars_driven_label;
			TextView tvCarsDrivenLabel = ViewBindings.findChildViewById(rootView, id);
			if (tvCarsDrivenLabel == null) {
				break missingId;
			}

			id = R.id.tv_driver_login_hrs_per_driver;
			TextView tvDriverLoginHrsPerDriver = ViewBindings.findChildViewById(rootView, id);
			if (tvDriverLoginHrsPerDriver == null) {
				break missingId;
			}

			id = R.id.tv_driver_login_hrs_per_driver_label;
			TextView tvDriverLoginHrsPerDriverLabel = ViewBindings.findChildViewById(rootView, id);
			if (tvDriverLoginHrsPerDriverLabel == null) {
				break missingId;
			}

			id = R.id.tv_driver_performance_duration;
			TextView tvDriverPerformanceDuration = ViewBindings.findChildViewById(rootView, id);
			if (tvDriverPerformanceDuration == null) {
				break missingId;
			}

			id = R.id.tv_driver_performance_label;
			TextView tvDriverPerformanceLabel = ViewBindings.findChildViewById(rootView, id);
			if (tvDriverPerformanceLabel == null) {
				break missingId;
			}

			id = R.id.tv_drivers_logged_in;
			TextView tvDriversLoggedIn = ViewBindings.findChildViewById(rootView, id);
			if (tvDriversLoggedIn == null) {
				break missingId;
			}

			id = R.id.tv_drivers_logged_in_label;
			TextView tvDriversLoggedInLabel = ViewBindings.findChildViewById(rootView, id);
			if (tvDriversLoggedInLabel == null) {
				break missingId;
			}

			id = R.id.tv_drivers_under_warning;
			TextView tvDriversUnderWarning = ViewBindings.findChildViewById(rootView, id);
			if (tvDriversUnderWarning == null) {
				break missingId;
			}

			id = R.id.tv_drivers_under_warning_label;
			TextView tvDriversUnderWarningLabel = ViewBindings.findChildViewById(rootView, id);
			if (tvDriversUnderWarningLabel == null) {
				break missingId;
			}

			id = R.id.tv_dummy;
			TextView tvDummy = ViewBindings.findChildViewById(rootView, id);
			if (tvDummy == null) {
				break missingId;
			}

			id = R.id.tv_dummy_label;
			TextView tvDummyLabel = ViewBindings.findChildViewById(rootView, id);
			if (tvDummyLabel == null) {
				break missingId;
			}

			id = R.id.tv_earnings_per_car;
			TextView tvEarningsPerCar = ViewBindings.findChildViewById(rootView, id);
			if (tvEarningsPerCar == null) {
				break missingId;
			}

			id = R.id.tv_earnings_per_car_label;
			TextView tvEarningsPerCarLabel = ViewBindings.findChildViewById(rootView, id);
			if (tvEarningsPerCarLabel == null) {
				break missingId;
			}

			id = R.id.tv_get_account_statmt;
			TextView tvGetAccountStatmt = ViewBindings.findChildViewById(rootView, id);
			if (tvGetAccountStatmt == null) {
				break missingId;
			}

			id = R.id.tv_kms_per_car;
			TextView tvKmsPerCar = ViewBindings.findChildViewById(rootView, id);
			if (tvKmsPerCar == null) {
				break missingId;
			}

			id = R.id.tv_kms_per_car_label;
			TextView tvKmsPerCarLabel = ViewBindings.findChildViewById(rootView, id);
			if (tvKmsPerCarLabel == null) {
				break missingId;
			}

			id = R.id.tv_low_current_balance_cars;
			TextView tvLowCurrentBalanceCars = ViewBindings.findChildViewById(rootView, id);
			if (tvLowCurrentBalanceCars == null) {
				break missingId;
			}

			id = R.id.tv_low_current_balance_cars_label;
			TextView tvLowCurrentBalanceCarsLabel = ViewBindings.findChildViewById(rootView, id);
			if (tvLowCurrentBalanceCarsLabel == null) {
				break missingId;
			}

			id = R.id.tv_ola_score;
			TextView tvOlaScore = ViewBindings.findChildViewById(rootView, id);
			if (tvOlaScore == null) {
				break missingId;
			}

			id = R.id.tv_ola_score_label;
			TextView tvOlaScoreLabel = ViewBindings.findChildViewById(rootView, id);
			if (tvOlaScoreLabel == null) {
				break missingId;
			}

			// Separator lookups target plain View, so they check only that a view exists under the
			// id, not its class.
			id = R.id.vw_v_separator_0;
			View vwVSeparator0 = ViewBindings.findChildViewById(rootView, id);
			if (vwVSeparator0 == null) {
				break missingId;
			}

			id = R.id.vw_v_separator_1;
			View vwVSeparator1 = ViewBindings.findChildViewById(rootView, id);
			if (vwVSeparator1 == null) {
				break missingId;
			}

			// Last required lookup; once it passes, every local in the block is non-null when the
			// constructor runs.
			id = R.id.vw_v_separator_2;
			View vwVSeparator2 = ViewBindings.findChildViewById(rootView, id);
			if (vwVSeparator2 == null) {
				break missingId;
			}

			// Passes the cast root twice, once as rootView and once as swipeContainer, then every
			// other local in constructor parameter order. The arguments are positional, so adding
			// or reordering a field means changing the field list, the constructor and this call
			// together.
			return new FragmentDashboardBinding((SwipeRefreshLayout) rootView, cardView1,
					cardViewDateDependent, cardViewDateIndependent, cvCarPerformance,
					cvDriverPerformance, datepickerWidget, drillDownImgAccountStatmt, llActive,
					llBookingsPerCar, llBookingsPerDriver, llCancellationsPerDriver,
					llCarPerformance, llCarPerformanceFirstRow, llCarPerformanceSecondRow,
					llCarStatsContainer, llCarsDriven, llDateDependent, llDateIndependent,
					llDriverLoginHrs, llDriverLoginHrsPerDriver, llDriverPerformance,
					llDriverPerformanceFirstRow, llDriverPerformanceSecondRow, llDriversUnderWarning,
					llDummy, llEarningsPerCar, llGetAccountStatmt, llInactive, llKmsPerCar,
					llLowCurrentBalanceCars, llOlaScore, rlCarPerformance, rlDriverPerformance,
					rlSecondaryLayout, swipeContainer, tvBookingsPerCar, tvBookingsPerCarLabel, tvBookingsPerDriver, tvBookingsPerDriverLabel,
					tvCancellationsPerDriver, tvCancellationsPerDriverLabel, tvCarOffDutyCount, tvCarOffDutyLabel, tvCarOnDutyCount, tvCarOnDutyLabel,
					tvCarPerformanceDuration, tvCarPerformanceLabel, tvCarsDriven, tvCarsDrivenLabel, tvDriverLoginHrsPerDriver, tvDriverLoginHrsPerDriverLabel,
					tvDriverPerformanceDuration, tvDriverPerformanceLabel, tvDriversLoggedIn, tvDriversLoggedInLabel, tvDriversUnderWarning, tvDriversUnderWarningLabel,
					tvDummy, tvDummyLabel, tvEarningsPerCar, tvEarningsPerCarLabel,
					tvGetAccountStatmt, tvKmsPerCar, tvKmsPerCarLabel, tvLowCurrentBalanceCars,
					tvLowCurrentBalanceCarsLabel, tvOlaScore, tvOlaScoreLabel, vwVSeparator0, vwVSeparator1, vwVSeparator2);
		}
		// Reached only through a break, with id holding the first id whose lookup failed;
		// getResourceName turns that int into its full resource name for the message.
		String missingId = rootView.getResources().getResourceName(id);
		// Thrown as a NullPointerException whose message is the fixed prefix followed by that
		// resource name, so a caller that wants to handle a bad layout must catch this type. No
		// partial binding is returned.
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
