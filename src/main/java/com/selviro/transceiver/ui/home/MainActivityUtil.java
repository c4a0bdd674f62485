/*
 * Picks the device logo for the home screen and turns a battery level code into a percentage
 * label. Both methods are static and keep no state. setDeviceLogo upper-cases the device type and
 * matches it by substring against a fixed chain of model names. getBattery maps small integer
 * levels to fixed strings.
 */
package com.selviro.transceiver.ui.home;

import android.text.TextUtils;
import android.widget.ImageView;

import com.selviro.transceiver.R;

public class MainActivityUtil {

    /**
     * Order matters because contains is a substring test: MS10-C and MS10-S are checked before
     * MS10, so "MS10-S" gets its own logo instead of the MS10 one. When connected with a type that
     * matches no name, the image is left unchanged.
     */
    public static void setDeviceLogo(boolean isConnect, ImageView iv, String deviceType) {
        if (!TextUtils.isEmpty(deviceType)) {
            // Upper-casing lets a lowercase type such as "q7" still match the upper-case names
            // below.
            deviceType = deviceType.toUpperCase();
        }
        if (!TextUtils.isEmpty(deviceType) && isConnect) {
            if (deviceType.contains("Q7")) {
                iv.setImageResource(R.mipmap.ico_device_logo_q7);
            } else if (deviceType.contains("Q4")) {
                iv.setImageResource(R.mipmap.ico_device_logo_q4);
            } else if (deviceType.contains("E1")) {
                iv.setImageResource(R.mipmap.ico_device_logo_e1);
            } else if (deviceType.contains("ITC2")) {
                iv.setImageResource(R.mipmap.ico_device_logo_itc2);
            } else if (deviceType.contains("MS10-C")) {
                iv.setImageResource(R.mipmap.ico_device_logo_ms10_c);
            } else if (deviceType.contains("MS10-S")) {
                iv.setImageResource(R.mipmap.ico_device_logo_ms10_s);
            } else if (deviceType.contains("MS10")) {
                iv.setImageResource(R.mipmap.ico_device_logo_ms10);
            } else if (deviceType.contains("Q2")) {
                iv.setImageResource(R.mipmap.ico_device_logo_q2);
            } else if (deviceType.contains("Q8")) {
                iv.setImageResource(R.mipmap.ico_device_logo_q8);
            } else if (deviceType.contains("V4 PLUS")) {
                iv.setImageResource(R.mipmap.ico_device_logo_v4_plus);
            } else if (deviceType.contains("V6 PLUS")) {
                iv.setImageResource(R.mipmap.ico_device_logo_v6_plus);
            } else if (deviceType.contains("V8 PLUS")) {
                iv.setImageResource(R.mipmap.ico_device_logo_v8_plus);
            } else if (deviceType.contains("MS4")) {
                iv.setImageResource(R.mipmap.ico_device_logo_ms4);
            } else if (deviceType.contains("MS6")) {
                iv.setImageResource(R.mipmap.ico_device_logo_ms6);
            } else if (deviceType.contains("MS8")) {
                iv.setImageResource(R.mipmap.ico_device_logo_ms8);
            } else if (deviceType.contains("V7")) {
                iv.setImageResource(R.mipmap.ico_device_logo_v7);
            }
        } else {
            // Reached when the type is null or empty, or when the device is not connected.
            iv.setImageResource(R.drawable.ic_device1);
        }
    }

  /**
   * Levels 0 to 4 give 10%, 20%, 40%, 60% and 80%. Any other value, such as 5 or -1, falls to the
   * default and gives 100%. For example, value 3 returns "60%".
   */
  public static String getBattery(int value) {
        String battery="";
        switch (value){
            case 0:
                battery="10%";
                break;
            case 1:
                battery="20%";
                break;
            case 2:
                battery="40%";
                break;
            case 3:
                battery="60%";
                break;
            case 4:
                battery="80%";
                break;
            default:
                battery="100%";
                break;
        }
        return battery;
  }
}
