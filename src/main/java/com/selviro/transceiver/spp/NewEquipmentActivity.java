/*
 * Fills list from bonded devices and ACTION_FOUND broadcasts, skipping addresses it already shows,
 * and displays it through AddEquipmentAdapter. A tap stops discovery. Then, depending on the
 * shared provider's state and the device's bond state, it warns, ignores the tap, connects, or
 * starts bonding and keeps the device in pendingDevice until onBondStateChange reports the
 * outcome. It listens to MyApp.myProvider to refresh rows and show toasts, comparing each new
 * state with lastState. onDestroy removes the receivers and the listener and stops discovery.
 */
package com.selviro.transceiver.spp;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selviro.blue.bean.BlueDevice;
import com.selviro.transceiver.MyApp;
import com.selviro.transceiver.R;
import com.selviro.transceiver.adapter.AddEquipmentAdapter;
import com.selviro.transceiver.base.BaseActivity;
import com.selviro.transceiver.base.BasePresenter;
import com.selviro.transceiver.spp.receiver.BREDRDiscoveryReceiver;
import com.selviro.transceiver.spp.receiver.BondStateReceiver;
import com.selviro.transceiver.spp.receiver.BtUtil;
import com.selviro.transceiver.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists bonded and discovered radios; a tap bonds the radio if needed, then connects the serial
 * link through MyApp.myProvider.
 */
public class NewEquipmentActivity extends BaseActivity implements BondStateReceiver.BondStateListener, MyProvider.ProviderListener {

    private static final int REQUEST_ENABLE_BT = 1;

    private final BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
    private final List<BlueDevice> list = new ArrayList<>();
    private AddEquipmentAdapter adapter;
    private BREDRDiscoveryReceiver discoveryReceiver;
    private BondStateReceiver bondReceiver;
    /** Device to connect once its bonding finishes. */
    private BluetoothDevice pendingDevice;
    /**
     * The provider state seen last. It tells a failed attempt (CONNECTING to DISCONNECTED) apart
     * from a dropped link (CONNECTED to DISCONNECTED).
     */
    private int lastState;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_new_equipment;
    }

    @Override
    protected void initTitle() {
        ((TitleBar) findViewById(R.id.title)).setTitle(R.string.scan_device_text);
    }

    @Override
    protected void init() {
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddEquipmentAdapter(this, list);
        adapter.setOnItemClickListener((parent, view, position) -> onItemClick(position));
        recyclerView.setAdapter(adapter);

        discoveryReceiver = new BREDRDiscoveryReceiver(this::onDeviceFound);
        // Both receivers and the provider listener registered here are removed again in onDestroy.
        registerReceiver(discoveryReceiver, new IntentFilter(BluetoothDevice.ACTION_FOUND));
        bondReceiver = new BondStateReceiver(this);
        IntentFilter bondFilter = new IntentFilter(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        bondFilter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);
        registerReceiver(bondReceiver, bondFilter);
        // Seeded before adding the listener, so the first callback compares against the state that
        // was current when the screen opened.
        lastState = MyApp.myProvider.getState();
        MyApp.myProvider.addListenr(this);

        if (btAdapter.isEnabled()) {
            startScan();
        } else {
            // Scanning waits for the user's answer. Any result other than RESULT_OK leaves the
            // list empty.
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ENABLE_BT && resultCode == RESULT_OK) {
            startScan();
        }
    }

    /** Bonded radios first (rssi 0), then whatever discovery finds. */
    private void startScan() {
        // Each bonded device goes through onDeviceFound, so the duplicate check applies to them as
        // well.
        for (BluetoothDevice device : btAdapter.getBondedDevices()) {
            onDeviceFound(new BlueDevice(device, 0, null));
        }
        btAdapter.startDiscovery();
    }

    private void onDeviceFound(BlueDevice blueDevice) {
        // Devices are matched by address. A bonded device that discovery finds again keeps its
        // first entry, the one with rssi 0.
        for (BlueDevice d : list) {
            if (d.getDevice().getAddress().equals(blueDevice.getDevice().getAddress())) {
                return;
            }
        }
        list.add(blueDevice);
        adapter.notifyDataSetChanged();
    }

    private void onItemClick(int position) {
        BluetoothDevice device = list.get(position).getDevice();
        // Discovery is stopped first, since it slows down a Bluetooth connection attempt.
        btAdapter.cancelDiscovery();
        BluetoothDevice current = MyApp.myProvider.getDevice();
        boolean isCurrent = current != null && current.getAddress().equals(device.getAddress());
        // Order matters. A pending attempt blocks taps on any device. Tapping a different device
        // while connected reaches connect, which drops the current link first.
        if (MyApp.myProvider.getState() == BluetoothProfile.STATE_CONNECTING) {
            toast(R.string.wait_connect_finish_text);
        } else if (isCurrent && MyApp.myProvider.getState() == BluetoothProfile.STATE_CONNECTED) {
            // Already linked: the list offers no disconnect
            return;
        } else if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
            MyApp.myProvider.connect(device);
        } else {
            pendingDevice = device;
            // Connecting resumes in onBondStateChange once this device reports BOND_BONDED.
            BtUtil.createBond(device);
        }
    }

    @Override
    public void onBondStateChange(BluetoothDevice device, int bondState) {
        // Every bond change updates its row, even for devices this screen did not start bonding.
        adapter.setBondDevice(device, bondState);
        if (pendingDevice == null || !pendingDevice.getAddress().equals(device.getAddress())) {
            return;
        }
        // BOND_BONDING falls through both branches, so pendingDevice stays set until bonding
        // succeeds or fails.
        if (bondState == BluetoothDevice.BOND_BONDED) {
            pendingDevice = null;
            MyApp.myProvider.connect(device);
        } else if (bondState == BluetoothDevice.BOND_NONE) {
            pendingDevice = null;
            toast(R.string.connect_fail_text);
        }
    }

    @Override
    public void HeadsetState(int state) {
        // Headset broadcasts are not registered here.
    }

    @Override
    public void onCommunicationRunning() {
    }

    @Override
    public void onConnectionStateChanged(int newState) {
        // Redraws all rows on every state change.
        adapter.notifyDataSetChanged();
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            toast(R.string.connected_text);
        } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
            // Example: CONNECTING then DISCONNECTED shows connect_fail_text. CONNECTED then
            // DISCONNECTED shows device_disconnect_text. DISCONNECTED twice shows nothing.
            if (lastState == BluetoothProfile.STATE_CONNECTING) {
                toast(R.string.connect_fail_text);
            } else if (lastState == BluetoothProfile.STATE_CONNECTED) {
                toast(R.string.device_disconnect_text);
            }
        }
        // Updated after the toasts so that the checks above see the previous state.
        lastState = newState;
    }

    @Override
    public void onDataFound(byte[] data) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleanup runs after super.onDestroy and undoes what init registered.
        btAdapter.cancelDiscovery();
        MyApp.myProvider.removeListenr(this);
        unregisterReceiver(discoveryReceiver);
        unregisterReceiver(bondReceiver);
    }
}
