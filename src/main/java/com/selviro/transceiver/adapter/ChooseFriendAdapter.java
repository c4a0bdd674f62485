/*
 * Binds friend rows for a selection list. Each row has a display-only checkbox, an alphabetical
 * header letter, the friend's name and avatar, and a status text. The status comes from the
 * friend's device mark and the shared connection state in DataParsing. Header letters come from
 * setupPinYin and getHeaderWord, and are shown only where the letter differs from the previous
 * row's.
 */
package com.selviro.transceiver.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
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

public class ChooseFriendAdapter extends CommonRecyclerAdapter<FriendBean> {


    public ChooseFriendAdapter(Activity context, List<FriendBean> list) {
        super(context, R.layout.item_friend_list, list);
    }

    @Override
    public void convert(RecyclerHolder holder, FriendBean item, int position) {

        TextView letter = holder.itemView.findViewById(R.id.letter);
        CheckBox choose = holder.getView(R.id.choose);
        TextView status = holder.itemView.findViewById(R.id.tv_status);
        TextView name = holder.itemView.findViewById(R.id.name);

        choose.setVisibility(View.VISIBLE);
        //这里checkbox不可点击，只显示选中状态
        choose.setClickable(false);
        // The box ignores clicks and only mirrors item.getSelect(), so a selection change must be
        // made on the item and the row rebound.
        choose.setChecked(item.getSelect());

        item.setupPinYin();
        letter.setText(item.getHeaderWord());

        //查询好友状态
        if (item.getDevice() != null && !TextUtils.isEmpty(item.getDevice().getMark()) && item.getDevice().getMark().contains(",")) {
            // Only the part of the mark before the first comma is used, as the key into
            // DataParsing.connectDeviceMap. A missing device or a mark without a comma leaves the
            // row showing unconnected.
            String[] split = item.getDevice().getMark().split(",");
            // A key found in the map defaults to the intercom text. If the key also equals the hex
            // form of upDeviceId or downDeviceId, that link's state 1 keeps the intercom text and
            // state 2 switches to on-connection; any other state keeps the default. Example: a key
            // matching downDeviceId with downConnectState 2 shows the on-connection text.
            if (DataParsing.connectDeviceMap.containsKey(split[0])) {
                status.setText(R.string.intercom_ese_text);
                if (split[0].equals(BleUtils.toHexString(DataParsing.upDeviceId))) {
                    switch (DataParsing.upConnectState) {
                        case 1:
                            status.setText(R.string.intercom_ese_text);
                            break;
                        case 2:
                            status.setText(R.string.on_connection_ese_text);
                            break;
                    }
                }
                if (split[0].equals(BleUtils.toHexString(DataParsing.downDeviceId))) {
                    switch (DataParsing.downConnectState) {
                        case 1:
                            status.setText(R.string.intercom_ese_text);
                            break;
                        case 2:
                            status.setText(R.string.on_connection_ese_text);
                            break;
                    }
                }
            } else {
                // A key with no entry in the map gives the intercom-connect text.
                status.setText(R.string.intercom_connect_ese_text);
            }
        } else {
            status.setText(R.string.unconnect_ese_text);
        }

        // Same name order as for selected friends: the remark, else a non-empty abi name, else the
        // email through nullTanst.
        if (TextUtils.isEmpty(item.getFriendRelationship().getRemark())) {
            if (item.getAbi() != null && !TextUtils.isEmpty(item.getAbi().getName())) {
                name.setText(item.getAbi().getName());
            } else {
                name.setText(StringUtil.nullTanst(item.getemail()));
            }
        } else {
            name.setText(item.getFriendRelationship().getRemark());
        }

        Glide.with(context).load(item.getAvatar().getFileUrl()).into((ImageView) holder.getView(R.id.head_photo));
        // 设置字母索引
        if (position == 0) {
            // The first row always shows its letter.
            letter.setVisibility(View.VISIBLE);
        } else {
            // Only the row above is compared, so a letter header appears at the start of each run
            // of equal header words. Each letter therefore appears once only if the list is
            // ordered by header word.
            FriendBean friendBean = list.get(position - 1);
            String head = friendBean.getHeaderWord();
            if (item.getHeaderWord().equals(head)) {
                letter.setVisibility(View.GONE);
            } else {
                letter.setVisibility(View.VISIBLE);
            }
        }
    }


}
