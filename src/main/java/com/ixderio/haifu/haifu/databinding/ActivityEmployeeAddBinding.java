/*
 * Binds the activity_employee_add layout, showing an EmployeeDetail as the right-hand texts of
 * seven CommonViewItem rows. setDetail stores the object, sets dirty bit 1 and requests a rebind;
 * invalidateAll sets bit 2. executeBindings takes and clears the flags under the lock, and when
 * either bit is set it reads seven strings from the detail and writes each into one row. The
 * constructor maps the layout's views into fields from the slots returned by mapBindings and marks
 * everything dirty, so the first rebind runs even before a detail is set.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixderio.haifu.haifu.BR;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail;
import com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem;
import com.ixderio.haifu.haifu.base.ui.switchbutton.SwitchViewCommen;

public class ActivityEmployeeAddBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    public final LinearLayout activityPersonInfo;
    public final ImageView ivIcon;
    public final LinearLayout llEmployeeInfoIcon;
    public final CommonViewItem llJob;
    public final CommonViewItem llPassword;
    public final CommonViewItem llPhoneNumber;
    public final CommonViewItem llRealname;
    public final CommonViewItem llSex;
    public final LinearLayout llStatus;
    public final CommonViewItem llStorename;
    public final CommonViewItem llUsername;
    private EmployeeDetail mDetail;
    /**
     * Bit 1 (value 1) means the detail changed and bit 2 (value 2) means a full refresh. The
     * initial -1 sets every bit until the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1;
    private final FrameLayout mboundView0;
    public final View ltLoadRefresh;
    public final SwitchViewCommen swStatus;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only slots 9 to 12 are looked up by id; slot 0 is the root, and slots 1 to 8 are filled
        // by mapBindings from the layout's bound views.
        sViewsWithIds.put(R.id.ll_employee_info_icon, 9);
        sViewsWithIds.put(R.id.iv_icon, 10);
        sViewsWithIds.put(R.id.ll_status, 11);
        sViewsWithIds.put(R.id.sw_status, 12);
    }

    public ActivityEmployeeAddBinding(DataBindingComponent bindingColor, View root) {
        super(bindingColor, root, 0);
        // Thirteen slots, numbered 0 to 12.
        Object[] bindings = mapBindings(bindingColor, root, 13, sIncludes, sViewsWithIds);
        this.activityPersonInfo = (LinearLayout) bindings[1];
        // Tags on the slot 0 to 8 views are cleared after mapping; views found through
        // sViewsWithIds keep theirs.
        this.activityPersonInfo.setTag(null);
        this.ivIcon = (ImageView) bindings[10];
        this.llEmployeeInfoIcon = (LinearLayout) bindings[9];
        this.llJob = (CommonViewItem) bindings[3];
        this.llJob.setTag(null);
        this.llPassword = (CommonViewItem) bindings[8];
        this.llPassword.setTag(null);
        this.llPhoneNumber = (CommonViewItem) bindings[6];
        this.llPhoneNumber.setTag(null);
        this.llRealname = (CommonViewItem) bindings[4];
        this.llRealname.setTag(null);
        this.llSex = (CommonViewItem) bindings[5];
        this.llSex.setTag(null);
        this.llStatus = (LinearLayout) bindings[11];
        this.llStorename = (CommonViewItem) bindings[2];
        this.llStorename.setTag(null);
        this.llUsername = (CommonViewItem) bindings[7];
        this.llUsername.setTag(null);
        // ltLoadRefresh and mboundView0 both come from slot 0, the root, which the cast requires
        // to be a FrameLayout.
        this.ltLoadRefresh = (View) bindings[0];
        this.ltLoadRefresh.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.swStatus = (SwitchViewCommen) bindings[12];
        // Records this binding on the root view before the first refresh is requested.
        setRootTag(root);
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
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case BR.detail:
                // BR.detail must carry an EmployeeDetail, and any other type throws ClassCastException.
                setDetail((EmployeeDetail) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setDetail(EmployeeDetail Detail) {
        // The field is set before the flag, so the next executeBindings reads the new detail.
        this.mDetail = Detail;
        synchronized (this) {
            // OR keeps a pending full refresh: flags of 2 become 3, and 0 becomes 1.
            this.mDirtyFlags |= 1;
        }
        // Notifies property listeners for BR.detail, then schedules executeBindings.
        notifyPropertyChanged(BR.detail);
        super.requestRebind();
    }

    public EmployeeDetail getDetail() {
        return this.mDetail;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String detailAccount = null;
        String detailSex = null;
        String detailPwd = null;
        String detailStore = null;
        String detailJob = null;
        String detailRealname = null;
        String detailPhone = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // mDetail is read outside the lock, after the flags are taken.
        EmployeeDetail detail = this.mDetail;
        // Mask 3 covers both bits, so flags of 1, 2 or 3 all trigger the reads; a null detail
        // leaves all seven strings null.
        if ((dirtyFlags & 3) != 0 && detail != null) {
            detailJob = detail.getJob();
            detailSex = detail.getSex();
            detailPwd = detail.getPwd();
            detailStore = detail.getStore();
            detailAccount = detail.getAccount();
            detailRealname = detail.getRealname();
            detailPhone = detail.getPhone();
        }
        // setText_right ignores null, so a null detail or a null getter value keeps each row's
        // earlier text rather than clearing it.
        if ((dirtyFlags & 3) != 0) {
            this.llJob.setText_right(detailJob);
            this.llPassword.setText_right(detailPwd);
            this.llPhoneNumber.setText_right(detailPhone);
            this.llRealname.setText_right(detailRealname);
            this.llSex.setText_right(detailSex);
            this.llStorename.setText_right(detailStore);
            // getAccount feeds the username row and getStore the store-name row; each other row
            // takes the getter that matches its name.
            this.llUsername.setText_right(detailAccount);
        }
    }

    /**
     * Overloads with a parent use DataBindingUtil, and attachToRoot decides whether the view is
     * added to root.
     */
    public static ActivityEmployeeAddBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEmployeeAddBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingColor) {
        return (ActivityEmployeeAddBinding) DataBindingUtil.<ActivityEmployeeAddBinding>inflate(inflater, R.layout.activity_employee_add, root, attachToRoot, bindingColor);
    }

    public static ActivityEmployeeAddBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEmployeeAddBinding inflate(LayoutInflater inflater, DataBindingComponent bindingColor) {
        // Inflates without a parent and binds the detached view, which must carry this layout's
        // tag.
        return bind(inflater.inflate(R.layout.activity_employee_add, null, false), bindingColor);
    }

    public static ActivityEmployeeAddBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityEmployeeAddBinding bind(View view, DataBindingComponent bindingColor) {
        // Any other tag, such as one from a different layout, makes bind throw RuntimeException.
        if ("layout/activity_employee_add_0".equals(view.getTag())) {
            return new ActivityEmployeeAddBinding(bindingColor, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
