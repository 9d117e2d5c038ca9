/*
 * Receives callbacks from the ad library's interface for MainContainer's exit ad. b() marks the ad
 * as ready, b(String) and h() mark it as not ready, and d() finishes the container. The other
 * callbacks do nothing.
 */
package com.daldabex.mapmonster;

class RevMobAdListener implements com.revmob.b_2 {
    final MainContainer container;

    RevMobAdListener(MainContainer container) {
        this.container = container;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(String message) {
    }

    @Override
    public void b() {
        // exitAdReady is shared with NativeXAdEventListener, so whichever listener reports last
        // decides its value.
        container.exitAdReady = true;
    }

    @Override
    public void b(String message) {
        container.exitAdReady = false;
    }

    @Override
    public void c() {

    }

    @Override
    public void d() {
        container.finish();
    }

    @Override
    public void e() {

    }

    @Override
    public void f() {

    }

    @Override
    public void g() {

    }

    @Override
    public void h() {
        container.exitAdReady = false;
    }
}
