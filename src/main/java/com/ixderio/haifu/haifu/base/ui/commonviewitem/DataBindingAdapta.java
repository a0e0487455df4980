/*
 * Lets data-binding layouts set a CommonViewItem's left text, right text and arrow together; it
 * applies only when all three attributes are given, and null texts leave the current text.
 */
package com.ixderio.haifu.haifu.base.ui.commonviewitem;

import android.databinding.BindingAdapter;

public class DataBindingAdapta {

    @BindingAdapter(value = {"text_left","text_right","rightIsVisiable"},requireAll = true)
    public static void entries(CommonViewItem commonViewItem,String textLeft,String textRight,boolean rightIsVisiable) {
        commonViewItem.setText_left(textLeft);
        commonViewItem.setText_right(textRight);
        commonViewItem.setRightIsVisiable(rightIsVisiable);
    }

}
