/*
 * Plain code-and-message pair; message is typed Serializable, while the two-argument constructor
 * takes a String.
 */
package app.analytics;

import java.io.Serializable;

public class Result {

    public int code;
    public Serializable message;

    public Result() {
    }

    public Result(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
