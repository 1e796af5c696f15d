/*
 * Gson fills the document's id, name, picture, code, expiry and flags, and also success,
 * error_code and is_document_uploaded for the upload answer. Only the picture, unique code, expiry
 * date and is_uploaded have setters, so these can change in memory after parsing; the rest stay as
 * parsed.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A provider document. uploaddocument answers with one of these, so it also carries the result
 * flag and the provider's overall upload state.
 */
public class Document {

    /**
     * An absent success stays false and an absent error_code stays 0.
     */
    @SerializedName("success")
    @Expose
    private boolean success;
    @SerializedName("error_code")
    @Expose
    private int errorCode;
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("document_picture")
    @Expose
    private String documentPicture;
    @SerializedName("unique_code")
    @Expose
    private String uniqueCode;
    @SerializedName("expired_date")
    @Expose
    private String expiredDate;
    /**
     * These flags are separate from the values they name: expiredDate and uniqueCode stay null
     * when their keys are missing, whatever the flags say.
     */
    @SerializedName("is_expired_date")
    @Expose
    private boolean isExpiredDate;
    @SerializedName("is_unique_code")
    @Expose
    private boolean isUniqueCode;
    /**
     * An int read as sent; no value is checked here.
     */
    @SerializedName("option")
    @Expose
    private int option;
    /**
     * Two int upload fields: is_uploaded can be rewritten through setIsUploaded, while
     * is_document_uploaded only ever comes from the JSON.
     */
    @SerializedName("is_uploaded")
    @Expose
    private int isUploaded;
    @SerializedName("is_document_uploaded")
    @Expose
    private int isDocumentUploaded;

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDocumentPicture() {
        return documentPicture;
    }

    public void setDocumentPicture(String documentPicture) {
        this.documentPicture = documentPicture;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }

    public void setUniqueCode(String uniqueCode) {
        this.uniqueCode = uniqueCode;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public boolean isIsExpiredDate() {
        return isExpiredDate;
    }

    public boolean isIsUniqueCode() {
        return isUniqueCode;
    }

    public int getOption() {
        return option;
    }

    public int getIsUploaded() {
        return isUploaded;
    }

    public void setIsUploaded(int isUploaded) {
        this.isUploaded = isUploaded;
    }

    public int getIsDocumentUploaded() {
        return isDocumentUploaded;
    }
}
