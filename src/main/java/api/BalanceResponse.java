/*
 * Gson fills this from the balance reply: a success flag and a nested data object holding an int
 * balance. An absent data object leaves getData() null, and an absent balance reads as 0.
 */
package api;

import com.google.gson.annotations.SerializedName;

/**
 * The random-match server's answer with the user's balance.
 */
public class BalanceResponse {
    @SerializedName("success")
    private boolean success;
    @SerializedName("data")
    private Data data;

    public boolean isSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("balance")
        private int balance;

        public int getBalance() {
            return balance;
        }
    }
}
