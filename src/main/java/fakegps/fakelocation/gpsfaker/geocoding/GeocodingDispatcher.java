/*
 * Routes location searches and the geocoding of clicked results either to a backend over Retrofit
 * or, for Google Map results marked for local geocoding, to PlacesGeocoder. The Context
 * constructor builds a mode 1 front: its query field holds a mode 0 server dispatcher and its
 * search-callback field holds a PlacesGeocoder. The mode 0 dispatcher's fields hold the current
 * callbacks and the Retrofit Call in flight. GeocodingResponseCallback reads those callbacks back
 * through the static getters when an answer arrives, so once cancel2 clears them, a late answer
 * does nothing. onClickLocationItem casts query to a dispatcher, so it expects the mode 1 layout.
 */
package fakegps.fakelocation.gpsfaker.geocoding;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;

import fakegps.fakelocation.gpsfaker.geocoding.bean.LocationResult;
import fakegps.fakelocation.gpsfaker.ui.SearchCityCallback;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;

public final class GeocodingDispatcher {
    /**
     * The fields are untyped because each mode stores different things in them: mode 1 keeps the
     * Context here, and mode 0 keeps the click callback that GeocodingResponseCallback reports to.
     */
    private Object geocodingClickCallback;
    /**
     * Mode 1 keeps the PlacesGeocoder here. Mode 0 keeps the search callback, which
     * onClickLocationItem also checks to see whether a search is still live.
     */
    private Object geocodingSearchCallback;
    /**
     * Mode 1 keeps the inner server dispatcher here, and mode 0 keeps the latest Retrofit Call so
     * that cancel2 can cancel it.
     */
    private Object query;

    // 0: talks to the server directly, 1: delegates to a server dispatcher and a PlacesGeocoder
    public final int mode;

    public GeocodingDispatcher(Context context){

        this.mode=1;

        this.geocodingClickCallback=context;
        GeocodingDispatcher serverDispatcher=new GeocodingDispatcher();
        this.query =serverDispatcher;
        this.geocodingSearchCallback=new PlacesGeocoder(context);

    }

    public GeocodingDispatcher(){
        this.mode=0;
    }

    /**
     * The untyped field is cast when it is read; GeocodingResponseCallback calls these getters on
     * the dispatcher it was given.
     */
    public static GeocodingClickCallback getGeocodingClickCallback(GeocodingDispatcher dispatcher) {
        return (GeocodingClickCallback) dispatcher.geocodingClickCallback;
    }

    public static GeocodingSearchCallback getGeocodingSearchCallback(GeocodingDispatcher dispatcher) {
        return (GeocodingSearchCallback) dispatcher.geocodingSearchCallback;
    }

    /**
     * Mode 0 drops both callbacks first, so an answer that still arrives finds them null and is
     * ignored, then cancels the stored Call unless it is already cancelled. Mode 1 clears the
     * PlacesGeocoder's callback and cancels the inner dispatcher.
     */
    public final void cancel2() {
        switch (mode){
            case 0:
                this.geocodingSearchCallback = null;
                this.geocodingClickCallback = null;
                Call call = (Call) this.query;
                if (call != null && !((Call) this.query).isCanceled()) {
                    ((Call) this.query).cancel();
                    break;
                }
                break;

            default:

                ((PlacesGeocoder)geocodingSearchCallback).release();
                ((GeocodingDispatcher)query).cancel2();
                break;
        }

    }

    /**
     * A null or empty query fails at once and sends no request. Mode 0 stores the callback, posts
     * the query as a JSON body and keeps the Call for cancel2. Mode 1 forwards to the server
     * dispatcher.
     */
    public final void search(String query, SearchCityCallback geocodingSearchCallback) {

        switch (mode){
            case 0:
                GeocodingDispatcher dispatcher;
                this.geocodingSearchCallback = geocodingSearchCallback;
                if (TextUtils.isEmpty(query)) {
                    ((GeocodingSearchCallback) this.geocodingSearchCallback).onSearchFail();
                    break;
                }
                Call call= RetrofitFactory.build().create(GeocodingFromServer.GeocodingSearchService.class)
                .query(RequestBody.create(new Gson().toJson(new GeocodingFromServer.GeocodingSearchRequestBody(query)), MediaType.parse("application/json")));

                this.query=call;
                dispatcher= this;

                // Mode 0 makes the answer go to this dispatcher's search callback.
                call.enqueue(new GeocodingResponseCallback(dispatcher,0));
                break;

            default:

                if (TextUtils.isEmpty(query)) {
                    geocodingSearchCallback.onSearchFail();
                    break;
                }
                ((GeocodingDispatcher)this.query).search(query,geocodingSearchCallback);
                break;
        }
    }




    /**
     * A result that needs no geocoding goes straight to the callback unchanged. Google Map results
     * flagged geocodingOnLocal go to PlacesGeocoder. All others go to the server, but only while
     * the server dispatcher still has a search callback, that is after a search and before
     * cancel2; otherwise nothing is reported.
     */
    public final void onClickLocationItem(LocationResult result, SearchCityCallback  geocodingClickCallback) {
        if (result.needGeocoding()) {
            if (result.fromGoogleMap() && result.geocodingOnLocal) {
                ((PlacesGeocoder)this.geocodingSearchCallback).onclick(result,geocodingClickCallback);
                return;
            }

            GeocodingDispatcher serverDispatcher = (GeocodingDispatcher)this.query;
            if ((GeocodingSearchCallback)serverDispatcher.geocodingSearchCallback != null) {
                ((GeocodingDispatcher)this.query).geocodingClickCallback = geocodingClickCallback;
                if (result.needGeocoding()) {
                    GeocodingFromServer.GeocodingService service = RetrofitFactory.build().create(GeocodingFromServer.GeocodingService.class);
                    GeocodingFromServer.GeocodingRequestBody body = new GeocodingFromServer.GeocodingRequestBody(result);
                    Call call = service.query(RequestBody.create(new Gson().toJson(body), MediaType.parse("application/json")));
                    ((GeocodingDispatcher)this.query).query = call;
                    // Mode 1 sends the answer to the click callback.
                    call.enqueue(new GeocodingResponseCallback(serverDispatcher,1));
                } else {
                    ((GeocodingClickCallback)((GeocodingDispatcher)this.query).geocodingClickCallback).onSuccess(result);
                }
            }


        }else {
            geocodingClickCallback.onSuccess(result);
        }



    }
}
