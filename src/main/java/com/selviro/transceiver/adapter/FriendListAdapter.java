/*
 * Binds each friend row in a RecyclerView. It sets a connection status from the friend's device
 * mark and from the connection state that DataParsing holds in static fields: connectDeviceMap,
 * the up and down device ids and their connect states. A click on the status reports a start or
 * stop request with the device address. It also shows a display name, loads the avatar with Glide,
 * and shows a letter header only when the row's header word differs from the previous row's.
 */
package com.selviro.transceiver.adapter;

import android.app.Activity;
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
import com.selviro.transceiver.ble.DataParsing;
import com.selviro.transceiver.util.StringUtil;

import java.util.List;

public class FriendListAdapter extends CommonRecyclerAdapter<FriendBean> {

    /**
     * Set through setClickConnect. While it is null, status clicks do nothing.
     */
    ClickConnect clickConnect;

    public FriendListAdapter(Activity context, List<FriendBean> list) {
        super(context, R.layout.item_friend_list, list);

    }

    @Override
    public void convert(RecyclerHolder holder, FriendBean item, int position) {

        TextView letter = holder.itemView.findViewById(R.id.letter);
        TextView name = holder.itemView.findViewById(R.id.name);
        TextView tv_status = holder.itemView.findViewById(R.id.tv_status);
        if (item.getDevice() != null) {
            // The mark is read as comma-separated parts. The first part is compared with the
            // connectDeviceMap keys and the hex strings of the up and down device ids. The second
            // part is passed on as the address when the status is clicked.
            if (!TextUtils.isEmpty(item.getDevice().getMark()) && item.getDevice().getMark().contains(",")) {
                String[] split = item.getDevice().getMark().split(",");
                if (DataParsing.connectDeviceMap.containsKey(split[0])) {
                    tv_status.setText(R.string.intercom_ese_text);

                    // A device in the map starts with the intercom text. If it is the up slot,
                    // state 1 or 2 replaces that text, while 0 or any other value keeps it. The
                    // down check runs after this one, so when both slots match, the down state
                    // decides the final text.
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
                    // The mark is valid but the device is not in connectDeviceMap, so a connect
                    // prompt is shown. A missing mark, a mark without a comma, or no device at all
                    // shows the unconnected text.
                    tv_status.setText(R.string.intercom_connect_ese_text);
                }
            } else {
                tv_status.setText(R.string.unconnect_ese_text);
            }

        } else {
            tv_status.setText(R.string.unconnect_ese_text);
        }


        // The listener is set again on every bind, so it always captures the item currently bound
        // to the holder. A device found in connectDeviceMap sends start=false (stop). Any other
        // device with a valid mark sends start=true.
        tv_status.setOnClickListener(view -> {
            if (clickConnect != null) {
                if (item.getDevice() != null) {
                    if (!TextUtils.isEmpty(item.getDevice().getMark()) && item.getDevice().getMark().contains(",")) {

                        String[] split = item.getDevice().getMark().split(",");
                        if (DataParsing.connectDeviceMap.containsKey(split[0])) {
                            clickConnect.connect(false, split[1]);
                        } else {
                            clickConnect.connect(true, split[1]);
                        }


                    }
                }
            }
        });

        // Runs before the header word is read, both for this row and for the comparison with the
        // previous row below.
        item.setupPinYin();

        letter.setText(item.getHeaderWord());

        // The name is chosen in order: the friendship remark, then the non-empty abi name, then
        // the email passed through StringUtil.nullTanst.
        if (TextUtils.isEmpty(item.getFriendRelationship().getRemark())) {
            if (item.getAbi() != null && !TextUtils.isEmpty(item.getAbi().getName())) {
                name.setText(item.getAbi().getName());
            } else {
                name.setText(StringUtil.nullTanst(item.getemail()));
            }
        } else {
            name.setText(item.getFriendRelationship().getRemark());
        }

        ImageView headPhoto = holder.getView(R.id.head_photo);

        Glide.with(context).load(item.getAvatar().getFileUrl()).into(headPhoto);

        // The first row always shows its letter. A later row hides it when its header word equals
        // the previous row's. For example, header words "A", "A", "B" show the letter on rows 0
        // and 2 only. Equal header words form one group only when they sit next to each other in
        // the list.
        if (position == 0) {
            letter.setVisibility(View.VISIBLE);
        } else {
            String preHeaderWord = list.get(position - 1).getHeaderWord();
            String nowHeaderWord = item.getHeaderWord();

            if (nowHeaderWord.equals(preHeaderWord)) {
                letter.setVisibility(View.GONE);
            } else {
                letter.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Receives start=true when the device is not yet in connectDeviceMap and start=false when it
     * is. The address is the second part of the mark.
     */
    public interface ClickConnect {
        void connect(boolean start, String address);
    }

    public ClickConnect getClickConnect() {
        return clickConnect;
    }

    public void setClickConnect(ClickConnect clickConnect) {
        this.clickConnect = clickConnect;
    }
}
