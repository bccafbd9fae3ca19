package com.lorvinor.npslibrary.ui;

import static com.lorvinor.android.operator.ui.SignedInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

import com.lorvinor.android.operator.OCApplication;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ShadowFirebaseCrashlytics;
import com.lorvinor.android.operator.ShadowGoogleApiAvailability;
import com.lorvinor.android.operator.network.config.ConfigManager;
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
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The NPS survey as the app's screens open it: the survey page of the screen's tag, skipped with Back. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class SurveyTest {

    private final List<Intent> surveys = new ArrayList<>();
    private ActivityController<?> messages;

    @Test
    public void screenWithAServedTagOpensItsSurvey_backReportsTheSkip_untaggedDashboardShowsNone() throws Exception {
        MainActivity main = SignedInApp.signInToMain();
        ListView drawer = main.findViewById(R.id.list_slidermenu);
        waitFor(() -> main.getPositionFromNavList("messages") >= 0);
        int row = main.getPositionFromNavList("messages") + drawer.getHeaderViewsCount();
        drawer.performItemClick(null, row, row);
        SignedInApp.lastController.pause().stop(); // the main screen, now covered
        ActivityController<SurveyRendererActivity> survey = openSurvey(started(MessageActivity.class.getName()));
        String url = StandInServer.BASE + "/web/survey?type=1&lang=en-us&tag=Messages";
        assertEquals(url, survey.getIntent().getStringExtra("intent_extra_survey_url"));
        WebView web = survey.get().findViewById(com.lorvinor.npslibrary.R.id.webview_survey_renderer);
        View progress = survey.get().findViewById(com.lorvinor.npslibrary.R.id.progressbar_survey_renderer);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled());
        // The web engine, which Robolectric lacks, loads the stand-in's page.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("name=\"tag\" value=\"Messages\""));
        }
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageStarted(web, url, null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onPageFinished(web, url);
        assertEquals(View.GONE, progress.getVisibility());

        survey.get().onBackPressed();
        close(survey);
        waitFor(() -> ConnectTests.sent("quboleEvents", "eventName").contains("Survey Skipped - Back Button"));
        assertTrue(ShadowFirebaseCrashlytics.log.contains("Survey Skipped - Back Button"));

        // The dashboard asked for its (empty) tag, which the server answers with no survey: only one opened.
        assertTrue(ConnectTests.sent("surveyRequests", "tag").contains(""));
        started(null);
        assertEquals(1, surveys.size());
    }

    @Test
    public void aPageFailingTwiceFailsTheSurvey_aSentFormCompletesIt() throws Exception {
        SignedInApp.signIn();
        new ConfigManager().getAppConfig();
        waitFor(() -> OCApplication.getAppConfig() != null);
        ActivityController<SurveyRendererActivity> survey = openSurvey(new Intent());
        WebView web = survey.get().findViewById(com.lorvinor.npslibrary.R.id.webview_survey_renderer);
        WebResourceRequest mainFrame = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{WebResourceRequest.class}, (proxy, method, args) -> "isForMainFrame".equals(method.getName()));
        WebResourceError error = new WebResourceError() {
            public int getErrorCode() {
                return WebViewClient.ERROR_CONNECT;
            }

            public CharSequence getDescription() {
                return "net::ERR_CONNECTION_REFUSED";
            }
        };
        shadowOf(web).getWebViewClient().onReceivedError(web, mainFrame, error);
        assertEquals(1, shadowOf(web).getReloadInvocations());
        shadowOf(web).getWebViewClient().onReceivedError(web, mainFrame, error);
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        close(survey);
        waitFor(() -> ConnectTests.sent("quboleEvents", "eventName").contains("Survey Failed"));

        // Still unanswered, the survey comes again; its form sent, the page it leads to completes it.
        survey = openSurvey(new Intent());
        web = survey.get().findViewById(com.lorvinor.npslibrary.R.id.webview_survey_renderer);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        HttpURLConnection form = (HttpURLConnection) new URL(StandInServer.BASE + "/web/survey/answer").openConnection();
        form.setDoOutput(true);
        form.getOutputStream().write("tag=Messages&score=9".getBytes(StandardCharsets.UTF_8));
        assertEquals(200, form.getResponseCode());
        shadowOf(web).getWebViewClient().onPageFinished(web, StandInServer.BASE + "/web/survey/answer");
        close(survey);
        waitFor(() -> ConnectTests.sent("quboleEvents", "eventName").contains("Survey Completed"));
    }

    /** The messages screen and the survey it opens over it, which pauses it as the system does. */
    private ActivityController<SurveyRendererActivity> openSurvey(Intent messagesIntent) throws Exception {
        SignedInApp.start(MessageActivity.class, messagesIntent);
        messages = SignedInApp.lastController;
        Intent intent = started(SurveyRendererActivity.class.getName());
        messages.pause();
        return Robolectric.buildActivity(SurveyRendererActivity.class, intent).setup();
    }

    /** The finished survey goes and the messages screen is back in front, as the system does. */
    private void close(ActivityController<SurveyRendererActivity> survey) {
        assertTrue(survey.get().isFinishing());
        survey.pause();
        messages.resume();
        survey.stop().destroy();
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
