/*
 * Callbacks for attaching a file at a list position or removing one.
 */
package com.sydedex.tickets;

import com.sydedex.utils.fileUpload.FileuploadModel;

public interface AttachmentSelectedTicketListener {
    void onAttachmentSelected(FileuploadModel model, int position);

    void onAttachmentRemoved(int position);
}
