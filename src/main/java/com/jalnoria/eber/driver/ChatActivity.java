/*
 * Shows the live message list for one chat node in the Firebase Realtime Database, lets the driver
 * type and push new messages, and offers quick-reply suggestions fetched from the server as
 * tappable tags. onCreate must call initChatFirebase before setupChatList, because the list query
 * and sendMessage both read the databaseReference and chatId set there. The FirebaseUI adapter
 * receives database updates only between startListening in onResume and stopListening in onPause.
 * The send button is enabled only while the input holds non-blank text, and tapping a suggestion
 * tag copies its text into the input.
 */
package com.jalnoria.eber.driver;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalnoria.eber.driver.adapter.ChatAdapter;
import com.jalnoria.eber.driver.api.ApiClient;
import com.jalnoria.eber.driver.api.ApiService;
import com.jalnoria.eber.driver.components.TagView;
import com.jalnoria.eber.driver.models.datamodels.ChatSuggestions;
import com.jalnoria.eber.driver.models.datamodels.Message;
import com.jalnoria.eber.driver.models.responsemodels.ChatSuggestionResponse;
import com.jalnoria.eber.driver.models.singleton.CurrentTrip;
import com.jalnoria.eber.driver.utils.AppLogger;
import com.jalnoria.eber.driver.utils.AppUtils;
import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.firebase.ui.database.SnapshotParser;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.gotaxi.drivers.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class show list of {@link Message} into its list and provide ui for add message in firebase.
 *
 */

public class ChatActivity extends BaseActivity
        implements GoogleApiClient.OnConnectionFailedListener {

    /**
     * Filled by loadChatSuggestions and read by showSuggestionTags; it is created in onCreate
     * before the first fetch, so it is never null in the callback.
     */
    private List<ChatSuggestions> chatSuggestions;
    private Button sendButton;
    private EditText messageInput;
    private RecyclerView chatRecyclerView;
    private ChatAdapter chatAdapter;
    private DatabaseReference databaseReference;
    /**
     * Replaced in initChatFirebase by the chat id stored in preferences, before the list query or
     * any send uses it as the child key under the database root.
     */
    private String chatId = "Demo";
    private TagView tagView;
    /**
     * Built in initChatFirebase and used by sendMessage to stamp each message with a millisecond
     * UTC time ending in a literal Z.
     */
    private SimpleDateFormat timestampFormat;

  /**
   * Shows a non-cancellable progress dialog and posts the session token, provider id and type 0 as
   * a JSON body; the result arrives asynchronously in the callback below.
   */
  private void loadChatSuggestions() {
    AppUtils.showProgressDialog(this, getResources().getString(R.string.msg_loading), false, null);
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("token", preferenceHelper.getSessionToken());
      jsonObject.put("user_id", preferenceHelper.getProviderId());
      jsonObject.put("type", 0);
      ApiClient.getRetrofit()
          .create(ApiService.class)
          .getChatSuggestion(ApiClient.toJsonBody(jsonObject))
          .enqueue(new Callback<ChatSuggestionResponse>() {
            @Override
            public void onFailure(Call<ChatSuggestionResponse> call, Throwable t) {
              AppUtils.hideProgressDialog();
              AppLogger.handleException(ChatActivity.class.getSimpleName(), t);
            }

            @Override
            public void onResponse(Call<ChatSuggestionResponse> call,
                                   Response<ChatSuggestionResponse> response) {
              // The list is emptied on every response before the check, so an unsuccessful reply
              // leaves no suggestions in memory.
              chatSuggestions.clear();
              if (responseHandler.checkResponse(response)) {
                // The progress dialog is hidden only on a successful HTTP response or on failure;
                // an unsuccessful response leaves it to responseHandler.
                AppUtils.hideProgressDialog();
                if (response.body().isSuccess()) {
                  chatSuggestions.addAll(response.body().getChatSuggestions());
                  showSuggestionTags();
                }
              }
            }
          });
    } catch (JSONException e) {
      // JSONObject.put fails only on invalid values such as non-finite numbers; if it throws, the
      // request is never enqueued.
      AppLogger.handleException(TAG, e);
    }
  }


  /**
   * Binds a FirebaseUI adapter to every child under chatId, so each message node becomes one row
   * and updates arrive while the adapter is listening.
   */
  private void setupChatList() {
    final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    // Stacking from the end keeps a short conversation anchored at the bottom, next to the input.
    layoutManager.setStackFromEnd(true);

    SnapshotParser<Message> parser = new SnapshotParser<Message>() {
      @Override
      public Message parseSnapshot(DataSnapshot snapshot) {
        // Each child snapshot is mapped onto Message through Firebase's property mapping.
        return snapshot.getValue(Message.class);
      }
    };

    DatabaseReference messageQuery = databaseReference.child(chatId);
    FirebaseRecyclerOptions<Message> options = new FirebaseRecyclerOptions.Builder<Message>().setQuery(messageQuery, parser).build();

    chatAdapter = new ChatAdapter(this, options);
    chatAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override
      public void onItemRangeInserted(final int positionStart, final int itemCount) {
        super.onItemRangeInserted(positionStart, itemCount);
        // Both branches scroll. For example, with 10 rows shown and one message inserted at 10
        // (count 11) while row 9 is last fully visible, the first branch scrolls to 10; if the
        // user had scrolled up to row 5, the else branch still jumps to row 10.
        int chatMessageCount = chatAdapter.getItemCount();
        int lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition();
        // If the recycler view is initially being loaded or the
        // user is at the bottom of the list, scroll to the bottom
        // of the list to show the newly added message.
        if (lastVisiblePosition == -1 ||
                (positionStart >= (chatMessageCount - 1) &&
                        lastVisiblePosition == (positionStart - 1))) {
          chatRecyclerView.scrollToPosition(positionStart);
        } else {
          chatRecyclerView.scrollToPosition(chatMessageCount - 1);
        }
      }
    });
    // The layout manager must be set before the adapter so the scroll logic above can query
    // visible positions.
    chatRecyclerView.setLayoutManager(layoutManager);
    chatRecyclerView.setAdapter(chatAdapter);
  }

    private void initChatFirebase (){
        timestampFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        timestampFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        databaseReference = FirebaseDatabase.getInstance().getReference();
        chatId = preferenceHelper.getChatId();
    }

    private void showSuggestionTags (){
        // Indexes in this list match chatSuggestions, and the click listener captures it, so a
        // tag's position maps straight to its text.
        final List<String> suggestionList = new ArrayList<>();
        for (int i =0;i<chatSuggestions.size();i++){
            suggestionList.add(chatSuggestions.get(i).getSuggestion());
        }
        tagView.setTags(suggestionList);
        tagView.setOnTagClickListener(new TagView.OnTagClickListener() {
            @Override
            public void onTagClick(final View view, final int position) {
                // After the text is replaced, the cursor is moved to its end so the driver can
                // keep typing after the suggestion.
                messageInput.setText("");
                messageInput.setText(suggestionList.get(position));
                messageInput.setSelection(messageInput.getText().length());
            }
        });
    }
    /**
     * push().getKey() generates a unique key locally without writing anything; the message is then
     * written under that key, so its id equals its node key. The input is cleared only after the
     * write is queued.
     */
    private void sendMessage() {

        if  (databaseReference!= null) {

            String key = databaseReference.child(chatId).push().getKey();

            if (!TextUtils.isEmpty(key)) {
                Message message = new Message(
                        key,
                        CurrentTrip.getInstance().getProviderId(),
                        messageInput.getText().toString().trim(),
                        timestampFormat.format(new Date()),
                        ChatAdapter.TYPE_PROVIDER,
                        false
                );
                AppLogger.log(ChatActivity.class.getSimpleName(),"" + message);
                databaseReference.child(chatId)
                        .child(key)
                        .setValue(message);
                messageInput.setText("");
            }
        }
    }


    @Override
    public void goWithBackArrow() {
        onBackPressed();
    }

    @Override
    public void onNetworkStatusChanged(boolean isConnected) {

    }

    @Override
    public void onAdminApproved() {

    }

    @Override
    public void onGpsStatusChanged(boolean isEnabled) {

    }

    @Override
    public void onAdminDeclined() {

    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

        // Shown only when the Google API client reports a failed connection.
        AppUtils.showToast("Google Connection Failed", this);
    }

    /**
     * databaseReference and chatId are set in onCreate, so this works only once the activity has
     * been created.
     */
    public void markMessageAsRead (String messageId){
        // Writes only the is_read flag under the given message key.
        databaseReference.child(chatId).child(messageId).child("is_read").setValue(true);
    }

    @Override
    public void onBackPressed() {
        // The transition override follows the finish started by super so the slide animation
        // applies to this exit.
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left,
                R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {

        // Only the send button is registered with this listener in this class.
        if (v.getId() == (R.id.btnSend)) {
            sendMessage();

        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chat);
        initToolBar();
        // The title combines the localized prefix with the current trip's user first and last
        // name, separated by spaces.
        setTitleOnToolBar(getResources().getString(R.string.text_chat_to_user)+" "+ CurrentTrip.getInstance().getUserFirstName() +" "+ CurrentTrip.getInstance().getUserLastName());

        initChatFirebase();
        chatRecyclerView = findViewById(R.id.rcvChat);

        sendButton = findViewById(R.id.btnSend);
        tagView=findViewById(R.id.tag_group);
        chatSuggestions=new ArrayList<>();

        sendButton.setOnClickListener(this);
        // Disabled at start because the input is empty; the text watcher below toggles it
        // afterwards.
        sendButton.setEnabled(false);
        sendButton.setAlpha(0.5f);

        messageInput = findViewById(R.id.messageEditText);
        messageInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Text that is only whitespace counts as empty, e.g. three spaces trim to length 0
                // and keep the button disabled.
                if (charSequence.toString().trim().length() > 0) {
                    sendButton.setEnabled(true);
                    sendButton.setAlpha(1.0f);
                } else {
                    sendButton.setEnabled(false);
                    sendButton.setAlpha(0.5f);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Runs after initChatFirebase so the query uses the stored chat id, not the initial value.
        setupChatList();
        loadChatSuggestions();
    }

    @Override
    public void onPause() {
        if (chatAdapter != null) {
            chatAdapter.stopListening();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (chatAdapter != null) {
            // The first onResume after onCreate starts the adapter, so messages begin streaming
            // only once the activity is visible.
            chatAdapter.startListening();
        }

    }
}
