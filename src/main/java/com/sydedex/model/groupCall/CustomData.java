package com.sydedex.model.groupCall;

/**
 * The "channel_data" object of a group call reply; the app reads none of its members.
 */
public class CustomData {
}
