package com.mivevex.pay.models;

import com.mimevo.feed.models.FeedCommonResponse;

/**
 * Answer of the payment callback the app posts after the pay SDK finishes: flag and message only.
 */
public class SendMoneyCallbackResponse extends FeedCommonResponse {
}
