/*
 * Bindable property ids; each equals its name's index in DataBinderMapper's key array.
 */
package com.ixderio.haifu.haifu;

public class BR {
  public static final int _all = 0;

  public static final int detail = 1;

  public static final int qrcode = 2;
}
