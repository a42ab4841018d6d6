/*
 * Base for reporters that turn a list of events into one JSON request body. OutcomeSspReporter's
 * buildRequest stores params, converts each event with eventToJson, and passes the array to
 * wrapEvents. wrapEvents copies params, adds a timestamp and puts the array under
 * InterstitialEvents when type is 2, or under events otherwise. Errors are swallowed: wrapEvents
 * returns an empty string, including when params is null, and eventToJson returns null.
 */
package outcome;

import android.text.TextUtils;

import com.ironsource.mediationsdk.a.c_2;
import com.ironsource.mediationsdk.utils.IronSourceUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class OutcomeReporter
{
	public int type;
	public JSONObject params;
	public String name;

	public abstract String getLabel();

	public abstract String getUrl();

	public abstract String buildRequest(ArrayList<c_2> dtos, JSONObject params);

	public final String wrapEvents(JSONArray jsonArray)
	{
		try
		{
			if ( params != null )
			{
				// Copying through toString leaves the stored params untouched when the timestamp
				// and events are added.
				JSONObject all = new JSONObject(params.toString());
				all.put("timestamp",IronSourceUtils.getTimeStamp());
				String tag;
				if ( type == 2 )
					tag = "InterstitialEvents";
				else
					tag = "events";
				all.put(tag,jsonArray);
				return all.toString();
			}
		} catch (Exception ignored) { }
		return "";
	}

	public static JSONObject eventToJson(c_2 event)
	{
		JSONObject jsonObject = null;
		try
		{
			if ( !TextUtils.isEmpty(event.c()) )
				jsonObject = new JSONObject(event.c());
			else
				jsonObject = new JSONObject();
			jsonObject.put("eventId", event.a());
			jsonObject.put("timestamp", event.b());
		}
		catch(JSONException exception){exception.printStackTrace(); jsonObject = null;}
		return jsonObject;
	}
}
