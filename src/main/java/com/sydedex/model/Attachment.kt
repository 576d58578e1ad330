/*
 * Holds a file's name, path and type, all null until set.
 */
package com.sydedex.model

/**
 * One ticket attachment: the uploaded file's name, server path and MIME type. The add-button
 * placeholder of the attachment grid is an Attachment with showAddBtn set; it is never sent.
 */
class Attachment {
    var name: String? = null
    var path: String? = null
    var type: String? = null
    /**
     * Makes the backing field transient, which Gson's default serialization skips.
     */
    @Transient
    var showAddBtn: Boolean = false
}
