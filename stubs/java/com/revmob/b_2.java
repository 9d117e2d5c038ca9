// Stand-in for the RevMob ads SDK (its ad listener), not the real SDK.
package com.revmob;

public interface b_2 {
    /** The session started. */
    void a();

    /** The session did not start. */
    void a(String message);

    /** An ad was loaded. */
    void b();

    /** No ad could be loaded. */
    void b(String message);

    /** The ad is shown. */
    void c();

    /** The ad was dismissed. */
    void d();

    /** The ad was clicked. */
    void e();

    /** A video ad was loaded. */
    void f();

    /** A video ad started. */
    void g();

    /** A video ad finished. */
    void h();
}
