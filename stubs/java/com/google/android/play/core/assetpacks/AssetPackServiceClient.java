// Replacement for Play Core asset delivery (com.google.android.play:asset-delivery): the asset-module service client.
package com.google.android.play.core.assetpacks;

import android.content.Context;
import android.os.Bundle;

import com.android.vending.AssetModuleService;

import java.util.HashMap;
import java.util.Map;

import playcore.PlayLogger;
import playcore.ServiceConnector;

/**
 * Holds the package name and the two connections to the asset-module service: connection for the
 * calls, keepAliveConnection for keepAlive. Both reach the in-process stand-in, so they never bind,
 * and the executor config and session dependency the graph hands in are not needed.
 */
public final class AssetPackServiceClient {
    public static final PlayLogger logger = new PlayLogger("AssetPackService");

    public final String packageName;
    public final ServiceConnector connection;
    public final ServiceConnector keepAliveConnection;

    public AssetPackServiceClient(Context context, Object executorConfig, Object sessionDependency) {
        packageName = context.getPackageName();
        AssetModuleService service = new AssetModuleService();
        connection = new ServiceConnector(context, null, logger, null);
        keepAliveConnection = new ServiceConnector(context, null, logger, null);
        connection.service = service;
        keepAliveConnection.service = service;
    }

    /** The client's version, sent with every call. */
    public static Bundle versions() {
        Bundle versions = new Bundle();
        versions.putInt("playcore_version_code", 11004);
        return versions;
    }

    /** A snapshot of the pack states, so the service does not read a map the caller still changes. */
    public static Map snapshot(Map packs) {
        return new HashMap(packs);
    }
}
