/*
 * Checks the generated data-binding classes for six layouts from two sides. The first test fills
 * model objects and binds each layout through a different DataBindingUtil entry point: bind on an
 * inflated view, inflate, or setContentView. It then runs the main looper so pending bindings are
 * applied, reads visible texts through shownTexts, and asserts that each layout shows its values
 * in order. The second test gives every binding class a view tagged for another layout and expects
 * bind to throw. It then checks that DataBinderMapper.getLayoutId maps each layout's tag back to
 * its id and answers 0 for unknown, colliding or null tags.
 */
package android.databinding;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixderio.haifu.haifu.BR;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.ServerTestBase;
import com.ixderio.haifu.haifu.base.component.utils.GsonUtils;
import com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail;
import com.ixderio.haifu.haifu.base.modle.qrcode.QRCode;
import com.ixderio.haifu.haifu.base.modle.store.StoreDetail;
import com.ixderio.haifu.haifu.databinding.ActivityAddQrcodeBinding;
import com.ixderio.haifu.haifu.databinding.ActivityEmployeeAddBinding;
import com.ixderio.haifu.haifu.databinding.ActivityEmployeeChangeInfoBinding;
import com.ixderio.haifu.haifu.databinding.ActivityEmployeeDetailBinding;
import com.ixderio.haifu.haifu.databinding.ActivityQrcodeDetailBinding;
import com.ixderio.haifu.haifu.databinding.ActivityStoreDetailBinding;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

public class DataBinderMapperTest extends ServerTestBase {

    @Test
    public void eachBindingShowsItsVariable() {
        // A bare Activity is enough here: it only supplies an inflater and a window for
        // setContentView.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        EmployeeDetail e = new EmployeeDetail();
        e.setRealname("Li");
        e.setUsername("li9");
        e.setAccount("a7");
        e.setPwd("p7");
        e.setSex("F");
        e.setPhone("138");
        e.setStore("North");
        e.setJob("Clerk");
        e.setStatus("On");
        e.setUpdate(true);
        // QRCode is built from JSON with unquoted keys through GsonUtils; amount stays the text
        // 9.50, and enable:1 decides what getEnableText returns, which the qrcode check below
        // expects instead of a fixed label.
        QRCode q = GsonUtils.gsonFormate("{qrcodeName:'Desk',amount:'9.50',storeName:'North',"
                + "realname:'Li',detail:'tips',enable:1}", QRCode.class);
        StoreDetail s = new StoreDetail();
        s.setStoreName("North");
        s.setNumber("S01");
        s.setBiaoHao("0571");
        s.setDescription("c1");
        s.setStatus("Open");
        s.setCreatTime("2018");

        ActivityEmployeeDetailBinding detail = DataBindingUtil.bind(inflater.inflate(R.layout.activity_employee_detail, null));
        // setVariable with BR.detail goes through the generic binding path, while the other
        // bindings use their typed setters, so both routes are exercised.
        detail.setVariable(BR.detail, e);
        ActivityEmployeeAddBinding add = DataBindingUtil.inflate(inflater, R.layout.activity_employee_add, null, false, null);
        add.setDetail(e);
        // setContentView makes this layout the activity's content, so unlike the other bindings
        // its views are attached to a window.
        ActivityEmployeeChangeInfoBinding change = DataBindingUtil.setContentView(activity, R.layout.activity_employee_change_info);
        change.setDetail(e);
        ActivityQrcodeDetailBinding qrcode = DataBindingUtil.bind(inflater.inflate(R.layout.activity_qrcode_detail, null));
        qrcode.setQrcode(q);
        ActivityStoreDetailBinding store = DataBindingUtil.bind(inflater.inflate(R.layout.activity_store_detail, null));
        store.setDetail(s);
        ActivityAddQrcodeBinding addQrcode = DataBindingUtil.bind(inflater.inflate(R.layout.activity_add_qrcode, null));
        addQrcode.setQrcode(q);
        // Idling the main looper runs the bindings' pending view updates before any text is read.
        shadowOf(Looper.getMainLooper()).idle();

        // Each list is the expected screen order; labels and other texts may sit between the
        // values, since shows only demands their relative order.
        shows(detail, "Li", "li9", "F", "138", "North", "Clerk", "On");
        shows(add, "Li", "F", "138", "a7", "p7", "North", "Clerk");
        shows(change, "Li", "F", "138", "li9", "North", "Clerk");
        shows(qrcode, "Desk", "9.50", "North", "Li", "tips", q.getEnableText());
        shows(store, "North", "2018", "0571", "S01", "c1", "Open");
        // The binding field generated for lt_load_refresh must point at the view carrying that id.
        assertEquals(R.id.lt_load_refresh, store.ltLoadRefresh.getId());
        // Index 2 of getCompoundDrawables is the right-hand slot (left, top, right, bottom), so
        // the store row's text must carry a drawable at its end.
        TextView storeRow = (TextView) change.llStorename.findViewById(R.id.tvRightText);
        assertNotNull(storeRow.getCompoundDrawables()[2]);
        // addQrcode got the same QRCode, yet its visible texts must include neither the code name
        // nor the amount.
        List<String> addQrcodeTexts = shownTexts(addQrcode.getRoot());
        assertFalse(addQrcodeTexts.contains("Desk") || addQrcodeTexts.contains("9.50"));
    }

    /** The values appear on the screen in this order. */
    private static void shows(ViewDataBinding binding, String... values) {
        List<String> texts = shownTexts(binding.getRoot());
        // at starts at 0 and, after each found value, points just past it; for texts [Li, x, F]
        // and values Li, F it becomes 1, then 3.
        int at = 0;
        for (String value : values) {
            at = texts.subList(at, texts.size()).indexOf(value) + at + 1;
            assertTrue(texts + " lacks " + value, at > 0);
        }
    }

    @Test
    public void otherTagsAreRefused() throws Exception {
        // The tag names the login layout, which none of the six binding classes was generated for.
        View other = new View(RuntimeEnvironment.getApplication());
        other.setTag("layout/activity_login_0");
        Class<?>[] bindings = {ActivityAddQrcodeBinding.class, ActivityEmployeeAddBinding.class,
                ActivityEmployeeChangeInfoBinding.class, ActivityEmployeeDetailBinding.class,
                ActivityQrcodeDetailBinding.class, ActivityStoreDetailBinding.class};
        // Each class's static bind(View) is reached by reflection so one loop covers all six; an
        // exception thrown inside bind arrives wrapped in InvocationTargetException, and a normal
        // return fails with the class name.
        for (Class<?> binding : bindings) {
            try {
                binding.getMethod("bind", View.class).invoke(null, other);
                fail(binding.getSimpleName());
            } catch (InvocationTargetException expected) {
            }
        }
        // Each layout's tag is built as layout/<entry name>_0, the same form as the tag above, and
        // must map back to its resource id.
        DataBinderMapper mapper = new DataBinderMapper();
        int[] layouts = {R.layout.activity_add_qrcode, R.layout.activity_employee_add,
                R.layout.activity_employee_change_info, R.layout.activity_employee_detail,
                R.layout.activity_qrcode_detail, R.layout.activity_store_detail};
        for (int layout : layouts) {
            String name = other.getResources().getResourceEntryName(layout);
            assertEquals(name, layout, mapper.getLayoutId("layout/" + name + "_0"));
        }
        // same hashCode as "layout/activity_add_qrcode_0", other text
        assertEquals(0, mapper.getLayoutId("mByout/activity_add_qrcode_0"));
        // A layout outside the six and a null tag must both give 0 rather than an id or an
        // exception.
        assertEquals(0, mapper.getLayoutId("layout/activity_login_0"));
        assertEquals(0, mapper.getLayoutId(null));
    }
}
