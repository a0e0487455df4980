/*
 * Holds a single custom permission name as a string constant.
 */
package com.ixderio.haifu.haifu;

public final class Manifest {
  public static final class permission {
    public static final String www = "getui.permission.GetuiService.com.zhifukj.www";
  }
}
