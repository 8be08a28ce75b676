package com.snail.nextqueen;

/**
 * The app as the host starts it, in a fresh process: no static state left from the last test, and
 * the stand-in API up with the proxy set before NqApplication's own start-up requests go out.
 */
public class HostApplication extends NqApplication {
    @Override
    public void onCreate() {
        Host.resetProcessState();
        Host.api();
        super.onCreate();
    }
}
