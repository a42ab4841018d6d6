/*
 * Declares the chat server's HTTP endpoints for Retrofit, which turns each method into a Call that
 * the caller runs synchronously or asynchronously. Each path is relative to the base URL of the
 * Retrofit instance that creates the interface. Requests go out as a plain GET, a multipart upload
 * or URL-encoded forms. Gson decodes each JSON reply into the response class in this package that
 * the method names.
 */
package chat.api;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;


public interface ChatApi {

    /**
     * Takes no parameters, so the room list depends only on the base URL and any headers the
     * shared HTTP client adds.
     */
    @GET("room_display.php")
    Call<RoomListResponse> ROOM_RES_CALL();

    /**
     * The name must already be wrapped as a RequestBody. The image Part has no name in its
     * annotation, so the MultipartBody.Part passed in must carry its own form name and headers.
     */
    @Multipart
    @POST("user_login.php")
    Call<LoginResponse> LOGIN_RES_CALL(@Part("user_name") RequestBody username,
                                      @Part MultipartBody.Part imageFile);



    /**
     * Form fields are sent under the server's keys, not the Java parameter names, so renaming a
     * parameter changes nothing on the wire.
     */
    @FormUrlEncoded
    @POST("onetoone_display_list.php")
    Call<UserDisplayResponse> DISPLAY_RES_CALL(@Field("user_id")
                                                        String user_id);

    /**
     * The message text travels under the key chat_name, not a key called message.
     */
    @FormUrlEncoded
    @POST("chat_insert.php")
    Call<NewMessageResponse> NEW_MEASSGE_RES_CALL(@Field("user_id")
                                                          String user_id,
                                                       @Field("room_id")
                                                          String room_id,
                                                       @Field("chat_name")
                                                          String message);

    /**
     * limit is typed as a String and sent as plain form text, so the caller formats the number.
     * This reply and CHAT_RES_CALL_NEW's both decode into ChatRoomResponse, so the server must
     * return the same chat_responce list shape for both.
     */
    @FormUrlEncoded
    @POST("chat_add.php")
    Call<ChatRoomResponse> CHAT_RES_CALL(@Field("user_id")
                                                  String user_id,
                                        @Field("room_id")
                                        String room_id,
                                        @Field("limit")
                                        String limit);
    /**
     * Looks records up by chat_id and room_id instead of by user and limit.
     */
    @FormUrlEncoded
    @POST("display_record.php")
    Call<ChatRoomResponse> CHAT_RES_CALL_NEW(@Field("chat_id")
                                        String chat_id,
                                        @Field("room_id")
                                        String room_id);

    /**
     * Pairs the current user_id with the other side's chat_user_id; the reply's list uses ChatItem
     * keys rather than ChatInfo keys.
     */
    @FormUrlEncoded
    @POST("onetoone_firsttime_load.php")
    Call<RandomChatListResponse> RANDOME_CHATLIST_RES_CALL(@Field("user_id")
                                                          String user_id,
                                                          @Field("chat_user_id")
                                                          String chat_user_id);

    /**
     * Unlike chat_insert, this posts to a user pair rather than a room, and its reply holds a
     * single ChatItem rather than a list.
     */
    @FormUrlEncoded
    @POST("onetoone_chat_add.php")
    Call<OneToOneChatResponse> CHATADD_RES_CALL(@Field("user_id")
                                               String user_id,
                                               @Field("chat_user_id")
                                               String chat_user_id,
                                               @Field("chat_name")
                                               String chat_name);

    /**
     * on_chat_id matches the onchatid value carried by ChatItem replies.
     */
    @FormUrlEncoded
    @POST("onetoone_chat_display.php")
    Call<ChatDisplayResponse> CHATADisplayResCall(@Field("user_id")
                                                         String user_id,
                                              @Field("chat_user_id")
                                              String chat_user_id,
                                                 @Field("on_chat_id")
                                                         String on_chat_id);
}
