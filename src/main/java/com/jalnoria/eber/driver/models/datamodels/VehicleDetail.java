/*
 * Holds one vehicle as Gson reads it, with a getter for each field and a single setter, for
 * isSelected, which lets the device change the marked vehicle after parsing. The three flags are
 * booleans here, unlike the int flags of the provider, so JSON true or false is expected under
 * those keys.
 */
package com.jalnoria.eber.driver.models.datamodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One of the provider's vehicles. The selected flag is also set on the device.
 */
public class VehicleDetail {

    /**
     * The JSON key is "_id" while the Java field and getter use id.
     */
    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("model")
    @Expose
    private String model;
    @SerializedName("plate_no")
    @Expose
    private String plateNo;
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("passing_year")
    @Expose
    private String passingYear;
    @SerializedName("service_type")
    @Expose
    private String serviceType;
    @SerializedName("type_name")
    @Expose
    private String typeName;
    @SerializedName("type_image_url")
    @Expose
    private String typeImageUrl;
    @SerializedName("is_selected")
    @Expose
    private boolean isSelected;
    @SerializedName("is_document_uploaded")
    @Expose
    private boolean isDocumentUploaded;
    @SerializedName("is_documents_expired")
    @Expose
    private boolean isDocumentsExpired;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getModel() {
        return model;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public String getColor() {
        return color;
    }

    public String getPassingYear() {
        return passingYear;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTypeImageUrl() {
        return typeImageUrl;
    }

    /**
     * The getter keeps the Is of the field name; the boolean getters are not named alike, since
     * getIsDocumentUploaded uses get.
     */
    public boolean isIsSelected() {
        return isSelected;
    }

    /**
     * Changes only this object in memory; nothing here sends the value to the server, and a new
     * parse gives back whatever the server sent.
     */
    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public boolean getIsDocumentUploaded() {
        return isDocumentUploaded;
    }

    public boolean isIsDocumentsExpired() {
        return isDocumentsExpired;
    }
}
