/*
 * Created with a file name, size, path and muid. The muid also seeds uniqueId and displayName, and
 * uniqueId is the key MyForeGroundService uses to remove a finished entry. FileManager.copyFile
 * later replaces filePath and sets folderType. The service reads filePath, fileName and
 * documentType to build the multipart request, then sends the model back as JSON in its broadcast.
 * Gson writes and reads the fields by name, so renaming a field makes already-queued JSON lose
 * that value.
 */
package com.sydedex.utils.fileUpload;

import java.util.ArrayList;

/**
 * One file on its way to the chat server. It is kept as JSON in the upload queue
 * (Prefs "pref_upload_data") until MyForeGroundService has uploaded it.
 */
public class FileuploadModel {
    private String fileName;
    private String fileSize;
    private String filePath;
    private String muid;
    /**
     * Has no setter and stays equal to muid, so two models with the same muid count as one queue
     * key and removeFromQueue drops the first match.
     */
    private String uniqueId;
    /**
     * Equals muid until setDisplayName is called.
     */
    private String displayName;
    private String imageUrl;
    private String thumbnailUrl;
    private String folderType;
    private String documentType;
    /**
     * 0 until setAttachmentType is called.
     */
    private int attachmentType;
    private ArrayList<Integer> integers;
    private boolean fileCopied;
    private boolean queued;

    public FileuploadModel(String fileName, String fileSize, String filePath, String muid) {
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.filePath = filePath;
        this.muid = muid;
        this.uniqueId = muid;
        this.displayName = muid;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getMuid() {
        return muid;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getFolderType() {
        return folderType;
    }

    public void setFolderType(String folderType) {
        this.folderType = folderType;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public int getAttachmentType() {
        return attachmentType;
    }

    public void setAttachmentType(int attachmentType) {
        this.attachmentType = attachmentType;
    }

    public ArrayList<Integer> getIntegers() {
        return integers;
    }

    public void setIntegers(ArrayList<Integer> integers) {
        this.integers = integers;
    }

    public boolean isFileCopied() {
        return fileCopied;
    }

    public void setFileCopied(boolean fileCopied) {
        this.fileCopied = fileCopied;
    }

    public boolean isQueued() {
        return queued;
    }

    public void setQueued(boolean queued) {
        this.queued = queued;
    }

    @Override
    public String toString() {
        return "FileuploadModel{fileName=" + fileName + ", filePath=" + filePath + ", muid=" + muid
                + ", documentType=" + documentType + ", imageUrl=" + imageUrl + "}";
    }
}
