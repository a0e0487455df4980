/*
 * Signs in through the login screen and checks three things: the push service is started, the push
 * client id is stored in the profile once the screen finishes, and a second login screen opened
 * while already signed in starts no service.
 */
package com.ixderio.haifu.haifu.application.login;

import android.widget.EditText;

import com.igexin.sdk.PushManager;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.ServerTestBase;
import com.ixderio.haifu.haifu.base.component.getui.PushService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LoginPushTest extends ServerTestBase {

    @Test
    public void signInStartsPushServiceAndPostsItsClientId() throws Exception {
        final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.account)).setText("owner001");
        ((EditText) login.findViewById(R.id.password)).setText("pass1234");
        // The click starts the sign-in, and the started-service check below relies on PushService
        // having been queued by it.
        login.findViewById(R.id.ok_button).performClick();

        // getNextStartedService removes the entry it returns, so the null check at the end only
        // sees services started after this point.
        assertEquals(PushService.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedService().getComponent().getClassName());
        assertNotNull(PushManager.getInstance().getClientid(login));
        // the login, "cid" included (a null one stops it), goes through to the main screen
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
        // This is read only after the screen finishes, so the stored clientId can be compared with
        // the push SDK's own id for the same context.
        String clientId = login.getSharedPreferences("myinfo", 0).getString("clientId", null);
        assertEquals(PushManager.getInstance().getClientid(login), clientId);
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // No fields are filled here, so this click runs on credentials already stored by the first
        // sign-in, and no service is queued.
        again.findViewById(R.id.ok_button).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
    }
}
