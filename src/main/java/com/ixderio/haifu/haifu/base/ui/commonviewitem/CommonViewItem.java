/*
 * Builds a RelativeLayout row with an optional left icon, a left label, a right value text with an
 * optional trailing arrow, and an optional divider line. Each constructor runs three steps in
 * order. initView inflates the row layout into this view and finds its children, getAttrs reads
 * the XML attributes into fields, and setAttrs applies those fields to the children, so setAttrs
 * depends on both earlier steps. After construction, the public setters change the texts and the
 * arrow directly on the child views.
 */
package com.ixderio.haifu.haifu.base.ui.commonviewitem;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.R;

public class CommonViewItem extends RelativeLayout {

    /**
     * Kept so setRightIsVisiable can load the arrow drawable after construction.
     */
    private Context context;

    /**
     * Static, so these two values are shared by every instance and hold whatever the latest
     * constructor read; each constructor reads them and applies them before it returns.
     */
    private static String textLeft;
    private static String textRight;


    private  ImageView leftIcon;
    private  TextView leftTextView;
    private  TextView rightTextView;
    private Boolean twLineIsVisable;
    private Boolean iconLeftIsVisiable;
    private Boolean RightIsVisiable;
    private Drawable drawable;
    private int colorBlack;
    private int colorGray;
    private int colorAttr;
    private TextView twLine;


    public CommonViewItem(Context context) {
        // With no AttributeSet, getAttrs reads no layout XML values and each attribute falls back
        // to the default passed below.
        this(context, null);
    }

    public CommonViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        getAttrs(context, attrs);
        setAttrs(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Passing this as the root attaches the row layout as children of this view, so the
        // lookups below search it.
        View view = inflate(context, R.layout.common_view_item, this);
        leftIcon=(ImageView)view.findViewById(R.id.tvImage);
        leftTextView=(TextView)view.findViewById(R.id.tvLeftText);
        twLine=(TextView)view.findViewById(R.id.twLine);

        rightTextView=(TextView)view.findViewById(R.id.tvRightText);

    }

    private void getAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.commonViewItem_attrs);

        // getString returns null when the attribute is absent; setAttrs sets the left text even
        // when null, but applies the right text only when non-null.
        textLeft = typedArray.getString(R.styleable.commonViewItem_attrs_textLeft);

        textRight = typedArray.getString(R.styleable.commonViewItem_attrs_textRight);

        drawable = typedArray.getDrawable(R.styleable.commonViewItem_attrs_iconLeft);

        // Defaults: the left icon and the right arrow are hidden and the divider line is shown
        // unless the layout sets them.
        iconLeftIsVisiable = typedArray.getBoolean(R.styleable.commonViewItem_attrs_iconLeftIsVisiable, false);


        RightIsVisiable = typedArray.getBoolean(R.styleable.commonViewItem_attrs_rightIsVisiable, false);

        twLineIsVisable = typedArray.getBoolean(R.styleable.commonViewItem_attrs_lineIsVisiable, true);

        colorAttr = typedArray.getColor(R.styleable.commonViewItem_attrs_textRightColor, colorGray);
        colorBlack = ContextCompat.getColor(context, R.color.statistic_black_textcolor);
        colorGray = ContextCompat.getColor(context, R.color.inputTextColor);

        // The TypedArray must be recycled once read; every value needed later has already been
        // copied into fields.
        typedArray.recycle();
    }

    private void setAttrs(Context context) {
        if (iconLeftIsVisiable){
            leftIcon.setVisibility(VISIBLE);
            // A visible icon keeps the layout's own image when no iconLeft drawable was given.
            if (drawable != null)leftIcon.setImageDrawable(drawable);
        }else
            leftIcon.setVisibility(GONE);

        if (twLineIsVisable)twLine.setVisibility(VISIBLE);else
            twLine.setVisibility(GONE);

        leftTextView.setText(textLeft);
        leftTextView.setTextColor(colorBlack);



        //右边字体设置字体颜色为灰色
        rightTextView.setTextColor(colorGray);
        if (textRight != null)rightTextView.setText(textRight);

        // RightIsVisiable toggles only the arrow drawn at the end of the right text; the text
        // itself stays visible either way. The arrow is sized to its intrinsic bounds, and passing
        // all nulls removes it.
        if (RightIsVisiable) {rightTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.mipmap.icon_the_arrow), null);}
        else rightTextView.setCompoundDrawables(null, null, null, null);

    }


    /**
     * Null is ignored, so a null bound value leaves the previous text in place.
     */
    public void setText_left(CharSequence msg) {
        if (msg != null) leftTextView.setText(msg);
    }

    public void setText_right(CharSequence msg) {
        if (msg != null) rightTextView.setText(msg);
    }


    public void setRightIsVisiable(boolean isVisable) {
       if (isVisable) {rightTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, R.mipmap.icon_the_arrow), null);}
        else rightTextView.setCompoundDrawables(null, null, null, null);
    }


}
