package app.analytics;

import android.app.Application;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import logging.LogConfig;

public final class DeviceChecks {
    public static boolean isFacebookInstalled(final Application application) {
        boolean isFacebookInstalled = false;
        try {
            // Any exception, including package not found, results in false.
            isFacebookInstalled = application.getPackageManager().getPackageInfo("com.facebook.katana", PackageManager.GET_GIDS) != null;
        } catch (Exception e) {
            if (LogConfig.isEnabled()) {
                Log.w("AOA", Log.getStackTraceString(e));
            }
            isFacebookInstalled = false;
        }
        return isFacebookInstalled;
    }


    /**
     * Checks whether the owner permission character in the "ls -l" listing of the file is 's' or 'x'
     *
     * @param filePath path to the file
     * @return true if the file is setuid or executable by its owner
     */
    public static boolean isSetuidBinary(final String filePath) {
        boolean isSetuid = false;
        Process process = null;
        String line;

        try {
            process = Runtime.getRuntime().exec("ls -l " + filePath);
            final BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            // In a listing such as "-rwsr-xr-x", index 3 is the owner execute position, so either
            // 's' or 'x' returns true.
            if ((line = reader.readLine()) != null && line.length() >= 4) {
                final char flag = line.charAt(3);
                isSetuid = flag == 's' || flag == 'x';
            }
            reader.close();
        } catch (Exception e) {
            Logger.logErrorMessage(e.getMessage());
        } finally {
            if (process != null) {
                // exitValue throws while the process is still running, and in that case the
                // process is destroyed.
                try {
                    process.exitValue();
                } catch (final Exception e) {
                    process.destroy();
                }
            }
        }

        return isSetuid;
    }
}
