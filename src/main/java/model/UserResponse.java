/*
 * Gson model of the match server's answer: a status flag and a data object with this user's
 * numeric id and the opponent's id as text.
 */
package model;

import com.google.gson.annotations.SerializedName;

/**
 * The random-match server's answer to login, findUser, leaveSearch and registerUser.
 */
public class UserResponse {
    /**
     * Boolean rather than boolean, so a reply without status reads as null. A missing user_id
     * leaves userId at 0.
     */
    @SerializedName("status")
    private Boolean status;
    @SerializedName("data")
    private Data data;

    public Boolean getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("user_id")
        private int userId;
        @SerializedName("opponent_id")
        private String opponentId;

        public int getUserId() {
            return userId;
        }

        public String getOpponentId() {
            return opponentId;
        }
    }
}
