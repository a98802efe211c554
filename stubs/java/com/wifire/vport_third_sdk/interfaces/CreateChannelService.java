/*
 * Stand-in for the IMI identity app SDK's channel callback: the calling app supplies the id of the
 * authorisation channel (its topic id) when an authorisation starts.
 */
package com.wifire.vport_third_sdk.interfaces;

public interface CreateChannelService {

    String createChannelBlock();
}
