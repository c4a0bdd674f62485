package com.selviro.blue;

public final class R {
  private R() {}

  public static final class string {
    private string() {}

    public static final int connect_fail_text = 0x7f0f0075;

    public static final int connect_text = 0x7f0f0079;

    public static final int connected_text = 0x7f0f007c;

    public static final int connectting_text = 0x7f0f007e;

    public static final int device_disconnect_text = 0x7f0f008d;

    public static final int device_list_text = 0x7f0f008e;

    public static final int device_unconnect_text = 0x7f0f0090;

    public static final int disconnect_text = 0x7f0f0092;

    public static final int scan_device_text = 0x7f0f019c;

    public static final int scanning_text = 0x7f0f019d;

    public static final int start_scan_text = 0x7f0f01ad;

    public static final int wait_connect_finish_text = 0x7f0f0201;

    public static final int wait_disconnect_finish_text = 0x7f0f0202;
  }
}
