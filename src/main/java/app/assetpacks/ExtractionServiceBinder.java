/*
 * Binder that only carries the ExtractionForegroundService it was created with, exposed through
 * the service field.
 */
package app.assetpacks;

import android.os.Binder;

import com.google.android.play.core.assetpacks.ExtractionForegroundService;

public final class ExtractionServiceBinder extends Binder {
    public final ExtractionForegroundService service;

    public ExtractionServiceBinder(ExtractionForegroundService extractionForegroundService) {
        super();
        service = extractionForegroundService;
    }
}
