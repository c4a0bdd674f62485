/*
 * Renders the list of found Bluetooth devices. Each row is labelled connected, connecting,
 * bonding, bound or unconnected, and highlighted rows are tinted blue. convert picks the label
 * from two sources: the app-wide provider's current device and state, and the bond state this
 * adapter keeps. setBondDevice records a bond change and rewrites the RSSI of the matching items,
 * where 0 marks a bonded or bonding row and -60 an unbonded one. It then redraws every row so the
 * next convert pass shows the change.
 */
package com.selviro.transceiver.adapter;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.selviro.blue.bean.BlueDevice;
import com.selviro.transceiver.MyApp;
import com.selviro.transceiver.R;
import com.selviro.transceiver.base.adapter.BaseSpRecyclerAdapter;
import com.selviro.transceiver.base.adapter.RecyclerHolder;
import com.selviro.transceiver.util.StringUtil;

import java.util.List;

public class AddEquipmentAdapter extends BaseSpRecyclerAdapter<BlueDevice> {

    /**
     * Device from the last setBondDevice call. It is reset to null when that call reports
     * BOND_NONE, so no row shows the bonding label afterwards.
     */
    BluetoothDevice bondDevice;
    /**
     * Bond state from the last setBondDevice call. A row reads as bonding only while this equals
     * BOND_BONDING and the row's address matches bondDevice.
     */
    int bondStatus = BluetoothDevice.BOND_NONE;

    public AddEquipmentAdapter(Activity context, List<BlueDevice> list) {
        super(context, R.layout.item_new_equipment, list);
    }

    /**
     * Connection state wins over bond state. Only the row whose address equals the provider's
     * device can show connected or connecting. Every other row falls through to the RSSI test,
     * where 0 means bonded or bonding and any other value means unconnected.
     */
    @Override
    public void convert(RecyclerHolder holder, BlueDevice item, int position) {
        holder.setText(R.id.item_equip_name, StringUtil.nullTanst(item.getDevice().getName()));


        // The null check on the provider's device guards the address comparison. When no device is
        // held, every row takes the outer else branch.
        if (MyApp.myProvider.getDevice() != null && MyApp.myProvider.getDevice().getAddress().equals(item.getDevice().getAddress())) {
            //当前设备 正在连接中的 或者 已经连接上
            if (MyApp.myProvider.getState() == BluetoothProfile.STATE_CONNECTED) {
                holder.setText(R.id.tv_right_state, context.getString(R.string.connected_text));
                setColor(holder, true);
            } else if (MyApp.myProvider.getState() == BluetoothProfile.STATE_CONNECTING) {
                holder.setText(R.id.tv_right_state, context.getString(R.string.connectting_text));
                setColor(holder, true);
            } else {
                //当前的 正在配对中 或者 已经配对

                if (item.getRssi() == 0) {
                    // Example: setBondDevice(d, BOND_BONDING) set this item's RSSI to 0 and stored
                    // d, so a row with d's address shows the bonding label in blue. After
                    // BOND_BONDED the RSSI stays 0 but the status test fails, so the row shows
                    // bound in black.
                    if (bondDevice != null && bondDevice.getAddress().equals(item.getDevice().getAddress())
                            && bondStatus == BluetoothDevice.BOND_BONDING) {
                        holder.setText(R.id.tv_right_state, R.string.bounding);
                        setColor(holder, true);
                    } else {
                        holder.setText(R.id.tv_right_state, context.getString(R.string.bound_text));
                        setColor(holder, false);
                    }
                } else {

                    // The provider's device in any state other than connected or connecting, with
                    // a nonzero RSSI, reads as unconnected.
                    holder.setText(R.id.tv_right_state, context.getString(R.string.unconnect_text));
                    setColor(holder, false);
                }
            }
        } else {
            //没有在连接中的 设备
            //当前的 正在配对中 或者 已经配对
            if (item.getRssi() == 0) {
                if (bondDevice != null && bondDevice.getAddress().equals(item.getDevice().getAddress())
                        && bondStatus == BluetoothDevice.BOND_BONDING) {
                    holder.setText(R.id.tv_right_state, R.string.bounding);
                    setColor(holder, true);
                } else {
                    holder.setText(R.id.tv_right_state, context.getString(R.string.bound_text));
                    setColor(holder, false);
                }
            } else {
                holder.setText(R.id.tv_right_state, context.getString(R.string.unconnect_text));
                setColor(holder, false);
            }

        }
        // Hides the divider under the last row only, using the adapter's own list size.
        if (position == list.size() - 1) {
            holder.getView(R.id.view_cut).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.view_cut).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the same colour on both the state label and the device name. Blue is used when isSelect
     * is true (connected, connecting or bonding) and black otherwise.
     */
    private void setColor(RecyclerHolder holder, boolean isSelect) {
        if (isSelect) {
            ((TextView) holder.getView(R.id.tv_right_state)).setTextColor(context.getResources().getColor(R.color.tv_blue));
            ((TextView) holder.getView(R.id.item_equip_name)).setTextColor(context.getResources().getColor(R.color.tv_blue));
        } else {
            ((TextView) holder.getView(R.id.tv_right_state)).setTextColor(context.getResources().getColor(R.color.black));
            ((TextView) holder.getView(R.id.item_equip_name)).setTextColor(context.getResources().getColor(R.color.black));
        }
    }

    /**
     * The status is stored before the list is touched, so the redraw at the end sees both the new
     * RSSI values and the new bond fields.
     */
    public void setBondDevice(BluetoothDevice device, int bondStatus) {

        bondDevice = device;
        this.bondStatus = bondStatus;
        // BOND_NONE forgets the device and gives its items a nonzero RSSI of -60. convert then
        // renders those rows as unconnected rather than bound.
        if (bondStatus == BluetoothDevice.BOND_NONE) {
            bondDevice = null;
            if (device != null && list != null) {

                for (int i = 0; i < list.size(); i++) {
                    Log.e("TAG", device.getAddress());
                    Log.e("TAG", list.get(i).getDevice().getAddress());
                    if (device.getAddress().equals(list.get(i).getDevice().getAddress())) {
                        list.get(i).setRssi(-60);
                    }
                }
            }

        } else {
            // Any other bond state sets RSSI 0 on every item with this address, so convert sends
            // those rows down the bonded or bonding branch.
            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    Log.e("TAG", device.getAddress());
                    Log.e("TAG", list.get(i).getDevice().getAddress());
                    if (device.getAddress().equals(list.get(i).getDevice().getAddress())) {
                        list.get(i).setRssi(0);
                    }
                }
            }


        }
        // Redraws all rows, since every item sharing the address may have changed and the labels
        // depend on the fields set above.
        notifyDataSetChanged();

    }
}
