// Replacement for android-networking (not served): the error of a request, with its response, code and detail.
package com.androidnetworking.error;

import okhttp3.Response;

public class ANError extends Exception {

    private final Response response;
    private int errorCode;
    private String errorDetail;

    public ANError(Response response) {
        this.response = response;
    }

    public Response getResponse() {
        return response;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }
}
