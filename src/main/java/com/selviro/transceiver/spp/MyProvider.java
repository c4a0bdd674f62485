/*
 * Keeps one RFCOMM socket at a time in socket. connect closes any old socket and starts a thread
 * that connects, publishes the output stream and reads frames until the stream ends or fails.
 * State changes, the link-up notice and each complete frame are posted to the main-thread Handler
 * and delivered to a copy of the listener list. socket, out and state are shared between callers
 * and the link thread. The synchronized methods and blocks, together with the socket == s checks,
 * stop an old thread from touching a newer link.
 */
package com.selviro.transceiver.spp;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;

import com.selviro.blue.utils.LogBlueUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * The Bluetooth serial (SPP/RFCOMM) link to the radio. State uses BluetoothProfile.STATE_*;
 * listeners are called on the main thread.
 */
public class MyProvider {

    /**
     * The well-known Serial Port Profile service UUID, used to find the radio's RFCOMM channel.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final Handler handler;
    private final List<ProviderListener> listeners = new ArrayList<>();
    /**
     * volatile because the link thread writes it while other threads read it through getState
     * without a lock.
     */
    private volatile int state = BluetoothProfile.STATE_DISCONNECTED;
    private BluetoothDevice device;
    private BluetoothSocket socket;
    /**
     * sendData reads this without a lock; it is null whenever no link is up.
     */
    private volatile OutputStream out;

    public MyProvider(Context context) {
        handler = new Handler(context.getMainLooper());
    }

    public int getState() {
        return state;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /**
     * Duplicates are ignored. Deliveries copy the list on the main thread, so a listener can add
     * or remove listeners inside a callback without disturbing the loop.
     */
    public void addListenr(ProviderListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListenr(ProviderListener listener) {
        listeners.remove(listener);
    }

    /**
     * Drops any current link, then opens an RFCOMM socket to the device on a worker thread.
     */
    public synchronized void connect(BluetoothDevice device) {
        // Closing first means only the newest socket is ever stored. The old link thread then
        // finds socket != s and leaves state alone.
        disconnect();
        this.device = device;
        setState(BluetoothProfile.STATE_CONNECTING);
        try {
            BluetoothSocket s = device.createRfcommSocketToServiceRecord(SPP_UUID);
            socket = s;
            // s.connect blocks, so it runs off the calling thread. The lambda keeps its own s so
            // the thread can later compare it with socket.
            new Thread(() -> run(s), "spp-link").start();
        } catch (IOException e) {
            LogBlueUtils.e("SPP socket: " + e.getMessage());
            setState(BluetoothProfile.STATE_DISCONNECTED);
        }
    }

    public synchronized void disconnect() {
        // Does nothing when no socket is held, so no duplicate DISCONNECTED is posted.
        if (socket == null) {
            return;
        }
        // Closing makes a blocked connect or read in run throw, which ends that link thread.
        close(socket);
        socket = null;
        out = null;
        setState(BluetoothProfile.STATE_DISCONNECTED);
    }

    /**
     * Writes one frame; false when not connected or the write fails.
     */
    public boolean sendData(byte[] data) {
        // Copied to a local because disconnect or the link thread can set out to null at any
        // moment.
        OutputStream o = out;
        if (o == null || data == null) {
            return false;
        }
        try {
            o.write(data);
            o.flush();
            return true;
        } catch (IOException e) {
            LogBlueUtils.e("SPP write: " + e.getMessage());
            return false;
        }
    }

    private void run(BluetoothSocket s) {
        try {
            s.connect();
            // If disconnect or a newer connect replaced socket while connect was blocking, this
            // thread stops here; finally still closes s.
            synchronized (this) {
                if (socket != s) {
                    return;
                }
                out = s.getOutputStream();
                setState(BluetoothProfile.STATE_CONNECTED);
            }
            handler.post(() -> {
                for (ProviderListener l : new ArrayList<>(listeners)) {
                    l.onCommunicationRunning();
                }
            });
            // Blocks on the link thread until the stream ends or the socket is closed.
            read(s.getInputStream());
        } catch (IOException e) {
            LogBlueUtils.e("SPP link: " + e.getMessage());
        } finally {
            close(s);
            // Clears shared state only if s is still current, so an old thread that ends late
            // cannot mark a newer link disconnected.
            synchronized (this) {
                if (socket == s) {
                    socket = null;
                    out = null;
                    setState(BluetoothProfile.STATE_DISCONNECTED);
                }
            }
        }
    }

    /**
     * Splits the stream into frames: head, cmd, len, len payload bytes, check byte, tail
     * (len + 5 bytes, tail equal to head, head 0xBB from the radio or 0xAA). Bytes that do not
     * start such a frame are skipped.
     */
    private void read(InputStream in) throws IOException {
        byte[] buf = new byte[1024];
        int n = 0;
        while (true) {
            // len is a single byte, so a frame is at most 260 bytes. The loop below always shrinks
            // n under that size, so this read never asks for zero bytes.
            int r = in.read(buf, n, buf.length - n);
            if (r < 0) {
                return;
            }
            n += r;
            while (n >= 3) {
                int head = buf[0] & 0xff;
                // Example: BB 01 02 x y c BB has len 2, so size is 7. Once 7 bytes are buffered
                // and buf[6] equals BB, those 7 bytes go out as one frame.
                int size = (buf[2] & 0xff) + 5;
                int skip = 1;
                if (head == 0xBB || head == 0xAA) {
                    if (n < size) {
                        // Waits for more bytes, since a frame can span several reads.
                        break;
                    }
                    // On a tail mismatch, skip stays 1: only the head byte is dropped and the
                    // search resumes at the next byte.
                    if (buf[size - 1] == buf[0]) {
                        // Copied because buf is reused before the posted runnable runs.
                        byte[] frame = Arrays.copyOf(buf, size);
                        handler.post(() -> {
                            for (ProviderListener l : new ArrayList<>(listeners)) {
                                l.onDataFound(frame);
                            }
                        });
                        skip = size;
                    }
                }
                // Shifts the unconsumed bytes to the front of buf.
                System.arraycopy(buf, skip, buf, 0, n - skip);
                n -= skip;
            }
        }
    }

    private void setState(int newState) {
        state = newState;
        // newState is captured per post, so listeners receive every transition in order even if
        // state changes again before they run.
        handler.post(() -> {
            for (ProviderListener l : new ArrayList<>(listeners)) {
                l.onConnectionStateChanged(newState);
            }
        });
    }

    private static void close(BluetoothSocket s) {
        try {
            s.close();
        } catch (IOException e) {
            LogBlueUtils.e("SPP close: " + e.getMessage());
        }
    }

    public interface ProviderListener {
        void onCommunicationRunning();

        void onConnectionStateChanged(int newState);

        void onDataFound(byte[] data);
    }
}
