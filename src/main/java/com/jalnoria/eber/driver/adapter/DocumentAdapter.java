/*
 * Shows the driver's documents, each with a thumbnail loaded from the image server, its name, and
 * optional lines for the ID number, expiry date and an option label. Flags on each Document decide
 * which lines appear. Every branch sets visibility both ways, so a recycled row never keeps the
 * previous item's state. Expiry dates are parsed and formatted with the shared ResponseHandler
 * formatters.
 */
package com.jalnoria.eber.driver.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.DocumentActivity;
import com.jalnoria.eber.driver.api.ResponseHandler;
import com.jalnoria.eber.driver.components.MyFontTextView;
import com.jalnoria.eber.driver.models.datamodels.Document;
import com.jalnoria.eber.driver.utils.AppConfig;
import com.jalnoria.eber.driver.utils.AppLogger;
import com.jalnoria.eber.driver.utils.ImageLoader;
import com.gotaxi.drivers.R;

import java.text.ParseException;
import java.util.ArrayList;

public class DocumentAdapter extends RecyclerView.Adapter<DocumentAdapter.DocumentViewHolder> {

    private ArrayList<Document> documents;
    private Context context;

    public DocumentAdapter(Context context, ArrayList<Document> documents) {
        this.documents = documents;
        this.context = context;
    }

    @Override
    public DocumentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_document, parent, false);
        return new DocumentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DocumentViewHolder holder, int position) {
        Document document = documents.get(position);

        // The picture path is appended to AppConfig.IMAGE_BASE_URL and the image is scaled to 200
        // by 200. The uploading drawable shows both while the image loads and when the load fails.
        ImageLoader.with(context)
                .load(AppConfig.IMAGE_BASE_URL + document.getDocumentPicture())
                .dontAnimate()
                .placeholder(R.drawable.uploading)
                .override(200, 200)
                .error(R.drawable.uploading)
                .into(holder.documentImage);

        // The expiry line is shown only for documents whose isIsExpiredDate() is true.
        if (!document.isIsExpiredDate()) {
            holder.expireDate.setVisibility(View.GONE);
        } else {
            holder.expireDate.setVisibility(View.VISIBLE);

            final String expireDateLabel = context.getResources().getString(R.string.text_expire_date);
            // Starts as the bare label, so an empty expiry value or a parse failure still shows
            // the label with no date after it.
            String expDate = expireDateLabel;
            try {
                if (!TextUtils.isEmpty(document.getExpiredDate())) {

                    // The stored value is parsed with localIsoDateFormat, printed again with
                    // dateFormat, and appended to the label after a space.
                    expDate = expireDateLabel + " " + ResponseHandler.getInstance().dateFormat
                            .format(ResponseHandler.getInstance().localIsoDateFormat.parse(document.getExpiredDate()));
                }
            } catch (ParseException e) {
                AppLogger.handleException(DocumentActivity.class.getSimpleName(), e);
            }
            holder.expireDate.setText(expDate);
        }

        if (!document.isIsUniqueCode()) {
            holder.idNumber.setVisibility(View.GONE);
        } else {
            holder.idNumber.setVisibility(View.VISIBLE);
            // The ID line is the label, a space, and the unique code as the Document holds it.
            holder.idNumber.setText(context.getResources().getString(R.string.text_id_number) + " " + document.getUniqueCode());
        }
        holder.title.setText(document.getName());
        // The option label shows only when getOption() equals 1.
        holder.option.setVisibility(document.getOption()==1?View.VISIBLE:View.GONE);
    }

    @Override
    public int getItemCount() {
        return documents.size();
    }

    protected class DocumentViewHolder extends RecyclerView.ViewHolder {

        ImageView documentImage;
        MyFontTextView title,idNumber,expireDate,option;
        LinearLayout uploadLayout;

        public DocumentViewHolder(View itemView) {
            super(itemView);
            documentImage = itemView.findViewById(R.id.ivDocumentImage);
            title =itemView.findViewById(R.id.tvDocumentTittle);
            uploadLayout = itemView.findViewById(R.id.llDocumentUpload);
            idNumber=itemView.findViewById(R.id.tvIdNumber);
            expireDate=itemView.findViewById(R.id.tvExpireDate);
            option=itemView.findViewById(R.id.tvOption);

        }
    }

}
