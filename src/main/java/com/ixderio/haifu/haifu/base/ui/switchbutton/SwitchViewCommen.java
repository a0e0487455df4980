/*
 * Adds nothing to SwitchView; both constructors only forward, so it behaves exactly like
 * SwitchView under another class name.
 */
package com.ixderio.haifu.haifu.base.ui.switchbutton;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 通用开关控件（数据绑定布局用）
 */
public class SwitchViewCommen extends SwitchView {

    public SwitchViewCommen(Context context) {
        super(context);
    }

    public SwitchViewCommen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
