package com.lorvinor.android.operator.ui.dashboard.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.library.inbox.InboxContentProvider;
import com.library.inbox.InboxMetaData;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.eventbus.NewNotificationEvent;
import com.lorvinor.android.operator.model.dashboard.TrackCarLiveSmallModel;
import com.lorvinor.android.operator.network.NetworkFactory;
import com.lorvinor.android.operator.ui.main.MainActivity;
import com.lorvinor.android.operator.ui.messages.activity.MessageActivity;
import com.lorvinor.android.operator.ui.performance.PerformanceActivity;
import com.lorvinor.android.operator.ui.webview.OperatorAppWebViewActivity;
import com.lorvinor.android.operator.ui.SignedInApp;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest {

    private MainActivity mActivity;

    @Before
    public void setUp() throws Exception {
        SignedInApp.signIn();
        Robolectric.setupContentProvider(InboxContentProvider.class, InboxMetaData.AUTHORITY);
        mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SignedInApp.waitFor(() -> !"--".equals(text(R.id.tv_car_on_duty_count))
                && !text(R.id.tv_cars_driven).isEmpty() && !text(R.id.tv_drivers_logged_in).isEmpty()
                && ((ViewGroup) mActivity.findViewById(R.id.ll_date_dependent)).getChildCount() > 0);
    }

    @Test
    public void showsTheServersFiguresForTheRange_andItsCardsOpenTheirScreens() throws Exception {
        TrackCarLiveSmallModel.DataBean status = NetworkFactory.getInstance()
                .getAuthorisedOlaPapiService(mActivity).getLiveCarsSmall().toBlocking().first().getData();
        assertEquals(String.valueOf(status.getActive()), text(R.id.tv_car_on_duty_count));
        assertEquals(String.valueOf(status.getInactive()), text(R.id.tv_car_off_duty_count));
        assertTrue(texts(mActivity.findViewById(R.id.ll_date_dependent)).contains("Total earnings"));
        assertTrue(texts(mActivity.findViewById(R.id.ll_date_independent)).contains("Current balance"));

        mActivity.findViewById(R.id.rl_driver_performance).performClick();
        Intent performance = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(PerformanceActivity.class.getName(), performance.getComponent().getClassName());
        assertEquals(0, performance.getIntExtra("tab_to_open", -1));

        mActivity.findViewById(R.id.ll_active).performClick();
        Intent web = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(OperatorAppWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("track", web.getStringExtra("extra_drawer_item_code"));
    }

    @Test
    public void unreadBadgeCountsUnreadMessages_andOpensTheInbox() throws Exception {
        ContentValues message = new ContentValues();
        message.put(InboxMetaData.InboxTable.MSG_ID, "m1");
        message.put(InboxMetaData.InboxTable.MSG_TITLE, "Shift not started");
        message.put(InboxMetaData.InboxTable.CREATED_AT, System.currentTimeMillis());
        message.put(InboxMetaData.InboxTable.READ_AT, 0);
        mActivity.getContentResolver().insert(InboxMetaData.CONTENT_URI, message);
        // posted on the persisting service's worker thread, as InboxDataPersistService does
        Thread worker = new Thread(() -> EventBus.getDefault().post(new NewNotificationEvent("m1")));
        worker.start();
        worker.join();
        SignedInApp.waitFor(() -> "1".equals(text(R.id.actionbar_notifcation_textview))
                && mActivity.findViewById(R.id.actionbar_notifcation_textview).getWidth() > 0);

        mActivity.findViewById(R.id.message_notification_icon).performClick();
        assertEquals(MessageActivity.class.getName(),
                shadowOf(mActivity).getNextStartedActivity().getComponent().getClassName());
    }

    private String text(int id) {
        View view = mActivity.findViewById(id);
        return view == null ? "" : ((TextView) view).getText().toString();
    }

    private static List<String> texts(View view) {
        List<String> result = new ArrayList<>();
        if (view instanceof TextView) {
            result.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                result.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return result;
    }
}
