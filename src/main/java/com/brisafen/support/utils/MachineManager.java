package com.brisafen.support.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The device id sent as the "machine" header and used as the A/B test key: made once per
 * install and kept in its own preferences file.
 */
public class MachineManager {

    private static final MachineManager INSTANCE = new MachineManager();
    private String mMachine;

    public static MachineManager instance() {
        return INSTANCE;
    }

    public synchronized String getMachine(Context context) {
        if (mMachine == null) {
            SharedPreferences sp = context.getSharedPreferences("machine", Context.MODE_PRIVATE);
            mMachine = sp.getString("machine", null);
            if (mMachine == null) {
                mMachine = UUID.randomUUID().toString().replace("-", "");
                sp.edit().putString("machine", mMachine).apply();
            }
        }
        return mMachine;
    }
}
