package com.lorvinor.android.operator.ui.qrcode;

import static com.lorvinor.android.operator.ui.SignedInApp.idle;
import static com.lorvinor.android.operator.ui.SignedInApp.next;
import static com.lorvinor.android.operator.ui.SignedInApp.signInToMain;
import static com.lorvinor.android.operator.ui.SignedInApp.start;
import static com.lorvinor.android.operator.ui.SignedInApp.texts;
import static com.lorvinor.android.operator.ui.SignedInApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.lorvinor.android.operator.R;
import com.lorvinor.android.operator.ShadowGoogleApiAvailability;
import com.lorvinor.android.operator.network.auth.NetworkContractImpl;
import com.lorvinor.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collection;

/** Web login by QR code and the logged web sessions; the scanner's decode is played by the test. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class WebLoginTest {

    private static QRCodeReaderActivity scanner() throws Exception {
        signInToMain();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return start(QRCodeReaderActivity.class, new Intent());
    }

    @Test
    public void aScannedCodeLogsTheWebInAndItsSessionCanBeLoggedOut() throws Exception {
        QRCodeReaderActivity qr = scanner();
        Result code = new Result(StandInServer.webLoginCode(), null, null, BarcodeFormat.QR_CODE);
        qr.handleResult(code);
        qr.handleResult(code); // the next frame, while the login is on its way: the code is sent once
        waitFor(() -> qr.findViewById(R.id.tv_qr_code_login_success).getVisibility() == View.VISIBLE);
        waitFor(() -> ((Collection<?>) ReflectionHelpers.getField(NetworkContractImpl.getInstance(), "mAuthCalls")).isEmpty());
        idle();
        assertFalse(texts(qr.getWindow().getDecorView()).contains(qr.getString(R.string.error_msg)));

        assertTrue(shadowOf(qr).clickMenuItem(R.id.action_scan_code));
        LoggedSessionsActivity sessions = start(LoggedSessionsActivity.class, next(qr));
        RecyclerView list = sessions.findViewById(R.id.rv_logged_sessions);
        waitFor(() -> list.getAdapter().getItemCount() == 2); // the web session, then "log out all"
        assertEquals(View.VISIBLE, sessions.findViewById(R.id.card_view_session_list).getVisibility());

        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(sessions::isFinishing);

        LoggedSessionsActivity again = start(LoggedSessionsActivity.class, new Intent());
        waitFor(() -> again.findViewById(R.id.card_view_session_list).getVisibility() == View.GONE);
    }

    @Test
    public void aRejectedCodeShowsTheAppsError() throws Exception {
        QRCodeReaderActivity qr = scanner();
        qr.handleResult(new Result("not-a-login-code", null, null, BarcodeFormat.QR_CODE));
        waitFor(() -> {
            idle();
            return texts(qr.getWindow().getDecorView()).contains(qr.getString(R.string.error_msg));
        });
    }
}
