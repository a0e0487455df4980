/*
 * Fills the rows of the employee change-info screen from one EmployeeDetail. The constructor pulls
 * the views out of the inflated tree in one mapBindings pass, keeps them in final fields, and ends
 * with invalidateAll so a first bind is scheduled. setDetail and invalidateAll only set bits in
 * mDirtyFlags under the object's lock and request a rebind. executeBindings later takes and clears
 * those bits and, when either is set, copies the detail's strings onto the CommonViewItem rows.
 * The static inflate and bind methods build instances, and bind throws for any view whose tag does
 * not name this layout.
 */
package com.ixderio.haifu.haifu.databinding;

import android.view.View;

import com.ixderio.haifu.haifu.BR;
import com.ixderio.haifu.haifu.R;

public class ActivityEmployeeChangeInfoBinding extends android.databinding.ViewDataBinding  {

    /**
     * There are no included layouts here, so mapBindings receives null for them.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that have an id but no binding tag to their slots in the bindings
     * array: ll_status to 9 and sw_status to 10, right after the tagged slots 0 to 8.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_status, 9);
        sViewsWithIds.put(R.id.sw_status, 10);
    }
    // views
    public final android.widget.LinearLayout activityPersonInfo;
    public final android.widget.LinearLayout llEmployeeInfoIcon;
    public final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem llJob;
    public final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem llPhoneNumber;
    public final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem llRealname;
    public final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem llSex;
    public final android.widget.LinearLayout llStatus;
    public final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem llStorename;
    public final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem llUsername;
    /**
     * Refers to the same root view as mboundView0, since both are read from bindings[0].
     */
    public final android.view.View ltLoadRefresh;
    public final com.ixderio.haifu.haifu.base.ui.switchbutton.SwitchViewCommen swStatus;
    // variables
    private com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail mDetail;
    /**
     * Bit 0x1 marks a new detail and bit 0x2 a full invalidation. The -1 start value, with all
     * bits set, is overwritten with 0x2 when the constructor ends with invalidateAll.
     */
    private long mDirtyFlags = -1L;
    
    private final android.widget.FrameLayout mboundView0;
    public ActivityEmployeeChangeInfoBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Eleven slots: the tagged views fill 0 through 8 and the two id-only views fill 9 and 10,
        // so every index below must match both the layout tags and sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.activityPersonInfo = (android.widget.LinearLayout) bindings[1];
        this.activityPersonInfo.setTag(null);
        this.llEmployeeInfoIcon = (android.widget.LinearLayout) bindings[2];
        this.llEmployeeInfoIcon.setTag(null);
        this.llJob = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[4];
        this.llJob.setTag(null);
        this.llPhoneNumber = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[7];
        this.llPhoneNumber.setTag(null);
        this.llRealname = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[5];
        this.llRealname.setTag(null);
        this.llSex = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[6];
        this.llSex.setTag(null);
        // llStatus and swStatus are found by id rather than by tag, so their tags are left alone.
        this.llStatus = (android.widget.LinearLayout) bindings[9];
        this.llStorename = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[3];
        this.llStorename.setTag(null);
        this.llUsername = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[8];
        this.llUsername.setTag(null);
        this.ltLoadRefresh = (android.view.View) bindings[0];
        this.ltLoadRefresh.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.swStatus = (com.ixderio.haifu.haifu.base.ui.switchbutton.SwitchViewCommen) bindings[10];
        // Ties the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Runs last so every field is assigned before a bind can be requested; with no detail set
        // yet, the first bind passes null text to each row.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because executeBindings treats 0x1 and
                // 0x2 alike through its 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        // Only schedules executeBindings; no view is touched here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from setDetail or invalidateAll, counts as pending until
            // executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            switch(variableId) {
        
            // BR.detail is the id setDetail passes to notifyPropertyChanged. Any other id returns false
            // without touching the value. A value that is not an EmployeeDetail throws
            // ClassCastException on the cast.
            case BR.detail :
                setDetail((com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail) variable);
                variableSet= true;
                    break;
                default:
                    variableSet = false;
                    break;
            }
            return variableSet;
    }

    /**
     * Accepts null; the next bind then clears the right-hand text of every row and passes false to
     * setRightIsVisiable.
     */
    public void setDetail(com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail Detail) {
        // The field is written outside the lock and only the flag update is synchronized;
        // executeBindings reads mDetail after releasing its own lock.
        this.mDetail = Detail;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Tells any listeners registered on this binding that the detail property changed,
            // before the rebind is scheduled.
            notifyPropertyChanged(BR.detail);
            super.requestRebind();
    }
    public com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail getDetail() {
        return mDetail;
    }

    /**
     * Returns false because no fields are observed (the constructor passes 0 to super), so edits
     * made inside the EmployeeDetail after setDetail appear only after another setDetail or
     * invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a setDetail that lands during
        // this bind sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean detailIsUpdate = false;
        java.lang.String detailJob = null;
        java.lang.String detailPhone = null;
        java.lang.String detailRealname = null;
        java.lang.String detailSex = null;
        java.lang.String detailStore = null;
        java.lang.String detailUsername = null;
        com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail detail = mDetail;

        // The 0x3 mask covers both bits: after setDetail the flags are 0x1 and after invalidateAll
        // 0x2, and 0x1 & 0x3 and 0x2 & 0x3 are both nonzero, so the values are read in either
        // case.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null detail every string stays null and detailIsUpdate stays false, and
                // those defaults are still written to the views below.
                if (detail != null) {
                    // read detail.job
                    detailJob = detail.getJob();
                    // read detail.isUpdate()
                    detailIsUpdate = detail.isUpdate();
                    // read detail.phone
                    detailPhone = detail.getPhone();
                    // read detail.realname
                    detailRealname = detail.getRealname();
                    // read detail.sex
                    detailSex = detail.getSex();
                    // read detail.store
                    detailStore = detail.getStore();
                    // read detail.username
                    detailUsername = detail.getUsername();
                }
        }
        // Uses the same mask as the read step, so values are written exactly when they were read.
        if ((dirtyFlags & 0x3L) != 0) {

            this.llJob.setText_right(detailJob);
            this.llPhoneNumber.setText_right(detailPhone);
            this.llRealname.setText_right(detailRealname);
            this.llSex.setText_right(detailSex);
            // The store row is the only one that depends on isUpdate as well as on its text.
            this.llStorename.setRightIsVisiable(detailIsUpdate);
            this.llStorename.setText_right(detailStore);
            this.llUsername.setText_right(detailUsername);
        }
    }

    /**
     * Overloads without a binding component fall back to DataBindingUtil's default component.
     */
    public static ActivityEmployeeChangeInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEmployeeChangeInfoBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates the layout into root and builds the binding
        // itself.
        return (ActivityEmployeeChangeInfoBinding)android.databinding.DataBindingUtil.<ActivityEmployeeChangeInfoBinding>inflate(inflater, com.ixderio.haifu.haifu.R.layout.activity_employee_change_info, root, attachToRoot, bindingComponent);
    }
    public static ActivityEmployeeChangeInfoBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEmployeeChangeInfoBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Without a parent, the layout is inflated detached (null root, not attached) and handed
        // to bind, which checks its tag.
        return bind(inflater.inflate(com.ixderio.haifu.haifu.R.layout.activity_employee_change_info, null, false), bindingComponent);
    }
    public static ActivityEmployeeChangeInfoBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEmployeeChangeInfoBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The literal is the receiver of equals, so a view with no tag fails the check and throws
        // here instead of a NullPointerException; a view from another layout also throws, naming
        // the tag it carries.
        if (!"layout/activity_employee_change_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEmployeeChangeInfoBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): detail
        flag 1 (0x2L): null
    flag mapping end*/
}
