/*
 * Logout-other-sessions response that isValid always reports as valid, whatever its content.
 */
package com.lorvinor.android.auth.model.response;

import com.lorvinor.android.auth.model.ValidItem;

public class LogoutOtherSessionsResponse extends BaseAuthResponse implements ValidItem {
    @Override
    public boolean isValid() {
        return true;
    }
}
