/*
 * Adds the document list to the base answer; the list is null, not empty, when the "documents" key
 * is missing.
 */
package com.jalnoria.eber.driver.models.responsemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.jalnoria.eber.driver.models.datamodels.Document;

import java.util.List;

public class DocumentResponse extends IsSuccessResponse {

    @SerializedName("documents")
    @Expose
    private List<Document> documents;

    public List<Document> getDocuments() {
        return documents;
    }
}
