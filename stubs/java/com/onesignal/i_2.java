// Stand-in for OneSignal's notification bundle interface (push, not served).
package com.onesignal;

public interface i_2 {

    String b();

    boolean c();

    Long d();

    boolean e();

    Object f();

    Integer g();

    void h(Long timestamp);

    void i(String jsonPayload);
}
