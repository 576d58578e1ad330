package com.sydedex.model.labelResponse;

import com.sydedex.model.Message;

/**
 * A message of a channel's message list (GetLabelMessageResponse).
 */
public class LabelMessage extends Message {
}
