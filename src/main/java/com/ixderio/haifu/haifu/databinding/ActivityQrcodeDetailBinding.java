/*
 * Shows one QRCode on the QR code detail screen by writing six of its strings into the right-hand
 * text of six CommonViewItem rows. The constructor maps the inflated views with mapBindings into a
 * slot array, stores them, and calls invalidateAll to schedule a first bind. setQrcode and
 * invalidateAll only set bits in mDirtyFlags under the object's lock and request a rebind.
 * executeBindings takes and clears those bits and, when either is set, reads the QRCode's getters
 * and fills the rows. The static inflate and bind methods create instances, and bind refuses any
 * view not tagged for this layout.
 */
package com.ixderio.haifu.haifu.databinding;

import android.view.View;

import com.ixderio.haifu.haifu.BR;
import com.ixderio.haifu.haifu.R;

public class ActivityQrcodeDetailBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Five views are reached by id instead of by tag and take slots 7 through 11, after the tagged
     * slots 0 to 6: st_refreshLayout, lt_loadfail, iw_loadfail, tw_loadfail and iw_qrcode_image.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.st_refreshLayout, 7);
        sViewsWithIds.put(R.id.lt_loadfail, 8);
        sViewsWithIds.put(R.id.iw_loadfail, 9);
        sViewsWithIds.put(R.id.tw_loadfail, 10);
        sViewsWithIds.put(R.id.iw_qrcode_image, 11);
    }
    // views
    public final android.widget.RelativeLayout activityQrcodeDetail;
    public final android.widget.ImageView iwLoadfail;
    public final android.widget.ImageView iwQrcodeImage;
    /**
     * Read from bindings[0] like activityQrcodeDetail, so both fields name the same root view.
     */
    public final android.view.View ltLoadRefresh;
    public final android.widget.LinearLayout ltLoadfail;
    // variables
    private com.ixderio.haifu.haifu.base.modle.qrcode.QRCode mQrcode;
    /**
     * Bit 0x1 marks a new qrcode and bit 0x2 a full invalidation; the starting -1 is replaced by
     * 0x2 at the end of the constructor.
     */
    private long mDirtyFlags = -1L;
    
    /**
     * The six rows receiving data, in slots 1 to 6; they are private and written only in
     * executeBindings.
     */
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView1;
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView2;
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView3;
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView4;
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView5;
    private final com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem mboundView6;
    public final android.support.v4.widget.SwipeRefreshLayout stRefreshLayout;
    public final android.widget.TextView twLoadfail;
    public ActivityQrcodeDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Twelve slots: tagged views in 0 to 6 and id-only views in 7 to 11, so each index below
        // has to match the layout tags and sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.activityQrcodeDetail = (android.widget.RelativeLayout) bindings[0];
        this.activityQrcodeDetail.setTag(null);
        // Id-only views such as this one keep their tags; the tagged views are the ones cleared
        // with setTag(null).
        this.iwLoadfail = (android.widget.ImageView) bindings[9];
        this.iwQrcodeImage = (android.widget.ImageView) bindings[11];
        this.ltLoadRefresh = (android.view.View) bindings[0];
        this.ltLoadRefresh.setTag(null);
        this.ltLoadfail = (android.widget.LinearLayout) bindings[8];
        this.mboundView1 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem) bindings[6];
        this.mboundView6.setTag(null);
        this.stRefreshLayout = (android.support.v4.widget.SwipeRefreshLayout) bindings[7];
        this.twLoadfail = (android.widget.TextView) bindings[10];
        // Ties the root view to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Placed after all assignments; until setQrcode is called, the first bind writes null text
        // to all six rows.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting instead of OR-ing loses nothing, since executeBindings handles 0x1
                // and 0x2 the same through its 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending while any bit is set; executeBindings resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            switch(variableId) {
        
            // BR.qrcode is the id setQrcode passes to notifyPropertyChanged. Other ids return false,
            // and a value that is not a QRCode throws ClassCastException.
            case BR.qrcode :
                setQrcode((com.ixderio.haifu.haifu.base.modle.qrcode.QRCode) variable);
                variableSet= true;
                    break;
                default:
                    variableSet = false;
                    break;
            }
            return variableSet;
    }

    /**
     * Null is accepted; the next bind then sets every row's right-hand text to null.
     */
    public void setQrcode(com.ixderio.haifu.haifu.base.modle.qrcode.QRCode Qrcode) {
        // The field is assigned outside the lock and only the flag bit inside it; executeBindings
        // reads mQrcode after its own locked section.
        this.mQrcode = Qrcode;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Informs listeners on this binding that the qrcode property changed, then schedules
            // the rebind.
            notifyPropertyChanged(BR.qrcode);
            super.requestRebind();
    }
    public com.ixderio.haifu.haifu.base.modle.qrcode.QRCode getQrcode() {
        return mQrcode;
    }

    /**
     * Always false because no observable fields are registered (0 is passed to super), so changes
     * inside the QRCode after setQrcode appear only after another setQrcode or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags for zero in one locked step means a setQrcode during this bind sets a
        // fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String qrcodeAmount = null;
        java.lang.String qrcodeDetail = null;
        java.lang.String qrcodeEnableText = null;
        java.lang.String qrcodeQrcodeName = null;
        java.lang.String qrcodeRealname = null;
        java.lang.String qrcodeStoreName = null;
        com.ixderio.haifu.haifu.base.modle.qrcode.QRCode qrcode = mQrcode;

        // Both bits pass the 0x3 mask: 0x1 after setQrcode and 0x2 after invalidateAll each give a
        // nonzero result, so the getters are read either way.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null qrcode the six strings stay null, and those nulls still reach the
                // rows below.
                if (qrcode != null) {
                    // read qrcode.amount
                    qrcodeAmount = qrcode.getAmount();
                    // read qrcode.detail
                    qrcodeDetail = qrcode.getDetail();
                    // read qrcode.enableText
                    qrcodeEnableText = qrcode.getEnableText();
                    // read qrcode.qrcodeName
                    qrcodeQrcodeName = qrcode.getQrcodeName();
                    // read qrcode.realname
                    qrcodeRealname = qrcode.getRealname();
                    // read qrcode.storeName
                    qrcodeStoreName = qrcode.getStoreName();
                }
        }
        // Same mask as the read step, so values are written exactly when they were read.
        if ((dirtyFlags & 0x3L) != 0) {

            // Rows 1 to 6 take name, amount, store name, real name, detail and enable text, in
            // that order.
            this.mboundView1.setText_right(qrcodeQrcodeName);
            this.mboundView2.setText_right(qrcodeAmount);
            this.mboundView3.setText_right(qrcodeStoreName);
            this.mboundView4.setText_right(qrcodeRealname);
            this.mboundView5.setText_right(qrcodeDetail);
            this.mboundView6.setText_right(qrcodeEnableText);
        }
    }

    /**
     * Overloads with no binding component use DataBindingUtil's default one.
     */
    public static ActivityQrcodeDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityQrcodeDetailBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates the layout into root and builds the binding.
        return (ActivityQrcodeDetailBinding)android.databinding.DataBindingUtil.<ActivityQrcodeDetailBinding>inflate(inflater, com.ixderio.haifu.haifu.R.layout.activity_qrcode_detail, root, attachToRoot, bindingComponent);
    }
    public static ActivityQrcodeDetailBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityQrcodeDetailBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Without a parent, the layout is inflated detached (null root, not attached) and sent
        // through bind's tag check.
        return bind(inflater.inflate(com.ixderio.haifu.haifu.R.layout.activity_qrcode_detail, null, false), bindingComponent);
    }
    public static ActivityQrcodeDetailBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityQrcodeDetailBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Because equals is called on the literal, a view with no tag fails the check and throws
        // this exception rather than a NullPointerException; a view from another layout also
        // throws, naming its tag.
        if (!"layout/activity_qrcode_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityQrcodeDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): qrcode
        flag 1 (0x2L): null
    flag mapping end*/
}
