/*
 * Builds CommonViewItem from attribute sets and from code. It checks how attributes, setters and
 * DataBindingAdapta.entries control the left icon, the divider, the two texts and the drawable on
 * the right of the right-hand text. By default the icon is gone, the line is visible and there is
 * no right drawable.
 */
package com.ixderio.haifu.haifu.base.ui.commonviewitem;

import android.view.View;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class CommonViewItemTest extends ServerTestBase {

    private static CommonViewItem item(Robolectric.AttributeSetBuilder attrs) {
        // Goes through the two-argument constructor with the built attribute set, as inflation
        // from a layout does.
        return new CommonViewItem(RuntimeEnvironment.getApplication(), attrs.build());
    }

    private static TextView right(CommonViewItem item) {
        // getCompoundDrawables returns left, top, right and bottom, so index 2 is the drawable
        // that rightIsVisiable controls.
        return (TextView) item.findViewById(R.id.tvRightText);
    }

    @Test
    public void attributesShapeTheRow() {
        CommonViewItem row = item(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.iconLeftIsVisiable, "true").addAttribute(R.attr.rightIsVisiable, "true")
                .addAttribute(R.attr.lineIsVisiable, "false").addAttribute(R.attr.textLeft, "Store")
                .addAttribute(R.attr.textRight, "North"));
        // iconLeftIsVisiable shows tvImage, and lineIsVisiable "false" sets twLine to GONE rather
        // than INVISIBLE.
        assertEquals(View.VISIBLE, row.findViewById(R.id.tvImage).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.twLine).getVisibility());
        assertEquals("Store", ((TextView) row.findViewById(R.id.tvLeftText)).getText().toString());
        assertEquals("North", right(row).getText().toString());
        assertNotNull(right(row).getCompoundDrawables()[2]);
    }

    @Test
    public void defaultsSettersAndBindingAdapter() {
        CommonViewItem row = item(Robolectric.buildAttributeSet().addAttribute(R.attr.textLeft, "Job"));
        assertEquals(View.GONE, row.findViewById(R.id.tvImage).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.twLine).getVisibility());
        assertNull(right(row).getCompoundDrawables()[2]);

        row.setText_right("Clerk");
        // setText_right(null) after "Clerk" keeps "Clerk", and setRightIsVisiable(true) adds the
        // right drawable after construction.
        row.setText_right(null);
        row.setRightIsVisiable(true);
        assertEquals("Clerk", right(row).getText().toString());
        assertNotNull(right(row).getCompoundDrawables()[2]);

        // The one-argument constructor also builds the row's views, so setters work with no
        // attributes.
        CommonViewItem fromCode = new CommonViewItem(RuntimeEnvironment.getApplication());
        fromCode.setText_right("Open");
        assertEquals("Open", right(fromCode).getText().toString());

        // entries takes the view, the left text, the right text and the visibility flag; false
        // removes the right drawable added earlier.
        DataBindingAdapta.entries(row, "Role", "Owner", false);
        assertEquals("Role", ((TextView) row.findViewById(R.id.tvLeftText)).getText().toString());
        assertEquals("Owner", right(row).getText().toString());
        assertNull(right(row).getCompoundDrawables()[2]);
    }
}
