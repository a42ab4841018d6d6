package chat.api;

import com.drarelia.livevideocall.randomchat.babe_FakeCall.Receiver.JsonData;

public class ChatServiceFactory {
    private static ChatApi REST_CLIENT = null;

    private ChatServiceFactory() {
    }

    /**
     * Builds a new client on every call. REST_CLIENT is never assigned in this class.
     */
    public static ChatApi getAPIService() {
        String baseUrl;
        JsonData jsonData = new JsonData();
        try {
            // the base URL is kept encoded
            baseUrl = new String(jsonData.decryptHex("28299F5CC94AA3740F79CF1E9E15B036255FCCA453464D2371B54E13BB1ADDA9C94D4457AB6785BBE074D23847282F9F40684EC694E83F860E9A6C3AA9FF27D3"));
        } catch (Exception e) {
            e.printStackTrace();
            // No key to decode with: the address comes from its setting (README).
            baseUrl = System.getProperty("randomchat.server.chat");
        }
        // trim() strips surrounding whitespace from the decoded text before it becomes the base
        // URL.
        return RetrofitClient.getClient(baseUrl.trim()).create(ChatApi.class);
    }
}
