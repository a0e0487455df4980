/*
 * Maps layout resource ids and view tag strings to binding classes for six activity layouts, and
 * maps bindable property ids back to their names. getLayoutId turns a tag such as
 * "layout/activity_store_detail_0" into a layout id. getDataBinder switches on a layout id and
 * calls the matching binding class's static bind with the view and component. Unknown input gives
 * null or 0 instead of an exception.
 */
package android.databinding;

import android.view.View;

import com.ixderio.haifu.haifu.databinding.ActivityAddQrcodeBinding;
import com.ixderio.haifu.haifu.databinding.ActivityEmployeeAddBinding;
import com.ixderio.haifu.haifu.databinding.ActivityEmployeeChangeInfoBinding;
import com.ixderio.haifu.haifu.databinding.ActivityEmployeeDetailBinding;
import com.ixderio.haifu.haifu.databinding.ActivityQrcodeDetailBinding;
import com.ixderio.haifu.haifu.databinding.ActivityStoreDetailBinding;
import com.zhifukj.www.R;

class DataBinderMapper {
  final static int TARGET_MIN_SDK = 15;

  public DataBinderMapper() {
  }

  /**
   * Single-root binding: any layout id outside the six cases falls out of the switch and returns
   * null, so callers must treat null as "no binding for this layout".
   */
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    switch(layoutId) {
        case R.layout.activity_add_qrcode:
            return ActivityAddQrcodeBinding.bind(view, bindingComponent);
        case R.layout.activity_employee_add:
            return ActivityEmployeeAddBinding.bind(view, bindingComponent);
        case R.layout.activity_employee_change_info:
            return ActivityEmployeeChangeInfoBinding.bind(view, bindingComponent);
        case R.layout.activity_employee_detail:
            return ActivityEmployeeDetailBinding.bind(view, bindingComponent);
        case R.layout.activity_qrcode_detail:
            return ActivityQrcodeDetailBinding.bind(view, bindingComponent);
        case R.layout.activity_store_detail:
            return ActivityStoreDetailBinding.bind(view, bindingComponent);
    }
    return null;
  }

  /**
   * No shown layout has multiple roots, so this always returns null.
   */
  ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    return null;
  }

  /**
   * Returns 0 for a null or unrecognised tag, so 0 serves as the not-found value.
   */
  int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The hash only narrows the choice to one candidate. The equals check in each case confirms
    // it, so an unrelated tag with the same hash breaks out and returns 0.
    final int code = tag.hashCode();
    switch(code) {
      case -1015750004: {
        if(tag.equals("layout/activity_employee_add_0")) {
          return R.layout.activity_employee_add;
        }
        break;
      }
      case 118916872: {
        if(tag.equals("layout/activity_employee_detail_0")) {
          return R.layout.activity_employee_detail;
        }
        break;
      }
      case 989523115: {
        if(tag.equals("layout/activity_store_detail_0")) {
          return R.layout.activity_store_detail;
        }
        break;
      }
      case 1171281768: {
        if(tag.equals("layout/activity_qrcode_detail_0")) {
          return R.layout.activity_qrcode_detail;
        }
        break;
      }
      case 1303464136: {
        if(tag.equals("layout/activity_employee_change_info_0")) {
          return R.layout.activity_employee_change_info;
        }
        break;
      }
      case 1975733160: {
        if(tag.equals("layout/activity_add_qrcode_0")) {
          return R.layout.activity_add_qrcode;
        }
        break;
      }
    }
    return 0;
  }

  /**
   * The id indexes sKeys directly: 0 gives "_all", 1 "detail", 2 "qrcode", and any negative id or
   * id of 3 and above gives null.
   */
  String convertBrIdToString(int id) {
    if (id < 0 || id >= InnerBrLookup.sKeys.length) {
        return null;
    }
    return InnerBrLookup.sKeys[id];
  }

  /**
   * The order of sKeys must match the BR constant values, because the id is used as the array
   * index.
   */
  private static class InnerBrLookup {
    static String[] sKeys = new String[]{
      "_all",
      "detail",
      "qrcode"};
  }
}
