/*
 * Opens PrintPageSetActivity and expects its content view to show exactly one text, the 打印页面设置
 * title.
 */
package com.ixderio.haifu.haifu.application.bluetoothandprint;

import com.ixderio.haifu.haifu.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class PrintPageSetActivityTest extends ServerTestBase {

    @Test
    public void opensItsLayout() {
        PrintPageSetActivity a = Robolectric.buildActivity(PrintPageSetActivity.class).setup().get();
        // The list's toString gives the bracketed form, so any extra visible text fails the
        // comparison.
        assertEquals("[打印页面设置]", shownTexts(a.findViewById(android.R.id.content)).toString());
    }
}
