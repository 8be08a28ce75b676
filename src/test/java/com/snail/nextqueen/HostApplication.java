package com.snail.nextqueen;

/**
 * The app as the host starts it: the stand-in API is up and the proxy set before NqApplication's
 * own start-up requests go out.
 */
public class HostApplication extends NqApplication {
    @Override
    public void onCreate() {
        Host.api();
        super.onCreate();
    }
}
