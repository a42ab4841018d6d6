/*
 * Gson target for the generic ad API reply: a numeric status, a message, an untyped data payload
 * and a list of AdConfig records under "response".
 */
package app.ads;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ApiResponse implements Serializable {
    @SerializedName("status")
    private Integer status;
    @SerializedName("message")
    private String message;
    /**
     * Declared as Object, so Gson fills it with generic types, such as a LinkedTreeMap for a JSON
     * object or a Double for a number.
     */
    @SerializedName("data")
    private Object data;
    @SerializedName("response")
    private List<AdConfig> response = null;

    public Object getData() {
        return data;
    }
    public String getMessage() {
        return message;
    }
    public List<AdConfig> getResponse() {
        return response;
    }

    public Integer getStatus() {
        return status;
    }

    public void setData(Object data) {
        this.data = data;
    }
    public void setMessage(String message) {
        this.message = message;
    }

    public void setResponse(List<AdConfig> response) {
        this.response = response;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }
}
