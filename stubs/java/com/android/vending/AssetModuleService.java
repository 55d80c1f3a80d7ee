// Stand-in for the Play Store's asset-module service: answers in process from its own sessions, chunk files and packs.
package com.android.vending;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import core.AssetPackServiceProxy;
import playcore.CallbackStub;

public final class AssetModuleService implements AssetPackServiceProxy {
    /** The code of a session or chunk this service does not hold. */
    public static final int NOT_FOUND = -100;

    /** When not 0, every call is answered with onError and this code. */
    public int errorCode;
    /** Active download sessions: session id to module name. */
    public final Map<Integer, String> sessions = new HashMap<>();
    /** Chunk files held for extraction, by key(session, module, slice, chunk). */
    public final Map<String, File> chunkFiles = new HashMap<>();
    /** Chunks reported as transferred, same keys. */
    public final Set<String> transferred = new HashSet<>();
    /** The last pack states synced, by package name. */
    public final Map<String, Map> packs = new HashMap<>();

    public static String key(int session, String module, String slice, int chunk) {
        return session + "/" + module + "/" + slice + "/" + chunk;
    }

    private static String key(Bundle params) {
        return key(params.getInt("session_id"), params.getString("module_name"), params.getString("slice_id"),
                params.getInt("chunk_number"));
    }

    /** Answers onError when an error is set or what the call names is not held; else returns false. */
    private boolean failed(CallbackStub callback, boolean held) {
        int code = errorCode != 0 ? errorCode : held ? 0 : NOT_FOUND;
        if (code == 0) {
            return false;
        }
        Bundle error = new Bundle();
        error.putInt("error_code", code);
        callback.onError(error);
        return true;
    }

    private boolean active(Bundle params) {
        String module = sessions.get(params.getInt("session_id"));
        return module != null && (!params.containsKey("module_name") || module.equals(params.getString("module_name")));
    }

    @Override
    public void keepAlive(String packageName, Bundle versions, CallbackStub callback) {
        if (!failed(callback, true)) {
            Bundle reply = new Bundle();
            reply.putBoolean("keep_alive", !sessions.isEmpty());
            callback.onKeepAlive(reply);
        }
    }

    @Override
    public void notifyChunkTransferred(String packageName, Bundle params, Bundle versions, CallbackStub callback) {
        if (!failed(callback, active(params))) {
            transferred.add(key(params));
            callback.onNotifyChunkTransferred(new Bundle());
        }
    }

    @Override
    public void notifyModuleCompleted(String packageName, Bundle params, Bundle versions, CallbackStub callback) {
        if (!failed(callback, active(params))) {
            sessions.remove(params.getInt("session_id"));
            callback.onNotifyModuleCompleted(new Bundle());
        }
    }

    @Override
    public void notifySessionFailed(String packageName, Bundle params, Bundle versions, CallbackStub callback) {
        if (!failed(callback, active(params))) {
            sessions.remove(params.getInt("session_id"));
            callback.onNotifySessionFailed(new Bundle());
        }
    }

    @Override
    public void getChunkFileDescriptor(String packageName, Bundle params, Bundle versions, CallbackStub callback) {
        File file = chunkFiles.get(key(params));
        if (!failed(callback, file != null && file.isFile())) {
            Bundle reply = new Bundle();
            try {
                reply.putParcelable("chunk_file_descriptor",
                        ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
            } catch (FileNotFoundException e) {
                failed(callback, false);
                return;
            }
            callback.onGetChunkFileDescriptor(reply);
        }
    }

    @Override
    public void syncPacks(String packageName, Map packStates, CallbackStub callback) {
        if (!failed(callback, true)) {
            packs.put(packageName, packStates);
            callback.onSyncPacks(new Bundle());
        }
    }

    @Override
    public void cancelDownloads(String packageName, List<Bundle> modules, Bundle versions, CallbackStub callback) {
        if (!failed(callback, true)) {
            for (Bundle module : modules) {
                sessions.values().removeIf(module.getString("module_name")::equals);
            }
            callback.onCancelDownloads(new Bundle());
        }
    }
}
