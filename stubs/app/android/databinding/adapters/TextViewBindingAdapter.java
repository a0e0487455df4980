// Stand-in for the data-binding runtime's TextViewBindingAdapter: only setText, which the
// generated bindings call for android:text.
package android.databinding.adapters;

import android.widget.TextView;

public class TextViewBindingAdapter {

    public static void setText(TextView view, CharSequence text) {
        view.setText(text);
    }
}
