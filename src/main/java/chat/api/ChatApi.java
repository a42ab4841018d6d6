package chat.api;

import mg.b_2;

import pg.c_2;
import pg.e_2;
import pg.f_2;
import pg.l_2;
import pg.o;
import pg.q_2;

import sf.c0_2;
import sf.i0_2;

/**
 * Each method maps to one server script named by its path string. The quoted key strings must
 * match the server's field names exactly, so Java parameter names can change but the keys cannot.
 */
public interface ChatApi {

    @f_2("room_display.php")
    b_2<RoomListResponse> ROOM_RES_CALL();

    /**
     * The user name is sent as a request body part, not a plain String. The image part carries no
     * key in its annotation.
     */
    @l_2
    @o("user_login.php")
    b_2<LoginResponse> LOGIN_RES_CALL(@q_2("user_name") i0_2 username,
                                      @q_2 c0_2.c_2 imageFile);



    @e_2
    @o("onetoone_display_list.php")
    b_2<UserDisplayResponse> DISPLAY_RES_CALL(@c_2("user_id")
                                                        String user_id);

    /**
     * The message text travels under the key "chat_name", not "message".
     */
    @e_2
    @o("chat_insert.php")
    b_2<NewMessageResponse> NEW_MEASSGE_RES_CALL(@c_2("user_id")
                                                          String user_id,
                                                       @c_2("room_id")
                                                          String room_id,
                                                       @c_2("chat_name")
                                                          String message);

    /**
     * limit is sent as a String like every other field here, so a numeric value must be converted
     * by the caller.
     */
    @e_2
    @o("chat_add.php")
    b_2<ChatRoomResponse> CHAT_RES_CALL(@c_2("user_id")
                                                  String user_id,
                                        @c_2("room_id")
                                        String room_id,
                                        @c_2("limit")
                                        String limit);
    /**
     * Takes chat_id with room_id and returns the same reply type as CHAT_RES_CALL, so both calls
     * share ChatRoomResponse.
     */
    @e_2
    @o("display_record.php")
    b_2<ChatRoomResponse> CHAT_RES_CALL_NEW(@c_2("chat_id")
                                        String chat_id,
                                        @c_2("room_id")
                                        String room_id);

    @e_2
    @o("onetoone_firsttime_load.php")
    b_2<RandomChatListResponse> RANDOME_CHATLIST_RES_CALL(@c_2("user_id")
                                                          String user_id,
                                                          @c_2("chat_user_id")
                                                          String chat_user_id);

    @e_2
    @o("onetoone_chat_add.php")
    b_2<OneToOneChatResponse> CHATADD_RES_CALL(@c_2("user_id")
                                               String user_id,
                                               @c_2("chat_user_id")
                                               String chat_user_id,
                                               @c_2("chat_name")
                                               String chat_name);

    /**
     * Here the key is spelled "on_chat_id", while the reply's ChatItem uses "onchatid".
     */
    @e_2
    @o("onetoone_chat_display.php")
    b_2<ChatDisplayResponse> CHATADisplayResCall(@c_2("user_id")
                                                         String user_id,
                                              @c_2("chat_user_id")
                                              String chat_user_id,
                                                 @c_2("on_chat_id")
                                                         String on_chat_id);
}
