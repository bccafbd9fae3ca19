package com.lorvinor.npslibrary.ui;

import static com.lorvinor.android.operator.ui.SignedInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ShadowFirebaseCrashlytics;
import com.lorvinor.android.operator.ShadowGoogleApiAvailability;
import com.lorvinor.android.operator.ui.SignedInApp;
import com.lorvinor.android.operator.ui.main.MainActivity;
import com.lorvinor.android.operator.ui.messages.activity.MessageActivity;
import com.lorvinor.connect.ConnectTests;
import com.lorvinor.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The NPS survey as the app's screens open it: the survey page of the screen's tag, skipped with Back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class SurveyTest {

    private final List<Intent> surveys = new ArrayList<>();

    @Test
    public void screenWithAServedTagOpensItsSurvey_backReportsTheSkip_untaggedDashboardShowsNone() throws Exception {
        MainActivity main = SignedInApp.signInToMain();
        ListView drawer = main.findViewById(R.id.list_slidermenu);
        waitFor(() -> main.getPositionFromNavList("messages") >= 0);
        int row = main.getPositionFromNavList("messages") + drawer.getHeaderViewsCount();
        drawer.performItemClick(null, row, row);
        SignedInApp.lastController.pause().stop(); // the main screen, now covered
        SignedInApp.start(MessageActivity.class, started(MessageActivity.class.getName()));
        ActivityController<?> messages = SignedInApp.lastController;

        Intent intent = started(SurveyRendererActivity.class.getName());
        String url = StandInServer.BASE + "/web/survey?type=1&lang=en-us&tag=Messages";
        assertEquals(url, intent.getStringExtra("intent_extra_survey_url"));
        // The survey comes over the messages screen, which pauses; the web engine loads the stand-in's page.
        messages.pause();
        ActivityController<SurveyRendererActivity> survey = Robolectric.buildActivity(SurveyRendererActivity.class, intent).setup();
        WebView web = survey.get().findViewById(com.lorvinor.npslibrary.R.id.webview_survey_renderer);
        View progress = survey.get().findViewById(com.lorvinor.npslibrary.R.id.progressbar_survey_renderer);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("name=\"tag\" value=\"Messages\""));
        }
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, url, null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onPageFinished(web, url);
        assertEquals(View.GONE, progress.getVisibility());

        survey.get().onBackPressed();
        assertTrue(survey.get().isFinishing());
        survey.pause();
        messages.resume();
        survey.stop().destroy();
        waitFor(() -> ConnectTests.sent("quboleEvents", "eventName").contains("Survey Skipped - Back Button"));
        assertTrue(ShadowFirebaseCrashlytics.log.contains("Survey Skipped - Back Button"));

        // The dashboard asked for its (empty) tag, which the server answers with no survey: only one opened.
        assertTrue(ConnectTests.sent("surveyRequests", "tag").contains(""));
        started(null);
        assertEquals(1, surveys.size());
    }

    /** The next activity of the class that was started (null: every one started so far), keeping the surveys. */
    private Intent started(String type) throws Exception {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            String name = next == null || next.getComponent() == null ? null : next.getComponent().getClassName();
            if (SurveyRendererActivity.class.getName().equals(name)) {
                surveys.add(next);
            }
            found[0] = type != null && type.equals(name) ? next : null;
            return found[0] != null || (type == null && next == null);
        });
        return found[0];
    }
}
