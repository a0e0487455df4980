/*
 * Runs EmployeeDetailActivity against the local server after logging in through ServerTestBase.
 * waitShown polls the main looper until the given texts are visible. field reads private fields by
 * reflection, so the tests can reach the activity's handler and the refresh layout's listener. The
 * tests cover a loaded employee and the edit and password screens it opens, the labels for sex,
 * job and status codes, the offline and then refreshed state, and an unknown token that ends the
 * screen with result 1005 and empties both stored preference files.
 */
package com.ixderio.haifu.haifu.application.employeemanager.employeedetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.ServerTestBase;
import com.ixderio.haifu.haifu.application.employeemanager.employeechangeinfo.EmployeeChangeInfoActivity;
import com.ixderio.haifu.haifu.application.employeemanager.employeechangepwd.EmployeeChangePwdActivity;
import com.ixderio.haifu.haifu.base.component.http.bean.EmployeeInfo;
import com.ixderio.haifu.haifu.base.component.utils.CommonUtils;
import com.ixderio.haifu.haifu.base.component.utils.MyInfoUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EmployeeDetailActivityTest extends ServerTestBase {

    public static void waitShown(final View root, final String... texts) throws Exception {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // containsAll ignores order and extra texts, so this only waits for the texts to
                // appear; exact order is asserted separately.
                return shownTexts(root).containsAll(Arrays.asList(texts));
            }
        });
    }

    static Object field(Object o, Class<?> c, String name) throws Exception {
        // getDeclaredField sees only fields declared on c itself, so the caller names the
        // declaring class, for example SwipeRefreshLayout for its listener.
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static EmployeeDetailActivity open(int id) {
        // The employee id travels in the id extra, which the detail screen later passes on to the
        // password screen.
        return Robolectric.buildActivity(EmployeeDetailActivity.class,
                new Intent().putExtra("id", id)).setup().get();
    }

    @Test
    public void loadsEmployeeAndOpensEditAndPasswordScreens() throws Exception {
        // login posts to the server and stores the returned token with type 0 before the screen
        // starts, so the screen's request carries a valid token.
        login("owner001", "pass1234", 0);
        EmployeeDetailActivity activity = open(1);
        View info = activity.findViewById(R.id.lt_employee_info);
        // The answer arrives asynchronously; waiting for the username first keeps the exact-order
        // check from running against an empty screen.
        waitShown(info, "manager01");
        // The full visible order of the info block, labels included; the first entry is the first
        // character of the real name, 李 from 李店长.
        assertEquals(Arrays.asList("李", "李店长", "manager01", "性别", "男", "手机号码", "13800000001",
                "所属门店", "一号店", "职位", "店长", "状态", "启用", "修改密码"), shownTexts(info));
        assertFalse(activity.findViewById(R.id.iv_icon).isShown());

        // btn_funcotion starts the edit screen, and the started intent is fed to a real
        // EmployeeChangeInfoActivity to check that it loads the same employee.
        activity.findViewById(R.id.btn_funcotion).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(EmployeeChangeInfoActivity.class.getName(), edit.getComponent().getClassName());
        Activity change = Robolectric.buildActivity(EmployeeChangeInfoActivity.class, edit).setup().get();
        waitShown(change.getWindow().getDecorView(), "真实姓名", "李店长", "男", "13800000001",
                "manager01", "一号店", "店长");

        activity.findViewById(R.id.btn_change_pwd).performClick();
        Intent pwd = shadowOf(activity).getNextStartedActivity();
        assertEquals(EmployeeChangePwdActivity.class.getName(), pwd.getComponent().getClassName());
        // The password screen receives the same id, 1.
        assertEquals(1, pwd.getIntExtra("id", -1));
        // Building it only checks that it starts from that intent without throwing.
        Robolectric.buildActivity(EmployeeChangePwdActivity.class, pwd).setup();
    }

    @Test
    public void labelsCodesOneTwoAndOthersEmpty() throws Exception {
        login("owner001", "pass1234", 0);
        EmployeeDetailActivity activity = open(2);
        View info = activity.findViewById(R.id.lt_employee_info);
        // Employee 2 is expected to map to the labels 女, 店员 and 禁用.
        waitShown(info, "女", "店员", "禁用");
        // codes without a label (the service's message 100 with such an employee)
        EmployeeInfo e = new EmployeeInfo();
        // Codes without labels: sex 2, enable 2 and type 0 leave the sex, job and status values
        // out, and the unset phone shows as the text null.
        e.sex = 2;
        e.enable = 2;
        e.type = 0;
        e.realname = "赵六";
        e.storeName = "三号店";
        // Posting message 100 with an EmployeeInfo to the activity's private handler renders that
        // employee without going through the network.
        Handler h = (Handler) field(activity, EmployeeDetailActivity.class, "handler");
        h.sendMessage(h.obtainMessage(100, e));
        waitShown(info, "赵六");
        assertEquals(Arrays.asList("赵", "赵六", "性别", "手机号码", "null", "所属门店", "三号店", "职位",
                "状态", "修改密码"), shownTexts(info));
    }

    @Test
    public void offlineThenPullToRefreshShowsNoData() throws Exception {
        login("owner001", "pass1234", 0);
        // The active network is saved so it can be restored before the refresh.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo net = cm.getActiveNetworkInfo();
        // With no active network, the screen must show 联网失败 and a 网络未连接 toast, and hide the edit
        // button.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Id 99 is expected to return no employee, so after reconnecting the refresh ends in 暂无数据.
        EmployeeDetailActivity activity = open(99);
        View fail = activity.findViewById(R.id.st_refreshLayout);
        waitShown(fail, "联网失败");
        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.findViewById(R.id.btn_funcotion).isShown());

        shadowOf(cm).setActiveNetworkInfo(net);
        // The next line fetches SwipeRefreshLayout's private mListener by reflection and calls
        // onRefresh, as a pull gesture would; the spinner must be off afterwards.
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) fail;
        ((SwipeRefreshLayout.OnRefreshListener) field(refresh, SwipeRefreshLayout.class, "mListener")).onRefresh();
        waitShown(fail, "暂无数据");
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void expiredTokenLogsOutAndClearsBothFiles() throws Exception {
        // A token the server does not know, plus an extra entry in the common file, so the
        // clearing of both files can be observed.
        storeToken("no-such-token", 0);
        CommonUtils.getInstance(RuntimeEnvironment.getApplication()).getEditor().putString("x", "y").commit();
        final EmployeeDetailActivity activity = open(1);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        // 1005 is the result the screen sets when it logs out on the refused token.
        assertEquals(1005, shadowOf(activity).getResultCode());
        assertTrue(MyInfoUtils.getInstance(activity).getMySharedPreferences().getAll().isEmpty());
        assertTrue(CommonUtils.getInstance(activity).getMySharedPreferences().getAll().isEmpty());
    }
}
