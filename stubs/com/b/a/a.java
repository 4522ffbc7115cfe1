// Stand-in for a status bar tint library, used on API 19 and below only: keeps the activity's
// translucent status bar as it is.
package com.b.a;

import android.app.Activity;

public class a {
    public a(Activity activity) {
    }

    public void a() {
    }

    public void b() {
    }
}
