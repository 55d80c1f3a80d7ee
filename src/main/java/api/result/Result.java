/*
 * Defines a result contract: any implementer must supply a non-null Status.
 */
package api.result;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

public interface Result {

    @NonNull
    Status getStatus();
}
