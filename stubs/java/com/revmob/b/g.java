// Stand-in for the RevMob ads SDK (the session start callback), not the real SDK.
package com.revmob.b;

public class g implements Runnable {
    private final f handler;

    public g(f handler) {
        this.handler = handler;
    }

    public void run() {
        if (handler.c_3 != null) {
            handler.c_3.a();
        }
    }
}
