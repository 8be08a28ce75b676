package com.snail.nextqueen;

import com.android.volley.q;
import com.android.volley.v;

class AllRequestsFilter implements v {
    final NqApplication application;

    AllRequestsFilter(NqApplication application) {
        this.application = application;
    }

    @Override
    public boolean a(q<?> req) {
        return true;
    }
}
