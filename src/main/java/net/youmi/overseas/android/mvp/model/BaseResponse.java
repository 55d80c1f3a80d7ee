/*
 * Wraps one API answer: a status code, a message and typed payload data.
 */
package net.youmi.overseas.android.mvp.model;

/** The Youmi task API's answer: code 0 is success, msg tells why not. */
public class BaseResponse<T> {
    public int code;
    public String msg;
    public T data;
}
