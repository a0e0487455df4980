/*
 * Shows a bottom-anchored picker dialog that lists a string array in a WheelView and passes the
 * item confirmed by the user to the subclass through writeOkButtonYouselfSuccess. Both show
 * methods build a fresh AlertDialog, load the wheel layout into its window and wire the cancel and
 * confirm buttons. They track the wheel's latest selection in a one-element array that is read on
 * confirm. showDialog also writes the chosen item into the CommonViewItem's right text, so it
 * needs the three-argument constructor; showDialogNoSetText only calls back.
 */
package com.ixderio.haifu.haifu.base.ui.dialogedit;

import android.app.AlertDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.ui.WheelView;
import com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem;

import java.util.Arrays;

public abstract class DialogChooseYourself {
    private Context context;
    private CommonViewItem commonViewItem;
    private  AlertDialog alertDialogJob;
    private WheelView mWv;
    private String[] arr;

    /**
     * Called once per confirm with the selected item, after any right-text update and before the
     * dialog closes.
     */
    public abstract void writeOkButtonYouselfSuccess(String msg);

    public DialogChooseYourself(Context context, String[] arr, CommonViewItem commonViewItem) {
       this.context=context;
        this.arr=arr;
        this.commonViewItem=commonViewItem;
    }

    public void showDialog(){
        alertDialogJob  = new AlertDialog.Builder(this.context).create();
        // setContentView runs after show(), and the lookups below find views in the wheel layout
        // it loads.
        alertDialogJob.show();
        // Touches outside the dialog do not close it; the cancel and confirm buttons dismiss it.
        alertDialogJob.setCanceledOnTouchOutside(false);
        Window window  = alertDialogJob.getWindow(); //得到对话框
        window.setContentView(R.layout.wheel_view); //设置弹出框加载的布局
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The dialog is full width, as tall as its content, and pinned to the bottom.
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;

        window.setAttributes(wl);
        /*设置背景颜色*/
        window.setBackgroundDrawableResource(R.drawable.dialog_menu_info_icon_color_bg);

        mWv = (WheelView) alertDialogJob.findViewById(R.id.wheel_view_wv);
        TextView twAlertDialogCancel=(TextView)alertDialogJob.findViewById(R.id.tw_alert_dialog_cancel);
        twAlertDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the dialog without the callback or any text change.
                alertDialogJob.dismiss();
            }
        });
        TextView twAlertDialogEnsure=(TextView)alertDialogJob.findViewById(R.id.tw_alert_dialog_ensure);
        // A one-element array lets the listeners below update a final local. It starts at arr[0],
        // so confirming without scrolling returns the first item, and an empty arr throws
        // ArrayIndexOutOfBoundsException here.
        final String[] chosen={arr[0]};
        twAlertDialogEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonViewItem.setText_right(chosen[0]);
                writeOkButtonYouselfSuccess(chosen[0]);
                alertDialogJob.dismiss();
            }
        });
        mWv.setOffset(2);
        mWv.setItems(Arrays.asList(arr));
        mWv.setSeletion(0);
        mWv.setOnWheelViewListener(new WheelView.OnWheelViewListener()
        {
            @Override
            public void onSelected(int selectedIndex, String item)
            {
                // For arr {"A","B","C"}, scrolling to "C" stores "C" here, and the confirm button
                // then passes "C" to the row text and the callback.
                chosen[0] =item;
            }
        });

    }


    /**
     * Leaves commonViewItem null, so instances built this way pair with showDialogNoSetText.
     */
    public DialogChooseYourself(Context context, String[] arr) {
        this.context=context;
        this.arr=arr;
    }

    public void showDialogNoSetText(){
        alertDialogJob  = new AlertDialog.Builder(this.context).create();
        alertDialogJob.show();
        alertDialogJob.setCanceledOnTouchOutside(false);
        Window window  = alertDialogJob.getWindow(); //得到对话框
        window.setContentView(R.layout.wheel_view); //设置弹出框加载的布局
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.gravity = Gravity.BOTTOM;

        window.setAttributes(wl);
        /*设置背景颜色*/
        window.setBackgroundDrawableResource(R.drawable.dialog_menu_info_icon_color_bg);

        mWv = (WheelView) alertDialogJob.findViewById(R.id.wheel_view_wv);
        TextView twAlertDialogCancel=(TextView)alertDialogJob.findViewById(R.id.tw_alert_dialog_cancel);
        twAlertDialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogJob.dismiss();
            }
        });
        TextView twAlertDialogEnsure=(TextView)alertDialogJob.findViewById(R.id.tw_alert_dialog_ensure);
        // Same initial value and empty-array rule as in showDialog.
        final String[] chosen={arr[0]};
        twAlertDialogEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike showDialog, no view text is changed; the subclass decides what to do with
                // the value.
                writeOkButtonYouselfSuccess(chosen[0]);
                alertDialogJob.dismiss();
            }
        });
        mWv.setOffset(2);
        mWv.setItems(Arrays.asList(arr));
        mWv.setSeletion(0);
        mWv.setOnWheelViewListener(new WheelView.OnWheelViewListener()
        {
            @Override
            public void onSelected(int selectedIndex, String item)
            {
                chosen[0] =item;
            }
        });

    }
}
