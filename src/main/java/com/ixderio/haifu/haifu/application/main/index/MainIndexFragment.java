/*
 * Builds the home tab from a JSON array saved under "components" in CommonUtils' preferences. It
 * adds one plain TextView per entry to the components layout, showing that entry's name field. If
 * nothing is saved, the array is empty and no rows are added.
 */
package com.ixderio.haifu.haifu.application.main.index;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.component.utils.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 首页，列出登录时保存的组件
 */
public class MainIndexFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_index, container, false);
        LinearLayout ltComponents = (LinearLayout) view.findViewById(R.id.lt_main_components);
        String components = CommonUtils.getInstance(getActivity()).getMySharedPreferences().getString("components", "[]");
        try {
            JSONArray array = new JSONArray(components);
            // An entry without a name gets an empty row, because optString returns an empty
            // string. An entry that is not an object throws, which ends the loop but keeps the
            // rows already added. For example, [{"name":"A"},{"name":"B"}] gives two rows.
            for (int i = 0; i < array.length(); i++) {
                TextView textView = new TextView(getActivity());
                textView.setText(array.getJSONObject(i).optString("name"));
                ltComponents.addView(textView);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return view;
    }
}
