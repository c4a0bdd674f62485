/*
 * Binds rows for inviting friends. Each row shows a display name, an avatar loaded with Glide, and
 * a connection status in is_online. The status follows the same rules for the device mark and
 * DataParsing state as the friend list. These rows have no click handling.
 */
package com.selviro.transceiver.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selviro.blue.utils.BleUtils;
import com.selviro.transceiver.R;
import com.selviro.transceiver.base.adapter.CommonRecyclerAdapter;
import com.selviro.transceiver.base.adapter.RecyclerHolder;
import com.selviro.transceiver.bean.FriendBean;
import com.selviro.transceiver.ble.DataParsing;
import com.selviro.transceiver.util.StringUtil;

import java.util.List;

public class InviteFriendAdapter extends CommonRecyclerAdapter<FriendBean> {


    public InviteFriendAdapter(Activity context, List<FriendBean> list) {
        super(context, R.layout.item_invite_friend, list);

    }

    @Override
    public void convert(RecyclerHolder holder, FriendBean item, int position) {
        TextView is_online = holder.getView(R.id.is_online);
        // The name is chosen in order: the friendship remark, then the non-empty abi name, then
        // the email through StringUtil.nullTanst.
        holder.setText(R.id.name, TextUtils.isEmpty(item.getFriendRelationship().getRemark()) ? (item.getAbi() != null && !TextUtils.isEmpty(item.getAbi().getName())) ? item.getAbi().getName() : StringUtil.nullTanst(item.getemail()) : item.getFriendRelationship().getRemark());
        ImageView headPhoto = holder.getView(R.id.head_photo);
        Glide.with(context).load(item.getAvatar().getFileUrl()).into(headPhoto);

        if (item.getDevice() != null) {
            // The mark must be non-empty and contain a comma. Its first part is the key looked up
            // in connectDeviceMap and compared with the up and down device ids.
            if (!TextUtils.isEmpty(item.getDevice().getMark()) && item.getDevice().getMark().contains(",")) {
                String[] split = item.getDevice().getMark().split(",");
                // A device in the map defaults to the intercom text. A matching up or down slot
                // with state 1 or 2 overrides it. If both slots match, the down slot is checked
                // last and wins.
                if (DataParsing.connectDeviceMap.containsKey(split[0])) {
                    is_online.setText(R.string.intercom_ese_text);

                    if (split[0].equals(BleUtils.toHexString(DataParsing.upDeviceId))) {
                        switch (DataParsing.upConnectState) {
                            case 0:

                                break;
                            case 1:
                                is_online.setText(R.string.intercom_ese_text);
                                break;
                            case 2:
                                is_online.setText(R.string.on_connection_ese_text);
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
                                is_online.setText(R.string.intercom_ese_text);
                                break;
                            case 2:
                                is_online.setText(R.string.on_connection_ese_text);
                                break;
                            default:
                                break;
                        }
                    }


                } else {
                    // The mark is valid but not in the map, so a connect prompt is shown. No
                    // device, or a mark without a comma, shows the unconnected text.
                    is_online.setText(R.string.intercom_connect_ese_text);
                }
            } else {
                is_online.setText(R.string.unconnect_ese_text);
            }

        } else {
            is_online.setText(R.string.unconnect_ese_text);
        }


    }
}
