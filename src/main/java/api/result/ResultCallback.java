/*
 * Defines a callback that receives one non-null result of a Result subtype.
 */
package api.result;

import androidx.annotation.NonNull;

public interface ResultCallback<R extends Result> {

    void onResult(@NonNull R result);
}
