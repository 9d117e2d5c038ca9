// Stand-in for the RevMob ads SDK (the handler of an HTTP answer), not the real SDK.
package com.revmob.b;

import org.json.JSONException;

public interface e {
    /** The answer's body. */
    void a(String response) throws JSONException;

    /** The request failed. */
    void b(String error);
}
