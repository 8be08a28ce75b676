package com.snail.nextqueen;

/**
 * State of Requesting user information from server.
 */
public enum  RequestState {
    /**
     * IDLE is the initial value; logout and resetState restore it.
     */
    REQUESTING, SUCCESS, FAILED, IDLE
}
