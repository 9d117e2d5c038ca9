/*
 * Handles a JSON response. a() parses it, passes values read from it to static helpers, registers
 * each link's rel and href, starts preloading when the constructor flag is set, may create and run
 * an a_2, and finally posts a g to the activity's UI thread. b() forwards an error string to m.a.
 */
package com.revmob.b;

import android.app.Activity;

import com.revmob.ads.c.a_2;
import com.revmob.b_2;
import com.revmob.c.m;
import com.revmob.c.n;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class f implements e {

	private boolean b_3;
	b_2 c_3;
	n d_3;
	Activity a_3;

	public f(Activity activity, boolean preloadEnabled, b_2 listener) {
		this.a_3 = activity;
		this.b_3 = preloadEnabled;
		this.c_3 = listener;
	}

	@Override
	public void a(String response) throws JSONException {

		JSONObject jsonResponse = new JSONObject(response);

		// getJSONArray throws when "links" is absent, so the whole call stops before any helper is
		// invoked.
		JSONArray linksArray = jsonResponse.getJSONArray("links");

		com.revmob.c.d.a(com.revmob.ads.b.b.d(jsonResponse), (Activity) null);
		com.revmob.c.d.a(com.revmob.ads.b.b.e(jsonResponse));
		com.revmob.c.d.c(com.revmob.ads.b.b.l(jsonResponse), null);
		com.revmob.c.d.b(com.revmob.ads.b.b.k(jsonResponse), (Activity) null);
		com.revmob.c.d.a(com.revmob.ads.b.b.g(jsonResponse));
		com.revmob.c.d.b(com.revmob.ads.b.b.h(jsonResponse));
		com.revmob.c.d.c(com.revmob.ads.b.b.i(jsonResponse));
		com.revmob.c.d.d(com.revmob.ads.b.b.j(jsonResponse));
		com.revmob.c.d.a(com.revmob.ads.b.b.m(jsonResponse), null);

		// Each entry needs both "rel" and "href"; an entry missing either is skipped while the
		// remaining entries are still registered.
		for (int i = 0; i < linksArray.length(); i++) {
			try {
				String relString = linksArray.getJSONObject(i).getString("rel");
				String hrefString = linksArray.getJSONObject(i).getString("href");
				c.a().a(relString, hrefString);
			} catch (JSONException e) {
				// malformed link entries are skipped
			}
		}
		// Runs only when preloadEnabled was true in the constructor.
		if (b_3) {
			c.a().a(com.revmob.a.a.a(a_3), new b(a_3));
		}

		if (com.revmob.ads.b.b.f(jsonResponse)) {
			a_2 rvb = new a_2(a_3, null);
			rvb.a();
			rvb.b();
		}

		// Posted last, after all registrations, so it runs on the activity's UI thread once the
		// response has been applied.
		a_3.runOnUiThread(new g(this));
	}

	@Override
	public void b(String error) {
		m.a(error);
	}

}
