/*
 * Shows one EmployeeDetail on the employee detail screen: realname and username go into two plain
 * TextViews, while sex, phone, store, job and status go into CommonViewItem rows. The constructor
 * collects the views from the inflated tree with mapBindings and schedules a first bind through
 * invalidateAll. setDetail and invalidateAll only mark bits in mDirtyFlags under the object's lock
 * and request a rebind. executeBindings then swaps the flags for zero and, if either bit was set,
 * reads every string from the detail and writes it to its view. The static inflate and bind
 * methods create instances, and bind throws unless the view is tagged for this layout.
 */
package com.ixderio.haifu.haifu.databinding;

import android.view.View;

import com.ixderio.haifu.haifu.BR;
import com.ixderio.haifu.haifu.R;

public class ActivityEmployeeDetailBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts, so null is passed on to mapBindings.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Six views are reached by id instead of by tag and take slots 9 through 14, after the tagged
     * slots 0 to 8: lt_employee_info, btn_change_pwd, st_refreshLayout, lt_loadfail, iw_loadfail
     * and tw_loadfail.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.lt_employee_info, 9);
        sViewsWithIds.put(R.id.btn_change_pwd, 10);
        sViewsWithIds.put(R.id.st_refreshLayout, 11);
        sViewsWithIds.put(R.id.lt_loadfail, 12);
        sViewsWithIds.put(R.id.iw_loadfail, 13);
        sViewsWithIds.put(R.id.tw_loadfail, 14);
    }
    // views
    public final android.widget.Button btnChangePwd;
    public final android.widget.ImageView iwLoadfail;
    public final android.widget.LinearLayout llPersonalInfo;
    public final android.widget.LinearLayout ltEmployeeInfo;
    /**
     * ltLoadRefresh, toolbarEmployeeInfo and mboundView0 are all read from bindings[0], so the
     * three fields name the same root RelativeLayout.
     */
    public final android.view.View ltLoadRefresh;
    public final android.widget.LinearLayout ltLoadfail;
    // variables
    private com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail mDetail;
    /**
     * Bit 0x1 means a new detail and bit 0x2 a full invalidation; the initial -1 is replaced by
     * 0x2 as soon as the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;
    
    /**
     * These private views are the tagged ones that executeBindings writes data into, and they are
     * not exposed as fields.
     */
    private final android.widget.RelativeLayout mboundView0;
    private final android.widget.TextView mboundView2;
    private final android.widget.TextView mboundView3;
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView4;
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView5;
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView6;
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView7;
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView8;
    public final android.support.v4.widget.SwipeRefreshLayout stRefreshLayout;
    public final android.view.View toolbarEmployeeInfo;
    public final android.widget.TextView twLoadfail;
    public ActivityEmployeeDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Fifteen slots: tagged views in 0 to 8 and id-only views in 9 to 14, so the indexes below
        // must agree with both the layout tags and sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        // Views found through sViewsWithIds, like this button, keep their tags; only the tagged
        // views get setTag(null).
        this.btnChangePwd = (android.widget.Button) bindings[10];
        this.iwLoadfail = (android.widget.ImageView) bindings[13];
        this.llPersonalInfo = (android.widget.LinearLayout) bindings[1];
        this.llPersonalInfo.setTag(null);
        this.ltEmployeeInfo = (android.widget.LinearLayout) bindings[9];
        this.ltLoadRefresh = (android.view.View) bindings[0];
        this.ltLoadRefresh.setTag(null);
        this.ltLoadfail = (android.widget.LinearLayout) bindings[12];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[8];
        this.mboundView8.setTag(null);
        this.stRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[11];
        this.toolbarEmployeeInfo = (android.view.View) bindings[0];
        this.toolbarEmployeeInfo.setTag(null);
        this.twLoadfail = (android.widget.TextView) bindings[14];
        // Ties the root view to this binding so the binding can later be found from the view.
        setRootTag(root);
        // Called after every field is set; until a detail arrives, the scheduled bind writes null
        // text to all seven views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough, since 0x1 and 0x2 lead to the same work under the
                // 0x3 mask in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, until executeBindings resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            switch(variableId) {
        
            // BR.detail is the id setDetail passes to notifyPropertyChanged. Other ids return false,
            // and a value of the wrong type throws ClassCastException.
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
     * A null detail is allowed; the next bind then empties all five rows and both text views.
     */
    public void setDetail(com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail Detail) {
        // Only the flag update is under the lock; the field itself is written before it, and
        // executeBindings reads mDetail after leaving its own lock.
        this.mDetail = Detail;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Notifies listeners on this binding that the detail property changed, then schedules
            // the rebind.
            notifyPropertyChanged(BR.detail);
            super.requestRebind();
    }
    public com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail getDetail() {
        return mDetail;
    }

    /**
     * Always false: no observable fields are registered (the super call passes 0), so changes made
     * inside the EmployeeDetail after setDetail are not shown until setDetail or invalidateAll
     * runs again.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing the flags together means a setDetail that arrives while
        // binding sets a new bit and triggers one more pass instead of being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String detailJob = null;
        java.lang.String detailPhone = null;
        java.lang.String detailRealname = null;
        java.lang.String detailSex = null;
        java.lang.String detailStatus = null;
        java.lang.String detailStore = null;
        java.lang.String detailUsername = null;
        com.ixderio.haifu.haifu.base.modle.employee.EmployeeDetail detail = mDetail;

        // After setDetail the flags are 0x1 and after invalidateAll 0x2; each ANDed with 0x3 is
        // nonzero, so the strings are read in both cases.
        if ((dirtyFlags & 0x3L) != 0) {



                // When the detail is null all seven strings stay null, and those nulls are still
                // written out below.
                if (detail != null) {
                    // read detail.job
                    detailJob = detail.getJob();
                    // read detail.phone
                    detailPhone = detail.getPhone();
                    // read detail.realname
                    detailRealname = detail.getRealname();
                    // read detail.sex
                    detailSex = detail.getSex();
                    // read detail.status
                    detailStatus = detail.getStatus();
                    // read detail.store
                    detailStore = detail.getStore();
                    // read detail.username
                    detailUsername = detail.getUsername();
                }
        }
        // Same mask as the read step, so values are written exactly when they were read.
        if ((dirtyFlags & 0x3L) != 0) {

            // The name and username use the library's TextViewBindingAdapter on plain TextViews,
            // while the remaining fields go to the right-hand text of CommonViewItem rows.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, detailRealname);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, detailUsername);
            // Row order from slot 4 to 8 is sex, phone, store, job and status, matching the
            // detail's getters one to one.
            this.mboundView4.setText_right(detailSex);
            this.mboundView5.setText_right(detailPhone);
            this.mboundView6.setText_right(detailStore);
            this.mboundView7.setText_right(detailJob);
            this.mboundView8.setText_right(detailStatus);
        }
    }

    /**
     * Overloads with no binding component use DataBindingUtil's default one.
     */
    public static ActivityEmployeeDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEmployeeDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil does the inflating into root and creates the binding.
        return (ActivityEmployeeDetailBinding)android.databinding.DataBindingUtil.<ActivityEmployeeDetailBinding>inflate(inflater, com.ixderio.haifu.haifu.R.layout.activity_employee_detail, root, attachToRoot, bindingComponent);
    }
    public static ActivityEmployeeDetailBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEmployeeDetailBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // With no parent, the layout is inflated detached (null root, not attached) and passed to
        // bind for its tag check.
        return bind(inflater.inflate(com.ixderio.haifu.haifu.R.layout.activity_employee_detail, null, false), bindingComponent);
    }
    public static ActivityEmployeeDetailBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityEmployeeDetailBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Calling equals on the literal means a view with no tag fails cleanly and throws this
        // exception; a view from any other layout throws too, with its tag in the message.
        if (!"layout/activity_employee_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEmployeeDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): detail
        flag 1 (0x2L): null
    flag mapping end*/
}
