/*
 * Binds one StoreDetail object to the views of the activity_store_detail layout. The constructor
 * locates the views through mapBindings, clears the tags on the tagged ones, then calls
 * invalidateAll so the first binding pass runs. setDetail stores the object, sets dirty bit 0x1
 * and schedules a rebind. executeBindings later takes and clears the dirty flags under the
 * instance lock, and if either bit was set it copies six string properties into two TextViews and
 * four CommonViewItems. The static inflate and bind factories inflate or check the layout before
 * constructing the binding.
 */
package com.ixderio.haifu.haifu.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixderio.haifu.haifu.BR;
import com.ixderio.haifu.haifu.R;
import com.ixderio.haifu.haifu.base.modle.store.StoreDetail;
import com.ixderio.haifu.haifu.base.ui.commonviewitem.CommonViewItem;

public class ActivityStoreDetailBinding extends ViewDataBinding {
    
    /**
     * No included layouts with bindings of their own are passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Keys are view ids and values are slots in the array that mapBindings returns. The
     * constructor casts each slot by these same numbers, so changing a value here needs the
     * matching cast changed too.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.sw_qrcode_detail, 8);
        sViewsWithIds.put(R.id.iw_storelogo, 9);
        sViewsWithIds.put(R.id.iw_store_qrcode, 10);
        sViewsWithIds.put(R.id.iw_store_phone, 11);
        sViewsWithIds.put(R.id.iw_store_location, 12);
        sViewsWithIds.put(R.id.tw_store_address, 13);
        sViewsWithIds.put(R.id.tw_store_qrcode_name, 14);
        sViewsWithIds.put(R.id.st_refreshLayout, 15);
        sViewsWithIds.put(R.id.lt_loadfail, 16);
        sViewsWithIds.put(R.id.iw_loadfail, 17);
        sViewsWithIds.put(R.id.tw_loadfail, 18);
        sViewsWithIds.put(R.id.lt_enlarge, 19);
        sViewsWithIds.put(R.id.iw_qrcode_image_lagre, 20);
        sViewsWithIds.put(R.id.lt_load_refresh, 21);
    }
    // views
    public final RelativeLayout activityStoreDetail;
    public final ImageView iwLoadfail;
    public final ImageView iwQrcodeImageLagre;
    public final ImageView iwStoreLocation;
    public final ImageView iwStorePhone;
    public final ImageView iwStoreQrcode;
    public final ImageView iwStorelogo;
    public final LinearLayout ltEnlarge;
    public final View ltLoadRefresh;
    public final LinearLayout ltLoadfail;
    private final FrameLayout rootFrame;
    private final TextView textCreatTime;
    private final CommonViewItem itemBiaoHao;
    private final CommonViewItem itemNumber;
    private final CommonViewItem itemDescription;
    private final CommonViewItem itemStatus;
    public final SwipeRefreshLayout stRefreshLayout;
    public final ScrollView swQrcodeDetail;
    public final TextView twLoadfail;
    public final TextView twStoreAddress;
    public final TextView twStoreName;
    public final TextView twStoreQrcodeName;
    // variables
    private StoreDetail mDetail;

    // bit 0x1: detail changed, bit 0x2: full rebind requested
    private long mDirtyFlags = -1L;

    /**
     * The 0 passed to super is the count of locally observed fields, which fits onFieldChange
     * ignoring every change.
     */
    public ActivityStoreDetailBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The array size 22 must stay above the highest index used, 21. Indices 0 to 7 are tagged
        // views the binding writes to; 8 to 21 are located only by the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds);
        this.activityStoreDetail = (RelativeLayout) bindings[1];
        // Only views the binding writes to, plus ltLoadRefresh, have their tags cleared after
        // lookup; views found by id keep their tags as they are.
        this.activityStoreDetail.setTag(null);
        this.iwLoadfail = (ImageView) bindings[17];
        this.iwQrcodeImageLagre = (ImageView) bindings[20];
        this.iwStoreLocation = (ImageView) bindings[12];
        this.iwStorePhone = (ImageView) bindings[11];
        this.iwStoreQrcode = (ImageView) bindings[10];
        this.iwStorelogo = (ImageView) bindings[9];
        this.ltEnlarge = (LinearLayout) bindings[19];
        this.ltLoadRefresh = (View) bindings[21];
        this.ltLoadRefresh.setTag(null);
        this.ltLoadfail = (LinearLayout) bindings[16];
        this.rootFrame = (FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.textCreatTime = (TextView) bindings[3];
        this.textCreatTime.setTag(null);
        this.itemBiaoHao = (CommonViewItem) bindings[4];
        this.itemBiaoHao.setTag(null);
        this.itemNumber = (CommonViewItem) bindings[5];
        this.itemNumber.setTag(null);
        this.itemDescription = (CommonViewItem) bindings[6];
        this.itemDescription.setTag(null);
        this.itemStatus = (CommonViewItem) bindings[7];
        this.itemStatus.setTag(null);
        this.stRefreshLayout = (SwipeRefreshLayout) bindings[15];
        this.swQrcodeDetail = (ScrollView) bindings[8];
        this.twLoadfail = (TextView) bindings[18];
        this.twStoreAddress = (TextView) bindings[13];
        this.twStoreName = (TextView) bindings[2];
        this.twStoreName.setTag(null);
        this.twStoreQrcodeName = (TextView) bindings[14];
        // Attaches this binding to the root view so it can be looked up from the view later.
        setRootTag(root);
        // Without this call the views would never be written until setDetail is called; with
        // mDetail still null, each of the six targets receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing can drop a pending 0x1, but that is harmless
                // because executeBindings tests both bits with the same mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setDetail or invalidateAll until the next executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // BR.detail is the only one this layout accepts; others return false so the caller
            // knows the variable was ignored.
            case BR.detail :
                // A non-StoreDetail value under BR.detail throws ClassCastException here, while
                // null is accepted and later clears the bound text.
                setDetail((StoreDetail) variable);
                return true;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setDetail(StoreDetail Detail) {
        // StoreDetail is not observed, so later changes inside the same object reach the views
        // only after another setDetail or invalidateAll.
        this.mDetail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners registered on this binding itself that BR.detail changed, separately
        // from refreshing the views.
        notifyPropertyChanged(BR.detail);
        super.requestRebind();
    }

    public StoreDetail getDetail() {
        return mDetail;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a setDetail that arrives during the
        // view writes sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String detailNumber = null;
        com.ixderio.haifu.haifu.base.modle.store.StoreDetail detail = mDetail;
        java.lang.String detailBiaoHao = null;
        java.lang.String detailStoreName = null;
        java.lang.String detailStatus = null;
        java.lang.String detailDescription = null;
        java.lang.String detailCreatTime = null;

        // The mask 0x3 covers both bits. For example, after only setDetail the flags are 0x1, and
        // 0x1 & 0x3 = 1, so all properties are read.
        if ((dirtyFlags & 0x3L) != 0) {

                // When detail is null, all six locals stay null and are still written below.
                if (detail != null) {
                    // read detail.number
                    detailNumber = detail.getNumber();
                    // read detail.biaoHao
                    detailBiaoHao = detail.getBiaoHao();
                    // read detail.storeName
                    detailStoreName = detail.getStoreName();
                    // read detail.status
                    detailStatus = detail.getStatus();
                    // read detail.description
                    detailDescription = detail.getDescription();
                    // read detail.creatTime
                    detailCreatTime = detail.getCreatTime();
                }
        }
        // The same test as above, so all six views are always written together and never partly.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.textCreatTime, detailCreatTime);
            // Each CommonViewItem receives its value through setText_right, while the two plain
            // TextViews go through TextViewBindingAdapter.
            this.itemBiaoHao.setText_right(detailBiaoHao);
            this.itemNumber.setText_right(detailNumber);
            this.itemDescription.setText_right(detailDescription);
            this.itemStatus.setText_right(detailStatus);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.twStoreName, detailStoreName);
        }
    }
    public static ActivityStoreDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent when the caller supplies none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityStoreDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under the given parent and creates the binding through its
        // layout mapper.
        return (ActivityStoreDetailBinding)DataBindingUtil.<ActivityStoreDetailBinding>inflate(inflater, R.layout.activity_store_detail, root, attachToRoot, bindingComponent);
    }
    public static ActivityStoreDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityStoreDetailBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, then validates and binds the new root through bind.
        return bind(inflater.inflate(R.layout.activity_store_detail, null, false), bindingComponent);
    }
    public static ActivityStoreDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityStoreDetailBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry the layout tag for this layout. Because the constructor clears the
        // root's tag, calling bind a second time on the same view fails this check.
        if (!"layout/activity_store_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityStoreDetailBinding(bindingComponent, view);
    }
}
