package com.jalrolix.myclip_laos.screen.home;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * SDK rút gọn gửi sự kiện thống kê tới server Countly
 */

public class CountlySDK {

    private String ENCODING = "utf-8";
    private String serverAddr;
    private String appKey;
    private String deviceId;
    private HashMap<String,String> baseParamsM;
    private String baseParams;
    /**
     * Fields stay null until init runs; recordEvent before init throws NullPointerException when
     * building the URL from serverAddr.
     */
    private static CountlySDK singleton = null;
    private RequestQueue rQueue;

    private CountlySDK() {}


    /**
     * Initializes the CountlySDK with a placeholder device ID.
     * @param context SDK requires a context for networking purposes
     * @param serverAddr address of the Count.ly server
     * @param appKey app key for your app
     */
    public void init(Context context, String serverAddr, String appKey) {
        init(context, serverAddr, appKey, "some undefined deviceID");
    }

    /**
     * Initializes the Countly SDK with the given device ID and prepares the
     * base query parameters sent with every event.
     * @param context SDK requires a context for networking purposes
     * @param serverAddr address of the Count.ly server
     * @param appKey app key for your app
     * @param deviceId device ID sent with every event
     */
    public void init(Context context, String serverAddr, String appKey, String deviceId) {
        // Each init creates a new queue, and later events go to the most recent one.
        this.rQueue = Volley.newRequestQueue(context);
        this.serverAddr = serverAddr;
        this.appKey = appKey;
        this.deviceId = deviceId;

        this.baseParamsM = new HashMap<String,String>();
        baseParamsM.put("app_key", appKey);
        baseParamsM.put("device_id", deviceId);
        // Every pair ends with "&". For example {app_key=k, device_id=d} gives
        // "app_key=k&device_id=d&", in HashMap order rather than insertion order.
        this.baseParams = urlParamsSerialize(baseParamsM);
    }



    /**
     * Initializes the Countly SDK with the given device ID, or with fallbackDeviceId
     * if deviceId == null.
     * @param context SDK requires a context for networking purposes
     * @param serverAddr address of the Count.ly server
     * @param appKey app key for your app
     * @param deviceId device ID sent with every event
     * @param fallbackDeviceId device ID used when deviceId is null
     */
    public void init(Context context, String serverAddr, String appKey, String deviceId, String fallbackDeviceId) {
        // Only null selects the fallback; an empty string is used as given.
        if(deviceId == null) {
            init(context, serverAddr, appKey, fallbackDeviceId);
        } else {
            init(context, serverAddr, appKey, deviceId);
        }
    }

    public void changeDeviceId(String deviceId) {
        throw new UnsupportedOperationException();
    }

    /**
     * Not supported.
     * @throws UnsupportedOperationException always
     */
    public void recordEvent(final String eventName, final int count, final int sum) {
        throw new UnsupportedOperationException();
    }

    /**
     * Sends a custom event to the count.ly server immediately. Must be called after init.
     * @param eventKey name of the custom event
     * @param segmentation segmentation dictionary to associate with the event, must not be null or empty
     * @param count count associated with the event, values < 1 are sent as 1
     */
    public void recordEvent(String eventKey, HashMap<String,String> segmentation, int count) {
        // Builds serverAddr + "/i?events=<encoded json>&app_key=...&device_id=...&".
        StringBuilder sb = new StringBuilder(serverAddr).append("/i?");
        HashMap<String,String> pA = new HashMap<String,String>();
        String events = eventSerialise(eventKey, segmentation, count);
        pA.put("events", events);
        // The trailing "&" of the events part keeps it separated from baseParams when the two are
        // joined.
        sb.append(urlParamsSerialize(pA)).append(baseParams);

        // Fire-and-forget: both the response and the error are ignored, with only Volley's default
        // retry policy.
        rQueue.add(new StringRequest(Request.Method.GET, sb.toString(),
            new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                }
            },
            new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            }));
    }


    /**
     * Not supported.
     * @throws UnsupportedOperationException always
     */
    public void recordEvent(final String eventName, final HashMap<String, String> segmentation,
                            final int count, final int sum) {
        throw new UnsupportedOperationException();
    }

    /**
     * Not supported.
     * @throws UnsupportedOperationException always
     */
    public void recordEvent(final String eventName, final HashMap<String, String> segmentation,
                            final int count, final int sum, final int duration) {
        throw new UnsupportedOperationException();
    }

    /**
     * Get the shared CountlySDK instance, creating it on first use.
     * @return the current CountlySDK instance
     */
    public static synchronized CountlySDK sharedInstance() {
        // synchronized ensures only one instance is created across threads; init itself is not
        // synchronized.
        if (singleton == null) {
            singleton = new CountlySDK();
        }
        return singleton;
    }


    /**
     * for Map to String
     * params : map des params
     */
    private String urlParamsSerialize(HashMap<String, String> params) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<String, String> param : params.entrySet()) {
                // Form encoding turns "&" and "=" into %26 and %3D, so a value can't split a pair.
                // A null key or value throws NullPointerException.
                sb.append(URLEncoder.encode(param.getKey(), ENCODING));
                sb.append("=");
                sb.append(URLEncoder.encode(param.getValue(), ENCODING));
                sb.append("&");
            }
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this wrap is not expected to run.
            throw new RuntimeException("Encoding not supported: " + ENCODING, e);
        }
        return sb.toString();
    }

    /**
     * Builds a one-element JSON array. For example, key "view", count 0 and {"id":"7"} give
     * [{"key":"view","count":1,"segmentation":{"id":"7"}}].
     */
    private String eventSerialise(String eventKey, HashMap<String,String> segmentation, int count) {
        StringBuilder sb = new StringBuilder();
        sb.append("[{"); //json start
        sb.append("\"key\":");
        sb.append(quote(eventKey)).append(",");
        sb.append("\"count\":");
        // Zero and negative counts are sent as 1.
        sb.append(count < 1 ? 1 : count);
        sb.append(",\"segmentation\":{");
        Iterator<Map.Entry<String, String>> it = segmentation.entrySet().iterator();
        // An empty segmentation map throws NoSuchElementException here, and a null map throws
        // NullPointerException.
        Map.Entry<String,String> p = it.next();
        //first element
        sb.append(quote(p.getKey())).append(":").append(quote(p.getValue()));
        while(it.hasNext()) {
            p = it.next();
            sb.append(",");
            sb.append(quote(p.getKey())).append(":").append(quote(p.getValue()));

        }
        sb.append("}"); //segmentation end
        sb.append("}]"); //json end
        return sb.toString();
    }

    // escapes quotes and control characters so keys and values can't break the JSON
    private static String quote(String value) {
        // String.valueOf turns a null key or value into the JSON string "null".
        return JSONObject.quote(String.valueOf(value));
    }

    public void recordEvent(String eventKey, HashMap<String, String> segmentation) {
        recordEvent(eventKey, segmentation, 1);
    }

}
