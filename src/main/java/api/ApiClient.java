/*
 * Turns three task endpoints into cold RxJava Observables, and each subscription runs one blocking
 * OkHttp POST. getDetail, startTaskStep and reportStep only choose a path and the type of the data
 * field. post does the work: it builds the URL, runs the call on the subscribing thread, rejects
 * non-2xx codes and parses the body with Gson into a BaseResponse of that type. One OkHttpClient
 * and one Gson, held by the singleton, serve every call.
 */
package api;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;

import java.io.IOException;
import java.lang.reflect.Type;

import net.youmi.overseas.android.mvp.model.BaseResponse;
import net.youmi.overseas.android.mvp.model.TaskDetailEntity;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The Youmi task API. Its base URL is the system property youmi.base.url (ending in "/").
 * Each call POSTs a JSON body and parses the answer; a failed or non-2xx call is an error.
 */
public final class ApiClient {
    private static final ApiClient INSTANCE = new ApiClient();
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();

    private ApiClient() {
    }

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    public Observable<BaseResponse<TaskDetailEntity>> getDetail(RequestBody body) {
        return post("task/detail", body, TaskDetailEntity.class);
    }

    public Observable<BaseResponse<Object>> startTaskStep(RequestBody body) {
        return post("task/step/start", body, Object.class);
    }

    public Observable<BaseResponse<Object>> reportStep(RequestBody body) {
        return post("task/step/report", body, Object.class);
    }

    public <T> Observable<BaseResponse<T>> post(String path, RequestBody body, Type dataType) {
        // A call disposed while it runs drops its error (tryOnError) instead of raising it as undeliverable.
        return Observable.create(emitter -> {
            Request request = new Request.Builder().url(System.getProperty("youmi.base.url", "") + path).post(body).build();
            // try-with-resources closes the response and its body on every path, including when
            // the status check throws.
            try (Response response = client.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " from " + path);
                }
                // TypeToken.getParameterized builds BaseResponse<dataType> at runtime, so Gson
                // fills the generic data field with the requested class. getDetail gets
                // TaskDetailEntity; passing Object.class gets Gson's plain maps and lists.
                emitter.onNext(gson.fromJson(response.body().charStream(), TypeToken.getParameterized(BaseResponse.class, dataType).getType()));
                emitter.onComplete();
            } catch (Exception e) {
                emitter.tryOnError(e);
            }
        });
    }
}
