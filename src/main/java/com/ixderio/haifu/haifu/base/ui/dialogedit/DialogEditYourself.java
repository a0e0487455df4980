/*
 * A template for a one-field input dialog. showTextDialog creates the EditText, lets the subclass
 * style it and set its maximum length, and shows an AlertDialog. Only after that does it take over
 * the OK button, so a click runs writeOkButtonYouselfSuccess and dismisses only when it returns
 * true. Each call builds a new EditText and dialog.
 */
package com.ixderio.haifu.haifu.base.ui.dialogedit;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

/**
 * 带输入框的对话框，子类决定输入框样式、字数和确定按钮的处理
 */
public abstract class DialogEditYourself {
    private Context context;
    private AlertDialog alertDialog;
    private EditText editYourself;

    //确定按钮，返回true时关闭对话框
    public abstract boolean writeOkButtonYouselfSuccess(EditText editYourself);

    //输入框样式
    public abstract void editStyleYouself(EditText editYourself);

    //输入框字数
    public abstract int countSizeYouself();

    public DialogEditYourself(Context context) {
        this.context = context;
    }

    public void showTextDialog(String msg) {
        editYourself = new EditText(context);
        editStyleYouself(editYourself);
        // setFilters replaces the whole filter array, so any filter set in editStyleYouself is
        // dropped. A count of 10 caps input at 10 characters.
        editYourself.setFilters(new InputFilter[]{new InputFilter.LengthFilter(countSizeYouself())});
        // The positive button gets a null listener here because the real handler is attached after
        // show.
        alertDialog = new AlertDialog.Builder(context)
                .setTitle(msg)
                .setView(editYourself)
                .setPositiveButton("确定", null)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        alertDialog.show();
        //确定按钮自己处理，输入不对时不关闭
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (writeOkButtonYouselfSuccess(editYourself)) {
                    alertDialog.dismiss();
                }
            }
        });
    }

    //弹出软键盘
    public void setInputShow() {
        // setInputShow must follow showTextDialog, which creates editYourself and alertDialog;
        // before that call both are null.
        editYourself.requestFocus();
        alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
}
