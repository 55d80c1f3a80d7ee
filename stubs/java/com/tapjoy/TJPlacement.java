// Stand-in for the Tapjoy ad SDK (not served): a placement that never has content.
package com.tapjoy;

public class TJPlacement {
    public final String name;

    public TJPlacement(String name) {
        this.name = name;
    }

    public boolean isContentReady() {
        return false;
    }

    public void requestContent() {
    }

    public void showContent() {
    }
}
