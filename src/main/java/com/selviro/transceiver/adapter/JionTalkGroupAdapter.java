/*
 * Binds the member rows of a talk group. The row logic lives in the static bind method so that
 * other adapters can reuse it with an avatar, a device and a click callback. A missing device
 * greys out the avatar and marks the member offline. Otherwise the status follows the DataParsing
 * connection state. A click on the status asks to start a connection, or to stop one only when the
 * matching slot's state is 1.
 */
package com.selviro.transceiver.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selviro.blue.utils.BleUtils;
import com.selviro.transceiver.R;
import com.selviro.transceiver.base.adapter.CommonRecyclerAdapter;
import com.selviro.transceiver.base.adapter.RecyclerHolder;
import com.selviro.transceiver.bean.FriendBean;
import com.selviro.transceiver.bean.user.Avatar;
import com.selviro.transceiver.ble.DataParsing;
import com.selviro.transceiver.ui.home.model.DeviceDTO;
import com.selviro.transceiver.util.ZMNormalUtil;

import java.util.List;

public class JionTalkGroupAdapter extends CommonRecyclerAdapter<FriendBean> {


    public JionTalkGroupAdapter(Activity context, List<FriendBean> list) {
        super(context, R.layout.item_talk_group, list);

    }

    @Override
    public void convert(RecyclerHolder holder, FriendBean item, int position) {
        // The current clickConnect is passed by value into the listener. Rows bound before
        // setClickConnect was called keep the old value until they are bound again.
        bind(context, holder, item.getAvatar(), item.getDevice(), clickConnect);
    }

    /**
     * Binds one member row from its avatar and device; TalkGroupAdapter shares it.
     */
    static void bind(Context context, RecyclerHolder holder, Avatar avatar, DeviceDTO device, ClickConnect clickConnect) {

        // The colour filter is set in both branches below. Holders are recycled, so a grey filter
        // left from an offline member must be cleared for an online one.
        ImageView headPhoto = holder.getView(R.id.head_photo);
        Glide.with(context).load(avatar.getFileUrl()).into(headPhoto);

        if (device == null) {
            ((ImageView) holder.getView(R.id.head_photo)).setColorFilter(ZMNormalUtil.getWhiteAndBlackColorFilter());
            holder.setText(R.id.is_online, context.getString(R.string.outline));
        } else {
            ((ImageView) holder.getView(R.id.head_photo)).setColorFilter(null);
            holder.setText(R.id.is_online, context.getString(R.string.online));
        }

        TextView tv_status = holder.getView(R.id.tv_status);

        // The device mark is split on commas. If its first part is in connectDeviceMap, the text
        // starts as intercom, and a matching up or down slot with state 1 or 2 replaces it, with
        // the down slot checked last. A valid mark not in the map gives a connect prompt. Anything
        // else gives the unconnected text.
        if (device != null) {
            if (!TextUtils.isEmpty(device.getMark()) && device.getMark().contains(",")) {
                String[] split = device.getMark().split(",");
                if (DataParsing.connectDeviceMap.containsKey(split[0])) {
                    tv_status.setText(R.string.intercom_ese_text);

                    if (split[0].equals(BleUtils.toHexString(DataParsing.upDeviceId))) {
                        switch (DataParsing.upConnectState) {
                            case 0:

                                break;
                            case 1:
                                tv_status.setText(R.string.intercom_ese_text);
                                break;
                            case 2:
                                tv_status.setText(R.string.on_connection_ese_text);
                                break;
                            default:
                                break;
                        }
                    }

                    if (split[0].equals(BleUtils.toHexString(DataParsing.downDeviceId))) {
                        switch (DataParsing.downConnectState) {
                            case 0:

                                break;
                            case 1:
                                tv_status.setText(R.string.intercom_ese_text);
                                break;
                            case 2:
                                tv_status.setText(R.string.on_connection_ese_text);
                                break;
                            default:
                                break;
                        }
                    }


                } else {
                    tv_status.setText(R.string.intercom_connect_ese_text);
                }
            } else {
                tv_status.setText(R.string.unconnect_ese_text);
            }

        } else {
            tv_status.setText(R.string.unconnect_ese_text);
        }


        // Unlike the status text, a stop (start=false) is sent only when a matching slot's state
        // is exactly 1. If both slots match and both are in state 1, click is called twice. A
        // device not in the map always sends start=true.
        tv_status.setOnClickListener(view -> {
            if (clickConnect != null) {


                if (device != null) {
                    if (!TextUtils.isEmpty(device.getMark()) && device.getMark().contains(",")) {

                        String[] split = device.getMark().split(",");
                        if (DataParsing.connectDeviceMap.containsKey(split[0])) {

                            if (split[0].equals(BleUtils.toHexString(DataParsing.upDeviceId))) {
                                if (DataParsing.upConnectState == 1) {
                                    clickConnect.click(false, split[1]);
                                }
                            }

                            if (split[0].equals(BleUtils.toHexString(DataParsing.downDeviceId))) {
                                if (DataParsing.downConnectState == 1) {
                                    clickConnect.click(false, split[1]);

                                }
                            }


                        } else {
                            clickConnect.click(true, split[1]);

                        }


                    }
                }

            }
        });
    }

    /**
     * Read when each row is bound, not when it is clicked.
     */
    ClickConnect clickConnect;

    public interface ClickConnect {
        void click(boolean start, String address);
    }

    public ClickConnect getClickConnect() {
        return clickConnect;
    }

    public void setClickConnect(ClickConnect clickConnect) {
        this.clickConnect = clickConnect;
    }
}
