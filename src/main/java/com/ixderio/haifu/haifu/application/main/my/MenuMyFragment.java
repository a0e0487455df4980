/*
 * The "my" tab fragment: it inflates its layout and shows the "str" argument in a single text
 * view.
 */
package com.ixderio.haifu.haifu.application.main.my;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;

/**
 * 我的页
 */
public class MenuMyFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_menu_my, container, false);
        TextView twStr = (TextView) view.findViewById(R.id.tw_my_str);
        // getArguments is null unless the fragment was given a bundle, so the creator must supply
        // one containing "str".
        twStr.setText(getArguments().getString("str"));
        return view;
    }
}
