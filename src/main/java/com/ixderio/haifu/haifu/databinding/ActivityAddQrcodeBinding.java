/*
 * Binds the activity_add_qrcode layout: it maps the layout's views into public fields and accepts
 * a qrcode variable, but puts no data into any view. The constructor fills the fields from the
 * slot array returned by mapBindings, attaches itself to the root and marks everything dirty.
 * executeBindings then only clears the dirty flags. Static inflate and bind methods create an
 * instance, and bind rejects a view whose tag does not name this layout.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderio.haifu.haifu.BR;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.qrcode.QRCode;
import com.ixderio.haifu.haifu.base.ui.switchbutton.SwitchViewCommen;

public class ActivityAddQrcodeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, giving eight slots
     * in all.
     */
    private static final SparseIntArray sViewsWithIds;
    public final RelativeLayout activityAddQrcode;
    public final View ltLoadRefresh;
    public final LinearLayout ltQrcodeStorename;
    public final TextView orderEmployee;
    public final SwitchViewCommen snStoreEnable;
    public final TextView twQrcodeAmount;
    public final TextView twQrcodeDetail;
    public final TextView twQrcodeName;
    public final TextView twQrcodeStore;
    /**
     * Starts at -1 (all bits set) so a new binding reports pending work; invalidateAll then sets
     * it to 2.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tw_qrcode_name, 1);
        sViewsWithIds.put(R.id.tw_qrcode_amount, 2);
        sViewsWithIds.put(R.id.lt_qrcode_storename, 3);
        sViewsWithIds.put(R.id.tw_qrcode_store, 4);
        sViewsWithIds.put(R.id.order_employee, 5);
        sViewsWithIds.put(R.id.tw_qrcode_detail, 6);
        sViewsWithIds.put(R.id.sn_store_enable, 7);
    }

    public ActivityAddQrcodeBinding(DataBindingComponent bindingColor, View root) {
        // The last argument is the count of observed local fields; zero matches onFieldChange
        // never reacting.
        super(bindingColor, root, 0);
        Object[] bindings = mapBindings(bindingColor, root, 8, sIncludes, sViewsWithIds);
        this.activityAddQrcode = (RelativeLayout) bindings[0];
        // activityAddQrcode and ltLoadRefresh both come from slot 0, so they are the same root
        // view under two types. The root's layout tag is cleared here, and setRootTag then records
        // this binding on the root.
        this.activityAddQrcode.setTag(null);
        this.ltLoadRefresh = (View) bindings[0];
        this.ltLoadRefresh.setTag(null);
        this.ltQrcodeStorename = (LinearLayout) bindings[3];
        this.orderEmployee = (TextView) bindings[5];
        this.snStoreEnable = (SwitchViewCommen) bindings[7];
        this.twQrcodeAmount = (TextView) bindings[2];
        this.twQrcodeDetail = (TextView) bindings[6];
        this.twQrcodeName = (TextView) bindings[1];
        this.twQrcodeStore = (TextView) bindings[4];
        setRootTag(root);
        // Marks all bindings dirty and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings resets the flags to 0.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // BR.qrcode is reported as accepted but isn't stored, and getQrcode always returns null.
            case BR.qrcode:
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setQrcode(QRCode Qrcode) {
    }

    public QRCode getQrcode() {
        return null;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Takes and clears the pending flags under the lock; no view receives data.
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    public static ActivityAddQrcodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Overloads with a parent go through DataBindingUtil, and attachToRoot decides whether the
        // view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddQrcodeBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingColor) {
        return (ActivityAddQrcodeBinding) DataBindingUtil.<ActivityAddQrcodeBinding>inflate(inflater, R.layout.activity_add_qrcode, root, attachToRoot, bindingColor);
    }

    public static ActivityAddQrcodeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddQrcodeBinding inflate(LayoutInflater inflater, DataBindingComponent bindingColor) {
        // Inflates with no parent and binds the detached view, which must carry this layout's tag.
        return bind(inflater.inflate(R.layout.activity_add_qrcode, null, false), bindingColor);
    }

    public static ActivityAddQrcodeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityAddQrcodeBinding bind(View view, DataBindingComponent bindingColor) {
        // A view inflated from another layout has a different tag and makes bind throw
        // RuntimeException.
        if ("layout/activity_add_qrcode_0".equals(view.getTag())) {
            return new ActivityAddQrcodeBinding(bindingColor, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
