package com.ixderio.haifu.haifu.application.login;

import android.widget.Button;
import android.widget.EditText;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class LoginActivityTest extends ServerTestBase {

    @Test
    public void startsWithAccountPasswordAndOkButton() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText account = (EditText) activity.findViewById(R.id.account);
        EditText password = (EditText) activity.findViewById(R.id.password);
        Button ok = (Button) activity.findViewById(R.id.ok_button);
        assertNotNull(account);
        assertNotNull(password);
        assertTrue(ok.isShown());
        assertEquals("", account.getText().toString());
    }
}
