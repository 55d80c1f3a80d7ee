// Replacement for Play Core asset delivery (com.google.android.play:asset-delivery): the extraction service.
package com.google.android.play.core.assetpacks;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.assetpacks.ExtractionServiceBinder;

public class ExtractionForegroundService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new ExtractionServiceBinder(this);
    }
}
