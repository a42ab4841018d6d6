/*
 * Reporter with the label outcome, a fixed endpoint, and a type taken from the constructor.
 * buildRequest replaces a null params with an empty object and stores it for wrapEvents. It skips
 * events that eventToJson cannot convert and wraps the rest, so a null or empty list still yields
 * a body with an empty array.
 */
package outcome;

import com.ironsource.mediationsdk.a.c_2;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class OutcomeSspReporter extends OutcomeReporter
{
	public OutcomeSspReporter(int i)
	{
		this.type = i;
	}

	@Override
	public final String getLabel()
	{
		return "outcome";
	}

	@Override
	public final String getUrl()
	{
		return "https://outcome-ssp.supersonicads.com/mediation?adUnit=3";
	}

	@Override
	public final String buildRequest(ArrayList<c_2> dtos, JSONObject params)
	{
		if ( params == null )
			params = new JSONObject();
		this.params = params;
		JSONArray jsonObjects = new JSONArray();
		if ( dtos != null && !dtos.isEmpty() )
		{
			Iterator<c_2> it = dtos.iterator();
			while( it.hasNext() )
			{
				c_2 event = it.next();
				JSONObject json = eventToJson(event);
				if ( json != null )
					jsonObjects.put(json);
			}
		}
		return wrapEvents(jsonObjects);
	}
}
