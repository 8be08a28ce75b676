/*
 * Request filter that accepts every request, so passing it to Volley's cancelAll cancels all
 * pending requests in the queue.
 */
package com.snail.nextqueen;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

class AllRequestsFilter implements RequestQueue.RequestFilter {
    final NqApplication application;

    AllRequestsFilter(NqApplication application) {
        this.application = application;
    }

    @Override
    public boolean apply(Request<?> req) {
        return true;
    }
}
